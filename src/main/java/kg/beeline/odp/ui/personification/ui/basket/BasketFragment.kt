/*
 * Shows the basket step of the personification flow: the chosen number and tariff with their
 * prices, a running total, and buttons that lead to number selection, tariff selection and the
 * recipient screen. Selections and totals live in the activity-shared PersonificationViewModel, so
 * choices made on the selection screens show up here through its observables. The fragment-scoped
 * BasketViewModel only loads the default number and tariff. onCreate starts that load, and
 * onViewCreated registers the observers that apply its result.
 */
package kg.beeline.odp.ui.personification.ui.basket

import android.os.Bundle
import kg.beeline.odp.ui.personification.utils.toSearchNumber
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.fragment.app.Fragment
import common.retrofit.result.EventObserver
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.data.models.personification.cost
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BasketFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BasketFragment : Fragment() {

    private lateinit var binding: BasketFragmentBinding

    /**
     * Shared across fragments through sharedViewModel, so the sibling selection screens write into
     * the same instance this screen reads.
     */
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val vm: BasketViewModel by viewModel()
    private val prefs: SharePrefs by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BasketFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, not onViewCreated, so the defaults are not fetched again when only
        // the view is rebuilt, as when coming back from a selection screen.
        vm.onDefault()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setToolbarTitle(getString(R.string.basket))
        setHasOptionsMenu(true)
        setBasketExpText()
        setObservers()
        setupViewers()
        // Placeholder that the totalCost observer replaces once the view lifecycle starts and a
        // value exists.
        setTotal(0)
        viewModel.setAnalytics("view_personification_basket")
    }

    private fun setupViewers() {
        with(binding) {
            // Confirm is only clickable while isBasketValid is true; the observer below controls
            // that.
            confirm.setOnClick {
                Utils.navigate(this@BasketFragment, BasketFragmentDirections.actionBasketToRecipient())
            }
            // The row and its change link both open the same selection destination; the tariff
            // pair below works the same way.
            numberCons.setOnClick {
                Utils.navigate(this@BasketFragment, BasketFragmentDirections.actionBasketToSelectnumber())
            }
            numberchange.setOnClick {
                Utils.navigate(this@BasketFragment, BasketFragmentDirections.actionBasketToSelectnumber())
            }
            tariffCons.setOnClick {
                Utils.navigate(this@BasketFragment, BasketFragmentDirections.actionBasketToSelecttariff())
            }
            tariffchange.setOnClick {
                Utils.navigate(this@BasketFragment, BasketFragmentDirections.actionBasketToSelecttariff())
            }
        }
    }

    private fun setObservers() {
        with(binding) {
            viewModel.isBasketValid.observe(viewLifecycleOwner) {
                confirm.isEnabled = it
            }
            viewModel.selectedNumber.observe(viewLifecycleOwner) {
                number.text = it.formattedPhone()
                numberexp.text =
                    Utils.useHtml(getString(R.string.perbaskettotal, it.newPrice, it.msisdnType))
            }
            viewModel.totalCost.observe(viewLifecycleOwner) {
                setTotal(it)
            }
            viewModel.selectedTariff.observe(viewLifecycleOwner) {
                tariff.text = it.title
                tariffexp.text = Utils.useHtml(
                    getString(R.string.perbaskettarifftotal, it.cost, it.duration)
                )
            }
            // Observed on the fragment model, while the data it yields is written into the shared
            // model.
            vm.default.observe(viewLifecycleOwner, EventObserver {
                // Called for every status, so the loading animation is also switched off on
                // SUCCESS or ERROR.
                viewModel.showLoadingAnim(it.status == ResultStatus.LOADING)
                when (it.status) {
                    ResultStatus.SUCCESS -> {
                        it.data?.apply {
                            // The default msisdn is converted with toSearchNumber so it has the
                            // same type as a number picked on the selection screen.
                            viewModel.setSelectedNumber(defaultMsisdn.toSearchNumber(), true)
                            viewModel.setSelectedTariff(defaultTariff, true)
                        }
                    }
                    ResultStatus.ERROR -> {
                        it.message?.apply {
                            // The error is forwarded only while the fragment is still attached.
                            if (activity != null && isAdded){
                                viewModel.setErrorMessage(this)
                            }
                        }
                    }
                    else -> {}
                }

            })
        }
    }

    private fun setBasketExpText() {
        var text = getString(R.string.basketexp)
        // In night mode the blue highlight is swapped for white
        if (prefs.nightMode == MODE_NIGHT_YES) {
            // Replaces the colour code inside the HTML string resource. This has an effect only if
            // the resource text contains that exact code.
            text = text.replace("0094FF", "FFFFFF")
        }
        binding.basketexp.text = Utils.useHtml(text)
    }

    private fun setTotal(cost: Int?) {
        // cost may be null. It is formatted into pertotal, and the result is rendered as HTML.
        binding.totalcost.text = Utils.useHtml(getString(R.string.pertotal, cost))
    }

}
