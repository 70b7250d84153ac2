/*
 * Opens the birthday promotion screen for a subscriber whose birth date the test sets to today's
 * date 30 years ago, so the birthday falls in the current week. It waits for the primary button to
 * offer taking part, taps it, and checks both the button's new state and the internet remains the
 * server credited.
 */
package kg.beeline.odp.ui.services

import android.widget.Button
import java.time.LocalDate
import kg.beeline.odp.R
import kg.beeline.odp.ui.beeline_birthday.BeelineBirthdayActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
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

/** The birthday promotion: in the week of the birthday the subscriber takes part and gets the gift. */
@RunWith(RobolectricTestRunner::class)
class BirthdayTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun takePartOnTheBirthday() {
        val sub = signIn(server)
        // The date is written into the server's subscriber record before the activity opens, so
        // the screen's first load sees it.
        sub.json.addProperty("birthDate", LocalDate.now().minusYears(30).toString())
        // The remains are read before taking part, so the gift can be checked as a difference.
        val mb = sub.obj("remains").get("internetMb").asInt
        val activity = Robolectric.buildActivity(BeelineBirthdayActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_primary)
        // The button is only tappable once the server has answered and the label offers taking
        // part.
        waitFor { button.isEnabled && button.text.toString() == activity.getString(R.string.take_a_part) }

        click(button)
        waitFor { button.text.toString() == activity.getString(R.string.you_are_already_acting) }
        // Once the subscriber is taking part, the button stays disabled.
        assertFalse(button.isEnabled)
        // The gift adds 5120 MB, that is 5 × 1024, to the megabytes read before.
        assertEquals(mb + 5120, sub.obj("remains").get("internetMb").asInt)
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
