/*
 * Builds the home tab from three shared view models. MainVM supplies the user, dashboard and popup
 * banners; HomeVM supplies the CMS header and body blocks, events and the unread count; MoreVM
 * supplies the blocked-number state. onViewCreated wires the views, subscribes, then asks HomeVM
 * for the page design and the quiz status. Each dashboard emission reruns setupDashboard, which
 * fills balance, leftovers, tariff and offers. Pull-to-refresh reloads both the dashboard and the
 * design.
 */
package kg.beeline.odp.ui.home.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentHomeBinding
import kg.beeline.odp.model.event.MainEvent
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.MainVM
import kg.beeline.odp.ui.QazCodeWebView
import kg.beeline.odp.ui.home.bottom_sheet.SwitchAccountBottomSheet
import kg.beeline.odp.ui.home.bottom_sheet.VictorinaBottomSheet
import kg.beeline.odp.ui.home.fragment.adapter.BodyRV
import kg.beeline.odp.ui.home.offers.adapter.DepthPageTransformer
import kg.beeline.odp.ui.home.offers.adapter.OfferPagerAdapter
import kg.beeline.odp.ui.more.MoreVM
import kg.beeline.odp.ui.notification.NotificationActivity
import kg.beeline.odp.ui.popup.SmallPopupBannerBottomSheet
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The home tab: number and balance, remaining units, current tariff, the CMS header tiles and
 * body blocks, personal offers, the notifications bell, and the popups that follow the dashboard
 * (banners, quiz entry).
 */
class HomeFragment : BaseFragment<HomeVM, FragmentHomeBinding>() {

    companion object {
        /**
         * The non-null assertion holds because a named top-level class always has a canonical
         * name.
         */
        val TAG: String = HomeFragment::class.java.canonicalName!!
    }

