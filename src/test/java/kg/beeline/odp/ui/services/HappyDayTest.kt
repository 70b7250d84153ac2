/*
 * Takes the free Happy Day package through the activity and its option sheet. The test then checks
 * that the server stored the chosen package and that the button became a disabled countdown.
 */
package kg.beeline.odp.ui.services

import android.widget.Button
import kg.beeline.odp.R
import kg.beeline.odp.ui.happyday.HappyDayActivity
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
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/** Happy Day: take the week's free package; the button then counts down to the next one. */
@RunWith(RobolectricTestRunner::class)
class HappyDayTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun takeTheFreePackage() {
        val sub = signIn(server)
        val activity = Robolectric.buildActivity(HappyDayActivity::class.java).setup().get()
        val receive = activity.findViewById<Button>(R.id.receive)
        // The button is usable only after the server reports that a package can be taken.
        waitFor { receive.isEnabled && receive.text.toString() == activity.getString(R.string.receive) }

        click(receive)
        // The option sheet is the latest dialog shown after the tap.
        val sheet = ShadowDialog.getLatestDialog()
        click(sheet.findViewById(R.id.checkbox_2))
        click(sheet.findViewById(R.id.apply))
        // Formatting remainTime with an empty argument and trimming it leaves the label's fixed
        // text, so the countdown is recognised without knowing the remaining time.
        waitFor { sub.obj("happyDay").has("code") && receive.text.startsWith(activity.getString(R.string.remainTime, "").trim()) }
        // The second option's package code is the one stored.
        assertEquals("HAPPYDAYCALLS", sub.obj("happyDay").get("code").asString)
        assertFalse(receive.isEnabled)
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
