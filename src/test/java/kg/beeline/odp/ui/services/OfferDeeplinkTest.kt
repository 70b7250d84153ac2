package kg.beeline.odp.ui.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import kg.beeline.odp.R
import kg.beeline.odp.ui.ContentGiftActivity
import org.robolectric.RuntimeEnvironment
import kg.beeline.odp.ui.deeplink.OfferNavigatorActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.utils.DeeplinkHandler.decideTarget
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Reply
import standin.StandIn

/** The offer deeplink router opens the screen of the offer's type (a service, a content gift), which shows it; an offer the person lacks opens nothing. */
@RunWith(RobolectricTestRunner::class)
class OfferDeeplinkTest {

    /**
     * Koin's global context is stopped after each test, so the next test's sign-in and activities
     * start from a new one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun serviceOfferOpensItsServiceAndUnknownOfferNothing() {
        signIn(server)
        val service = route("https://beeline.kg/p/offer?offerId=1")
        // Offer 1 resolves to the INTERNET5GB service page, with the offer id carried as a Long
        // extra. The default of 0 makes a missing extra fail the assertion instead of passing.
        assertEquals(ServiceActivity::class.java.name, service?.component?.className)
        assertEquals("INTERNET5GB", service?.getStringExtra("service_id"))
        assertEquals(1L, service?.getLongExtra("cvm_offer_id", 0))
        // Building the service page from the routed intent checks that this intent alone is enough
        // for the page to load its title from the server.
        val page = Robolectric.buildActivity(ServiceActivity::class.java, service).setup().get()
        waitFor { page.findViewById<TextView>(R.id.text_title).text.toString() == "Интернет 5 ГБ" }

        // Robolectric does not create content providers by itself, so PicassoProvider is set up
        // here, before the content gift screen is built.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val gift = Robolectric.buildActivity(ContentGiftActivity::class.java, route("https://beeline.kg/p/offer?offerId=302")).setup().get()
        assertTrue("Перейти к услуге" in texts(gift.window.decorView))

        // Offer 99 is one the signed-in person lacks: the router finishes without starting a
        // screen, so route returns null.
        assertNull(route("https://beeline.kg/p/offer?offerId=99"))
    }

    /** An offer the server fails to give: the router closes without opening anything. */
    @Test
    fun offerTheServerFailsClosesTheRouter() {
        // The route is registered before signing in as 996770000002, so this person's offer
        // request gets a 500 billing error.
        server.route("GET", "mb/billing/api/v1/offers/{subscriptionId}/996770000002/8") { Reply.billingError(500, "INTERNAL", "Сбой") }
        signIn(server, "996770000002")
        // The same link that opened a service page in the other test opens nothing once the server
        // fails.
        assertNull(route("https://beeline.kg/p/offer?offerId=1"))
    }

    /** The screen the router opens for the link, or null when it closes without one. */
    private fun route(link: String): Intent? {
        // decideTarget receives a VIEW intent, as a tapped link would produce; the !! fails the
        // test if no target is decided.
        val context = RuntimeEnvironment.getApplication()
        val target = context.decideTarget(Intent(Intent.ACTION_VIEW, Uri.parse(link)))!!
        assertEquals(OfferNavigatorActivity::class.java.name, target.component?.className)
        val router = Robolectric.buildActivity(OfferNavigatorActivity::class.java, target).setup().get()
        // The router finishes on its own once it has decided. Waiting for isFinishing ensures any
        // screen it starts is already recorded.
        waitFor { router.isFinishing }
        // nextStartedActivity is null when the router started nothing. Reading it also removes it
        // from the shadow's queue, so route can be called again within one test.
        return shadowOf(router).nextStartedActivity
    }

    companion object {
        /**
         * Assigned in start before any test runs and shared by all tests of the class, so state
         * changed by one test is still there for the next.
         */
        lateinit var server: StandIn

        @JvmStatic
        @BeforeClass
        fun start() {
            server = ServicesTestKit.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }
}
