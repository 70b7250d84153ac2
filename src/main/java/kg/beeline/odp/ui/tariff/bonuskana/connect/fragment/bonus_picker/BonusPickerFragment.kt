/*
 * Lets the user choose bonuses for a tariff and then confirm connecting it. Category lists feed
 * checked bonuses into a cart. Every change recounts the cart against the tariff's quota, and the
 * Next button is enabled only when the cart is exactly full. The confirm dialog passes the cart's
 * bonuses to the activity-scoped ConnectionVM. That view model's event LiveData then shows or
 * dismisses a progress dialog, opens a conflict dialog, or leaves for the bonus state page. Push
 * and special-offer state come from view models shared with the host activity and from its intent.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.bonuskana.BonuskanaEvent
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBonusPickerBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.custom.DigitalProgressDialog
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectionVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CartRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesActionListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.OnCartClickListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog.BonusDescriptionDialog
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog.ConflictDialog
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.tooltip.TooltipDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BonusPickerFragment : BaseFragment<ConnectionVM, FragmentBonusPickerBinding>(),
    CategoriesActionListener, OnCartClickListener {

    /**
     * Activity-scoped, so the selected tariff, categories and connection events are shared with
     * the host activity and any other fragments in it.
     */
    override val vm by activityViewModel<ConnectionVM>()
    internal val pushVM by activityViewModel<NotificationVM>()
    internal val offerTypesVM by activityViewModel<OfferTypesVM>()
    /**
     * Null unless the host activity was started with the special-offer extra; it decides the
     * connect path and is passed to the categories adapter.
     */
    var specialOfferParam: OffersModel? = null

    private val adapter by lazy { CategoriesRV(this) }
    /**
     * Its selectedBonuses is what the counter reads and what every connect call sends.
     */
    internal val cartAdapter = CartRV(this)
    internal val tooltip by lazy { TooltipDialog(requireActivity()) }
    /**
     * Built lazily on first use, so the title is chosen only once: the review text for a special
     * offer or push, otherwise the success text.
     */
    private val tariffConnectingLoader by lazy {
        if (offerTypesVM.isSpecialOffer.value == true || pushVM.isPush)
            DigitalProgressDialog.build(requireContext(), R.string.interactive_send_review,  R.string.we_connecting_tariff)
        else
            DigitalProgressDialog.build(
                requireContext(),
                R.string.tariff_successfully_connected,
                R.string.we_connecting_tariff
            )
    }

    internal val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBonusPickerBinding {
        return FragmentBonusPickerBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before the observers are registered, so the categories observer already sees the
        // offer's service code.
        specialOfferParam =
            requireActivity().intent.getParcelableExtra("SPECIAL_OFFER_BONUSES")

        subscribeToLiveData()
        setupViews()
    }

    private fun setupViews() {
        binding.btnNext.setOnClick {
            analytics.logEvent("eto_connect_step2", Bundle().apply {
                putString(
                    "service_code", vm.selectedTariff?.serviceCode
                )
            })

            showConnectDialog()
        }

        setupRV()
        setupCounterText()
    }

    private fun showConnectDialog() {
        // The family confirmation is used only when the tariff has a family component and is
        // already connected; every other case takes the regular connect path.
        if (vm.selectedTariff?.familyComponent == null || !vm.isTariffConnected()) {
            requireContext().materialDialog {
                title(R.string.bonus_connect_dialog_title)
                message(R.string.bonus_connect_dialog_message)
                negativeButton(R.string.cancel) {
                    it.dismiss()
                }
                positiveButton(R.string.connect) {
                    analytics.logEvent("eto_connect_finish", Bundle().apply {
                        putString(
                            "service_code", vm.selectedTariff?.serviceCode
                        )
                    })

                    // Push takes priority over a special offer. The push id is passed to connect,
                    // and a "response" delivery event is then reported for the same push.
                    if (pushVM.isPush) {
                        vm.connect(cartAdapter.selectedBonuses, pushVM.pushId.toString())
                        pushVM.setDeliveryEvent(pushVM.pushId, "response")
                    }
                    else if(specialOfferParam != null) {
                        // The special offer's hashId goes to connect, and the same hashId with the
                        // offer's possibleResponse goes to interactiveCvm.
                        vm.connect(cartAdapter.selectedBonuses,specialOfferParam?.hashId)
                        offerTypesVM.interactiveCvm(
                            specialOfferParam?.hashId!!, specialOfferParam?.possibleResponse!!
                        )
                    }
                    else
                        vm.connect(cartAdapter.selectedBonuses)
                }
            }
        } else {
            requireContext().materialDialog {
                title(R.string.bonus_connection)
                message(R.string.confirm_bonus_activation)
                negativeButton(R.string.cancel) {
                    it.dismiss()
                }
                positiveButton(R.string.connect) {
                    analytics.logEvent("eto_connect_finish", Bundle().apply {
                        putString(
                            "service_code", vm.selectedTariff?.serviceCode
                        )
                    })

                    // Connects only the cart's bonuses to the family component of the already
                    // connected tariff.
                    vm.connectFamily(cartAdapter.selectedBonuses)
                }
            }
        }
    }

    private fun subscribeToLiveData() {
        // Starts loading; the result arrives through the categories observer below.
        vm.fetchCategories()

        vm.categories.observe(viewLifecycleOwner) {
            // The tooltip is offered once. It is marked as seen on the first layout pass, and the
            // listener removes itself. It then walks from the first category's holder to that
            // category's nested list, its first bonus and that bonus's info button. If any holder
            // or the content is missing, no tooltip appears, but it still counts as seen.
            if (!vm.isBonusTooltipShowed()){
                binding.rvBonuses.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {

                        vm.setTooltipBonusAsSeen()


                        binding.rvBonuses.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            val categoryRv = binding.rvBonuses.findViewHolderForAdapterPosition(0)

                            //gets first category`s rv
                                if (categoryRv != null) {
                                    val itemRv = categoryRv.itemView.findViewById<RecyclerView>(R.id.rv_bonuses)

                                    if (itemRv != null) {

                                        val cliView = itemRv.findViewHolderForAdapterPosition(0)


                                        if(cliView != null && vm.content.value != null){
                                            val btnInfo = cliView.itemView.findViewById<View>(R.id.btn_info)
                                            tooltip.setText(vm.content.value!!.bonus_tooltip)
                                            tooltip.showPointed(btnInfo!!)
                                        }
                                    }
                                }


                    }
                })
            }


            // The special offer's service code is null when the screen was not opened from an
            // offer.
            adapter.setCategories(it, specialOfferParam?.serviceCode)
        }

        vm.content.observe(viewLifecycleOwner) {
            binding.tvDescription.text = it.counter_text
        }

        // Events other than these four are ignored here.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is TariffEvent.TariffConnecting -> {
                    onTariffConnecting(event.isLoading)
                }

                is TariffEvent.DigitalTariffConnected -> onTariffConnected()
                is TariffEvent.DigitalTariffConnectionFailure -> {
                    // The loader is closed only on failure or conflict; on success the activity
                    // finishes instead.
                    tariffConnectingLoader.dismiss()
                }
                is BonuskanaEvent.OnConflict -> {
                    tariffConnectingLoader.dismiss()
                    // The dialog's action opens the service screen for the service code that
                    // caused the conflict.
                    ConflictDialog.start(requireContext()) {
                        ServiceActivity.start(requireContext(), event.serviceCode)
                    }
                }
            }
        }
    }

    private fun onTariffConnected() {
        // The host activity is finished after the bonus state page starts, so Back does not return
        // to the picker.
        TariffActivity.startBonusStatePage(requireContext())
        requireActivity().finish()
    }

    private fun onTariffConnecting(loading: Boolean) {
        // A false value calls disableLoading rather than dismissing the loader.
        if (loading) tariffConnectingLoader.show()
        else tariffConnectingLoader.disableLoading()
    }

    private fun setupRV() {
        with(binding) {
            // With animators removed, rebinding after check changes is applied directly without
            // item animations.
            rvBonuses.itemAnimator = null
            rvBonuses.adapter = adapter
            rvCart.itemAnimator = null
            rvCart.adapter = cartAdapter

            // A family component limits the choice to its own bonuses with a quota of one.
            vm.selectedTariff?.familyComponent?.bonuses?.let {
                adapter.setQuota(1)
                cartAdapter.setQuota(1)
                adapter.setAvailableBonuses(it)
            }

            // Runs after the family block, so when both exist this quota replaces the family quota
            // of one. A weekly tariff blocks bonuses using its weekly availability. A null quota
            // becomes 0 for the cart.
            vm.selectedTariff?.bonuskana?.let {
                adapter.setQuota(it.quota)
                val availability = if (it.isWeeklyTariff) it.weekAvailability
                else it.availability
                adapter.setBlockedBonuses(availability)

                it.quota.let { quota ->
                    cartAdapter.setQuota(
                        quota?.toInt() ?: 0
                    )
                }
            }
        }
    }

    /**
     * Removing from the cart also unchecks the bonus in its category, so both lists stay in step
     * before the recount.
     */
    override fun onCartItemClick(bonus: Bonus, position: Int) {
        cartAdapter.remove(bonus)
        adapter.uncheckItem(bonus)
        setupCounterText()
    }

    private fun setupCounterText() {
        // The bonuskana quota wins. Otherwise the quota is 1 when family bonuses exist, and
        // otherwise null. For example, with quota 3 and 2 selected, the counter shows 2 of 3,
        // selection stays enabled and Next is disabled. At 3, selection locks and Next enables.
        val currentCount = cartAdapter.selectedBonuses.size
        val quota = vm.selectedTariff?.bonuskana?.quota
            ?: vm.selectedTariff?.familyComponent?.bonuses?.let { 1 }

        // A null quota shows the plural for 0, and Next then stays disabled.
        binding.tvAvailableBonus.text = getQuantityString(
            requireContext(), R.plurals.x_bonuses_available, quota ?: 0
        )
        binding.tvCounter.text =
            resources.getString(R.string.selected_d_d_bonuses, currentCount, quota)

        if (quota != null && currentCount == quota) {
            adapter.disableSelection()
            binding.btnNext.isEnabled = true
        } else {
            adapter.enableSelection()
            binding.btnNext.isEnabled = false
        }
    }

    /**
     * Keeps the cart in step with the checkboxes, then recounts so selection locks or unlocks at
     * the quota.
     */
    override fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View) {
        if (isChecked) {
            cartAdapter.add(bonus)
        } else {
            cartAdapter.remove(bonus)
        }
        setupCounterText()
    }

    override fun onInfoClick(bonus: Bonus) {
        // Shows the bonus's description; the selection is not changed.
        BonusDescriptionDialog.start(requireContext(), bonus)
    }

    override fun onBlockedBonusClick(tariffServiceCode: String) {
        // Stores the blocked bonus's tariff service code in the shared view model, then pops this
        // destination off the navigation back stack.
        vm.setTariffServiceCode(tariffServiceCode)
        findNavController().popBackStack()
    }
}
