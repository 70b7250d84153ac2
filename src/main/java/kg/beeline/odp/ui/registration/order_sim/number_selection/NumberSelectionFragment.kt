/*
 * Shows the SIM order basket: the chosen phone number, the chosen tariff and the total cost, each
 * taken from OrderSimVM. That view model is scoped to the activity, so it is shared with the
 * number and tariff screens this fragment opens. On view creation the fragment sets the
 * explanatory text, subscribes to the view model, shows a zero total and then asks for initial
 * data, whose defaults fill the basket only when it is empty. Tapping the number or tariff rows
 * opens their selection screens. Confirming passes the formatted number to the shared
 * PhotoRecognitionVM, moves on to the recipient screen, and is enabled only while the basket is
 * valid.
 */
package kg.beeline.odp.ui.registration.order_sim.number_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.data.models.personification.cost
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentNumberSelectionBinding
import kg.beeline.odp.ui.registration.registration.scan_documents.PhotoRecognitionVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NumberSelectionFragment : BaseFragment<OrderSimVM, FragmentNumberSelectionBinding>() {
    override val vm by activityViewModel<OrderSimVM>()
    private val prefs: SharePrefs by inject()
    private val analytics: MyAnalyticsImpl by inject()

    /**
     * Activity-scoped, so the number stored here on confirm outlives this fragment.
     */
    private val photoRecognitionVM by activityViewModel<PhotoRecognitionVM>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNumberSelectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setBasketExpText()
        setObservers()
        setupViewers()
        // Shows a zero total until totalCost emits its first value.
        setTotal(0)
        analytics.logEvent("view_personification_basket")
        vm.fetchInitialData()
    }

    private fun setupViewers() = with(binding) {
        confirm.setOnClick {
            // If the field text or the formatted result is null, no number is stored, yet the
            // navigation below still runs.
            number.text?.toString()?.let { MobileOperatorUtils.getFormattedPhone(it) }?.let {
                photoRecognitionVM.setTemporaryMsisdn(it)
            }
            findNavController().navigate(
                NumberSelectionFragmentDirections.toRecipient()
            )
        }
        // Each row and its change link open the same screen; the tariff pair below works the same
        // way.
        numberCons.setOnClick {
            findNavController().navigate(
                NumberSelectionFragmentDirections.toSelectNumber()
            )
        }
        numberchange.setOnClick {
            findNavController().navigate(
                NumberSelectionFragmentDirections.toSelectNumber()
            )

        }
        tariffCons.setOnClick {
            findNavController().navigate(
                NumberSelectionFragmentDirections.toSelectTariff()
            )
        }
        tariffchange.setOnClick {
            findNavController().navigate(
                NumberSelectionFragmentDirections.toSelectTariff()
            )
        }
    }

    private fun setObservers() = with(binding) {
        vm.isBasketValid.observe(viewLifecycleOwner) {
            confirm.isEnabled = it
        }
        vm.selectedNumber.observe(viewLifecycleOwner) {
            number.setText(it.formattedPhone())
            // The number's price and type fill the perbaskettotal template, which is then rendered
            // as HTML.
            numberexp.text = Utils.useHtml(
                getString(
                    R.string.perbaskettotal,
                    it.newPrice,
                    it.msisdnType
                )
            )
        }
        vm.totalCost.observe(viewLifecycleOwner) {
            setTotal(it)
        }
        vm.selectedTariff.observe(viewLifecycleOwner) {
            tariff.text = it.title
            tariffexp.text = Utils.useHtml(
                getString(
                    R.string.perbaskettarifftotal,
                    it.cost,
                    it.duration
                )
            )
        }
        // The defaults fill an empty basket only: the view is made again on each return from the
        // number or tariff screen, and the defaults must not replace the choice made there.
        vm.default.observe(viewLifecycleOwner) {
            if (vm.checkBasketValid()) return@observe
            vm.setSelectedNumber(it.defaultMsisdn, true)
            vm.setSelectedTariff(it.defaultTariff, true)
        }

    }

    private fun setBasketExpText() = with(binding) {
        // Rebuilt each time the view is created, so a changed night-mode setting shows on the next
        // return to this screen.
        var basketString = getString(R.string.basketexp)
        // In dark mode the link colour is swapped to white
        if (prefs.nightMode == AppCompatDelegate.MODE_NIGHT_YES)
            basketString = basketString.replace("0094FF", "FFFFFF")
        basketexp.text = Utils.useHtml(basketString)
    }

    private fun setTotal(cost: Int?) = with(binding) {
        totalcost.text = Utils.useHtml(getString(R.string.pertotal, cost))
    }

}
