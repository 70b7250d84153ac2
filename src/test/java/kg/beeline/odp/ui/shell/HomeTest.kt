package kg.beeline.odp.ui.shell

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.QazCodeWebView
import kg.beeline.odp.ui.notification.NotificationActivity
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.utils.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val shell = Shell()

    private fun home(msisdn: String, wait: String): Activity {
        shell.signIn(msisdn)
        val main = shell.start(MainActivity::class.java)
        Shell.waitFor { wait in Shell.texts(main) }
        return main
    }

    /** The sheets and dialogs open over the screen, its fragments' included. */
    private fun sheets(activity: Activity): List<View> {
        fun of(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + of(it.childFragmentManager) }
        return of((activity as FragmentActivity).supportFragmentManager)
            .mapNotNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
    }

    /** Texts of the screen and of the sheets open over it. */
    private fun shown(activity: Activity) = Shell.texts(activity) + sheets(activity).flatMap { Shell.texts(it) }

    private fun subscriber(msisdn: String) = shell.server.state.byMsisdn(msisdn).json

    /** A business number has no tariffs tab; during technical work only its page shows. */
    @Test
    fun shellTabsAndTechnicalWork() {
        val main = home("996770000002", "Birge Internet Pro")
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu)
        assertFalse(nav.menu.findItem(R.id.tariffs_fragment).isVisible)
        assertTrue(nav.menu.findItem(R.id.more_fragment).isVisible)
        shell.server.state.cms("tehnicheskie-raboties")[0].asJsonObject.addProperty("isEnabled", true)
        val again = shell.start(MainActivity.createIntent(main))
        Shell.waitFor { "Технические работы" in Shell.texts(again) }
        assertFalse(again.findViewById<View>(R.id.bottom_navigation_menu).isShown)
    }

    /** Dashboard cache: with the server unreachable, a second start shows the stored home and its tabs. */
    @Test
    fun storedHomeWhenUnreachable() {
        val main = home("996770000001", "Мой тариф")
        shell.server.stop()
        val again = shell.start(MainActivity.createIntent(main))
        Shell.waitFor { listOf("Super 540", "Мой тариф").all { it in Shell.texts(again) } }
        assertTrue(again.findViewById<View>(R.id.bottom_navigation_menu).isShown)
    }

    /** A personal offer accepted from its sheet is connected and leaves the list. */
    @Test
    fun offerAccepted() {
        val main = home("996770000001", "5 ГБ в подарок")
        main.findViewById<ViewPager2>(R.id.vp_offers).currentItem = 1
        Shell.waitFor { "100 минут" in Shell.texts(main) }
        Shell.click(Shell.find(main, "100 минут"))
        Shell.waitFor { "Подключить" in shown(main) }
        Shell.click(Shell.find(sheets(main).first { "Подключить" in Shell.texts(it) }, "Подключить"))
        Shell.waitFor { subscriber("996770000001")["services"].toString().contains("MINUTES100") }
        assertEquals("[1,301,302]", subscriber("996770000001")["offers"].toString())
    }

    /** A popup banner meant for the number shows once after the dashboard. */
    @Test
    fun popupBannerShowsOnce() {
        val main = home("996770000002", "Birge Internet Pro")
        Shell.waitFor { "Платите из кошелька" in shown(main) }
        assertEquals("[1]", subscriber("996770000002")["shownBanners"].toString())
    }

    /** A popup banner, small or big, open when the screen turns closes instead of failing; the home shows the small one anew. */
    @Test
    fun restoredPopupBannersClose() {
        shell.signIn("996770000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun turn() = main.configurationChange(Configuration(main.get().resources.configuration).apply {
            orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        }).visible()
        fun smallBanners() = shown(main.get()).count { it == "Платите из кошелька" }
        Shell.waitFor { smallBanners() == 1 }
        Shell.click(Shell.find(sheets(main.get()).first { "Подробнее" in Shell.texts(it) }, "Подробнее"))
        Shell.waitFor { "Оплата услуг без комиссии" in shown(main.get()) }
        turn()
        Shell.waitFor { "Оплата услуг без комиссии" !in shown(main.get()) && smallBanners() == 1 }
        turn()
        Shell.waitFor { "Birge Internet Pro" in Shell.texts(main.get()) && smallBanners() == 1 }
    }

    /** The cashback offer exchanged for a package connects it. */
    @Test
    fun cashbackExchanged() {
        subscriber("996770000001").addProperty("cashbackAvailable", true)
        shell.signIn("996770000001")
        val main = shell.start(MainActivity::class.java)
        Shell.waitFor { main.getString(R.string.cashback_exchange) in shown(main) }
        val sheet = main.let { it as FragmentActivity }.supportFragmentManager.findFragmentByTag("cashback_popup")!!
        Shell.click(sheet.requireView().findViewById(R.id.internet15))
        Shell.click(sheet.requireView().findViewById(R.id.changeButton))
        Shell.waitFor { subscriber("996770000001")["services"].toString().contains("CVMDATA15GBPUB") }
        assertFalse(subscriber("996770000001")["cashbackAvailable"].asBoolean)
    }

    /** An M2M number gets its own home without the tabs. */
    @Test
    fun m2mHome() {
        val main = home("996770000003", "M2M 30")
        assertTrue("80" in Shell.texts(main))
        assertFalse(main.findViewById<View>(R.id.bottom_navigation_menu).isShown)
    }

    /** A balance between -1 and 0 shows its minus zero. */
    @Test
    fun m2mSmallNegativeBalance() {
        subscriber("996770000003").addProperty("balance", -0.5)
        assertTrue("-0" in Shell.texts(home("996770000003", "M2M 30")))
    }

    /** A push is kept; the bell opens the inbox that lists it until it is deleted. */
    @Test
    fun pushReachesTheInbox() {
        val main = home("996770000001", "Super 540")
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app").addData(
                "noti", """{"pushId":7,"msisdn":"996770000001","title":"Новый тариф","content":"Попробуйте"}"""
            ).build()
        )
        Shell.waitFor { true }
        Shell.click(main.findViewById(R.id.btn_notification))
        val inbox = shell.start(shadowOf(main.application).nextStartedActivity)
        assertTrue(inbox is NotificationActivity)
        Shell.waitFor { "Новый тариф" in Shell.texts(inbox) }
        Shell.click(inbox.findViewById(R.id.btn_delete))
        Shell.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        Shell.waitFor { "Новый тариф" !in Shell.texts(inbox) }
    }

    /** The QazCode block opens its page from the CMS link. */
    @Test
    fun qazCodePage() {
        val main = home("996770000001", "Super 540")
        Shell.click(main.findViewById(R.id.qazCode_cv))
        Shell.waitFor { shadowOf(main.application).peekNextStartedActivity() != null }
        val page = shell.start(shadowOf(main.application).nextStartedActivity)
        assertTrue(page is QazCodeWebView)
        assertEquals(shell.server.url() + "web/qazcode?theme=light", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** The payment reminder, open when the screen turns and the home is recreated, closes instead of failing. */
    @Test
    fun restoredPaymentReminderCloses() {
        subscriber("996770000001").addProperty("balance", 10)
        shell.signIn("996770000001")
        GlobalContext.get().get<SharePrefs>().promotePayment = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Shell.waitFor { "Пополните баланс" in shown(main.get()) }
        main.configurationChange(Configuration(main.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
            .visible()
        Shell.waitFor { "Super 540" in Shell.texts(main.get()) && "Пополните баланс" !in shown(main.get()) }
    }

    /**
     * A number waiting for registration, its balance low: the first start offers payment and asks to register.
     * The reminder reads the stored status, so it is stored as an earlier start left it.
     */
    @Test
    fun firstStartOffersPaymentAndRegistration() {
        shell.signIn("996770000002")
        GlobalContext.get().get<SharePrefs>().promotePayment = true
        val main = shell.start(MainActivity::class.java)
        Shell.waitFor { "Birge Internet Pro" in Shell.texts(main) }
        Shell.waitFor { "Пополните баланс" in shown(main) }
        Shell.waitFor { shadowOf(main.application).peekNextStartedActivity()?.component?.className == RegistrationActivity::class.java.name }
    }

    /** A subscriber not in the quiz is invited from home. */
    @Test
    fun quizInvitation() {
        val main = home("996770000001", "Super 540")
        Shell.waitFor { "Участвовать" in shown(main) }
    }
}
