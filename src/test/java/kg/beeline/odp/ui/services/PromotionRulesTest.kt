package kg.beeline.odp.ui.services

import android.widget.Button
import kg.beeline.odp.R
import kg.beeline.odp.ui.beeline_birthday.BeelineBirthdayActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.lastToast
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.ui.victorina.VictorinaActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIn

/** Promotions that are over: the screens say so or close, and the server's state stays. */
@RunWith(RobolectricTestRunner::class)
class PromotionRulesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun birthdayGiftAfterTheWeekIsRefused() {
        val sub = signIn(server)
        val activity = Robolectric.buildActivity(BeelineBirthdayActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_primary)
        waitFor { button.isEnabled }
        click(button)
        waitFor { lastToast() == "The birthday promotion is over" }
        assertFalse(sub.obj("birthday").has("participated"))
    }

    @Test
    fun theQuizClosesWhenItsStagesAreOver() {
        signIn(server)
        server.state.cms("etapy-maj-24-s").forEach { it.asJsonObject.addProperty("endDate", "2024-12-31") }
        try {
            val activity = Robolectric.buildActivity(VictorinaActivity::class.java).setup().get()
            waitFor { activity.isFinishing }
        } finally {
            server.state.cms("etapy-maj-24-s").forEachIndexed { i, e -> e.asJsonObject.addProperty("endDate", listOf("2035-12-31", "2036-12-31")[i]) }
        }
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
