/*
 * Hosts the signed-in main screen: either a bottom navigation bar that swaps tab fragments in one
 * container, or a single full-screen fragment for technical work or M2M accounts. Startup runs as
 * a chain of LiveData callbacks. A user with a phone number starts analytics, the PIN check, push
 * setup and a technical-work fetch. That result either shows the maintenance screen or requests
 * the dashboard, whose MainVM event picks subscriber or M2M navigation. The splash screen stays up
 * from onCreate until one of those three setups releases it, and deep links are routed after
 * subscriber navigation is built and on every new intent.
 */
package kg.beeline.odp.ui

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import com.amplitude.api.Amplitude
import com.google.android.material.badge.BadgeDrawable
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.balance.BottomSheetContent
import kg.beeline.data.models.may24.May24DialogContent
import kg.beeline.data.models.more.PersonificationStatus
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.fetchColor
import kg.beeline.odp.databinding.ActivityMain2Binding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.MainEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.auth.AuthorizationActivity
import kg.beeline.odp.ui.balance.BalanceFragment
import kg.beeline.odp.ui.balance.btmSheet.PaymentBottomSheet
import kg.beeline.odp.ui.home.fragment.HomeFragment
import kg.beeline.odp.ui.home.fragment.HomeVM
import kg.beeline.odp.ui.m2m.M2MHomeFragment
import kg.beeline.odp.ui.more.MoreFragment
import kg.beeline.odp.ui.more.MoreVM
import kg.beeline.odp.ui.notification.NotificationActivity
import kg.beeline.odp.ui.pin.PinEnterActivity
import kg.beeline.odp.ui.popup.CashbackPopupBottomSheet
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.ui.service.fragment.ServicesFragment
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.details.superpowers.ManageYandexAccountActivity
import kg.beeline.odp.ui.tariff.list.TariffsFragment
import kg.beeline.odp.ui.technical_work.TechnicalWorkFragment
import kg.beeline.odp.ui.technical_work.TechnicalWorkVM
import kg.beeline.odp.ui.victorina.dialog.PointSuccessDialog
import kg.beeline.odp.ui.yandexBlock.YandexBlockActivity
import kg.beeline.odp.utils.DeeplinkHandler
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.livetex.sdk.LiveTex
import timber.log.Timber

class MainActivity : BaseActivity<MainVM, ActivityMain2Binding>() {

    /**
     * Created on first use, so it is only built when setupPin runs after a user has loaded.
     */
    private val pin by lazy { Pin.getInstance(this) }

    private lateinit var splashScreen: SplashScreen

    private val techWorkVM: TechnicalWorkVM by viewModel()
    private val homeVM: HomeVM by viewModel()
    private val moreVM: MoreVM by viewModel()

    override val vm: MainVM by viewModel()

    /**
     * Written by the techWork observer before it branches, so setupSubscriberNavigation can skip
     * selecting a start tab while the maintenance screen is showing.
     */
    private var isTechWork = false

