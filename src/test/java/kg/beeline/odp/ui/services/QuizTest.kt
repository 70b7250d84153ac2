package kg.beeline.odp.ui.services

import android.content.DialogInterface
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.ui.victorina.VictorinaActivity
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
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/** The quiz from its start screen: take part, open a box, the points go to the rating. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun takePartAndOpenABox() {
        val sub = signIn(server)
        val activity = Robolectric.buildActivity(VictorinaActivity::class.java).setup().get()
        // The participate button only exists once the start screen has loaded its content, so its
        // presence is polled.
        waitFor { activity.findViewById<Button>(R.id.btn_participate) != null }
        // The rules checkbox is ticked before participating, and only then is the participation
        // request expected.
        click(activity.findViewById<CheckBox>(R.id.cb_rules))
        click(activity.findViewById<Button>(R.id.btn_participate))

        // itemCount falls back to 0 while the card list or its adapter is missing, so the wait
        // keeps polling until 12 cards exist.
        waitFor { (activity.findViewById<RecyclerView>(R.id.cards_rv)?.adapter?.itemCount ?: 0) == 12 }
        assertTrue(sub.obj("quiz").get("participant").asBoolean)
        // findViewHolderForAdapterPosition returns null for cards not yet laid out; the !! fails
        // the test in that case.
        click(activity.findViewById<RecyclerView>(R.id.cards_rv).findViewHolderForAdapterPosition(2)!!.itemView)
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // Both conditions are needed: the points stored by the server and the result dialog with
        // its understand button.
        waitFor { sub.obj("quiz").has("points") && ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_understand) != null }
        val points = sub.obj("quiz").get("points").asInt
        // Any value from 10 to 50 is accepted, so the test does not rely on one exact prize.
        assertTrue(points in 10..50)
        click(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_understand))
        waitFor { activity.findViewById<TextView>(R.id.tv_points).text.contains("$points") }
        // The other players have 90 and 40 points.
        val place = 1 + listOf(90, 40).count { it > points }
        assertEquals(activity.getString(R.string._place_, place), activity.findViewById<TextView>(R.id.tv_rating).text)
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
