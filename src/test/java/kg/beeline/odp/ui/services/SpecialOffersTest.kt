package kg.beeline.odp.ui.services

import android.view.View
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/** O1: special offers by category: the categories with offers, a category's offers, an offer opens its service. */
@RunWith(RobolectricTestRunner::class)
class SpecialOffersTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun categoryOffersAndAnOffersService() {
        signIn(server)
        val activity = Robolectric.buildActivity(SpecialOffersActivity::class.java).setup().get()
        val screen = activity.window.decorView
        waitFor { texts(screen).containsAll(listOf("Бонусы", "Услуги")) }

        var category: View = viewWithText(screen, "Услуги")!!
        while (!category.hasOnClickListeners()) category = category.parent as View
        click(category)
        waitFor { "Ночной интернет" in texts(screen) }
        var offer: View = viewWithText(screen, "Ночной интернет")!!
        while (!offer.hasOnClickListeners()) offer = offer.parent as View
        click(offer)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, next.component!!.className)
        assertEquals("NIGHTZERO28DAYS", next.getStringExtra("service_id"))
    }

    companion object {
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
