/*
 * Covers the digital tariff "Digital 700" for 996770000004: changing its powers, Yandex account
 * linking and Plus, the subscription button, and the adapter's cap on chosen powers. The screens
 * are reached from the tariffs tab, and the Yandex login is answered through receiveResult.
 * Results are read from the subscriber's powers and yandex objects in the server state. The last
 * test uses NotConnectedPowersRV on its own, with no screen at all.
 */
package kg.beeline.odp.ui.tariff

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonArray
import com.yandex.authsdk.YandexAuthSdk
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.R
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.details.superpowers.DisableYandexSubscriptionActivity
import kg.beeline.odp.ui.tariff.details.superpowers.ManageYandexAccountActivity
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.NotConnectedPowersRV
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.OnPowerSwitchChangeListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The digital tariff's powers and its Yandex Plus. */
@RunWith(RobolectricTestRunner::class)
class PowersTest {
    @Before
    fun setUp() {
        TariffKit.start()
        TariffKit.signIn("996770000004")
    }

    @After
    fun tearDown() {
        TariffKit.server.stop()
        stopKoin()
    }

    /**
     * This is a getter, so each read fetches the current powers object from the server state.
     */
    private val powers get() = TariffKit.server.state.byMsisdn("996770000004").obj("powers")

    /**
     * Returns the codes in the server's order, or an empty list when the field is missing or is
     * not an array.
     */
    private fun codes(field: String) = (powers.get(field) as? JsonArray)?.map { it.asString } ?: emptyList()

    private fun powersScreen(): Activity {
        val tab = TariffKit.tariffsTab().window.decorView
        TariffKit.clickText(tab, "Digital 700")
        val screen = TariffKit.next().get()
        // Opens the powers section with a direct performClick and then idles.
        screen.findViewById<android.view.View>(kg.beeline.odp.R.id.btn_powers).performClick()
        TariffKit.idle()
        return screen
    }

    private fun changePowers(screen: Activity, off: String, on: String) {
        TariffKit.clickText(screen.window.decorView, TariffKit.s(R.string.change_my_powers))
        // The change button first shows a dialog. Dismissing it brings up the powers sheet, which
        // then becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss()
        TariffKit.idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        TariffKit.switchOf(sheet, off).performClick()
        TariffKit.idle()
        TariffKit.switchOf(sheet, on).performClick()
        TariffKit.idle()
        TariffKit.clickText(sheet, TariffKit.s(R.string.powers_confirm))
        // Waits 2 s for the change request to reach the server.
        TariffKit.idle(2000)
    }

    @Test
    fun powersChangeAtOnceThenWaitForTheNextChargeAndTheWaitingChangeCancels() {
        val screen = powersScreen()
        assertTrue(TariffKit.texts(screen.window.decorView).toString(), TariffKit.texts(screen.window.decorView).containsAll(listOf(TariffKit.s(R.string.my_powers), "Yandex Plus", TariffKit.s(R.string.change_my_powers))))
        changePowers(screen, "Соцсети", "ТВ")
        // The first change applies at once: "ТВ" replaces "Соцсети" among the current codes.
        assertEquals(listOf("UKMUSHTV", "YANDEXPLUSPP"), codes("current").sorted())
        changePowers(screen, "ТВ", "Соцсети")
        // A second change waits for the next charge, so it lands in the delayed list instead of
        // current.
        assertEquals(listOf("SOCIAL10", "YANDEXPLUSPP"), codes("delayed").sorted())
        TariffKit.clickText(screen.window.decorView, TariffKit.s(R.string.cancel_changes))
        // Cancelling the waiting change empties the delayed list.
        assertEquals(emptyList<String>(), codes("delayed"))
    }

    @Test
    fun yandexAccountLinksWithTheSignInTokenThenPlusTurnsOn() {
        val screen = powersScreen()
        TariffKit.clickText(screen.window.decorView, TariffKit.s(R.string.activate_free))
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(YandexAuthSdk.ACTION_LOGIN, login.action)
        // Returns a Yandex token as the login screen would.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "y-token-1"))
        TariffKit.idle()
        val yandex = TariffKit.server.state.byMsisdn("996770000004").obj("yandex")
        assertTrue(yandex.get("accountAssigned").asBoolean)
        // Once the account is linked, the app opens the account management screen.
        val manage = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ManageYandexAccountActivity::class.java.name, manage.component!!.className)
        // A second tap on the same button turns Plus on.
        TariffKit.clickText(screen.window.decorView, TariffKit.s(R.string.activate_free))
        assertTrue(yandex.get("plusActive").asBoolean)
    }

    /** The powers sheet, restored after the screen is recreated without its powers, closes. */
    @Test
    fun restoredPowersSheetCloses() {
        TariffKit.clickText(TariffKit.tariffsTab().window.decorView, "Digital 700")
        val page = TariffKit.next()
        TariffKit.click(page.get().window.decorView, R.id.btn_powers)
        TariffKit.clickText(page.get().window.decorView, TariffKit.s(R.string.change_my_powers))
        ShadowDialog.getLatestDialog().dismiss()
        TariffKit.idle()
        fun sheetShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.view.View>(R.id.rv_powers) != null }
        assertTrue(sheetShown())
        // Recreating the activity restores the sheet without the screen's powers, and the sheet
        // must close.
        page.recreate()
        TariffKit.idle()
        assertFalse(sheetShown())
    }

    /** The subscription screen's button turns Plus off, then on again, as its text says. */
    @Test
    fun yandexSubscriptionButtonDisablesThenEnablesPlus() {
        val yandex = TariffKit.server.state.byMsisdn("996770000004").obj("yandex")
        // Presets a linked account with Plus on, so the button's first tap disables Plus.
        yandex.addProperty("accountAssigned", true)
        yandex.addProperty("plusActive", true)
        val screen = TariffKit.open(DisableYandexSubscriptionActivity::class.java).get().window.decorView
        TariffKit.click(screen, R.id.btn_disable)
        assertFalse(yandex.get("plusActive").asBoolean)
        // The same button now enables Plus again.
        TariffKit.click(screen, R.id.btn_disable)
        assertTrue(yandex.get("plusActive").asBoolean)
    }

    @Test
    fun noMoreThanTheAllowedNumberOfPowersStayChosen() {
        // The listener does nothing, so the test exercises only the adapter's own selection.
        val rv = NotConnectedPowersRV(object : OnPowerSwitchChangeListener {
            override fun onSwitchChange(isActive: Boolean, position: Int) {}
        })
        // Offers three powers, of which at most two may be chosen.
        rv.setPowers(listOf("A", "B", "C").map { Power(service_code = it) }, maxPowersCount = 2)
        rv.onSwitchChange(true, 0)
        rv.onSwitchChange(true, 1)
        // The third selection goes past the cap, so the adapter keeps at most two chosen powers.
        rv.onSwitchChange(true, 2)
        assertEquals(2, rv.selectedPowers.size)
    }
}