    /**
     * Declared with a getter, so every read of this property inflates a new layout instead of
     * returning a cached one.
     */
    override val viewBinding get() = ActivityMain2Binding.inflate(layoutInflater)

    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts only once the flexible
     * update started in checkUpdate has finished downloading.
     */
    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            showUpdateAlert()
        }
    }

    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }

    private val messaging: FirebaseMessaging by lazy { FirebaseMessaging.getInstance() }
    private val sharedPrefs by inject<SharePrefs>()

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        // Clearing the task together with NEW_TASK makes this activity the only one in a fresh
        // task, so screens that launched it are dropped from the back stack.
        fun createIntent(context: Context) =
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }

        // The menu id stored under "navigation_id" is read back by setupStartScreen as the tab to
        // select.
        fun start(
            context: Context,
            menuId: Int
        ) {
            context.startActivity(
                Intent(context, MainActivity::class.java).apply {
                    putExtra(
                        "navigation_id",
                        menuId
                    )
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, and held on screen by an always-true condition until a
        // navigation setup replaces it with false.
        splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
        // Runs before the observers are attached, so any intent data rewritten here is already in
        // place when handleDeeplink runs from setupSubscriberNavigation.
        handleIntent(intent)
        subscribeToLiveData()
        // Forces the light theme for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        appUpdateManager.registerListener(listener)
    }

    /**
     * Handles push payloads carried in extras. A "source" key means the JSON in "noti" is stored
     * as a notification and NotificationActivity is opened. Otherwise, a "text" key rewrites the
     * intent data to the chat link. Intents without extras are left untouched.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.extras?.let {
            val text = it.getString("text")
            val noti = it.getString("noti")
            if (it.getString("source") != null) {
                vm.saveNotification(Gson().fromJson(noti, NotificationModel::class.java)!!)
                startActivity(
                    Intent(
                        applicationContext,
                        NotificationActivity::class.java
                    )
                )
            } else if (text != null) {
                // Only the data is rewritten here; the actual navigation happens later, when
                // handleDeeplink inspects this URI.
                intent.data = Uri.parse("https://operator.example/p/chat_platform")
            }
        }
    }

    /**
     * The when branches are tried in order, so a URI that matches more than one check is handled
     * by the first match only; URIs matching none are ignored.
     */
    private fun handleDeeplink(intent: Intent) {
        val uri = intent.data
        uri ?: return

        when {
            with(DeeplinkHandler) { uri.isHomeNavigationDeeplink() } -> {
                // Replacing the activity intent lets setupStartScreen read navigation_id from the
                // target intent; a null target stops handling.
                val homeTarget = DeeplinkHandler.decideHomeTarget(intent) ?: return
                setIntent(homeTarget)
                setupStartScreen()
            }

            with(DeeplinkHandler) { uri.isBeelineDeeplink() || uri.isNoAuthorizationDeeplink() } -> {
                startActivity(
                    with(DeeplinkHandler) { decideTarget(intent) }
                )
            }

            // The link itself is resolved asynchronously in handleDynamicLinks, which reads the
            // activity's current intent rather than this parameter.
            with(DeeplinkHandler) { uri.isFirebaseDeeplink() } -> {
                handleDynamicLinks()
            }
        }
    }

    override fun onDestroy() {
        appUpdateManager.unregisterListener(listener)
        super.onDestroy()
    }

    private fun fetchPersonification() {
        moreVM.fetchPersonificationStatus()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored first so later reads of intent, in setupStartScreen and handleDynamicLinks, see
        // this intent instead of the one that created the activity.
        setIntent(intent)
        handleIntent(intent)
        handleDeeplink(intent)
    }

    /**
     * The success listener is tied to this activity, so it is dropped if the activity stops before
     * the lookup completes. When link data arrives, it overwrites the intent data and the target
     * screen is resolved from that.
     */
    private fun handleDynamicLinks() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                // Get deep link from result (may be null if no link is found)
                pendingDynamicLinkData?.let { data ->
                    intent.data = data.link
                    // decideTarget may return null, in which case nothing is started.
                    with(DeeplinkHandler) { decideTarget(intent) }?.let {
                        startActivity(it)
                    }
                }
            }
    }

    /**
     * Builds the subscriber tab bar, selects the first tab and releases the splash screen. It is
     * called from the MainVM event, so it can only run after the dashboard is requested.
     */
    private fun setupSubscriberNavigation(
        isB2B: Boolean,
        promotePayment: Boolean,
        badge: BadgeDrawable
    ) {
        with(binding.bottomNavigationMenu) {
            // The red badge on the balance tab is visible only while payment should be promoted;
            // the CheckPaymentStatus event removes it.
            badge.setVisible(promotePayment)
            badge.setBackgroundColor(getColor(R.color.red))
            setOnItemSelectedListener {
                val fragment = decideFragment(it.itemId)
                // Captured before the show/hide transactions so the decision to add the fragment
                // reflects its state at selection time.
                val isAdded = fragment.isAdded
                // Every fragment in the manager gets its own transaction that shows the chosen one
                // and hides the rest. Hidden tabs stay attached, so their state survives
                // switching.
                supportFragmentManager.fragments.forEach { frag ->
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.animator.circular_reveal_enter,
                            R.animator.circular_reveal_out
                        )
                        if (frag == fragment) {
                            show(frag)
                        } else {
                            hide(frag)
                        }
                        commitAllowingStateLoss()
                    }
                }
                // A new fragment is added under its tag, so decideFragment finds and reuses it on
                // the next selection instead of creating another.
                if (!isAdded) {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.animator.circular_reveal_enter,
                            R.animator.circular_reveal_out
                        )
                        add(R.id.fragment_container, fragment, getFragmentTag(it.itemId))
                        commitAllowingStateLoss()
                    }
                }
                // Returning true marks the tapped item as selected.
                true
            }
        }
        // Selecting a start tab fires the listener above, which would add a tab fragment; it is
        // skipped while the maintenance screen is showing.
        if (!isTechWork) {
            setupStartScreen()
        }
        // B2B accounts never see the tariffs tab.
        binding.bottomNavigationMenu.menu.findItem(R.id.tariffs_fragment).setVisible(!isB2B)
        splashScreen.setKeepOnScreenCondition { false }
        // Deep links are handled only now, because home-navigation links select tabs and need the
        // listener above to be in place.
        handleDeeplink(intent)
    }

    private fun setupStartScreen() {
        // getInt returns 0 when extras exist but lack the key, for example a push intent with only
        // "text", so a zero also falls back to the home tab.
        val navigationId = intent.extras?.getInt("navigation_id") ?: R.id.home_fragment
        binding.bottomNavigationMenu.selectedItemId =
            if (navigationId != 0) navigationId else R.id.home_fragment
    }

    /**
     * Returns the fragment already registered under the tab's tag, or a new instance if none
     * exists yet; an unknown id throws.
     */
    private fun decideFragment(@IdRes fragmentId: Int): Fragment {
        return when (fragmentId) {
            R.id.home_fragment -> supportFragmentManager.findFragmentByTag(HomeFragment.TAG)
                ?: HomeFragment()
            R.id.balance_fragment ->
                supportFragmentManager.findFragmentByTag(BalanceFragment.TAG).also {
                    // Runs every time the balance tab is chosen, whether or not the fragment
                    // already exists, because also is applied before the elvis fallback.
                    homeVM.setPaymentStatus()
                } ?: BalanceFragment()
            R.id.tariffs_fragment -> supportFragmentManager.findFragmentByTag(TariffsFragment.getTAG())
                ?: TariffsFragment()
            R.id.service_fragment -> supportFragmentManager.findFragmentByTag(
                ServicesFragment.TAG
            ) ?: ServicesFragment()
            R.id.more_fragment -> supportFragmentManager.findFragmentByTag(MoreFragment.TAG)
                ?: MoreFragment()
            else -> throw IllegalArgumentException("Invalid menu item id: $fragmentId")
        }
    }

    /**
     * These tags must match the lookups in decideFragment, or each selection would add a duplicate
     * fragment.
     */
    private fun getFragmentTag(itemId: Int) = when (itemId) {
        R.id.home_fragment -> HomeFragment.TAG
        R.id.tariffs_fragment -> TariffsFragment.getTAG()
        R.id.balance_fragment -> BalanceFragment.TAG
        R.id.service_fragment -> ServicesFragment.TAG
        R.id.more_fragment -> MoreFragment.TAG
        else -> throw IllegalArgumentException("Invalid menu item id: $itemId")
    }

    /**
     * The stored count cycles from 0 to 4, and registration opens only when it reads 1 before the
     * increment. Example: 0 does nothing and becomes 1; 1 schedules registration and becomes 2; 4
     * wraps to 0. So registration opens once every five WAITING statuses, and never for
     * fraud-blocked users.
     */
    private fun countPersonification() {
        if (sharedPrefs.perCount == 1) {
            if (!moreVM.isFraudBlocked()) {
                // Registration opens two seconds after the status arrives.
                Handler(Looper.getMainLooper()).postDelayed({
                    RegistrationActivity.start(this, RegistrationTypeEnum.REGISTRATION)
                }, 2000)
            }
        }
        sharedPrefs.perCount = (sharedPrefs.perCount + 1) % 5
    }

    private fun subscribeToLiveData() {
        // Created once here and handed to setupSubscriberNavigation, so the same badge is
        // configured later.
        val badge = binding.bottomNavigationMenu.getOrCreateBadge(R.id.balance_fragment)
        moreVM.personificationStatus.observer { status ->
            when (status.personificationStatus) {
                PersonificationStatus.WAITING -> {
                    // With no color passed, addDot paints the dot red; pending and in-progress
                    // statuses use orange instead.
                    vm.addDotTariff(true, R.id.more_fragment)
                    countPersonification()
                }
                PersonificationStatus.PENDING, PersonificationStatus.IN_PROGRESS -> {
                    vm.addDotTariff(true, R.id.more_fragment, R.color.orange)
                }
                else -> {
                }
            }
        }
        // Only a user with a non-empty phone number starts the rest of startup; the technical-work
        // fetch goes last because its result drives navigation.
        vm.user.observe(this) { user ->
            user?.let {
                if (it.msisdn?.isNotEmpty() == true) {
                    setupScreen()
                    setupAnalytics(it)
                    fetchPersonification()
                    setupFirebaseMessaging()
                    techWorkVM.fetchTechWork()
                }
            }
        }
        vm.event.observe(this) { event ->
            when (event) {
                is MainEvent.SetupSubscriberNavigation -> setupSubscriberNavigation(
                    event.isB2B,
                    event.promotePayment,
                    badge
                )
                is MainEvent.SetupM2MNavigation -> setupM2MNavigation()
                is MainEvent.NoSuchUser -> {
                    // Passes the current intent's data on to the authorization screen.
                    AuthorizationActivity.start(this, intent.data)
                }
            }
        }
        homeVM.event.observe(this) { event ->
            when (event) {
                is MainEvent.NavigateToManageYandexScreen -> {
                    analytics.logEvent(
                        "click_icon_yandex",
                        "path", "yandex_activated"
                    )
                    ManageYandexAccountActivity.start(this, event.yandexLogin)
                }

                is MainEvent.NavigateToYandexBlock -> {
                    analytics.logEvent(
                        "click_icon_yandex",
                        "path", "yandex_not_activated"
                    )
                    startActivity(Intent(this, YandexBlockActivity::class.java))
                }

                is MainEvent.CheckPaymentStatus -> {
                    // Removes the badge entirely, unlike addDot, which only makes it transparent.
                    binding.bottomNavigationMenu.removeBadge(R.id.balance_fragment)
                }
                is MainEvent.NavigateToDigitalTariffStateScreen -> {
                    analytics.logEvent(
                        "click_icon_yandex",
                        "path", "yandex_activate_tp"
                    )
                    TariffActivity.startFragmentStatePage(this)
                }
            }
        }
        vm.dot.observer {
            addDot(it.isDot, it.id, it.color)
        }
        vm.cashbackStatus.observer { status ->
            if (status) {
                // The check runs on the value before the increment. Example: 0 shows the popup and
                // stores 1; 1 and 2 show nothing; 3 shows it again.
                var cnt = sharedPrefs.cashbackCounter
                // The popup is offered on every third cashback status
                if (cnt % 3 == 0)
                    CashbackPopupBottomSheet().apply {
                        show(supportFragmentManager, "cashback_popup")
                        setListener { activeno ->
                            analytics.logEvent("cashback_exchange")
                            vm.activateService(activeno)
                        }
                    }
                cnt += 1
                sharedPrefs.cashbackCounter = cnt
            }
        }
        // Resetting the counter to 3 means the next positive cashback status passes the modulo
        // check and offers the popup again.
        vm.cashbackSuccess.observer { amount ->
            sharedPrefs.cashbackCounter = 3
            PointSuccessDialog.build(
                this, May24DialogContent(
                    getString(R.string.cashback_success_text, amount),
                    "",
                    getString(R.string.understand),
                    R.drawable.ic_quiz_success
                )
            ) {
                analytics.logEvent("cashback_confirm")
            }.show()

        }
        techWorkVM.paymentContent.observe(this) {
            if (it?.isEnabled == true) {
                // The payment sheet is considered only when the content is enabled and MainVM says
                // payment should be promoted.
                if (vm.promotePayment()) {
                    setupBalancePayment(it)
                }
            }
        }

        techWorkVM.techWork.observe(this) {
            // Stored before branching, so setupSubscriberNavigation reads the current value.
            this.isTechWork = it.isEnabled
            if (it.isEnabled) {
                setupTechnicalWorkNavigation()
            } else {
                // The dashboard is requested only when maintenance is off, so the normal
                // navigation event never follows a maintenance screen from this observer.
                vm.fetchDashboard()
            }
        }
    }

    /**
     * Replaces whatever is in the container with the maintenance fragment, hides the tab bar and
     * releases the splash screen.
     */
    private fun setupTechnicalWorkNavigation() {
        binding.bottomNavigationMenu.gone()
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.animator.circular_reveal_enter,
                R.animator.circular_reveal_out
            )
            replace(R.id.fragment_container, TechnicalWorkFragment())
            commitAllowingStateLoss()
        }
        splashScreen.setKeepOnScreenCondition { false }
    }

    private fun setupBalancePayment(paymentContent: BottomSheetContent) {
        // The count cycles 0, 1, 2. The sheet opens only when it reads 1 before the increment: 0
        // stores 1, 1 shows the sheet and stores 2, and 2 wraps to 0. That makes it once every
        // three enabled payment contents.
        if (sharedPrefs.paymentCount == 1) {
            PaymentBottomSheet.start(supportFragmentManager, paymentContent) {
                homeVM.setPaymentStatus()
                // Setting the selected item fires the tab listener, which switches to the balance
                // fragment.
                binding.bottomNavigationMenu.selectedItemId = R.id.balance_fragment
            }
        }
        sharedPrefs.paymentCount = (sharedPrefs.paymentCount + 1) % 3
    }

    private fun setupM2MNavigation() {
        binding.bottomNavigationMenu.gone()
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.animator.circular_reveal_enter,
                R.animator.circular_reveal_out
            )
            // The M2M screen is added under its own tag and is never shown or hidden by the tab
            // listener, because the tab bar is hidden.
            add(R.id.fragment_container, M2MHomeFragment(), M2MHomeFragment.TAG)
            commitAllowingStateLoss()
        }
        splashScreen.setKeepOnScreenCondition { false }
    }

    private fun setupScreen() {
        setupConfigs()
        checkUpdate()
    }



    /**
     * Starts a flexible Play update when one is available and allowed. Once the download
     * completes, the install listener calls showUpdateAlert to finish it.
     */
    private fun checkUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE, this, 1
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // A failure to start the update flow is only printed; the app continues
                    // without updating.
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Also runs the PIN check, so the PIN screen depends on the user observer having fired.
     */
    private fun setupAnalytics(it: UserModel) {
        analytics.setUserID(it.msisdn)
        analytics.setUserProperty("lang", vm.getLang())
        checkApps()
        setupPin()
    }

    /**
     * Records five user properties, each holding "true" or "false" for whether a given package is
     * installed on the device.
     */
    private fun checkApps() {
        analytics.setUserProperty(
            "app_1",
            Helper.isPackageInstalled("ru.mitapp.beeline_wallet", packageManager).toString()
        )
        analytics.setUserProperty(
            "app_2",
            Helper.isPackageInstalled("kg.o.nurtelecom", packageManager).toString()
        )
        analytics.setUserProperty(
            "app_3",
            Helper.isPackageInstalled("kg.megacom.fun", packageManager).toString()
        )
        analytics.setUserProperty(
            "app_4",
            Helper.isPackageInstalled("com.kp.megapay.kg", packageManager).toString()
        )
        analytics.setUserProperty(
            "app_5",
            Helper.isPackageInstalled("ru.yandex.taxi", packageManager).toString()
        )

    }

    /**
     * Subscribes to the broadcast topic. When a token arrives, it goes both to LiveTex and to
     * MainVM. On failure LiveTex starts without a token, and a successful but null token starts
     * neither.
     */
    private fun setupFirebaseMessaging() {
        messaging.subscribeToTopic("all_users")

        messaging.token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                token?.let {
                    initLiveTex(it)
                    vm.sendToken(it)
                }
            } else {
                initLiveTex()
            }
        }
    }

    /**
     * A null token is allowed, so the chat client can start without push delivery.
     */
    private fun initLiveTex(pushToken: String? = null) {
        val builder =
            LiveTex.Builder("YOUR_LIVETEX_TOUCHPOINT").setDeviceToken(pushToken)
        builder.setWebsocketLoggingEnabled().setNetworkLoggingEnabled().build()
    }

    private fun setupConfigs() {
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            // A ten-second minimum interval lets fetchAndActivate fetch fresh values on almost
            // every launch.
            minimumFetchIntervalInSeconds = 10
        }.build()
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
            fetchAndActivate()
        }
        // Passing false allows a cached installation token; the result is only logged.
        FirebaseInstallations.getInstance().getToken(false)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val installationTokenResult = task.result

                    installationTokenResult?.let {
                        val token = it.token
                        token?.let {
                            Timber.tag("installations").d("installations token received")
                        }
                    }
                } else {
                    Timber.tag("Installations").e("Unable to get Installation auth token")
                }
            }

        // Amplitude is initialized here, after a user with a phone number has loaded, rather than
        // at process start.
        Amplitude.getInstance().apply {
            initialize(this@MainActivity, ApiKeys.amplitudeKey())
            enableForegroundTracking(application)
        }

    }

    private fun showUpdateAlert() {
        // The dialog is skipped if the activity is already finishing, since the download callback
        // can arrive late.
        if (!isFinishing)
            materialDialog {
                title(R.string.new_version)
                message(R.string.install_new_version_now)
                positiveButton(R.string.ok) {
                    // Installs the downloaded update, which restarts the app.
                    appUpdateManager.completeUpdate()
                    it.dismiss()
                }
            }
    }

    /**
     * When PIN is enabled, isSkipCheck suppresses exactly one prompt: a set flag is cleared and no
     * PIN screen opens, otherwise PinEnterActivity starts. Both pin settings are also reported as
     * "true" or "false" user properties.
     */
    private fun setupPin() {
        if (pin.isEnabledForApp) {
            analytics.setUserProperty("pin_enabled_for_app", "true")
            if (pin.isSkipCheck) pin.isSkipCheck = false
            else {
                startActivity(Intent(this, PinEnterActivity::class.java))
            }
        } else {
            analytics.setUserProperty("pin_enabled_for_app", "false")
        }

        if (pin.isPinSet) {
            analytics.setUserProperty("pin_set", "true")
        } else {
            analytics.setUserProperty("pin_set", "false")
        }

    }

    /**
     * Inactive dots are made transparent rather than removed, so the badge and its offsets stay
     * attached to the menu item. Active dots use the given color, or red when none is passed.
     */
    private fun addDot(isActive: Boolean, id: Int, color: Int? = null) {
        binding.bottomNavigationMenu.getOrCreateBadge(id).apply {
            if (isActive) {
                color?.let {
                    backgroundColor = fetchColor(it)
                } ?: run {
                    backgroundColor = fetchColor(R.color.red)
                }
                verticalOffset = 16
                horizontalOffset = 16
            } else {
                backgroundColor = fetchColor(android.R.color.transparent)
            }
            // Clears the numberless content description on every update, both active and inactive.
            setContentDescriptionNumberless("")
        }
    }
}
