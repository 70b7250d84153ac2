package kg.beeline.odp.ui.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import kg.beeline.odp.R
import kg.beeline.odp.ui.quest.Quest2CongratsActivity
import kg.beeline.odp.ui.quest.QuestActivity
import kg.beeline.odp.ui.quest.QuestTimelineActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.utils.DeeplinkHandler.decideTarget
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
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The quest from its deeplink: start, task 1 (the bonus service, connected for the person), its
 * award (500 MB added); opened again before the next task's time, the quest shows its timeline.
 */
@RunWith(RobolectricTestRunner::class)
class QuestTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstTaskAwardThenTimeline() {
        val sub = signIn(server)
        // The internet remainder before the quest, kept to check that exactly 500 is added.
        val internet = sub.obj("remains").get("internetMb").asDouble
        val context = RuntimeEnvironment.getApplication()
        // The quest2 link must resolve to QuestActivity; the same target intent is reused to
        // reopen the quest at the end.
        val target = context.decideTarget(Intent(Intent.ACTION_VIEW, Uri.parse("https://beeline.kg/p/quest2")))!!
        assertEquals(QuestActivity::class.java.name, target.component?.className)
        val activity = Robolectric.buildActivity(QuestActivity::class.java, target).setup().get()
        val title = activity.findViewById<TextView>(R.id.text_title)
        val go = activity.findViewById<TextView>(R.id.btn_go)

        // The title and the go button are read again after each click, because every stage of the
        // quest changes their text.
        waitFor { title.text.toString() == context.getString(R.string.lets_play) }
        click(go)
        waitFor { title.text.toString() == context.getString(R.string.quest_task1_title) }
        assertEquals("№1", activity.findViewById<TextView>(R.id.text_task_numer).text.toString())

        click(go)
        waitFor { title.text.toString() == context.getString(R.string.quest_congrats) }
        // Completing task 1 connects BEEBONUS for the person on the server, while the button turns
        // into the prize button.
        assertTrue("BEEBONUS" in sub.json.getAsJsonArray("services").map { it.asString })
        assertEquals(context.getString(R.string.get_prize), go.text.toString())

        click(go)
        // Taking the prize closes the quest and starts the congratulations screen with the award
        // as its title.
        waitFor { activity.isFinishing }
        val congrats = shadowOf(activity).nextStartedActivity
        assertEquals(Quest2CongratsActivity::class.java.name, congrats.component?.className)
        assertEquals("500 Мб", congrats.getStringExtra("title"))
        // The delta of 0.0 requires an exact match: a remainder of 1000 MB must read 1500 MB
        // afterwards.
        assertEquals(internet + 500, sub.obj("remains").get("internetMb").asDouble, 0.0)

        // Opened again before the next task's time, the quest finishes at once and starts its
        // timeline screen instead.
        val again = Robolectric.buildActivity(QuestActivity::class.java, target).setup().get()
        waitFor { again.isFinishing }
        assertEquals(QuestTimelineActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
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
