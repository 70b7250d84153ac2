/*
 * Drives the Tariffs screens against the server that TariffKit starts, and checks both what the
 * screens show and what the server state holds afterwards. Each test signs in with
 * TariffKit.signIn before it opens any screen. TariffKit.next then starts the activity that a
 * click asked for, because Robolectric records a started activity without opening it. Actions that
 * change a subscriber go through a confirmation dialog and are checked on the server's own state
 * object.
 */
package kg.beeline.odp.ui.tariff

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kg.beeline.odp.R
import kg.beeline.odp.ui.IviOffersActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Tariffs by tab, details and connect, my tariff. */
@RunWith(RobolectricTestRunner::class)
class TariffsTest {
    @Before
    fun setUp() {
        // Resets the app's click clock, starts a fresh server and points the app.backend property
        // at it, so no state carries over from one test to the next.
        TariffKit.start()
    }

    @After
    fun tearDown() {
        TariffKit.server.stop()
        // Clears the global Koin context that TariffKit.signIn reads through GlobalContext.get(),
        // after the server it talked to has stopped.
        stopKoin()
    }

    private fun confirm() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Three seconds rather than TariffKit.idle's default 1500 ms, so the connect request and
        // the screen's reply to it can both finish before the assertions.
        TariffKit.idle(3000)
    }

    @Test
    fun tabsListTheirTariffsAndATariffOpensItsDetails() {
        TariffKit.signIn("996770000001")
        // The tab is opened after sign-in because its list comes from requests made with the
        // stored user.
        val tab = TariffKit.tariffsTab().window.decorView
        val shown = TariffKit.texts(tab)
        assertTrue(shown.toString(), shown.containsAll(listOf("Хиты", "Digital", "Super", "Super 540", "Digital 700")))
        TariffKit.clickText(tab, "Bee 200")
        // The tap on "Bee 200" only records an intent; next() builds the details activity from
        // that intent.
        val details = TariffKit.next().get().window.decorView
        assertTrue(TariffKit.texts(details).contains("200 сом / 30 дней"))
    }

    /** An offer of the online cinema page opens its tariff. */
    @Test
    fun cinemaOfferOpensItsTariff() {
        TariffKit.signIn("996770000001")
        val offers = TariffKit.open(IviOffersActivity::class.java).get().window.decorView
        // The page is opened directly, and the button must lead to the same details screen that
        // the tab reaches.
        TariffKit.click(offers, R.id.btn_click_view_tariff980)
        val details = TariffKit.next().get().window.decorView
        assertTrue(TariffKit.texts(details).toString(), TariffKit.texts(details).contains("980 сом / 30 дней"))
    }

    @Test
    fun connectingATariffMakesItTheSubscribersOwn() {
        TariffKit.signIn("996770000001")
        val tab = TariffKit.tariffsTab().window.decorView
        TariffKit.clickText(tab, "Bee 200")
        val details = TariffKit.next().get().window.decorView
        // Labels come from the app's resources, so the test follows whatever language the screens
        // are shown in.
        TariffKit.clickText(details, TariffKit.s(R.string.connect))
        confirm()
        // Reads the server's record for the number, not the app's screens, to prove the change
        // reached the backend.
        val sub = TariffKit.server.state.byMsisdn("996770000001")
        assertEquals("BEE200", sub.obj("tariff").get("serviceCode").asString)
        // Connecting is expected to leave exactly 50 on the balance.
        assertEquals(50.0, sub.num("balance"), 0.01)
        assertTrue(TariffKit.texts(details).contains(TariffKit.s(R.string.application_accepted)))
        // My tariff now shows the new one.
        val mine = TariffKit.open(TariffActivity::class.java, TariffActivity.createMyTariffIntent(details.context)).get()
        assertTrue(TariffKit.texts(mine.window.decorView).containsAll(listOf(TariffKit.s(R.string.your_tariff), "Bee 200", TariffKit.s(R.string.my_tariff))))
    }

    @Test
    fun tooLittleBalanceShowsTheErrorAndChangesNothing() {
        // A second subscriber, whose record starts on ETO200 with a balance of 300.
        TariffKit.signIn("996770000007")
        val tab = TariffKit.tariffsTab().window.decorView
        TariffKit.clickText(tab, "Super 540")
        val details = TariffKit.next().get().window.decorView
        TariffKit.clickText(details, TariffKit.s(R.string.connect))
        confirm()
        val sub = TariffKit.server.state.byMsisdn("996770000007")
        assertEquals("ETO200", sub.obj("tariff").get("serviceCode").asString)
        assertEquals(300.0, sub.num("balance"), 0.01)
        // The toast's text is passed as the failure message, so a mismatch shows what the app
        // actually displayed.
        assertTrue(TariffKit.toast(), TariffKit.toast().contains("Недостаточно средств"))
    }

    /** Reconnecting asks each time: a dismissed question charges nothing and the next tap asks again. */
    @Test
    fun reconnectAsksAgainAfterADismissedQuestion() {
        // The server record is edited before signIn, so the dashboard fetched during sign-in
        // already carries the 1000 balance and the refresh flag.
        val sub = TariffKit.server.state.byMsisdn("996770000001")
        sub.json.addProperty("balance", 1000)
        sub.obj("tariff").addProperty("canRefreshLeftovers", true)
        TariffKit.signIn("996770000001")
        // createMyTariffIntent only needs a Context, and any open activity can provide one.
        val mine = TariffKit.open(TariffActivity::class.java, TariffActivity.createMyTariffIntent(TariffKit.tariffsTab())).get().window.decorView
        TariffKit.clickText(mine, TariffKit.s(R.string.reconnect))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TariffKit.idle()
        TariffKit.clickText(mine, TariffKit.s(R.string.reconnect))
        // The second tap raises a new dialog rather than reusing the one that was dismissed.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing)
        assertEquals(1000.0, sub.num("balance"), 0.01)
        confirm()
        // Confirming takes 540 off, so 1000 becomes 460.
        assertEquals(460.0, sub.num("balance"), 0.01)
    }
}
