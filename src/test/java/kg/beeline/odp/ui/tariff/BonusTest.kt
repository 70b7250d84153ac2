/*
 * Covers the bonus tariff "Выбирай бонусы": the connect wizard, a conflict with a paid service,
 * claiming bonuses, the stories, and the family change list. Each test starts TariffKit, signs in
 * one subscriber, and may edit that subscriber's server JSON or the CMS data before opening any
 * screen. Switches are found by title with TariffKit.switchOf, and idle is called after each
 * toggle so the screen can update. Results are read back from the server's subscriber state after
 * the app has sent its requests.
 */
package kg.beeline.odp.ui.tariff

import com.google.gson.JsonArray
import kg.beeline.odp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My bonuses (claim), the connect wizard and its conflicts, the stories. */
@RunWith(RobolectricTestRunner::class)
class BonusTest {
    @Before
    fun setUp() {
        TariffKit.start()
    }

    @After
    fun tearDown() {
        TariffKit.server.stop()
        stopKoin()
    }

    /**
     * Returns the server-side JSON of one subscriber. Tests read it and edit it in place.
     */
    private fun sub(msisdn: String) = TariffKit.server.state.byMsisdn(msisdn)

    /**
     * Returns the codes in a bonuses field, sorted so comparisons do not depend on order. The list
     * is empty when the field is missing or is not an array.
     */
    private fun bonuses(msisdn: String, field: String) =
        (sub(msisdn).obj("bonuses").get(field) as? JsonArray)?.map { it.asString }?.sorted() ?: emptyList()

    /** The wizard from the bonus tariff's details: its tariff is chosen, the picker opens. */
    private fun picker(): android.app.Activity {
        val details = TariffKit.tariff("Выбирай бонусы")
        TariffKit.click(details.window.decorView, R.id.btn_connect)
        // Connecting from the details opens the wizard as the next activity.
        return TariffKit.next().get()
    }

    private fun pick(wizard: android.app.Activity, vararg titles: String) {
        titles.forEach {
            // The switch must be shown before it is clicked, because performClick would still fire
            // on a hidden view.
            TariffKit.switchOf(wizard.window.decorView, it).also { s -> assertTrue(s.isShown) }.performClick()
            TariffKit.idle()
        }
        TariffKit.click(wizard.window.decorView, R.id.btn_next)
        // After Next, the wizard asks for confirmation and TariffKit.confirm accepts it.
        TariffKit.confirm()
    }

    @Test
    fun theWizardConnectsTheTariffWithTheBonusesInTheCart() {
        TariffKit.signIn("996770000001")
        pick(picker(), "Кино", "Музыка")
        // The tariff moved to ETO200 and both picked bonuses are current.
        assertEquals("ETO200", sub("996770000001").obj("tariff").get("serviceCode").asString)
        assertEquals(listOf("MEGOGOETO", "MUSICETO"), bonuses("996770000001", "current"))
    }

    @Test
    fun aBonusBesideTheSamePaidServiceIsRefusedAsAConflict() {
        TariffKit.signIn("996770000001")
        // Adds MEGOGO to the subscriber's paid services. The "Кино" bonus then conflicts, so the
        // tariff stays SUPER540 and a dialog is shown.
        sub("996770000001").json.getAsJsonArray("services").add("MEGOGO")
        pick(picker(), "Кино", "Музыка")
        assertEquals("SUPER540", sub("996770000001").obj("tariff").get("serviceCode").asString)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aConnectedBonusTariffClaimsItsBonuses() {
        // This subscriber has the bonus tariff connected, so the details screen offers the bonuses
        // button instead of the wizard.
        TariffKit.signIn("996770000007")
        val details = TariffKit.tariff("Выбирай бонусы")
        TariffKit.click(details.window.decorView, R.id.btn_bonuses)
        TariffKit.switchOf(details.window.decorView, "Кино").performClick()
        TariffKit.idle()
        TariffKit.switchOf(details.window.decorView, "Музыка").performClick()
        TariffKit.idle()
        TariffKit.click(details.window.decorView, R.id.btn_save)
        // Waits 5 s for the save to reach the server.
        TariffKit.idle(5000)
        assertEquals(listOf("MEGOGOETO", "MUSICETO"), bonuses("996770000007", "current"))
    }

    @Test
    fun theStoriesLeadToTheWizard() {
        TariffKit.signIn("996770000001")
        val wizard = picker()
        (wizard as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        TariffKit.idle()
        TariffKit.click(wizard.window.decorView, R.id.iv_banner)
        val stories = TariffKit.next().get()
        TariffKit.click(stories.window.decorView, R.id.btn_action)
        // The stories' choose-bonuses action must open ConnectBonusActivity.
        TariffKit.clickText(stories.window.decorView, TariffKit.s(R.string.choose_bonuses))
        assertEquals(kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity::class.java, TariffKit.next().get().javaClass)
    }

    @Test
    fun bothExpectedBonusesStayOnInTheChangeListOfAFamilyBonusTariff() {
        TariffKit.signIn("996770000007")
        val tariffs = TariffKit.server.state.cms("tariffs").map { it.asJsonObject }
        // Takes the familyComponent from the first CMS tariff that has one and copies its bonuses
        // into family_bonuses.
        val family = tariffs.first { it.has("familyComponent") }.getAsJsonObject("familyComponent")
        family.add("family_bonuses", family.get("bonuses"))
        // Attaches that component to ETO200, so the bonus tariff is treated as a family bonus
        // tariff.
        tariffs.first { it.get("serviceCode").asString == "ETO200" }.add("familyComponent", family)
        val both = JsonArray().apply { add("MUSICETO"); add("NIGHTETO") }
        // The same JsonArray becomes both current and expected, so the two fields share one
        // object.
        sub("996770000007").obj("bonuses").apply { add("current", both); add("expected", both) }
        val details = TariffKit.tariff("Выбирай бонусы")
        TariffKit.click(details.window.decorView, R.id.btn_bonuses)
        TariffKit.click(details.window.decorView, R.id.btn_change_bonuses)
        // Each expected bonus must have its switch already checked in the change list.
        listOf("Музыка", "Ночной интернет").forEach { assertTrue(it, TariffKit.switchOf(details.window.decorView, it).isChecked) }
    }

    @Test
    fun theWizardOpenedWithAnOfferAndNoTariffKeepsTheOffer() {
        TariffKit.signIn("996770000001")
        val offer = com.google.gson.Gson().fromJson("""{"hashId":"h1","possibleResponse":"YES"}""", kg.beeline.data.models.special_offers.OffersModel::class.java)
        // A bare Activity is the caller, and no tariff is passed, only the offer.
        kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity.start(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), null, offer)
        val wizard = TariffKit.next().get() as kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity
        assertEquals(true, wizard.offerTypesVM.isSpecialOffer.value)
    }
}