    /**
     * Activity-scoped, so the host activity and its other fragments share this HomeVM's state and
     * events.
     */
    override val vm by activityViewModel<HomeVM>()
    /**
     * Created on first use without locking, so it must only be read on the main thread, as every
     * use here is.
     */
    private val mainVM: MainVM by lazy(
        LazyThreadSafetyMode.NONE,
        MainViewModelFactory(this, null, HomeActivityLookup(this), null, null)
    )
    internal val moreVM: MoreVM by activityViewModel()

    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    internal val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    private val headerAdapter by lazy(HeaderRVFactory)
    private val bodyAdapter by lazy { BodyRV() }
    /**
     * Pages use childFragmentManager and the fragment's lifecycle rather than the view's, so the
     * adapter belongs to this fragment instance.
     */
    private val offersAdapter by lazy { OfferPagerAdapter(childFragmentManager, lifecycle) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentHomeBinding.inflate(inflater, container, false)

    /**
     * Views and adapters are wired before subscribing, so data the observers deliver at once lands
     * in adapters that are already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeToLiveData()
        vm.getMainPageDesignConfigs()
        vm.fetchVictorinaStatus()
    }

    private fun setupViews() = with(binding) {
        rvHeader.adapter = headerAdapter
        rvBody.adapter = bodyAdapter
        vpOffers.adapter = offersAdapter
        vpOffers.setPageTransformer(DepthPageTransformer())
        bodyAdapter.setOnBodyClick { url -> openLink(url) }
        layoutMyNumber.setOnClick { vm.fetchUsers() }
        btnNotification.setOnClick {
            startActivity(Intent(requireContext(), NotificationActivity::class.java))
        }
        btnTopUpBalance.setOnClick {
            // Switches the host activity's bottom navigation to the balance tab; the host layout
            // must contain bottom_navigation_menu.
            requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation_menu)
                .selectedItemId = R.id.balance_fragment
        }
        btnDigital.setOnClick { vm.decideYandexBlockNavigation() }
        qazCodeCv.setOnClick { vm.fetchQazCodeVersion() }
        btnWhatsapp.setOnClick {
            analytics.logEvent("dial_help_center", Bundle().apply {
                putString("type", "whatsapp")
                putString("source", "home")
            })
            // The support link is read from Firebase Remote Config on each tap, so a changed
            // config value applies without rebuilding the screen.
            openLink(FirebaseRemoteConfig.getInstance().getString("support_whatsapp_link"))
        }
        refresher.setOnRefreshListener {
            // The spinner is hidden at once and does not track the reload below.
            refresher.isRefreshing = false
            mainVM.fetchDashboard()
            vm.getMainPageDesignConfigs()
        }
    }

    private fun subscribeToLiveData() {
        // Null users are skipped, which leaves the previous number on screen.
        mainVM.user.observe(viewLifecycleOwner) { user ->
            if (user == null) return@observe
            binding.textPhoneNumber.text = MobileOperatorUtils.getUiFormattedPhone(user.msisdn)
        }
        mainVM.dashboard.observe(viewLifecycleOwner) { dashboard ->
            if (dashboard == null) return@observe
            setupDashboard(dashboard)
        }
        mainVM.popupBanners.observe(viewLifecycleOwner) { banners ->
            // The small banner comes first; its button may open the big one.
            val small = banners.firstOrNull { it.__component?.contains("small") == true }
            val big = banners.firstOrNull { it.__component?.contains("big") == true }
            // Nothing is shown when there is no small banner, even if a big one exists; when
            // several match, only the first of each kind is used.
            small?.let { SmallPopupBannerBottomSheet.start(it, big, childFragmentManager) }
        }
        vm.headers.observe(viewLifecycleOwner) { headerAdapter.setHeaders(it) }
        vm.body.observe(viewLifecycleOwner) { bodyAdapter.setBodies(it) }
        // Any value that is not an Int counts as zero, so the bell handler always receives a
        // number.
        vm.fetchUnreadNotificationsCount.observe(
            viewLifecycleOwner,
            LifecycleObserverWrapper { NotificationsCountHandler(binding).invoke((it as? Int) ?: 0) }
        )
        // Only OnFetchPredregState is handled here: it shows or hides the blocked-number banner
        // and sets its click handling from the event's clickable flag.
        moreVM.event.observe(viewLifecycleOwner) { event ->
            if (event is MainEvent.OnFetchPredregState) {
                binding.containerBlockedNumber.setIsVisible(event.isViewVisible)
                binding.containerBlockedNumber.setOnClick(
                    PredregErrorClickHandler(event.isViewClickable, this)
                )
            }
        }
        // Unlisted events are ignored. Picking an account in the sheet calls switchAccountTo with
        // its msisdn. A recreate request restarts MainActivity, and a quiz invitation opens
        // VictorinaBottomSheet with the event's content.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MainEvent.UsersFetched -> SwitchAccountBottomSheet.create(
                    childFragmentManager, event.users
                ) { msisdn -> vm.switchAccountTo(msisdn) }

                is MainEvent.RecreateActivity -> MainActivity.start(requireContext())
                is MainEvent.OnUserNotParticipatedInVictorina ->
                    VictorinaBottomSheet.create(childFragmentManager, event.dialogContent)

                is MainEvent.FetchQazCodeBlockVersion -> event.qazCodeVersion?.qazCode_link?.let {
                    // Nothing opens when the version or its link is null.
                    startActivity(
                        Intent(requireContext(), QazCodeWebView::class.java)
                            .putExtra("qaz_code_link", it)
                    )
                }
            }
        }
    }

    /**
     * Runs on every dashboard emission. The header click handler is replaced each time, so taps
     * use the latest dashboard. A null current subscription leaves the tariff views as they were,
     * and the offers pager is hidden when the list is empty.
     */
    private fun setupDashboard(dashboard: Dashboard) {
        setupBalance(dashboard.balances)
        setupLeftovers(dashboard.balances)
        dashboard.currentSubscription?.let { setupTariff(it) }
        headerAdapter.setOnHeaderClick(ControlPanelClickHandler(dashboard, this))
        offersAdapter.setOffers(dashboard.offers)
        binding.vpOffers.setIsVisible(dashboard.offers.isNotEmpty())
    }

    private fun setupBalance(balances: List<BalanceResponse>) {
        // Prefers the main balance, then the first entry; an empty list leaves the balance views
        // untouched.
        val balance = balances.firstOrNull { it.isMainBalance } ?: balances.firstOrNull() ?: return
        // Locale.US fixes "." as the separator, and the pattern gives exactly two decimals with no
        // grouping, so splitting on "." is reliable. For example, 1234.5 formats as "1234.50",
        // which shows "1234" and passes ".50" to addSomSymbol.
        DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(balance.amount).run {
            binding.textBalance.text = substringBefore(".").ifEmpty { "0" }
            binding.textFraction.text = MobileOperatorUtils.addSomSymbol(".${substringAfter(".")}")
        }
    }

    private fun setupLeftovers(balances: List<BalanceResponse>) {
        // The main balance is shown above; the others are the remaining units.
        val list = ArrayList(balances.filterNot { it.isMainBalance })
        binding.cvLeftovers.setLeftovers(list)
        // The card is hidden when the list is empty or every balance is the main one.
        binding.cvLeftovers.setIsVisible(list.isNotEmpty())
    }

    /**
     * Title and fee are shown only when present. When absent, the views keep their earlier text
     * and visibility. For example, duration 30 and price 300 give "30 / 300".
     */
    private fun setupTariff(tariff: Tariff) = with(binding) {
        tariff.title?.let {
            textTariff.text = it
            textTariff.visible()
        }
        if (tariff.duration != null && tariff.price != null) {
            textTariffFee.text = "${tariff.duration} / ${tariff.price}"
            textTariffFee.visible()
        }
        // Shown only for an explicit true; null counts as false.
        btnRecharge.setIsVisible(tariff.canRefreshLeftovers == true)
        btnRecharge.setOnClick {
            // The refresh starts only after the user confirms in this dialog.
            materialDialog(requireContext()) {
                title(R.string.tariff_refresh)
                message(R.string.tariff_refresh_confirm)
                positiveButton(R.string.ok, RechargeConfirmClickHandler(this@HomeFragment, tariff))
                negativeButton(R.string.cancel, RechargeDismissAction)
            }
        }
        tariffContainer.setOnClick {
            // The view is logged before the tariff screen opens with this dashboard's tariff.
            analytics.logEvent("view_my_tariff")
            TariffActivity.start(requireContext(), tariff)
        }
    }

    /** The app's own links (deeplinks) come back to MainActivity; others open elsewhere. */
    private fun openLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // With no app to handle the link, the error is only printed and the tap has no visible
            // effect.
            e.printStackTrace()
        }
    }

    internal fun showDialogOfferAvailableB2B() {
        materialDialog(requireContext(), OfferB2BDialogConfig)
    }
}
