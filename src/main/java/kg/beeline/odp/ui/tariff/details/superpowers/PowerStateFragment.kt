/*
 * Renders a tariff's superpowers screen in one of two modes: a selection list when the tariff is
 * not connected or its powers are not claimed, and a connected list otherwise. The activity-scoped
 * TariffVM supplies a PowerComposition through powersComposition, and setupViews fans each
 * emission out to the title, description, list adapter, main button and delayed-powers block.
 * One-off TariffVM events drive dialogs, the connecting loader and analytics. Adapters report
 * clicks and switch changes back through the two listener interfaces. Yandex account linking runs
 * through an activity-result contract whose token lands in onYandexTokenReceive.
 */
package kg.beeline.odp.ui.tariff.details.superpowers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.launch
import androidx.core.text.HtmlCompat
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.getBooleanOrNull
import kg.beeline.core.utils.color
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentPowerStateBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.custom.DigitalProgressDialog
import kg.beeline.odp.ui.tariff.details.PowerComposition
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.ui.tariff.details.adapter.superpowers.LightningsRV
import kg.beeline.odp.ui.tariff.details.dialog.OnPowerChangeDialog
import kg.beeline.odp.ui.tariff.details.dialog.SuperpowersChangedDialog
import kg.beeline.odp.ui.tariff.details.dialog.SuperpowersDelayedDialog
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.ConnectedPowersListener
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.ConnectedPowersRV
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.DelayedPowersRV
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.NotConnectedPowersRV
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.OnPowerSwitchChangeListener
import kg.beeline.odp.ui.tariff.details.superpowers.bottom_sheet.ChangePowersBottomSheet
import kg.beeline.odp.ui.tariff.details.yandex.YandexOAuthProcessor
import kg.beeline.odp.ui.tariff.details.yandex.YandexResultContract
import kg.beeline.odp.ui.yandexPopup.RemindersVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import kg.beeline.odp.utils.addMarginDecorator
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each adapter that receives `this` calls back into the listener overrides below, so the list
 * items drive view-model calls and analytics from here.
 */
