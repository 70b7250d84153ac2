/*
 * Drives the bonus programme screen: the test joins the programme, exchanges points for an
 * internet package, and tries a package the remaining points can't pay for. The bonus amount text
 * and the server's subscriber record are read together at each step, so the screen and the server
 * must agree. The order matters: the second exchange only fails because the first has already
 * spent the points.
 */
package kg.beeline.odp.ui.services

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.ui.bonus.BonusActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/**
 * The bonus programme: join it, exchange bonuses for an internet package (the points go down,
 * the megabytes up), and too few points for the next package is told as such.
 */
@RunWith(RobolectricTestRunner::class)
class BonusTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun joinAndExchangeForInternet() {
        val sub = signIn(server)
        // The remains are read before any exchange, so the added package can be checked as a
        // difference.
        val mb = sub.obj("remains").get("internetMb").asInt
        val activity = Robolectric.buildActivity(BonusActivity::class.java).setup().get()
        val amount = activity.findViewById<TextView>(R.id.bonusamount)
        // Before joining, the connect block is shown along with the starting balance of 120
        // points.
        waitFor { activity.findViewById<android.view.View>(R.id.connectServiceCons).isShown && amount.text == "120" }

        click(activity.findViewById(R.id.connectService))
        waitFor { activity.findViewById<android.view.View>(R.id.gbCons).isShown }
        // Joining puts the programme's service first in the subscriber's service list.
        assertEquals("BEEBONUS", sub.json.getAsJsonArray("services")[0].asString)

        val cards = activity.findViewById<RecyclerView>(R.id.gbRv)
        // The card at adapter position 1 has to be bound before its flip view can be tapped.
        waitFor { cards.findViewHolderForAdapterPosition(1) != null }
        click(cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.flip_view))
        click(activity.findViewById(R.id.gbButton))
        // 120 points minus the package at position 1 leaves 20, so that package costs 100 points.
        waitFor { amount.text == "20" }
        assertEquals(20, sub.json.get("bonusPoints").asInt)
        // That package adds 3072 MB, that is 3 × 1024.
        assertEquals(mb + 3072, sub.obj("remains").get("internetMb").asInt)

        click(cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.flip_view))
        click(activity.findViewById(R.id.gbButton))
        // The package at position 0 can't be paid with the remaining 20 points, so a popup appears
        // instead.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.popupText) != null }
        assertEquals(activity.getString(R.string.not_enough_bonuses),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.popupText).text.toString())
        // A refused exchange must leave the points at 20.
        assertEquals(20, sub.json.get("bonusPoints").asInt)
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
