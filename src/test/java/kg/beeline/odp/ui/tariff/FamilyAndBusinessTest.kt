/*
 * Covers business bonuses on a business subscriber's own tariff and the family group managed by
 * its main number. Each test starts TariffKit, signs in one subscriber, and opens TariffActivity
 * the way the home screen's tariff panel does. Tests may edit the subscriber's server JSON first
 * to set the starting case. Outcomes are read from the server state, such as the chosen codes or
 * member alias names, from screen texts, or from the shown dialogs.
 */
package kg.beeline.odp.ui.tariff

import android.widget.EditText
import com.google.gson.JsonArray
import kg.beeline.odp.R
import kg.beeline.odp.ui.tariff.details.TariffActivity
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
import org.robolectric.shadows.ShadowDialog

/** Business bonuses and the family group. */
@RunWith(RobolectricTestRunner::class)
class FamilyAndBusinessTest {
    @Before
    fun setUp() {
        TariffKit.start()
    }

    @After
    fun tearDown() {
        TariffKit.server.stop()
        stopKoin()
    }

    /** The subscriber's own tariff, as the home screen's tariff panel opens it. */
    private fun myTariff() = TariffKit.open(TariffActivity::class.java, TariffActivity.createMyTariffIntent(RuntimeEnvironment.getApplication())).get()

    /**
     * Returns the members' alias names in the server's order, so appends and removals show as
     * order changes.
     */
    private fun members() = TariffKit.server.state.byMsisdn("996770000005").obj("family").getAsJsonArray("members")
        .map { it.asJsonObject.get("aliasName").asString }

    @Test
    fun businessBonusesAreChosenUpToTheQuota() {
        // 996770000002 is the business subscriber in the server data.
        TariffKit.signIn("996770000002")
        val screen = myTariff()
        TariffKit.click(screen.window.decorView, R.id.btn_powers)
        listOf("Облачное хранилище", "Соцсети").forEach {
            TariffKit.switchOf(screen.window.decorView, it).performClick()
            TariffKit.idle()
        }
        TariffKit.click(screen.window.decorView, R.id.btn_choose)
        // Confirms the choice, waiting up to 6 s for the request.
        TariffKit.confirm(6000)
        val chosen = TariffKit.server.state.byMsisdn("996770000002").obj("businessBonus").get("current") as JsonArray
        // Sorted because the order of the choice does not matter.
        assertEquals(listOf("B2BCLOUD", "B2BSOCIAL"), chosen.map { it.asString }.sorted())
    }

    /** The change sheet of chosen bonuses, restored after the screen is recreated without its bonuses, closes. */
    @Test
    fun restoredBusinessBonusSheetCloses() {
        TariffKit.signIn("996770000002")
        val bonuses = TariffKit.server.state.byMsisdn("996770000002").obj("businessBonus")
        // Marks both bonuses as current and expected before the screen opens, so the button opens
        // the change sheet.
        listOf("current", "expected").forEach { bonuses.add(it, com.google.gson.JsonParser.parseString("[\"B2BCLOUD\",\"B2BSOCIAL\"]")) }
        // Keeps the controller so the activity can be recreated later.
        val page = TariffKit.open(TariffActivity::class.java, TariffActivity.createMyTariffIntent(RuntimeEnvironment.getApplication()))
        TariffKit.click(page.get().window.decorView, R.id.btn_powers)
        TariffKit.click(page.get().window.decorView, R.id.btn_choose)
        // The sheet is recognised by its business-bonus list view.
        fun sheetShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.view.View>(R.id.rv_business_bonus) != null }
        assertTrue(sheetShown())
        // Recreating the activity restores the sheet while the new screen has no bonuses loaded.
        // The sheet must close rather than stay open and empty.
        page.recreate()
        TariffKit.idle()
        assertFalse(sheetShown())
    }

    @Test
    fun theMainNumberAddsAndRemovesMembers() {
        TariffKit.signIn("996770000005")
        val screen = myTariff()
        // Two members out of three slots are shown.
        assertTrue(TariffKit.texts(screen.window.decorView).contains("2/3"))
        TariffKit.click(screen.window.decorView, R.id.familyMembersMain)
        val group = TariffKit.next().get()
        group.findViewById<EditText>(R.id.member_name2).setText("Dad")
        group.findViewById<EditText>(R.id.member_phone2).setText("770000009")
        TariffKit.click(group.window.decorView, R.id.btn_add_number)
        // The new member is appended after the existing ones.
        assertEquals(listOf("Aida", "Мама", "Dad"), members())
        TariffKit.clickText(group.window.decorView, "Мама")
        // The member's dialog offers delete, and confirm accepts the warning that follows.
        TariffKit.click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.delete_member)
        TariffKit.confirm()
        assertEquals(listOf("Aida", "Dad"), members())
    }

    @Test
    fun aFourthMemberCostsTheAddButtonsPriceAndTheGroupCountsAtLeastThree() {
        TariffKit.signIn("996770000005")
        val server = TariffKit.server.state.byMsisdn("996770000005")
        // Adds a third member directly in the server data before the screen loads.
        server.obj("family").getAsJsonArray("members").add(com.google.gson.JsonParser.parseString(
            """{"msisdn":"996770000008","type":"member","aliasName":"Son","status":"ACTIVE"}"""))
        val screen = myTariff()
        assertTrue(TariffKit.texts(screen.window.decorView).contains("3/3"))
        TariffKit.click(screen.window.decorView, R.id.familyMembersMain)
        val group = TariffKit.next().get()
        // With the group full, the add button shows the price, formatted as add_for_250 with
        // "250".
        assertTrue(TariffKit.texts(group.window.decorView).toString(), TariffKit.texts(group.window.decorView).contains(TariffKit.s(R.string.add_for_250, "250")))
    }
}
