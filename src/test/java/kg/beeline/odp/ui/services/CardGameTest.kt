/*
 * Plays one round of the card game screen against the test server. The test accepts the rules,
 * takes part, and waits until both the card grid is bound and the server has dealt a deck. It then
 * reads the deck from the server, finds the positions of the matching pair, and taps those two
 * cards. Finally it checks the points on both the server and the screen, and the resulting place.
 */
package kg.beeline.odp.ui.services

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.ui.card_boom.CardBoomActivity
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
import standin.StandIn

/** The card game: accept the rules, open a pair, the points and the place follow. */
@RunWith(RobolectricTestRunner::class)
class CardGameTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun openAPairForPoints() {
        val sub = signIn(server)
        val activity = Robolectric.buildActivity(CardBoomActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.cb_rules) != null }
        click(activity.findViewById(R.id.cb_rules))
        click(activity.findViewById(R.id.btn_participate))

        // Position 8 must be bound, which means at least nine cards are on screen, and the deck
        // must exist on the server before the pair can be located in it.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_cards)?.findViewHolderForAdapterPosition(8) != null && sub.obj("cardBoom").has("deck") }
        val cards = activity.findViewById<RecyclerView>(R.id.rv_cards)
        val deck = sub.obj("cardBoom").getAsJsonArray("deck").map { it.asString }
        // The indices of every card named Card1 in the deal. If fewer than two exist, pair[1]
        // throws.
        val pair = deck.indices.filter { deck[it] == "Card1" }
        click(cards.findViewHolderForAdapterPosition(pair[0])!!.itemView)
        click(cards.findViewHolderForAdapterPosition(pair[1])!!.itemView)

        // Points exist on the server only once the pair has been scored, and the label must show
        // 10 through the same format string the app uses.
        waitFor { sub.obj("cardBoom").has("points") && activity.findViewById<TextView>(R.id.tv_points).text.toString() == activity.getString(R.string._points, "10") }
        assertEquals(10, sub.obj("cardBoom").get("points").asInt)
        // The other players have 40 and 20 points.
        assertEquals(activity.getString(R.string._place_, 3), activity.findViewById<TextView>(R.id.tv_rating).text.toString())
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
