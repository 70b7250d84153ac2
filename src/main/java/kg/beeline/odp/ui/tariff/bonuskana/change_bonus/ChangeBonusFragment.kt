/*
 * A fragment screen lets the user pick the bonuses on a tariff and save the pick. It reads the
 * current composition from the shared TariffVM, marks the bonuses that are already expected as
 * selected, and fills two adapters: a category list and a cart. Checking a bonus in the list, or
 * tapping one in the cart, keeps both adapters in step, and validateViews then decides whether
 * selection stays open and whether Save is active. Save logs an analytics event and sends the cart
 * to BonuskanaVM. When BonusesChanged arrives, the composition is fetched again and the screen
 * closes.
 */
package kg.beeline.odp.ui.tariff.bonuskana.change_bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.databinding.FragmentChangeBonusBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.registration.util.contains
import kg.beeline.odp.ui.tariff.bonuskana.account.BonuskanaVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CartRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesActionListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.OnCartClickListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog.BonusDescriptionDialog
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChangeBonusFragment : BaseFragment<BonuskanaVM, FragmentChangeBonusBinding>(),
    CategoriesActionListener,
    OnCartClickListener {

    /**
     * Both view models are scoped to the activity, so the tariff and composition loaded on earlier
     * screens can be read here.
     */
    override val vm: BonuskanaVM by activityViewModel()
    private val tariffVM: TariffVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    private val adapter by lazy { CategoriesRV(this) }
    private val cartAdapter = CartRV(this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeBonusBinding =
        FragmentChangeBonusBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        setupRV()
        binding.btnSave.setOnClick {

            analytics.logEvent(
                "eto_new_bonus_finish",
                Bundle().apply {
                    putString("service_id", tariffVM.tariffServiceCode)
                }
            )

            // The result of the change does not come back here; it arrives later as a
            // BonusesChanged event in subscribeToLiveData.
            vm.changeBonuses(cartAdapter.selectedBonuses)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun subscribeToLiveData() {
        vm.content.observe(viewLifecycleOwner) {
            binding.tvTitle.text = it.title
            binding.tvSubtitle.text = it.subtitle
        }
        // onEach returns the categories themselves, so the adapter receives the same Bonus objects
        // whose isSelected was set in the loop, and the cart starts with exactly those objects.
        tariffVM.bonuskanaComposition.observe(viewLifecycleOwner) {
            val list = mutableListOf<Bonus>()
            val bonuses = it.categories?.onEach { category ->
                category.bonuses.forEach { bonus ->
                    // a DARYGER bonus counts as expected when any DARYGER bonus is expected
                    if (
                        it.bonuskanaState?.expectedBonuses?.contains(bonus.service_code) == true
                        || it.bonuskanaState?.expectedBonuses?.firstOrNull { name ->
                                name.contains(
                                    arrayOf("DARYGER")
                                ) && bonus.service_code.contains(
                                    arrayOf("DARYGER")
                                )
                            } != null
                    ) {
                        bonus.isSelected = true
                        list.add(bonus)
                    }
                }
            }
            // Both adapters are filled only when categories is non-null; a null categories list
            // leaves them unchanged.
            bonuses?.also { c ->
                adapter.setCategories(c)
                cartAdapter.setBonuses(list)
                validateViews()
            }
        }
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is TariffEvent.BonusesChanged -> {
                    // A new composition is requested only when a tariff is loaded, but the back
                    // navigation happens either way.
                    tariffVM.tariff.value?.also { t ->
                        tariffVM.fetchBonuskanaComposition(t)
                    }
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun setupRV() {
        binding.rvBonuses.itemAnimator = null
        binding.rvBonuses.adapter = adapter
        binding.rvCart.itemAnimator = null
        binding.rvCart.adapter = cartAdapter
        // The family-component block runs first and sets a quota of 1; the bonuskana block below
        // runs after it, so it overrides that quota when both are present.
        tariffVM.tariff.value?.familyComponent?.bonuses?.also {
            adapter.setQuota(1)
            cartAdapter.setQuota(1)
            adapter.setAvailableBonuses(it)
        }
        tariffVM.bonuskanaComposition.value?.tariff?.bonuskana?.also {
            adapter.setQuota(it.quota)
            adapter.setBlockedBonuses(
                if (it.isWeeklyTariff) it.weekAvailability
                else it.availability
            )
            // A null quota becomes 0 for the cart, while the category adapter receives the
            // nullable value as it is.
            cartAdapter.setQuota(it.quota ?: 0)
        }
    }

    /**
     * A check adds the bonus to the cart. The validation that follows may then lock the list once
     * the quota is filled.
     */
    override fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View) {
        if (isChecked) cartAdapter.add(bonus)
        else cartAdapter.remove(bonus)
        validateViews()
    }

    override fun onInfoClick(bonus: Bonus) {
        BonusDescriptionDialog.start(requireContext(), bonus)
    }

    /**
     * Removing a bonus from the cart also unchecks it in the category list, so the two adapters do
     * not drift apart.
     */
    override fun onCartItemClick(bonus: Bonus, position: Int) {
        cartAdapter.remove(bonus)
        adapter.uncheckItem(bonus)
        validateViews()
    }

    private fun validateViews() {
        val selected = cartAdapter.selectedBonuses
        // The quota comes from the tariff's bonuskana and falls back to 1 for a family component;
        // otherwise it is null, which makes enough false.
        val quota = tariffVM.tariff.value?.bonuskana?.quota
            ?: (if (tariffVM.tariff.value?.familyComponent?.bonuses != null) 1 else null)
        val enough = quota?.let { selected.size == it } ?: false
        val composition = tariffVM.bonuskanaComposition.value
        val expectedBonuses = composition
            ?.bonuskanaState
            ?.expectedBonuses
        // The order of the codes is ignored. For example, with expected [A,B], the selection [B,A]
        // gives true and [A] gives false.
        val actualBonusEqualsToExpected = expectedBonuses
            ?.let { it.containsAll(selected.map { b -> b.service_code }) && selected.size == it.size }
            ?: false
        // Selection is locked when the quota is met, or when the pick equals the expected set and
        // the state reports that bonuses need claiming.
        if (!enough) {
            if (actualBonusEqualsToExpected && composition != null) {
                if (composition.bonuskanaState?.isNeedToClaimBonuses() == true) {
                    adapter.disableSelection()
                } else {
                    adapter.enableSelection()
                }
            } else {
                adapter.enableSelection()
            }
        } else {
            adapter.disableSelection()
        }
        // For example, with quota 2 and expected [A,B], the selection [A,C] enables Save, while
        // [B,A] keeps it disabled.
        binding.btnSave.isEnabled = enough && !actualBonusEqualsToExpected
    }

    /**
     * Clicks on blocked bonuses do nothing on this screen.
     */
    override fun onBlockedBonusClick(tariffServiceCode: String) = Unit

}
