package kg.beeline.odp.ui.services

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import kg.beeline.odp.R
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.viewWithText
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.ui.special_offers.activity.SpecialOffersActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/** Special offers by category: the categories with offers, a category's offers, an offer opens its service, where it is accepted. */
@RunWith(RobolectricTestRunner::class)
class SpecialOffersTest {

    /**
     * stopKoin drops the global context that signIn reads through GlobalContext.get(), so the next
     * test does not see this test's one still started.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun categoryOffersAndAnOffersService() {
        // The balance is read before anything is accepted, so the charge can be checked as a
        // difference at the end.
        val sub = signIn(server)
        val balance = sub.num("balance")
        val activity = Robolectric.buildActivity(SpecialOffersActivity::class.java).setup().get()
        val screen = activity.window.decorView
        // Categories arrive from the server on other threads, so the test waits until both titles
        // are among the screen's visible texts.
        waitFor { texts(screen).containsAll(listOf("Бонусы", "Услуги")) }

        // The title's text view need not be clickable itself, so the loop climbs parents until it
        // reaches the one with a click listener.
        var category: View = viewWithText(screen, "Услуги")!!
        while (!category.hasOnClickListeners()) category = category.parent as View
        click(category)
        waitFor { "Ночной интернет" in texts(screen) }
        assertTrue("/ мес" in texts(screen))
        var offer: View = viewWithText(screen, "Ночной интернет")!!
        while (!offer.hasOnClickListeners()) offer = offer.parent as View
        click(offer)
        // nextStartedActivity takes the recorded intent off the queue; the same intent then builds
        // the service page, so that page gets the same extras.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, next.component!!.className)
        assertEquals("NIGHTZERO28DAYS", next.getStringExtra("service_id"))

        val page = Robolectric.buildActivity(ServiceActivity::class.java, next).setup().get()
        waitFor { page.findViewById<View>(R.id.btn_connect).let { it.isShown && it.hasOnClickListeners() } }
        click(page.findViewById(R.id.btn_connect))
        // Connecting asks for confirmation in an AlertDialog; its positive button accepts.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Waits until "201" shows in the server's offersTaken JSON; a balance of 100 must then be
        // 40, with an exact 0.0 delta.
        waitFor { "201" in sub.json["offersTaken"]?.toString().orEmpty() }
        assertEquals(balance - 60, sub.num("balance"), 0.0)
    }

    /** A category link opens that category's offers. */
    @Test
    fun categoryLinkShowsItsOffers() {
        // The server is shared across tests, so an offersTaken record left by the other test is
        // removed.
        signIn(server).json.remove("offersTaken")
        // The intent names the category "Services" directly, so its offers show without clicking a
        // category.
        val intent = SpecialOffersActivity.createIntent(RuntimeEnvironment.getApplication(), "Services")
        val activity = Robolectric.buildActivity(SpecialOffersActivity::class.java, intent).setup().get()
        waitFor { "Ночной интернет" in texts(activity.window.decorView) }
    }

    companion object {
        lateinit var server: StandIn

        @JvmStatic
        @BeforeClass
        fun start() {
            // Runs before any test, so every activity built later already talks to this server.
            server = ServicesTestKit.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }
}