class PowerStateFragment :
    BaseFragment<TariffVM, FragmentPowerStateBinding>(),
    ConnectedPowersListener,
    OnPowerSwitchChangeListener {

    /**
     * Cleared at the end of the first setupViews call, so "view_digital_power_connected" can be
     * logged only for the first composition this instance renders.
     */
    private var isFirstOpen = true

    private val yandexOAuthProcessor by lazy { YandexOAuthProcessor() }
    /**
     * Registered during construction, since result launchers must be registered before the
     * fragment is started. Building the contract also builds the lazy OAuth processor at that
     * point.
     */
    private val yandexResultContract = registerForActivityResult(YandexResultContract(yandexOAuthProcessor), ::onYandexTokenReceive)

    internal val analytics by lazy { MyAnalyticsImpl(requireContext()) }
    /**
     * Scoped to the activity, so the composition, the flags and the events are shared with other
     * fragments of the same activity.
     */
    override val vm: TariffVM by activityViewModel()

    private val yandexVm: RemindersVM by viewModel()

    /**
     * Built once on first access. Because onDestroyView always dismisses it, that call builds it
     * if it was never shown.
     */
    private val tariffConnectingLoader by lazy {
        DigitalProgressDialog.build(
            requireContext(),
            R.string.tariff_successfully_connected,
            R.string.we_connecting_tariff
        )
    }

    private val lightningsAdapter = LightningsRV()
    /**
     * Created with the fragment, not the view, so the selection survives view recreation unless
     * onDestroyView clears it.
     */
    internal val notConnectedPowersAdapter = NotConnectedPowersRV(this)
    private val connectedPowersAdapter = ConnectedPowersRV(this)
    private val delayedPowersAdapter = DelayedPowersRV()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPowerStateBinding {
        return FragmentPowerStateBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so events are handled only while the view exists.
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is TariffEvent.DigitalTariffConnected -> onDigitalTariffConnected(it.superpowers)
                is TariffEvent.YandexActivated -> onYandexActivated()
                is TariffEvent.SuperpowersScheduled -> onSuperpowerScheduled(it.selectedSuperpower)
                is TariffEvent.SuperpowersChanged -> onSuperpowerChanged(it.selectedSuperpower)
                is TariffEvent.DigitalTariffConnectionFailure -> onDigitalTariffConnectFailure()
                is TariffEvent.DelayedPowersCancelled -> onDelayedPowersCancelled()
                is TariffEvent.TariffConnecting -> onTariffConnecting(it.isLoading)
                is TariffEvent.UkmushConnected -> {
                    materialDialog(requireContext()) {
                        title(R.string.tv_package_activated)
                        message(R.string.go_to_ukmush_and_watch_tv)
                        positiveButton(R.string.understand) {
                            it.dismiss()
                            // Re-fetching after the dialog lets the next composition reflect the
                            // activated TV package.
                            vm.tryToFetchTariff()
                        }
                    }
                }
            }
        }
        setupAdapters()
        // Set before the first composition arrives, so the selection list knows about the eSIM
        // flow when it first binds.
        notConnectedPowersAdapter.checkIsFRomEsim(vm.isFromEsim)
        // Each composition emission re-renders the whole screen.
        vm.powersComposition.observe(viewLifecycleOwner) { setupViews(it) }
    }

    private fun setupAdapters() {
        with(binding) {
            // Margins are set once per view. rvPowers gets its adapter later in setupAdapter,
            // depending on mode.
            delayedPowersRv.addMarginDecorator(16, 16)
            rvPowers.addMarginDecorator(16, 16)
            delayedPowersRv.adapter = delayedPowersAdapter
        }
    }

    /**
     * Public so a composition can be pushed in directly. The view is rebuilt in full each call,
     * and the button setup runs after the adapter setup.
     */
    fun setupViews(composition: PowerComposition) {
        setupTitle(composition.tariff)
        setupDescription(composition)
        setupAdapter(composition)
        setupButton(composition)
        setupDelayedPowers(composition)
        if (vm.isTariffConnected && isFirstOpen) {
            // The current codes are joined by commas. The joined string is empty when powersState
            // is null.
            analytics.logEvent("view_digital_power_connected", "service_code", composition.powersState?.currentSuperPowers.orEmpty().joinToString(","))
        } else {
            analytics.logEvent("view_digital_power_choose")
        }
        isFirstOpen = false
    }

    private fun setupDelayedPowers(composition: PowerComposition) {
        with(binding) {
            // True only for a non-null, non-empty delayed list.
            val isDelay = composition.powersState?.delayedSuperPowers?.isNotEmpty() == true
            if (isDelay) {
                // Rebound on every composition, so the click logs the delayed codes of the latest
                // composition.
                binding.btnCancel.setOnClick {
                    analytics.logEvent("delay_superpowers_cancelled", "service_code", composition.powersState?.delayedSuperPowers.orEmpty().joinToString(","))
                    vm.cancelDelayedPowers()
                }

                // The string resource is parsed as HTML in legacy mode (flag 0) to allow markup in
                // the button text.
                binding.btnCancel.text = HtmlCompat.fromHtml(
                    requireContext().getString(
                        R.string.cancel_changes
                    ), 0
                )
                setupDelayedPowersTitle(composition)
                setupDelayedPowersRV(composition)
            }
            // With no delayed powers, both the cancel button and the delayed container are hidden.
            btnCancel.setIsVisible(isDelay)
            delayedPowersContainer.setIsVisible(isDelay)
        }
    }

    private fun setupDelayedPowersRV(composition: PowerComposition) {
        val delayed = composition.powersState?.delayedSuperPowers.orEmpty()
        val all = composition.tariff.powers_container?.powers.orEmpty()

        // The adapter gets the delayed codes together with the tariff's full power list, which it
        // needs to show more than codes.
        delayedPowersAdapter.setPowers(delayed, all)
    }

    private fun setupDelayedPowersTitle(composition: PowerComposition) {
        // The generic text is set first. It stays if there is no expiry value or if that value
        // does not parse.
        binding.textDelayAttention.text = requireContext().getString(
            R.string.delayed_tariff_attention
        )
        composition.powersState?.tariffExpiredAt?.let {
            try {
                // The expiry is read as a UTC timestamp with a literal trailing Z. It is then
                // formatted as day plus full month name in the default locale and time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(it)
                val fmt = SimpleDateFormat("dd MMMM")
                val str = fmt.format(date)
                binding.textDelayAttention.text = requireContext().getString(
                    R.string.delayed_tariff_attention_,
                    str
                )
            } catch (e: Exception) {
            }
        }
    }

    private fun onDelayedPowersCancelled() {
        // Only the button is hidden here. The delayed container keeps its state until setupViews
        // runs again.
        binding.btnCancel.gone()
    }

    private fun setupAdapter(composition: PowerComposition) {
        // Connected mode requires both a connected tariff and claimed powers. Either failing
        // condition selects the selection list.
        if (vm.isTariffConnected && !vm.isPowersNotClaimed) {
            setupConnectedState(composition)
        } else {
            setupNotConnectedState(composition.tariff)
        }
    }

    /**
     * Recomputed from the adapter's current selection on every toggle. For example, with
     * max_powers_count 3, two selected powers leave the button disabled with the choose text, and
     * three enable it with the connect text. A null max count makes `allowed` 0.
     */
    override fun onSwitchChange(isActive: Boolean, position: Int) {
        vm.powersComposition.value?.let { composition ->
            val btn = binding.btnChoose
            val selectedCount = notConnectedPowersAdapter.selectedPowers.size
            val allowed = composition.tariff.powers_container?.max_powers_count ?: 0

            lightningsAdapter.setEnabledLightningsCount(selectedCount)
            btn.isEnabled = selectedCount == allowed
            btn.text = getString(
                if (selectedCount == allowed)
                    R.string.connect
                else
                    R.string.choose_powers
            )
        }
    }

    private fun setupConnectedState(composition: PowerComposition) {
        // Swapping the adapter on the same RecyclerView is how the two modes share one list.
        binding.rvPowers.adapter = connectedPowersAdapter
        connectedPowersAdapter.setPowers(composition)
    }

    override fun onUkmushActivateClick(tvEnum: TvEnum) {
        analytics.logEvent("click_activate_ukmush")
        vm.activateUkmush(tvEnum)
    }

    override fun onUkmushWatchFreeClick() {
        analytics.logEvent("click_watch_ukmush")
    }

    override fun onYandexAccountNotAssignedClick() {
        analytics.logEvent("click_activate_yandex", "from", "tariff")
        // Starts OAuth with no input. The token, or null, arrives in onYandexTokenReceive.
        yandexResultContract.launch(null)
    }

    override fun onYandexManageAccountClick() {
        analytics.logEvent("click_yandex_activated")
    }

    override fun onYandexNotEnabledClick() {
        analytics.logEvent("click_activate_yandex", "from", "tariff")
        vm.enableYandexSubscription()
    }

    private fun setupNotConnectedState(tariff: Tariff) {
        binding.rvPowers.adapter = notConnectedPowersAdapter
        // When the tariff has no power list, the adapter keeps whatever it held before.
        tariff.powers_container?.powers?.let { superPowers ->
            notConnectedPowersAdapter.setPowers(superPowers, tariff.powers_container?.max_powers_count ?: 0)
        }
    }

    private fun setupTitle(tariff: Tariff) {
        with(binding) {
            title.text = if (vm.isTariffConnected && !vm.isPowersNotClaimed) {
                getString(R.string.my_powers)
            } else {
                requireContext().run {
                    // The plural form and the count come from max_powers_count, with 0 when it is
                    // absent. The result is uppercased.
                    getQuantityString(
                        R.plurals.x_powers_available,
                        tariff.powers_container?.max_powers_count ?: 0
                    ).uppercase()
                }
            }
        }
    }

    private fun setupDescription(composition: PowerComposition) {
        val isTvConnected = composition.ukmushState?.isTvActivated == true
        val isYandexConnected = composition.yandexState?.isYandexConnected() == true
        // The tariff is connected but at least one subscription is still not activated
        val isSubscriptionsNotActivated = vm.isTariffConnected && !(isTvConnected && isYandexConnected)

        // Checked in order, so the eSIM text wins over all other cases.
        if (vm.isFromEsim) {
            binding.exp.setText(R.string.top_up_balance_select_superPowers_to_activate)
            // In the eSIM flow the whole button container is hidden, not just the description
            // changed.
            Utils.visible(binding.buttonContainer, false)
        } else if (isSubscriptionsNotActivated) {
            binding.exp.setText(R.string.to_use_subscription_click_activate_button)
            binding.exp.visible()
        } else if (vm.isTariffConnected && !vm.isPowersNotClaimed) {
            binding.exp.gone()
        } else {
            binding.exp.setText(R.string.choose_free_available_pack)
            binding.exp.visible()
        }
    }

    private fun setupButton(composition: PowerComposition) {
        // Unclaimed powers take priority over the connection check. The selected service codes go
        // straight to connectOrDelayPowers, with null codes sent as empty strings, and only when
        // powersState exists.
        if (vm.isPowersNotClaimed) {
            setupNotConnectedButton { if (composition.powersState != null) vm.connectOrDelayPowers(
                notConnectedPowersAdapter.selectedPowers.map { it.service_code.orEmpty() }) }
        } else if (!vm.isTariffConnected) {
            // An unconnected tariff first asks for confirmation in openConnectDialog.
            setupNotConnectedButton { openConnectDialog() }
        } else {
            setupConnectedButton(composition)
        }
    }

    private fun setupNotConnectedButton(action: () -> Unit) {
        binding.btnChoose.apply {
            // Starts disabled. onSwitchChange enables it once the selection count equals the
            // allowed count.
            isEnabled = false
            setText(R.string.choose_your_superpower)
            setOnClick { action() }
        }
    }

    private fun setupConnectedButton(composition: PowerComposition) {
        binding.btnChoose.apply {
            isEnabled = true
            setText(R.string.change_my_powers)
            setBackgroundColor(color(requireContext(), R.color.primaryDark))
            setTextColor(color(requireContext(), R.color.white))
            // Guarding on powersState keeps changePowers' non-null assertion from being reached
            // with a null state from this click.
            setOnClick { if (composition.powersState != null) changePowers(composition) }
        }

        val has = composition.powersState != null
        val delaye = composition.powersState?.delayedSuperPowers.isNullOrEmpty()
        // The button area shows only when a powers state exists and no delayed change is pending.
        binding.buttonContainer.setIsVisible(has && delaye)
    }

    private fun openConnectDialog() {
        materialDialog(requireContext()) {
            title(R.string.connect_tariff)
            message(R.string.sure_to_connect_tariff)
            positiveButton(R.string.connect) {
                val bundle = getTariffDataBundle()
                // The shared bundle gets its id and name again, plus the request type, before
                // logging the confirmation.
                bundle.putString("service_id", vm.tariffServiceCode)
                bundle.putString("service_name", vm.tariffName)
                bundle.putString("request_type", "api")
                analytics.logEvent("confirm_activate_tariff", bundle)
                // Sends the selected power objects, not their codes, to activateDigitalTariff.
                vm.activateDigitalTariff(notConnectedPowersAdapter.selectedPowers)
                it.dismiss()
            }
            negativeButton(R.string.cancel) { it.dismiss() }
        }
    }

    internal fun changePowers(composition: PowerComposition) {
        analytics.logEvent("change_superpowers_click")

        // Asserted non-null. The click in setupConnectedButton calls this only after checking
        // powersState.
        val powersState = composition.powersState!!

        // The warning text depends on isSuperPowerChangeable: changeable powers get the
        // immediate-change message, and the others get the planned-change message.
        val messageResId =
            if (powersState.isSuperPowerChangeable) R.string.on_power_change_changed
            else R.string.on_power_change_planned

        // The flow is a chain: confirm the dialog, pick codes in the bottom sheet, then hand them
        // to connectOrDelayPowers.
        OnPowerChangeDialog.start(requireContext(), messageResId) {
            ChangePowersBottomSheet.show(
                composition,
                childFragmentManager
            ) {
                vm.connectOrDelayPowers(it)
            }
        }
    }

    private fun onDigitalTariffConnectFailure() {
        tariffConnectingLoader.dismiss()
    }

    private fun onYandexTokenReceive(token: String?) {
        // A null token is treated as cancellation. It resets the Yandex reminder and logs the
        // cancelled event.
        if (token != null) {
            vm.assignYandexToken(token)
            analytics.logEvent("yandex_activated", "from", "digital")
        } else {
            yandexVm.reset(RemindersEnum.YANDEX_PLUS_NOT_ACTIVATED_2)
            analytics.logEvent("yandex_activation_cancelled", "from", "digital")
        }
    }

    private fun onSuperpowerChanged(list: List<String>) {
        // list.toString() logs the codes in bracketed, comma-separated form, such as "[A, B]".
        analytics.logEvent(
            "superpowers_changed",
            getTariffDataBundle().apply { putString("serviceCode", list.toString()) }
        )
        SuperpowersChangedDialog.start(requireContext())
    }

    private fun onSuperpowerScheduled(list: List<String>) {
        analytics.logEvent(
            "superpowers_scheduled",
            getTariffDataBundle().apply { putString("serviceCode", list.toString()) }
        )
        SuperpowersDelayedDialog.start(requireContext())
    }

    private fun onYandexActivated() {
        ManageYandexAccountActivity.start(
            requireContext(),
            vm.yandexLogin
        )
    }

    private fun onDigitalTariffConnected(list: List<String>?) {
        // serviceCode is added only when the event carries a list.
        analytics.logEvent(
            "digital_tariff_connected",
            getTariffDataBundle().apply { list?.let { putString("serviceCode", list.toString()) } }
        )
        analytics.logEvent(
            "confirm_activate_tariff",
            getTariffDataBundle().apply {
                putString("service_id", vm.tariffServiceCode)
                putString("service_name", vm.tariffName)
                putString("request_type", "api")
                // The "offered" flag is copied from the activity intent only when the intent holds
                // a boolean for it.
                requireActivity().intent.getBooleanOrNull("offered")?.let { putBoolean("offered", it) }
            }
        )
        // Records a user-level property in addition to the two events.
        analytics.addProperty("activate_tariff", 1)
    }

    override fun onDestroyView() {
        // The selection is cleared only in selection mode, matching the condition under which
        // setupAdapter shows the selection list.
        if (!vm.isTariffConnected || vm.isPowersNotClaimed) {
            notConnectedPowersAdapter.clearState()
        }
        // Dismissed here so the loader does not outlive the view.
        tariffConnectingLoader.dismiss()
        super.onDestroyView()
    }

    private fun onTariffConnecting(isLoading: Boolean) {
        // A false value does not dismiss the loader. It calls disableLoading, and dismissal
        // happens on failure or when the view is destroyed.
        if (isLoading) tariffConnectingLoader.show()
        else tariffConnectingLoader.disableLoading()
    }

    /**
     * Returns a new bundle on each call, so callers can add keys without affecting other events.
     */
    internal fun getTariffDataBundle(): Bundle {
        return Bundle().apply {
            putString("service_id", vm.tariffServiceCode)
            putString("service_name", vm.tariffName)
        }
    }
}
