/*
 * Drives the advent calendar activity against a test server started once per class, then checks
 * what the server recorded. The test accepts the terms, takes part, waits for the calendar list,
 * opens today's task and follows its link. The link's target is simulated by hosting
 * ServicesFragment in a bare activity, and opening that fragment is what must mark the task done
 * on the server. The waitFor calls are needed because every screen fills in from asynchronous
 * server calls.
 */
package kg.beeline.odp.ui.services

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import kg.beeline.odp.R
import kg.beeline.odp.ui.advent_calendar.AdventCalendarActivity
import kg.beeline.odp.ui.service.fragment.ServicesFragment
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
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The advent calendar: accept the terms and take part, open today's task, follow its link;
 * the services tab it leads to reports the visit and the day's task is done.
 */
@RunWith(RobolectricTestRunner::class)
class AdventCalendarTest {

    /**
     * Koin's global context is stopped after each test, because starting it again while one is
     * running throws.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun takePartAndDoTodaysTask() {
        // signIn returns the subscriber's server-side record, which the assertions read at the
        // end.
        val sub = signIn(server)
        val calendar = Robolectric.buildActivity(AdventCalendarActivity::class.java).setup().get()
        waitFor { calendar.findViewById<View>(R.id.btn_participate)?.isShown == true }
        // The terms checkbox is ticked before taking part, as the participate step requires.
        click(calendar.findViewById(R.id.cb_terms))
        click(calendar.findViewById(R.id.btn_participate))
        // Calendar items appear only after taking part has succeeded.
        waitFor { (calendar.findViewById<RecyclerView>(R.id.rv_calendar)?.adapter?.itemCount ?: 0) > 0 }

        click(calendar.findViewById(R.id.btn_get_gift))
        waitFor { ServicesTestKit.dialogView(R.id.btn_go) != null }
        click(ServicesTestKit.dialogView(R.id.btn_go)!!)
        // Robolectric records the started intent instead of opening a browser, so the link is
        // checked as an ACTION_VIEW intent.
        val link = shadowOf(calendar).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://telecom.example/p/services", link.dataString)

        val services = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its loading starts before the wait below.
        services.supportFragmentManager.beginTransaction().add(android.R.id.content, ServicesFragment()).commitNow()
        waitFor { ServicesTestKit.dialogView(R.id.btn_get) != null }
        // The done list must hold exactly one entry, 2, and the advent points must have reached
        // 10.
        assertEquals(listOf(2), sub.json.getAsJsonArray("adventDone").map { it.asInt })
        assertEquals(10, sub.obj("advent").get("points").asInt)
    }

    /**
     * One server serves every test in the class: it is started before the first test and stopped
     * after the last.
     */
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
