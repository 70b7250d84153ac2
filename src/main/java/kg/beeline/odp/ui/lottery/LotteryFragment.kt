/*
 * Drives the lottery screen: it shows the user's participation state, ticket count, spent amount
 * and tariff, and sends taps on to navigation, dialogs or the view models. On view creation it
 * fires all four fetches, then observes the lottery and tariff event streams, and each event
 * redraws one part of the binding. `ticketCount` is shared state: it is written when amount data
 * arrives and read by the tickets block click handler and by `showDisableBlock`. Pull-to-refresh
 * repeats the same four fetches. Connect, disable and tariff-reconnect actions are delegated to
 * the view models or, for tariff reconnect, to a dialog that places a USSD call.
 */
package kg.beeline.odp.ui.lottery

import android.os.Bundle
import kg.beeline.data.common.ApiKeys
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.invisible
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.setIsInvisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.lottery.LotteryAmount
import kg.beeline.data.models.lottery.LotteryContent
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.victorina.LinkButtonContent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentLotteryBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.LotteryEvent
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.lottery.adapter.LotteryTariffRV
import kg.beeline.odp.ui.lottery.dialog.LotteryConnectDialog
import kg.beeline.odp.ui.m2m.bottom_sheet.M2MRechargeBottomSheet
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LotteryFragment : BaseFragment<LotteryVM, FragmentLotteryBinding>() {
    /**
     * The lottery view model is scoped to the activity, so it is shared with other screens in the
     * same activity, while `tariffVM` is created per fragment.
     */
    override val vm: LotteryVM by activityViewModel()
    private val tariffVM: TariffVM by viewModel()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLotteryBinding.inflate(inflater, container, false)

    private val adapter: LotteryTariffRV by lazy {
        LotteryTariffRV()
    }
    /**
     * This is the last ticket count received from an amount event and stays 0 until the first one
     * arrives.
     */
    private var ticketCount: Int = 0
    /**
     * It stays false for the life of this fragment instance, so a view recreated on return from
     * the tickets screen does not navigate there a second time from the same intent extra.
     */
    private var isShow = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setCurrentScreen(requireActivity(),"lottery")
        subscribeToLiveData()
        // `isShow` is cleared whenever extras exist, even when the "tickets" flag is absent or
        // false.
        requireActivity().intent.extras?.apply {
            if (getBoolean("tickets")){
                if (isShow){
                    Utils.navigate(this@LotteryFragment, LotteryFragmentDirections.goToLotteryTickets())
                }
            }
            isShow = false
        }

        setupView()
    }

    private fun setupView() = binding.apply {
        refresher.setDistanceToTriggerSync(200)
        refresher.setProgressViewOffset(true, 0, 300)
        refresher.setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the fetched data, so it never
            // reflects loading progress.
            refresher.isRefreshing = false
            vm.fetchParticipationStatus()
            vm.fetchAmountAndTickets()
            vm.fetchLotteryContent()
            tariffVM.fetchMyTariff()
        }
        serviceBlock.setOnClick {
            Utils.navigate(this@LotteryFragment, LotteryFragmentDirections.goToLotteryServices())
        }
        ticketsBlock.setOnClick {
            // With 0 tickets a dialog is shown instead of navigating.
            if (ticketCount > 0) {
                goToTicketsPage()
            } else {
                requireContext().materialDialog {
                    message(R.string.no_tickets_for_while)
                    positiveButton(R.string.ok) { dialog -> dialog.dismiss() }
                }
            }
        }
        yourTickets.setOnClick {
            goToTicketsPage()
        }
        participationRules.setOnClick {
            // The rules page URL is the web base URL followed by the current language and a fixed
            // path segment.
            requireContext().openUrlInBrowser("${ApiKeys.webUrl()}${vm.fetchLang()}/bilet-na-million")
        }
        adapter.setOnTariffSelected { tariffCode ->
            TariffActivity.start(requireContext(), tariffCode)
        }

        disableBtn.setOnClick {
            requireContext().materialDialog {
                title(R.string.sure_to_disable_lottery)
                messageText(getString(R.string.lottery_disable_subtext))
                positiveButton(R.string.service_remove) {
                    analytics.logEvent("lottery_diactivate")
                    vm.disableLottery()
                }
                negativeButton(R.string.bonus_cancel) { dialog -> dialog.dismiss() }
            }
        }
    }

    /**
     * The fetches are issued before the observers attach; both observers use `viewLifecycleOwner`,
     * so they are removed when the view is destroyed and added again on the next `onViewCreated`.
     */
    private fun subscribeToLiveData() {
        vm.fetchParticipationStatus()
        tariffVM.fetchMyTariff()
        vm.fetchAmountAndTickets()
        vm.fetchLotteryContent()

        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                is LotteryEvent.FetchParticipationStatus -> {
                    // A connected user gets the connected layout, and anyone else gets the layout
                    // with the connect button.
                    if (it.isLotteryConnected) showConnectBlock() else showDisableBlock()
                }
                is LotteryEvent.FetchLotteryContent -> setupContent(it.lotteryContent)
                is LotteryEvent.FetchAmountAndTickets -> {
                    setupAmountAndTicket(it.lotteryAmount)
                }
                is LotteryEvent.IsLotteryConnected -> {
                    showConnectBlock()
                }
                is LotteryEvent.IsLotteryDisabled -> {
                    showDisableBlock()
                }
            }
        }
        tariffVM.event.observe(viewLifecycleOwner) {
            when (it) {
                is TariffEvent.ShowRegularReconnectDialog -> showReconnectDialog()
                is TariffEvent.ShowM2MReconnectDialog -> M2MRechargeBottomSheet().show(childFragmentManager,"")
                is TariffEvent.FetchCurrentTariff -> {
                    setupCurrentTariff(it.tariff)
                }
            }
        }


    }

    private fun setupAmountAndTicket(lotteryAmount: LotteryAmount) = binding.apply {
        // This is stored so later click handlers and `showDisableBlock` can read the count without
        // the event.
        ticketCount = lotteryAmount.ticketCount
        ticketsCount.text =
            requireContext().getQuantityString(R.plurals.lottery_counts, lotteryAmount.ticketCount)
        spentSum.text = getString(R.string.lottery_spent_amount, lotteryAmount.balance)
        // The tickets link appears only when there are tickets and `isUserConnected()` is false;
        // for example, 2 tickets with a connected user gives invisible, which keeps the space in
        // the layout.
        if (ticketCount > 0 && !vm.isUserConnected()) yourTickets.visible() else yourTickets.invisible()
        // For example, a balance of 299 hides the service block entirely, while 300 shows it.
        if (lotteryAmount.balance >= 300) serviceBlock.visible() else serviceBlock.gone()
        pbProgress.progress = lotteryAmount.balance
    }

    private fun showDisableBlock() = binding.apply {
        btn.visible()
        disableBtn.gone()
        ticketsBlock.gone()
        moneySpendBlock.gone()
        // This reads the stored count, so if this event is handled before any amount event, the
        // link is invisible.
        if (ticketCount > 0) yourTickets.visible() else yourTickets.invisible()
    }

    private fun showConnectBlock() = binding.apply {
        btn.gone()
        disableBtn.visible()
        ticketsBlock.visible()
        moneySpendBlock.visible()
        // While connected, the tickets link is always hidden here, whatever the count.
        yourTickets.invisible()
    }

    private fun setupContent(lotteryContent: LotteryContent) = binding.apply {
        // The adapter is attached again on every content event, and the tariff list is replaced
        // with the new content's tariffs.
        tariffRV.adapter = adapter
        adapter.setTariffs(lotteryContent.tariffs)
        // The click listener is replaced on each content event, so it always captures the most
        // recent dialog offer title and link.
        btn.setOnClick {
            analytics.logEvent("lottery_step1")
            LotteryConnectDialog.start(
                childFragmentManager,
                LinkButtonContent(
                    lotteryContent.dialogOffer.title,
                    lotteryContent.dialogOffer.link
                )
            ) {
                analytics.logEvent("lottery_finalstep")
               vm.connectLottery()
            }
        }

    }

    private fun setupConnectButtonVisibility(tariff: Tariff) {
        // The flag is true only when `hide_button` is not exactly true and `canRefreshLeftovers`
        // is exactly true, so a null `canRefreshLeftovers` yields false; for example,
        // `hide_button` null with `canRefreshLeftovers` true yields true. The flag is passed to
        // `setIsInvisible` unchanged.
        val isLeftoversRefreshAllowed =
            tariff.hide_button != true && tariff.canRefreshLeftovers == true
        binding.btnConnect.setIsInvisible(isLeftoversRefreshAllowed)
    }

    private fun setupCurrentTariff(tariff: Tariff) {
        binding.apply {
            tariffTitle.text = tariff.title
            // The trailing " /" joins the price to the duration shown in the next view.
            tariffPrice.text = tariff.price + " /"
            tariffPeriod.text = tariff.duration
            setupConnectButtonVisibility(tariff)
            // The click only asks `tariffVM` to decide, and its answer comes back as a
            // `ShowRegularReconnectDialog` or `ShowM2MReconnectDialog` event.
            btnConnect.setOnClick { tariffVM.decideReconnectAction() }
        }
    }

    private fun showReconnectDialog() {
        analytics.logEvent("tariff_refresh_lottery")
        requireContext().materialDialog {
            title(R.string.reconnection)
            message(R.string.refresh_tariff_info)
            positiveButton(R.string.reconnect) { dialog ->
                analytics.logEvent("confirm_tariff_refresh_lottery")
                // Confirming starts the call intent built by `Helper` for this USSD code and then
                // closes the dialog.
                startActivity(Helper.getUSSDCallIntent("*2200#"))
                dialog.dismiss()
            }
            negativeButton(R.string.bonus_cancel) { dialog -> dialog.dismiss() }
        }
    }

    private fun goToTicketsPage() {
        analytics.logEvent("lottery_tickets")
        // Every path to the tickets screen goes through here except the intent-extra path in
        // `onViewCreated`, which navigates without logging.
        Utils.navigate(this, LotteryFragmentDirections.goToLotteryTickets())
    }
}
