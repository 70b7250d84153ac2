/*
 * Lets the user pick bonuses from categorised lists into a cart and save them as the tariff's
 * bonus set. Both view models come from the activity scope. TariffVM supplies the tariff, the
 * composition and the quotas, and BonuskanaVM takes the save request and reports the result.
 * Checking an item, unchecking it or tapping a cart item changes the cart and then re-runs
 * validateViews. validateViews decides whether the list accepts more picks and whether save is
 * enabled. A BonusesChanged event then opens the bonus state page.
 */
package kg.beeline.odp.ui.tariff.bonuskana.claim_bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentChangeBonusBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.tariff.bonuskana.account.BonuskanaVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CartRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesActionListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.OnCartClickListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog.BonusDescriptionDialog
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.details.TariffVM
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ClaimBonusFragment :
    BaseFragment<BonuskanaVM, FragmentChangeBonusBinding>(),
    CategoriesActionListener,
    OnCartClickListener {

    override val vm: BonuskanaVM by activityViewModel()
    private val tariffVM: TariffVM by activityViewModel()
    private val adapter: CategoriesRV by lazy { CategoriesRV(this) }
    private val cartAdapter = CartRV(this)


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChangeBonusBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.fetchContent()
        subscribeToLiveData()
        setupRV()
        binding.apply {
            btnSave.setOnClick {
                vm.changeBonuses(cartAdapter.selectedBonuses)
            }

            cvCounterContainer.gone()
        }

        // Only an explicit true shows the popup; a missing bundle or key counts as false.
        if (arguments?.getBoolean("CLAIM_BONUSKANA_PAGE_WITH_POPUP", false) == true) {
            showNightUnlimitedPopup()
        }
    }

    private fun showNightUnlimitedPopup() {
        requireContext().materialDialog {
            title(R.string.connect_free)
            message(R.string.connect_night_unlim)
            positiveButton(R.string.understand) {
                it.dismiss()
            }
        }
    }


    private fun subscribeToLiveData() {
        tariffVM.apply {
            bonuskanaComposition.observe(viewLifecycleOwner) {
                // A composition with null categories leaves the list unchanged.
                it.categories?.let(adapter::setCategories)
            }
        }
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is TariffEvent.BonusesChanged -> {
                    TariffActivity.startBonusStatePage(requireContext())
                }
                else -> {}
            }
        }

    }

    private fun setupRV() {
        binding.apply {
            rvBonuses.itemAnimator = null
            rvBonuses.adapter = adapter
            rvCart.itemAnimator = null
            rvCart.adapter = cartAdapter

            // Current values are read once here, and later composition updates reach only the
            // category list through the observer. Family bonuses start both adapters at a quota of
            // one.
            tariffVM.tariff.value?.familyComponent?.bonuses?.let { bonuses ->
                adapter.apply {
                    setQuota(1)
                    cartAdapter.setQuota(1)
                    setAvailableBonuses(bonuses)
                }
            }

            // This runs after the family block, so a bonuskana quota replaces that one, and the
            // cart gets 0 when the quota is null. Weekly tariffs block by weekly availability.
            tariffVM.bonuskanaComposition.value
                ?.tariff
                ?.bonuskana
                ?.let { bonuskana ->
                    adapter.apply {
                        setQuota(bonuskana.quota)

                        setBlockedBonuses(
                            if (bonuskana.isWeeklyTariff)
                                bonuskana.weekAvailability
                            else
                                bonuskana.availability
                        )
                    }
                    cartAdapter.setQuota(bonuskana.quota ?: 0)
                }
        }

    }

    /**
     * Keeps the cart in step with the checkboxes before validating.
     */
    override fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View) {
        when (isChecked) {
            true -> cartAdapter.add(bonus)
            false -> cartAdapter.remove(bonus)
        }
        validateViews()
    }

    override fun onBlockedBonusClick(tariffServiceCode: String) {
    }

    override fun onInfoClick(bonus: Bonus) {
        BonusDescriptionDialog.start(requireContext(), bonus)
    }

    /**
     * The item is also unchecked in the categories list so the two lists agree.
     */
    override fun onCartItemClick(bonus: Bonus, position: Int) {
        cartAdapter.remove(bonus)
        adapter.uncheckItem(bonus)
        validateViews()
    }

    private fun validateViews() {
        val selected = cartAdapter.selectedBonuses
        // Family tariffs without a bonuskana quota allow a single bonus
        val totalExpectedBonuses = tariffVM.tariff.value?.bonuskana?.quota
            ?: tariffVM.tariff.value?.familyComponent?.bonuses?.let { 1 }
        // With no quota and no family bonuses there is no expected count, so this is false and
        // save stays disabled. For example, a quota of 3 with three picks gives true.
        val isEqual =
            totalExpectedBonuses != null && selected.size == totalExpectedBonuses
        val composition = tariffVM.bonuskanaComposition.value
        val expectedBonuses = composition?.bonuskanaState?.expectedBonuses
        val connectedBonuses = tariffVM.tariff.value?.familyComponent?.bonuses ?: emptyList()
        // True when every selected service code is in the expected set. With expected A,B,C,
        // picking A,B,C gives true and picking A,B,D gives false.
        val isSame = (
                expectedBonuses != null
                        && ((expectedBonuses.containsAll(selected.map { it.service_code }))
                        && selected.isNotEmpty())
                )

        // With no family bonuses, selection locks only for a full pick that matches the expected
        // set and whose state needs no claim. A missing state counts as needing one.
        if (connectedBonuses.isEmpty()) {
            if (isEqual && isSame && composition != null) {
                if (composition.bonuskanaState?.isNeedToClaimBonuses() ?: true) {
                    adapter.enableSelection()
                } else
                    adapter.disableSelection()
            } else {
                adapter.enableSelection()
            }
        } else {
            // With family bonuses, a full pick always locks selection. Otherwise a pick matching
            // the expected set locks it only when a claim is needed, and a missing state counts as
            // not needing one.
            if (isEqual) {
                adapter.disableSelection()
            } else {
                if (isSame && composition != null) {
                    if (composition.bonuskanaState?.isNeedToClaimBonuses() ?: false) {
                        adapter.disableSelection()
                    } else
                        adapter.enableSelection()
                } else {
                    adapter.enableSelection()
                }
            }
        }
        // Save needs the exact count and a pick that differs from the expected set, so A,B,D
        // enables it while A,B,C does not.
        binding.btnSave.isEnabled = isEqual && !isSame
    }


}
