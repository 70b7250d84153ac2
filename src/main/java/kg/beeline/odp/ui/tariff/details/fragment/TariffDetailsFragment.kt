/*
 * Shows the details screen for one tariff and runs its connection, reconnection and add-on flows.
 * It observes LiveData from the activity-scoped TariffVM, OfferTypesVM and NotificationVM and from
 * fragment-scoped view models. Each emission re-binds one part of the layout: the header and
 * lists, the components, the powers or business bonus button, the family block, and the Ukmush and
 * Yandex cards. Navigation requests that arrive as activity intent extras are removed once
 * handled, so later emissions don't navigate again. The connect button passes a personification
 * check, then setupActivateButtonAction picks a connection path that ends in a ViewModel call.
 * Tooltip display counts persist in the "prefs" SharedPreferences file.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.getBooleanOrNull
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsInvisible
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.core.utils.visible
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.DialogContent
import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.TariffComponent
import kg.beeline.data.models.TariffComponentComposition
import kg.beeline.data.models.YandexPromotion
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.more.PersonificationStatus
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.data.models.tariff.Promotion
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.Ukmush
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentTariffBinding
import kg.beeline.odp.databinding.LyIviDisconnectDialogBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.model.event.YandexPopupEvent
import kg.beeline.odp.ui.AfterAddRequestActivity
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.advent_calendar.dialog.CongratulationsDialog
import kg.beeline.odp.ui.bilim.BilimActivity
import kg.beeline.odp.ui.custom.DigitalProgressDialog
import kg.beeline.odp.ui.m2m.bottom_sheet.M2MRechargeBottomSheet
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.registration.esim.dialog.UniversalInfoDialog
import kg.beeline.odp.ui.service.details.dialogs.IviServiceDialog
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity
import kg.beeline.odp.ui.tariff.businessbonus.BusinessBonusVM
import kg.beeline.odp.ui.tariff.details.BonuskanaStateComposition
import kg.beeline.odp.ui.tariff.details.BusinessBonusStateComposition
import kg.beeline.odp.ui.tariff.details.PowerComposition
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.ui.tariff.details.adapter.ComponentsListener
import kg.beeline.odp.ui.tariff.details.adapter.ComponentsRV
import kg.beeline.odp.ui.tariff.details.adapter.DetailsRV
import kg.beeline.odp.ui.tariff.details.adapter.PropertiesRV
import kg.beeline.odp.ui.tariff.details.dialog.MamlekettikConnectDialog
import kg.beeline.odp.ui.tariff.details.dialog.MamlekettikInfoBottomSheet
import kg.beeline.odp.ui.tariff.details.superpowers.ManageYandexAccountActivity
import kg.beeline.odp.ui.tariff.details.yandex.YandexOAuthProcessor
import kg.beeline.odp.ui.tariff.details.yandex.YandexResultContract
import kg.beeline.odp.ui.tariff.family.FamilyMembersActivity
import kg.beeline.odp.ui.tariff.tooltip.TooltipDialog
import kg.beeline.odp.ui.yandexBlock.YandexBlockActivity
import kg.beeline.odp.ui.yandexPopup.RemindersVM
import kg.beeline.odp.ui.yandexPopup.dialogs.YandexActivateBottomSheetDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the ComponentsListener for ComponentsRV. enableService and onBlur are the callbacks that
 * the component rows invoke.
 */
class TariffDetailsFragment : BaseFragment<TariffVM, FragmentTariffBinding>(), ComponentsListener {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTariffBinding {
        return FragmentTariffBinding.inflate(inflater, container, false)
    }

    /**
     * Activity-scoped through Koin, so fragments reached through findNavController in the same
     * activity share this instance and its tariff state.
     */
    override val vm: TariffVM by activityViewModel()
    private val offerTypesVM: OfferTypesVM by activityViewModel()
    private val pushVM: NotificationVM by activityViewModel()
    /**
     * Fragment-scoped, unlike the three above. Its state, including whether the business bonus
     * tooltip was already seen, follows this fragment's ViewModel store.
     */
    private val businessBonusVM: BusinessBonusVM by viewModel()
    private val calendarVM: CalendarVM by viewModel()
    /**
     * A single tooltip instance is reused for every hint on this screen. Callers always call
     * setText before show, because the text from the previous hint would otherwise remain.
     */
    private val tooltip by lazy {
        TooltipDialog(requireActivity())
    }
    /**
     * Mode 0 is Context.MODE_PRIVATE. The keys are the TooltipDialog constants, and their integer
     * values act as per-tooltip display counters that survive restarts.
     */
    private val prefs: SharedPreferences by lazy {
        requireActivity().getSharedPreferences("prefs", 0)
    }

    private val propertyAdapter by lazy {
        PropertiesRV()
    }

    private val detailsAdapter by lazy {
        DetailsRV()
    }

    /**
     * Passes this fragment as the listener, so row actions come back through enableService and
     * onBlur.
     */
    private val componentsAdapter by lazy { ComponentsRV(this) }

    /**
     * Re-read from the activity intent on every access. An absent extra gives null, which compares
     * unequal to true and so counts as not M2M.
     */
    private val isM2M: Boolean
        get() = requireActivity().intent.getBooleanOrNull("m2m") == true

    private val yandexVm: RemindersVM by viewModel()

    internal val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    private val yandexOAuthProcessor: YandexOAuthProcessor by lazy {
        YandexOAuthProcessor()
    }

    /**
     * Registered in a property initializer, which runs during construction and therefore before
     * the fragment is created, as registerForActivityResult requires. The contract resolves to a
     * token string or null. onYandexTokenReceive assigns and logs a token, or on null resets the
     * Yandex reminder state.
     */
    internal val yandexResultContract = registerForActivityResult(
        YandexResultContract(yandexOAuthProcessor)
    ) {
        onYandexTokenReceive(it) { it?.let { token -> vm.assignYandexToken(token) } }
    }

    /**
     * Built lazily on the first TariffConnecting(true) event, so the special-offer and push flags
     * are read only at that moment. If either is set, the dialog uses the review text; otherwise
     * it uses the success text. Later flag changes don't rebuild it.
     */
    private val tariffConnectingLoader by lazy {
        when {
            offerTypesVM.isSpecialOffer.value == true || pushVM.isPush -> DigitalProgressDialog.build(
                requireContext(),
                R.string.interactive_send_review,
                R.string.we_connecting_tariff
            )
            else -> DigitalProgressDialog.build(
                requireContext(),
                R.string.tariff_successfully_connected,
                R.string.we_connecting_tariff
            )
        }
    }

    /**
     * Logs the activation attempt and waits for IviServiceDialog confirmation. Only the
     * confirmation callback logs the agreement, bumps the add_service user property and asks the
     * ViewModel to activate the component's own service code. The code is not the tariff's code.
     */
    override fun enableService(component: TariffComponent) {
        analytics.logEvent("ivi_activate")
        IviServiceDialog.create(requireContext()) {
            analytics.logEvent(
                "ivi_agreement", bundleOf(
                    "service_id" to vm.tariffServiceCode,
                    "service_name" to component.entity.title,
                    "request_type" to "sber_offer"
                )
            )
            analytics.addProperty("add_service", 1)
            vm.activateService(component.entity.service_code)
        }
    }

    /**
     * Observers are attached before setupViews and before the title is set. Any value already held
     * by the activity-scoped LiveData is therefore delivered to these handlers as soon as the view
     * lifecycle starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), "tariff")
        subscribeToLiveData()
        setupViews()
        // This sets an initial title. The tariff observer sets it again on every emission, because
        // isTariffConnected and tariffName may change after a refetch.
        vm.setTitle(if (vm.isTariffConnected) getString(R.string.your_tariff) else vm.tariffName ?: "")
    }

    /**
     * Runs every time the screen becomes visible again, for example after returning from
     * FamilyMembersActivity or ManageYandexAccountActivity, so the XMax and family data reflect
     * changes made there. The null check on the same value precedes the !! read on the main
     * thread.
     */
    override fun onResume() {
        super.onResume()
        vm.fetchXmaxState()
        if (vm.tariff.value?.familyComponent != null) {
            vm.fetchFamilyComponent(vm.tariff.value!!)
        }
    }

    private fun subscribeToLiveData() {
        // Routes one-shot events from TariffVM to UI reactions. Unlisted event types fall through
        // to Unit and are ignored.
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is TariffEvent.ServiceEnabled -> vm.tryToFetchTariff()
                is TariffEvent.TariffByCVMEnabled -> updateConnectedUI()
                is TariffEvent.TariffConnected -> onTariffConnected()
                is TariffEvent.DigitalTariffConnectionFailure -> onDigitalTariffConnectFailure()
                is TariffEvent.TariffConnecting -> onTariffConnecting(it.isLoading)

                is Event.NoSuchElement -> {
                    // The tariff could not be resolved, so the activity is closed rather than
                    // showing an empty screen.
                    toast(R.string.unexpected_error)
                    requireActivity().finish()
                }
                is TariffEvent.HideAllTariffs -> {
                    // isSpecialOffer must be exactly false. While it is still null, the "all
                    // tariffs" link stays hidden, just as it does for B2B.
                    binding.allTariffs.setIsVisible(!it.isB2B && offerTypesVM.isSpecialOffer.value == false)
                }
                is TariffEvent.ShowM2MReconnectDialog -> M2MRechargeBottomSheet().show(
                    childFragmentManager,
                    ""
                )
                is TariffEvent.ShowRegularReconnectDialog -> showReconnectDialog()
                is TariffEvent.UkmushConnected -> onUkmushConnected()
                is TariffEvent.ShowUndefinedXMaxState -> showUndefinedXMaxState(it)
                is TariffEvent.OnFetchXMaxStates -> onFetchXMaxStates(it)
                is TariffEvent.ShowUndefinedYandexState ->
                    if (vm.tariff.value?.familyComponent == null) binding.cvYandexPlus.visible()

                is TariffEvent.OnFetchYandexStates -> onFetchYandexPromotionStates(it)
                is TariffEvent.ShowUndefinedYandexPromotionState -> showUndefinedYandexPromotionState()
                is TariffEvent.TariffFamilyMembers -> {
                    setupFamilyComponent(it.tariff, it.familyMembers, it.isMain)
                }
                is TariffEvent.TariffFamilyMemberLeft -> {
                    vm.tryToFetchTariff()
                }
                else -> Unit
            }
        }
        // Each tariff emission re-runs the whole setupTariff, which re-binds every click listener
        // and adapter. The handlers therefore always capture the latest Tariff instance.
        vm.tariff.observe(viewLifecycleOwner) {
            vm.setTitle(if (vm.isTariffConnected) getString(R.string.your_tariff) else vm.tariffName
                ?: "")
            setupTariff(tariff = it, isFromEsim = vm.isFromEsim)
            // Reports the visit to the calendar ViewModel only for tariffs with a service code. A
            // positive result comes back through calendarVM.visit, observed below.
            it.serviceCode?.let { serviceCode ->
                calendarVM.visit("https://operator.example/p/tariff?serviceId=$serviceCode")
            }
        }
        vm.components.observe(viewLifecycleOwner) {
            setupComponents(it)
        }
        vm.powersComposition.observe(viewLifecycleOwner) {
            onGetPowerState(it)
        }
        calendarVM.visit.observe(viewLifecycleOwner) {
            onCalendarVisit(it)
        }
        vm.yandexPromotion.observe(viewLifecycleOwner) {
            onGetYandexPromotion(it)
        }

        vm.bonuskanaComposition.observe(viewLifecycleOwner) {
            onGetBonuskanaState(it)
        }
        vm.businessBonusComposition.observe(viewLifecycleOwner) {
            onGetBusinessBonusState(it)
        }
        offerTypesVM.specialOffer.observe(viewLifecycleOwner) { offer ->
            offer?.let { setupSpecialOffers(it) }
        }
        // Whether the user taps OK or cancels, the activity closes only when a bonuskana claim was
        // made. Otherwise the dialog simply closes and the user stays on the screen.
        offerTypesVM.interactiveResponse.observe(viewLifecycleOwner) {
            showDialog(
                title = R.string.interactive_send_review,
                positiveButtonText = R.string.ok,
                positiveButtonClick = {
                    when {
                        vm.isBonuskanaClaimed -> requireActivity().finish()
                    }
                },
                cancelDialog = {
                    when {
                        vm.isBonuskanaClaimed -> requireActivity().finish()
                    }
                })
        }
    }

    /**
     * Three intent flags can each trigger a one-time navigation. Each flag is removed from the
     * intent so the next emission doesn't navigate again. BONUSKANA_STATE_SCREEN goes to the claim
     * page when bonuses still need claiming and to the bonuskana page otherwise. The button is set
     * up on every emission, with a missing quota treated as 0.
     */
    private fun onGetBonuskanaState(it: BonuskanaStateComposition) {

        if (requireActivity().intent.getBooleanOrNull("BONUSKANA_STATE_SCREEN") == true) {
            if (it.bonuskanaState?.isNeedToClaimBonuses() == true) {
                findNavController().navigate(TariffDetailsFragmentDirections.toClaimBonus())
            } else findNavController().navigate(TariffDetailsFragmentDirections.toBonuskana())
            requireActivity().intent.removeExtra("BONUSKANA_STATE_SCREEN")
        }

        if (requireActivity().intent.getBooleanOrNull("CLAIM_BONUSKANA_PAGE") == true) {
            requireActivity().intent.removeExtra("CLAIM_BONUSKANA_PAGE")
            findNavController().navigate(TariffDetailsFragmentDirections.toClaimBonus())
        }

        if (requireActivity().intent.getBooleanOrNull("CLAIM_BONUSKANA_PAGE_WITH_POPUP") == true) {

            val bundle = Bundle()
            bundle.putBoolean("CLAIM_BONUSKANA_PAGE_WITH_POPUP", true)
            requireActivity().intent.removeExtra("CLAIM_BONUSKANA_PAGE_WITH_POPUP")

            // The popup variant passes its flag to the destination in a bundle, because the intent
            // extra has just been removed.
            findNavController().navigate(R.id.toClaimBonus, bundle)
        }
        setupBonuskanaButton(it.tariff.bonuskana?.quota ?: 0)
    }

    /**
     * This reads the same BONUSKANA_STATE_SCREEN extra as onGetBonuskanaState. Whichever
     * composition arrives first while the extra is present navigates and removes it, so the other
     * handler does not navigate.
     */
    private fun onGetBusinessBonusState(it: BusinessBonusStateComposition) {
        if (requireActivity().intent.getBooleanOrNull("BONUSKANA_STATE_SCREEN") == true) {
            requireActivity().intent.removeExtra("BONUSKANA_STATE_SCREEN")
            findNavController().navigate(TariffDetailsFragmentDirections.toBusinessBonus())
        }
        setupBusinessBonusButton(it)
        setupBusinessBonusTooltip(it)
    }

    /**
     * The business bonus Yandex hint appears at most once per businessBonusVM record. It needs a
     * connected tariff, a Yandex state with Plus inactive or no account assigned, and current
     * bonuses that include YANDEXPLUSB2B. A null Yandex state makes both comparisons false, so no
     * hint is shown.
     */
    private fun setupBusinessBonusTooltip(it: BusinessBonusStateComposition) {
        // Showing an anchored popup while the activity is finishing is avoided by returning early.
        if (requireActivity().isFinishing) return

        if (vm.isTariffConnected && !businessBonusVM.isBonusTooltipShowed()) {

            val businessBonus = it.businessBonusState
            val yandex = it.yandexState

            if (yandex?.isYandexPlusActive == false || yandex?.isYandexAccountAssigned == false) {
                if (businessBonus?.currentBonuses?.contains("YANDEXPLUSB2B") == true) {
                    tooltip.setText(getString(R.string.tooltip_activate_yandex))
                    tooltip.show(
                        binding.btnPowers.findViewById(R.id.anchor_label), Gravity.CENTER
                    )
                    businessBonusVM.setTooltipBonusAsSeen()
                }
            }
        }
    }

    /**
     * Only a true visit result shows the congratulations dialog. Its callback logs the gift click.
     */
    private fun onCalendarVisit(it: Boolean) {
        if (it) {
            CongratulationsDialog.build(context = requireContext()) {
                analytics.logEvent("click_newyear_get_gift")
            }.show()
        }
    }

    /**
     * Null promotion entries are skipped by the safe call, and only yandex_plus entries bind the
     * Yandex buttons. If several yandex_plus entries arrive, the last one's texts remain.
     */
    private fun onFetchYandexPromotionStates(it: TariffEvent.OnFetchYandexStates) {
        for (promotion in it.promotions)
            if (promotion?.type == "yandex_plus") {
                setupYandexViewButton(it.yandexState, promotion)
                if (vm.tariff.value?.familyComponent == null) binding.cvYandexPlus.visible()
            }
    }

    /**
     * Each promotion type binds its own card. yandex_plus uses the fetched Yandex state, ukmush_tv
     * uses ukmushState.isTvActivated, and other types are ignored.
     */
    private fun onFetchXMaxStates(it: TariffEvent.OnFetchXMaxStates) {
        for (promotion in it.promotions)
            when (promotion?.type) {
                "yandex_plus" -> {
                    setupYandexViewButton(it.yandexState, promotion)
                    if (vm.tariff.value?.familyComponent == null) binding.cvYandexPlus.visible()
                }
                "ukmush_tv" -> {
                    setupUkmush(it.ukmushState.isTvActivated, promotion)
                    binding.customUkmush.visible()
                }
            }
    }

    /**
     * Used when the XMax state could not be determined. The Ukmush card is drawn as not activated,
     * and the Yandex card is only made visible, without binding its buttons.
     */
    private fun showUndefinedXMaxState(
        it: TariffEvent.ShowUndefinedXMaxState
    ) {
        for (promotion in it.promotions) {
            if (promotion?.type == "ukmush_tv") {
                setupUkmush(
                    isUkmushActivated = false, promotion = promotion
                )
                binding.customUkmush.visible()
            } else if (promotion?.type == "yandex_plus") {
                if (vm.tariff.value?.familyComponent == null) binding.cvYandexPlus.visible()
            }
        }
    }

    private fun onUkmushConnected() {
        requireContext().materialDialog {
            title(R.string.tv_package_activated)
            message(R.string.go_to_ukmush_and_watch_tv)
            // Confirming refetches the tariff, so the Ukmush card and its state are rebuilt from
            // fresh data.
            positiveButton(R.string.understand) { vm.tryToFetchTariff() }
        }
    }

    /**
     * Builds the Ukmush card from a Promotion. The overload taking a PowerComposition binds the
     * same view from tariff.powers_container. Whichever runs last wins, and only this one logs
     * activate and secondary clicks.
     */
    private fun setupUkmush(isUkmushActivated: Boolean, promotion: Promotion) {
        binding.customUkmush.apply {
            setOnActivateClick {
                vm.activateUkmush(TvEnum.IS_TV_ACTIVATED)
                analytics.logEvent("superxmax_ukmush_activate")
            }
            setOnSecondaryClick {
                analytics.logEvent("superxmax_ukmush_free")
            }
            setData(
                Ukmush(
                    title = promotion.title,
                    subtitle = promotion.subtitle,
                    icon = promotion.promotion_icon,
                    button = promotion.button,
                    channel = promotion.channel
                ),
                isUkmushConnected = isUkmushActivated, isTariffConnected = vm.isTariffConnected
            )
        }
    }

    /**
     * Secondary buttons start the Yandex OAuth contract and show when the account is unassigned or
     * Plus is inactive. btnSubscriptionManagement needs both the account and Plus.
     * familySubscriptionManagement needs only Plus. Example: with assigned=false and active=true,
     * both secondary buttons and familySubscriptionManagement are visible, and
     * btnSubscriptionManagement is hidden.
     */
    private fun setupYandexViewButton(yandexState: YandexState, promotion: Promotion) {
        with(binding) {
            yandexTitle.text = promotion.title
            icYandex.loadImage(promotion.promotion_icon?.fullUrl)
            yandexSubtitle.text = promotion.subtitle
            btnYandexAction.text = promotion.button?.secondary_button_text
            familyBonusesYandexButton.text = promotion.button?.secondary_button_text
            familySubscriptionManagement.text = promotion.button?.primary_button_text
            btnSubscriptionManagement.text = promotion.button?.primary_button_text

            // secondary buttons
            val onClick: () -> Unit = { yandexResultContract.launch(null) }
            familyBonusesYandexButton.setOnClick { onClick() }
            familyBonusesYandexButton.setIsVisible(
                !yandexState.isYandexAccountAssigned || !yandexState.isYandexPlusActive
            )
            btnYandexAction.setOnClick { onClick() }
            btnYandexAction.setIsVisible(
                !yandexState.isYandexAccountAssigned || !yandexState.isYandexPlusActive
            )
            btnSubscriptionManagement.apply {
                setOnClick {
                    ManageYandexAccountActivity.start(requireContext(), yandexState.yandexLogin)
                }
                setIsVisible(yandexState.isYandexPlusActive && yandexState.isYandexAccountAssigned)
            }
            familySubscriptionManagement.apply {
                setOnClick {
                    ManageYandexAccountActivity.start(requireContext(), yandexState.yandexLogin)
                }
                setIsVisible(yandexState.isYandexPlusActive)
            }
        }
    }

    private fun showUndefinedYandexPromotionState() {
        binding.cvYandexPromotion.visible()
    }

    /**
     * TARIFF_STATE_SCREEN triggers a single navigation to the power state page and is then
     * removed. The raw value is passed on, so setupTooltips can skip the hints that concern the
     * connected state when the user is being navigated away.
     */
    private fun onGetPowerState(it: PowerComposition) {
        val isNeedToNavigate = requireActivity().intent.getBooleanOrNull("TARIFF_STATE_SCREEN")
        if (isNeedToNavigate == true) {
            requireActivity().intent.removeExtra("TARIFF_STATE_SCREEN")
            findNavController().navigate(TariffDetailsFragmentDirections.toPowerState())
        }
        setupDigitalButton(it)
        setupTooltips(isNeedToNavigate, it)
        setupUkmush(it)
    }

    /**
     * Shows the card only when the tariff's powers container holds a Ukmush entry. A missing
     * ukmushState counts as not activated.
     */
    private fun setupUkmush(composition: PowerComposition) {
        with(binding) {
            val isUkmushActivated = composition.ukmushState?.isTvActivated ?: false
            composition.tariff.powers_container?.ukmush?.let {
                customUkmush.setData(
                    it, isUkmushActivated,
                    vm.isTariffConnected
                )
                customUkmush.setOnActivateClick {
                    vm.activateUkmush(TvEnum.IS_TV_ACTIVATED)
                }
            }
            customUkmush.setIsVisible(composition.tariff.powers_container?.ukmush != null)
        }
    }

    /**
     * Only the first matching hint in the when block is requested: not charged (error style), then
     * changeable, then Yandex inactive with YANDEXPLUSPP among current powers. A null or true
     * navigation flag skips this block. The description hint for unconnected tariffs is
     * independent, and showTooltip's counters still decide whether anything appears.
     */
    private fun setupTooltips(isNeedToNavigate: Boolean?, it: PowerComposition) {
        if (requireActivity().isFinishing) return

        // only when the user is not navigated to powerState
        if (isNeedToNavigate == false && vm.isTariffConnected) when {
            it.powersState?.isTariffCharged() == false -> showTooltip(
                R.string.tooltip_super_disabled, true
            )
            it.powersState?.isSuperPowerChangeable == true -> showTooltip(R.string.tooltip_super_changeable)
            (it.yandexState?.isYandexPlusActive == false || it.yandexState?.isYandexAccountAssigned == false) -> {
                if (it.powersState?.currentSuperPowers?.contains("YANDEXPLUSPP") == true) {
                    showTooltip(R.string.tooltip_activate_yandex)
                }
            }
        }
        if (!vm.isTariffConnected) {
            showTooltip(R.string.tooltip_super_description)
        }
    }

    /**
     * setupViews(quota) renders the quota on the button. The click decision is made at click time
     * from the current special-offer and connection state. The button is only ever made visible
     * here, never hidden, and only for non-eSIM tariffs without a family component.
     */
    private fun setupBonuskanaButton(quota: Int) {

        binding.btnBonuses.apply {
            setupViews(quota)
            setOnClick {
                when {

                    offerTypesVM.isSpecialOffer.value == true && !vm.isTariffConnected -> {
                        // The offer arrives through LiveData, so ConnectBonusActivity starts once
                        // the observer receives the current OffersModel.
                        offerTypesVM.specialOffer.observe(viewLifecycleOwner) {
                            ConnectBonusActivity.start(
                                requireContext(), vm.tariffServiceCode, it
                            )
                        }
                    }
                    !vm.isTariffConnected -> ConnectBonusActivity.start(
                        requireContext(), vm.tariffServiceCode
                    )

                    // if bonus is not claimed navigate to claim bonus page
                    vm.isBonusNotClaimed -> findNavController().navigate(TariffDetailsFragmentDirections.toClaimBonus())
                    // else go to bonuskana page
                    vm.isTariffConnected -> findNavController().navigate(
                        TariffDetailsFragmentDirections.toBonuskana()
                    )
                }
            }
            if (!vm.isFromEsim && vm.tariff.value?.familyComponent == null) {
                visible()
            }
        }
    }

    /**
     * This button shares btnPowers with setupDigitalButton. The composition bound last decides its
     * click target and visibility. The plural text uses business_bonus_quota, with 0 when it is
     * absent.
     */
    private fun setupBusinessBonusButton(it: BusinessBonusStateComposition) {
        with(binding) {
            val quota = it.tariff.business_bonus_quota ?: 0

            if (vm.isTariffConnected) {
                context?.let { context ->
                    btnPowers.setConnectedState(
                        context.getQuantityString(
                            R.plurals.x_free_business_bonuses,
                            quota
                        )
                    )
                }
            }

            btnPowers.setOnClick {
                findNavController().navigate(TariffDetailsFragmentDirections.toBusinessBonus())
            }
            btnPowers.setIsVisible(vm.isItBusinessBonus)
        }
    }

    private fun setupDigitalButton(composition: PowerComposition) {
        with(binding) {
            // set digital button text depending on is tariffConnected
            if (!vm.isTariffConnected) {
                context?.let { context ->
                    btnPowers.setConnectedState(
                        context.getQuantityString(
                            R.plurals.x_free_powers,
                            composition.tariff.powers_container?.max_powers_count ?: 0
                        )
                    )
                }
            } else btnPowers.setNotConnectedState()

            // set on DigitalButton click listener
            btnPowers.setOnClick {
                onDigitalButtonClick(composition)
            }

            // Visibility depends only on the tariff kind, so a non-superpowers tariff hides the
            // button even after its text and listener are set.
            btnPowers.setIsVisible(vm.isItSuperpowersTariff)
        }
    }

    /**
     * Held in memory only, so a recreated fragment starts counting from 0 again. It is separate
     * from the persisted counters in showTooltip.
     */
    private var notChargedTooltipCounter = 0

    private fun onDigitalButtonClick(composition: PowerComposition) {
        // a not charged tariff shows its tooltip at most twice, otherwise the powers page opens
        val isTariffCharged = composition.powersState?.isTariffCharged()
        analytics.logEvent("click_digital_anchor", "path", "tariff")

        if (isTariffCharged == false && vm.isTariffConnected && notChargedTooltipCounter < 2) {
            tooltip.setText(getString(R.string.tooltip_super_disabled))
            tooltip.show(binding.btnPowers.getTextView(), true)
            notChargedTooltipCounter++
        } else findNavController().navigate(TariffDetailsFragmentDirections.toPowerState())
    }

    /**
     * Each hint has its own preference key. The description and changeable hints appear once ever,
     * because the key's mere presence blocks them. The disabled and Yandex hints count: absent →
     * store 1 and show, 1→2 show, 2→3 show, then 3 blocks, giving three displays in total.
     * Resource ids not listed here show nothing.
     */
    private fun showTooltip(description: Int, isError: Boolean? = false) {

        when (description) {
            R.string.tooltip_super_description -> {
                if (!prefs.contains(TooltipDialog.TOOLTIP_SUPER_DESCRIPTION)) {
                    prefs.edit().putInt(TooltipDialog.TOOLTIP_SUPER_DESCRIPTION, 1).apply()
                    tooltip.setText(getString(description))
                    tooltip.show(binding.btnPowers.getTextView(), isError)
                }
            }

            R.string.tooltip_super_disabled -> {
                if (prefs.contains(TooltipDialog.TOOLTIP_SUPER_DISABLED)) {
                    val superDisabledCounter = prefs.getInt(TooltipDialog.TOOLTIP_SUPER_DISABLED, 0)
                    if (superDisabledCounter != 3) {
                        prefs.edit().putInt(TooltipDialog.TOOLTIP_SUPER_DISABLED, superDisabledCounter + 1).apply()
                        tooltip.setText(getString(description))
                        tooltip.show(binding.btnPowers.getTextView(), isError)
                    }
                } else {
                    prefs.edit().putInt(TooltipDialog.TOOLTIP_SUPER_DISABLED, 1).apply()
                    tooltip.setText(getString(description))
                    tooltip.show(binding.btnPowers.getTextView(), isError)
                }
            }

            R.string.tooltip_super_changeable -> {
                if (!prefs.contains(TooltipDialog.TOOLTIP_SUPER_CHANGEABLE)) {
                    prefs.edit().putInt(TooltipDialog.TOOLTIP_SUPER_CHANGEABLE, 1).apply()
                    tooltip.setText(getString(description))
                    tooltip.show(binding.btnPowers.getTextView(), isError)
                }
            }

            R.string.tooltip_activate_yandex -> {
                if (prefs.contains(TooltipDialog.TOOLTIP_ACTIVATE_YANDEX)) {
                    val yandexPlusCounter = prefs.getInt(TooltipDialog.TOOLTIP_ACTIVATE_YANDEX, 0)
                    if (yandexPlusCounter != 3) {
                        prefs.edit().putInt(TooltipDialog.TOOLTIP_ACTIVATE_YANDEX, yandexPlusCounter + 1).apply()
                        tooltip.setText(getString(description))
                        tooltip.show(binding.btnPowers.getTextView(), isError)
                    }
                } else {
                    prefs.edit().putInt(TooltipDialog.TOOLTIP_ACTIVATE_YANDEX, 1).apply()
                    tooltip.setText(getString(description))
                    tooltip.show(binding.btnPowers.getTextView(), isError)
                }
            }
        }
    }

    private fun onTariffConnected() {
        updateConnectedUI()
    }

    /**
     * The adapter is reattached and refilled on every components emission.
     */
    private fun setupComponents(components: TariffComponentComposition) {
        with(binding) {
            componentsRv.adapter = componentsAdapter
            componentsAdapter.setData(components)
            componentsRv.visible()
        }
    }

    /**
     * Called on every tariff emission. It refetches the personification status each time, and for
     * ELDIK tariffs also the Tunduk status. Price, period and banner image are bound only when
     * isSpecialOffer is exactly false, because setupSpecialOffers fills those views for offers.
     */
    private fun setupTariff(tariff: Tariff, isFromEsim: Boolean) {
        with(binding) {
            textTitle.text = tariff.title

            vm.fetchPersonificationStatus()

            if (tariff.serviceCode?.contains("ELDIK") == true) {
                vm.fetchTundukStatus()
            }

            if (offerTypesVM.isSpecialOffer.value == false) {

                if (tariff.duration != null) {
                    textPeriod.setIsVisible(true)
                    textPeriod.text = tariff.duration
                }
                if (tariff.price != null) {
                    textPrice.setIsVisible(true)
                    textPrice.text = tariff.price
                }
                setupTariffImage(tariff)
            }

            // In the eSIM flow the button returns the chosen tariff under RESULT_TARIFF with
            // RESULT_OK and closes the activity, without connecting anything.
            if (isFromEsim) {
                btnConnect.text = getString(R.string.select)
                btnConnect.setOnClick {
                    analytics.logEvent("esim_choose_tariff")
                    val address = Intent().apply {
                        putExtra(TariffActivity.RESULT_TARIFF, tariff as Parcelable)
                    }
                    requireActivity().setResult(Activity.RESULT_OK, address)
                    requireActivity().finish()
                }
                allTariffs.gone()
            } else {
                tariff.button_title?.let {
                    btnConnect.text = it
                }
                // The personification status is read when the button is clicked, not when it is
                // bound. IN_PROGRESS or PENDING shows the "registration in progress" dialog. Any
                // other non-APPROVED value, including null before the status loads, shows the
                // identity dialog unless the tariff is B2B. In both dialogs, the back action
                // closes the activity.
                btnConnect.setOnClick {
                    val personificationStatus = vm.personificationStatus.value?.personificationStatus
                    if (personificationStatus == PersonificationStatus.IN_PROGRESS
                        || personificationStatus == PersonificationStatus.PENDING
                    ) {
                        UniversalInfoDialog.start(
                            childFragmentManager,
                            DialogContent(
                                R.drawable.ic_cancel_photo,
                                getString(R.string.registration_in_processed),
                                null,
                                getString(R.string.tariff_available_registration_ompleted),
                                getString(R.string.back)
                            )
                        ) { requireActivity().finish() }
                    } else if (personificationStatus != PersonificationStatus.APPROVED && !vm.isB2b) {
                        UniversalInfoDialog.start(
                            childFragmentManager,
                            DialogContent(
                                R.drawable.ic_cancel_photo,
                                getString(R.string.confirm_your_identity),
                                null,
                                getString(R.string.confirm_identity_connect_tariff),
                                getString(R.string.personalized),
                                getString(R.string.back),
                                true
                            )
                        ) { requireActivity().finish() }
                    } else {
                        setupActivateButtonAction(tariff)
                    }
                }
                allTariffs.setOnClick {
                    openTariffsList()
                }
            }
            // A null subtitle leaves whatever text the view already had.
            getTariffSubtitle(tariff)?.let {
                textSubtitle.text = it
            }

            // These calls run in sequence and several touch btnConnect. The M2M line comes after
            // the visibility and text setup, so it has the last word on the button for M2M
            // intents.
            setupSlogan(tariff)
            setupPropertiesList(tariff)
            setupDetailsList(tariff)
            setupConnectButtonVisibility(tariff)
            setupConnectButtonText()
            if (isM2M) btnConnect.setIsVisible(false)
            setupYandexPopups()
            // setupTooltips may request this hint too, but the TOOLTIP_SUPER_DESCRIPTION key makes
            // it appear only once ever.
            if (vm.isItSuperpowersTariff && !vm.isTariffConnected) {
                showTooltip(R.string.tooltip_super_description)
            }
        }
    }

    /**
     * Either the family offer (no members) or one of the two member panels (main or additional) is
     * shown. The counter is members that have an msisdn over max(3, total). Example: 4 members
     * with 2 numbers give "2/4", and 1 member with a number gives "1/3". The bonuses row needs
     * both members and non-empty bonuses.
     */
    @SuppressLint("SetTextI18n")
    private fun setupFamilyComponent(tariff: Tariff, members: List<FamilyMember>, isMain: Boolean) {
        val familyComponent = tariff.familyComponent
        val withMsisdn = members.filter { !it.msisdn.isNullOrEmpty() }
        val main = members.firstOrNull { it.type == "main" }

        with(binding) {
            binding.familyComponent.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
            familyMembersMain.visibility =
                if (members.isNotEmpty() && isMain) View.VISIBLE else View.GONE
            familyMembersAdditions.visibility =
                if (members.isNotEmpty() && !isMain) View.VISIBLE else View.GONE

            membersCount.text = "${withMsisdn.size}/${Math.max(3, members.size)}"
            familyBonuses.visibility =
                if (familyComponent?.bonuses?.isNotEmpty() == true && members.isNotEmpty()) View.VISIBLE else View.GONE

            familyMembersMain.setOnClick {
                val intent = Intent(requireContext(), FamilyMembersActivity::class.java)
                // Members and the component travel as Parcelables so that FamilyMembersActivity
                // can work without refetching.
                intent.putParcelableArrayListExtra("members", ArrayList(members))
                intent.putExtra("familyComponent", familyComponent as Parcelable?)
                startActivity(intent)
            }

            mainNumber.text = main?.msisdn
            leaveGroup.setOnClick {
                requireContext().materialDialog {
                    message(
                        text = getString(R.string.delete_subscriber_from_group_description)
                    )
                    // The group is left only on confirmation. The result reaches the UI through
                    // TariffFamilyMemberLeft, which triggers a refetch.
                    positiveButton(text = getString(R.string.delete)) {
                        vm.deleteFamilyComponent(familyComponent)
                    }
                    negativeButton(text = getString(R.string.bonus_cancel))
                }
            }

            if (familyComponent != null) {
                famComTitle.text = familyComponent.title
                famComSubtitle.text = familyComponent.description
                // The four price rows read userCount indexes 0 to 3 directly. With fewer than four
                // entries, the index exception is caught, and the rows bound before it keep their
                // new text.
                try {
                    familyComponent.userCount?.let { it ->
                        famCom1Price.text = "${it[0].price} сом"
                        famCom1Count.text = it[0].count.toString() + getString(R.string.sim_cards)
                        famCom2Price.text = "${it[1].price} сом"
                        famCom2Count.text = it[1].count.toString() + getString(R.string.sims)
                        famCom3Price.text = "${it[2].price} сом"
                        famCom3Count.text = it[2].count.toString() + getString(R.string.sims)
                        famCom4Price.text = "${it[3].price} сом"
                        famCom4Count.text = it[3].count.toString() + getString(R.string.sims)
                    }
                } catch (e: Exception) {
                }
            }
            // Follows the same claim-or-bonuskana choice as the bonuskana button for connected
            // tariffs.
            familyBonusesButton.setOnClick() {
                if (vm.isBonusNotClaimed) findNavController().navigate(TariffDetailsFragmentDirections.toClaimBonus())
                else findNavController().navigate(TariffDetailsFragmentDirections.toBonuskana())
            }
        }
    }

    private fun setupYandexPopups() {
        // Only applies to the user's own superpowers tariff. The ViewModel is told the popup
        // context is "digital" before it checks the status.
        if (vm.isMyTariffSuperpower) {
            yandexVm.startAt("digital")
            yandexVm.onStatus()

            // setupTariff runs on every tariff emission. Removing the previous observers first
            // keeps only one popup handler attached.
            yandexVm.event.removeObservers(viewLifecycleOwner)
            yandexVm.event.observe(viewLifecycleOwner) {
                // RemindersVM.isActivityPopupShowed is read through the class rather than an
                // instance, so a popup already shown elsewhere suppresses this one.
                if (it is YandexPopupEvent.ShowAtDigitalTariff && it.showAtMyTariff && !RemindersVM.isActivityPopupShowed) {
                    showActivateYandexBottomSheet()
                    analytics.logEvent("viewed_yandex_popup", "from", "digital")
                }
            }
        }
    }

    private fun showActivateYandexBottomSheet() {
        YandexActivateBottomSheetDialog().apply {
            onActivateClicked {
                analytics.logEvent("click_yandex_popup_activate", "from", "digital")
                // Uses the same OAuth contract as the Yandex card's secondary buttons, so a
                // returned token goes through onYandexTokenReceive.
                yandexResultContract.launch(null)
            }
        }.show(childFragmentManager, "yandex_activate")
    }

    /**
     * A non-null token runs the supplied action before logging success. Null means the user backed
     * out, so the Yandex reminder is reset to its second not-activated stage and the cancellation
     * is logged.
     */
    private fun onYandexTokenReceive(it: String?, function: () -> Unit) {
        if (it != null) {
            function()
            analytics.logEvent("yandex_activated", "from", "digital")
        } else {
            yandexVm.reset(RemindersEnum.YANDEX_PLUS_NOT_ACTIVATED_2)
            analytics.logEvent("yandex_activation_cancelled", "from", "digital")
        }
    }

    /**
     * The activation intent is logged before the confirmation dialog. connectTariff runs only when
     * the user confirms.
     */
    private fun decideConnectTariff(tariff: Tariff) {
        analytics.logEvent(
            "activate_tariff", bundleOf(
                "service_id" to vm.tariffServiceCode,
                "service_name" to vm.tariffName,
            )
        )
        showConnectTariffDialog { connectTariff(tariff) }
    }

    /**
     * Opens the tariff list through an ACTION_VIEW deep link. overridePendingTransition(0, 0)
     * removes the switch animation so the list appears in place.
     */
    private fun openTariffsList() {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("app://operator.example/p/tariffs"))
        )
        requireActivity().overridePendingTransition(0, 0)
    }

    private fun openBrowserAndSendEvent(buttonUrl: String) {
        analytics.logEvent("activate_tariff", getTariffDataBundle())
        requireContext().openUrlInBrowser(buttonUrl)
    }

    private fun openBilimWithServiceCode() {
        analytics.logEvent("activate_tariff", getTariffDataBundle())
        Intent(requireContext(), BilimActivity::class.java).apply {
            putExtra("service_id", vm.tariffServiceCode)
            putExtra("service_name", vm.tariffName)
        }.also { startActivity(it) }
    }

    /**
     * Opens the component's second button URL when one is set. The watch event is logged either
     * way.
     */
    override fun onBlur(component: TariffComponent) {
        component.entity.second_btn_url?.let { requireContext().openUrlInBrowser(it) }
        analytics.logEvent("ivi_watch")
    }

    /**
     * The argument reduces to hide_button != true && (!isTariffConnected || canReconnectTariff),
     * since every unconnected tariff satisfies the last alternative.
     */
    private fun setupConnectButtonVisibility(tariff: Tariff) {
        binding.btnConnect.setIsInvisible(
            tariff.hide_button != true
                    && ((vm.isTariffConnected && vm.canReconnectTariff) || (!vm.isTariffConnected && vm.isItBilimOnlineTariff)
                    || !vm.isTariffConnected)
        )
    }

    private fun setupConnectButtonText() {
        // The first matching case wins. An eSIM tariff that can be reconnected or is a Bilim
        // tariff shows those labels rather than "select".
        binding.btnConnect.setText(
            when {
                vm.isTariffConnected && vm.canReconnectTariff -> R.string.reconnect
                !vm.isTariffConnected && vm.isItBilimOnlineTariff -> R.string.send_request
                vm.isFromEsim -> R.string.select
                else -> R.string.connect
            }
        )
    }

    /**
     * Chooses the connection path in priority order. The special offer or push path comes first,
     * then ELDIK tariffs, then all others. Within the last group, a reconnectable connected tariff
     * returns early, and the tariff kind then selects bonuskana, powers, Bilim, an external URL,
     * the other-tariff alert, or a plain confirmed connect.
     */
    private fun setupActivateButtonAction(tariff: Tariff) {

        if (offerTypesVM.isSpecialOffer.value == true || pushVM.isPush) {

            // Without bonuskana, confirmation may run both follow-ups, the interactive CVM reply
            // and the push delivery event, when both flags are set. A tariff that is already
            // connected does nothing in this branch.
            if (tariff.bonuskana == null && !vm.isTariffConnected) showDialog(
                title = R.string.connect_tariff,
                message = getDialogText(),
                positiveButtonText = R.string.connect,
                negativeButtonText = R.string.cancel,
                positiveButtonClick = {
                    if (offerTypesVM.isSpecialOffer.value == true) interactiveCvm()
                    if (pushVM.isPush) pushVM.setDeliveryEvent(pushVM.pushId, "response")
                },
            )
            else if (tariff.bonuskana != null && !vm.isTariffConnected) {
                if (offerTypesVM.isSpecialOffer.value == true) offerTypesVM.specialOffer.observe(
                    viewLifecycleOwner
                ) { it ->
                    ConnectBonusActivity.start(requireContext(), vm.tariffServiceCode, it)
                } else if (pushVM.isPush) {
                    // Push-driven bonuskana connections pass the push id where special offers pass
                    // the OffersModel.
                    ConnectBonusActivity.start(requireContext(), vm.tariffServiceCode, pushVM.pushId)
                }
            }
        } else if (tariff.serviceCode?.contains("ELDIK") == true) {
            analytics.logEvent("connect_mamlekettik_step1")
            // Only an explicit true opens the consent dialog that leads to connection. False or
            // null shows the Mamlekettik dialog, whose action opens the info bottom sheet.
            if (vm.isGovEmployee == true) {
                showGosConnectDialog {
                    analytics.logEvent("connect_mamlekettik_step2")
                    connectTariff(tariff)
                }
            } else {
                MamlekettikConnectDialog.start(context = requireContext(), action = {
                    analytics.logEvent("FAQ_mamlekettik")
                    MamlekettikInfoBottomSheet.start(manager = childFragmentManager)
                })
            }
        } else {
            if (vm.isTariffConnected && vm.canReconnectTariff) {
                // Called without confirmation. The ViewModel then decides whether to emit
                // ShowRegularReconnectDialog or ShowM2MReconnectDialog, and the dialog calls back
                // with confirmed = true.
                vm.decideReconnectAction()
                return
            }
            // Family bonuskana tariffs go through the normal confirm-and-connect flow. Other
            // bonuskana tariffs open ConnectBonusActivity only when not connected, and a connected
            // one does nothing here.
            if (vm.isItBonuskana) {
                if (tariff.familyComponent != null) {
                    decideConnectTariff(tariff)
                } else if (!vm.isTariffConnected) ConnectBonusActivity.start(
                    requireContext(), vm.tariffServiceCode
                )
            } else if (vm.isItSuperpowersTariff) {
                analytics.logEvent("activate_tariff", bundleOf("service_id" to vm.tariffServiceCode, "service_name" to vm.tariffName))
                // Reuses the powers button logic. If no composition has loaded yet, only the
                // analytics event is sent.
                vm.powersComposition.value?.let {
                    onDigitalButtonClick(it)
                }
            } else if (vm.isItBilimOnlineTariff) {
                openBilimWithServiceCode()
            } else if (tariff.button_url != null) {
                openBrowserAndSendEvent(tariff.button_url!!)
            } else if (vm.isItBirgeInternetTariff) {
                showConnectOtherTariffAlert(tariff)
            } else decideConnectTariff(tariff)
        }
    }

    /**
     * A null list becomes empty, so a refetch without properties clears the previous rows.
     */
    private fun setupPropertiesList(tariff: Tariff) {
        binding.propertyRv.adapter = propertyAdapter
        propertyAdapter.setData(tariff.properties ?: emptyList())
    }

    private fun setupDetailsList(tariff: Tariff) {
        binding.detailsRv.adapter = detailsAdapter
        detailsAdapter.setData(tariff.details ?: emptyList())
    }

    /**
     * The shimmer stays until Picasso reports success. A load error or a missing image hides the
     * whole banner instead.
     */
    private fun setupTariffImage(tariff: Tariff) {
        with(binding) {
            if (tariff.image_content != null) {
                with(imageView) {
                    if (context != null) {
                        Picasso.get().load(tariff.image_content?.fullUrl).into(
                            this, object : Callback {
                                override fun onSuccess() {
                                    shimmerViewContainer.hideShimmer()
                                }

                                override fun onError(e: Exception?) {
                                    bannerContainer.setIsVisible(false)
                                }
                            }
                        )
                    }
                }
            } else binding.bannerContainer.setIsVisible(false)
        }
    }

    private fun setupSlogan(tariff: Tariff) {
        with(binding) {
            // A connected tariff always shows the fixed "my tariff" slogan. Otherwise the tariff's
            // slogan is shown, or the view is hidden when there is none.
            if (vm.isTariffConnected) textSlogan.setText(R.string.my_tariff)
            else if (tariff.slogan != null) {
                textSlogan.text = tariff.slogan
            } else textSlogan.setIsVisible(false)
        }
    }

    /**
     * Example: a price equal to the localized "without plan fee" string is shown alone. Price
     * "300" with duration "30 days" gives "300 / 30 days". A missing price or duration gives null.
     */
    private fun getTariffSubtitle(tariff: Tariff): String? {
        return when {
            tariff.price == getString(R.string.without_plan_fee) -> tariff.price.toString()
            tariff.price != null && tariff.duration != null -> tariff.price + " / " + tariff.duration
            else -> null
        }
    }

    private fun setupViews() {
        binding.refresher.setColorSchemeResources(
            R.color.colorAccent, R.color.colorPrimary, R.color.primary_dark
        )

        // The spinner is cleared at once instead of waiting for the reload. eSIM flows never
        // refetch, because their tariff comes from the calling screen.
        binding.refresher.setOnRefreshListener {
            binding.refresher.isRefreshing = false
            if (!vm.isFromEsim) vm.tryToFetchTariff()
        }

        // This runs before any tariff emission. setupTariff later sets btnConnect's visibility
        // again, and the M2M check may hide it.
        isItFromChristmasTree()
        binding.cvYandexPromotion.apply {
            setActivateButtonClick {
                analytics.logEvent("yandex_activate_click_other")
                // This card uses its own contract, whose token goes to the promotion assignment
                // rather than to vm.assignYandexToken.
                yandexPromotionResultContract.launch(null)
            }
            setManageButtonClick {
                ManageYandexAccountActivity.start(requireContext(), it)
            }
            setSuperTariffsButtonClick {
                analytics.logEvent("click_connect_tp_super")
                requireContext().startActivity(
                    Intent(
                        requireContext(), YandexBlockActivity::class.java
                    ).apply {
                        putExtra("NAVIGATE_TO_YANDEX", true)
                    }
                )
            }
        }
    }

    /**
     * Declared as a property, so Kotlin initialises it during construction, before the fragment is
     * created, as registration requires. A null token is ignored here, with no reset or analytics.
     */
    private val yandexPromotionResultContract = registerForActivityResult(
        YandexResultContract(yandexOAuthProcessor)
    ) { token -> token?.let { vm.assignYandexPromotionToken(it) } }

    /**
     * A null promotion leaves the card in whatever state it already has.
     */
    private fun onGetYandexPromotion(it: YandexPromotion?) {
        if (it != null) {
            binding.cvYandexPromotion.apply {
                setPromotion(it, vm.isTariffConnected)
                visible()
            }
        }
    }

    private fun isItFromChristmasTree() {
        // With no extras at all, the expression is null, and null == false is false, so the button
        // is hidden in that case as well.
        val hideButtons = requireActivity().intent.extras?.getBoolean("hide_buttons", false)
        binding.btnConnect.setIsVisible(hideButtons == false)
    }

    /**
     * Returns a new Bundle on each call, so callers can add keys without affecting other events.
     */
    private fun getTariffDataBundle(): Bundle {
        return bundleOf(
            "service_id" to vm.tariffServiceCode,
            "service_name" to vm.tariffName,
        )
    }

    /**
     * Logs the refresh with its source before asking. Confirming re-enters the ViewModel's
     * reconnect decision with confirmed = true, which distinguishes this second pass from the
     * first call in setupActivateButtonAction.
     */
    private fun showReconnectDialog() {
        with(getTariffDataBundle()) {
            putString("source", "tariff_details")
            analytics.logEvent("tariff_refresh", this)
        }
        requireContext().materialDialog {
            title(R.string.reconnection)
            message(R.string.refresh_tariff_info)
            positiveButton(R.string.reconnect) {
                vm.decideReconnectAction(confirmed = true)
            }
            negativeButton(R.string.bonus_cancel) {}
        }
    }

    private fun showConnectTariffDialog(onConnectTariff: () -> Unit) {
        requireContext().materialDialog {
            title(R.string.connect_tariff)
            messageText(text = getDialogText())
            positiveButton(R.string.connect) { onConnectTariff.invoke() }
            negativeButton(R.string.cancel) {}
        }
    }

    private fun showGosConnectDialog(onConnectTariff: () -> Unit) {
        requireContext().materialDialog {
            title(R.string.you_want_connect_tariff)
            messageText(text = getString(R.string.consert_personal_data_for_connection))
            positiveButton(R.string.connect) { onConnectTariff.invoke() }
            negativeButton(R.string.bonus_cancel) {}
        }
    }

    /**
     * Priority: a family tariff first, then the CVM offer when the activity intent carries
     * cvm_offer_id, then a regular activation.
     */
    internal fun connectTariff(tariff: Tariff) {
        if (tariff.familyComponent != null) activateFamilyTariff()
        else if (requireActivity().intent.extras?.containsKey("cvm_offer_id") == true) activateByCVMOffer()
        else activateTariff()
    }

    /**
     * The dialog body is the Ivi disconnect layout, with its title replaced by the price-change
     * and confirmation text.
     */
    private fun showConnectOtherTariffAlert(tariff: Tariff) {
        requireContext().materialDialog {
            title(R.string.connect_tariff)
            view(getIviDialogView().root)
            positiveButton(R.string.connect) { connectTariff(tariff) }
            negativeButton(R.string.cancel) {}
        }
        getIviDialogView()
    }

    /**
     * A false value calls disableLoading instead of dismissing, so the dialog stays on screen.
     * Only a connection failure event dismisses it.
     */
    private fun onTariffConnecting(loading: Boolean) {
        if (loading) tariffConnectingLoader.show()
        else tariffConnectingLoader.disableLoading()
    }

    private fun onDigitalTariffConnectFailure() {
        tariffConnectingLoader.dismiss()
    }

    private fun getIviDialogView(): LyIviDisconnectDialogBinding {
        val view = LyIviDisconnectDialogBinding.inflate(LayoutInflater.from(requireContext()))
        view.textTitle.text = getDialogText()
        return view
    }

    /**
     * Example: a non-family tariff with a change price gets the formatted price notice, trimmed,
     * placed before the confirmation question. Family tariffs, or a missing changePrice, give only
     * the question.
     */
    private fun getDialogText(): String {
        var text = ""
        if (vm.tariff.value?.familyComponent == null) vm.tariff.value?.changePrice?.let { price ->
            text = getString(R.string.tariff_change_price, price).trimIndent()
        }
        return text + getString(R.string.sure_to_connect_tariff)
    }

    /**
     * The request is sent from the observer, so it goes out with the current offer and again on
     * each later emission. Offers without a hashId send nothing.
     */
    private fun interactiveCvm() {
        offerTypesVM.specialOffer.observe(viewLifecycleOwner) {
            it.hashId?.let { hashId ->
                offerTypesVM.interactiveCvm(hashId, it.possibleResponse!!)
            }
        }
    }

    private fun activateByCVMOffer() {
        // The offer id is null when the activity has no extras.
        val offerId = requireActivity().intent.extras?.getLong("cvm_offer_id")
        // Channel 8 is used when the "channel" extra is "HOME" or absent, since "HOME" is the
        // default. Any other value gives 9, and so do missing extras, because the comparison with
        // null fails.
        val channel =
            if (requireActivity().intent.extras?.getString("channel", "HOME") == "HOME") 8
            else 9
        vm.activateCVMTariff(offerId, channel)
        analytics.logEvent(
            "confirm_activate_tariff", bundleOf(
                "service_id" to vm.tariffServiceCode,
                "service_name" to vm.tariffName,
                "request_type" to "cvm"
            )
        )
        analytics.logEvent(
            "accept_cvm_offer", Bundle().apply {
                putString("service_id", vm.tariffServiceCode)
                // offer_id is added only when the extra was read, so the event never carries a
                // made-up id.
                offerId?.let { putLong("offer_id", it) }
                putString("offer_type", "tariff")
            }
        )
    }

    private fun activateTariff() {
        logTariffActivation()
        decideActivationWay()
    }

    private fun activateFamilyTariff() {
        logTariffActivation()
        vm.activateFamilyTariff()
    }

    private fun decideActivationWay() {
        vm.activateTariff()
    }

    /**
     * Marks the request as an API activation. The "offered" flag is copied only when the activity
     * intent carries it. The activate_tariff user property is incremented on each call.
     */
    private fun logTariffActivation() {
        analytics.logEvent(
            "confirm_activate_tariff", getTariffDataBundle().apply {
                putString("service_id", vm.tariffServiceCode)
                putString("service_name", vm.tariffName)
                putString("request_type", "api")
                requireActivity().intent.getBooleanOrNull("offered")?.let {
                    putBoolean("offered", it)
                }
            },
        )
        analytics.addProperty("activate_tariff", 1)
    }

    /**
     * Freezes the connect button in an "application accepted" state. When the ViewModel asks for
     * an after-connect page, it opens AfterAddRequestActivity with the tariff's after-request
     * texts and animation, then closes this activity.
     */
    private fun updateConnectedUI() {
        with(binding) {
            btnConnect.apply {
                isEnabled = false
                setText(R.string.application_accepted)
                backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.divider)
            }
            allTariffs.setIsVisible(!isM2M && offerTypesVM.isSpecialOffer.value == false)

            if (vm.isHereDialogAfterConnect) {
                val intent = Intent(requireContext(), AfterAddRequestActivity::class.java)
                intent.putExtra("page_title", vm.tariff.value?.after_request_title)
                intent.putExtra("page_desc", vm.tariff.value?.after_request_text)
                intent.putExtra("url", vm.tariff.value?.after_request_animation_url)
                startActivity(intent)
                requireActivity().finish()
            }
        }
    }

    /**
     * Offer fields override the tariff price views. The old price shows only when it is non-zero.
     * Example: actual 0 and old 0 give "free" with period and old price hidden, while actual 100
     * and period 30 give "100 сом" and "30" followed by the days label. Every emission carrying a
     * hashId also sends review feedback.
     */
    private fun setupSpecialOffers(it: OffersModel) {
        with(binding) {
            allTariffs.visibility = View.GONE
            textSubtitle.gone()
            cvSpecialOffers.visible()
            if (it.oldPrice != 0) {
                tvOldPrice.visible()
                tvOldPrice.text = it.oldPrice.toString()
            }
            if (it.actualPrice == 0 && it.oldPrice == 0) {
                textPrice.text = binding.root.context.getString(R.string.free)
                textPeriod.gone()
                tvOldPrice.gone()
            } else {
                textPrice.text = "${it.actualPrice} сом"
                textPeriod.text = it.period.toString() + " " + getString(R.string.days)
            }
            tvOfferDescription.text = it.offerDescription
            tvEndPeriodOffer.text =
                getString(R.string.special_offer_end_period, it.offerEndPeriod)
            it.backgroundOffer?.let {
                imageView.loadImage(it.fullUrl)
                shimmerViewContainer.hideShimmer()
            }
            it.hashId?.let { hashId ->
                offerTypesVM.sendOfferReviewFeedback(hashId)
            }
        }
    }

    /**
     * Each part is added only when its argument is given, so a call without negativeButtonText
     * shows a single button. cancelDialog runs when the dialog is dismissed by cancelling, not
     * when a button is tapped.
     */
    private fun showDialog(
        title: Int? = null,
        message: String? = null,
        positiveButtonText: Int? = null,
        negativeButtonText: Int? = null,
        positiveButtonClick: () -> Unit = {},
        negativeButtonClick: () -> Unit = {},
        cancelDialog: () -> Unit = {}
    ) {
        requireContext().materialDialog {
            title?.let { this.title(it) }
            message?.let { messageText(it) }
            positiveButtonText?.let { positiveButton(it) { positiveButtonClick() } }
            negativeButtonText?.let { negativeButton(it) { negativeButtonClick() } }
            onCancel { cancelDialog() }
        }
    }
}
