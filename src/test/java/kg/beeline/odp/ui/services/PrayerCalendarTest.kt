package kg.beeline.odp.ui.services

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.ui.orozo.OrozoActivity
import kg.beeline.odp.ui.orozo.dialog.OrozoCityDialog
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import java.util.concurrent.Executor
import kg.beeline.odp.ui.orozo.work_manager.OrozoNotificationWorkManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The prayer calendar: the times of the chosen region's city, a reminder for the start of the
 * fast set with the alarm manager, and the notification its receiver posts.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerCalendarTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chooseCityAndGetAReminder() {
        signIn(server)
        val app = RuntimeEnvironment.getApplication()
        // Notifications are only checked after POST_NOTIFICATIONS is granted to the application,
        // so the receiver can post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(OrozoActivity::class.java).setup().get()
        val city = activity.findViewById<TextView>(R.id.text_city)
        // The screen is ready once five rows of times are laid out and the city shows the Bishkek
        // default.
        waitFor { activity.findViewById<ViewGroup>(R.id.layout_times).childCount == 5 && city.text.toString() == app.getString(R.string.bishkek_city) }
        // The first day shows the calendar's suhoor time as it is given, a Bishkek time.
        val suhoor = server.state.data("promotions.json").asJsonObject.getAsJsonObject("orozo").get("suhoor").asString
        assertEquals(suhoor, activity.findViewById<ViewGroup>(R.id.layout_times).getChildAt(0).findViewById<TextView>(R.id.text_time_1).text.toString())

        click(activity.findViewById(R.id.region_list))
        val osh = app.getString(R.string.osh_region)
        // The region list is a sheet whose rows are laid out later, so regionBox is polled until
        // the Osh checkbox exists.
        waitFor { regionBox(activity, osh) != null }
        click(regionBox(activity, osh)!!)
        // The region's first city in the stand-in's data becomes the chosen one.
        val firstCity = server.state.data("promotions.json").asJsonObject.getAsJsonObject("orozo")
            .getAsJsonObject("regions").getAsJsonArray(osh)[0].asString
        waitFor { city.text.toString() == firstCity }

        val reminder = activity.findViewById<SwitchCompat>(R.id.switch_time_1)
        // The switch is first marked pressed, the state a touch leaves it in, and only then
        // clicked; after that an alarm is expected.
        reminder.isPressed = true
        click(reminder)
        // The shadow of the AlarmManager lists every alarm the screen has set; at least one must
        // exist after the switch is turned on.
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertTrue(alarms.isNotEmpty())

        // Broadcasting the intent saved in the first alarm's PendingIntent stands for the alarm
        // going off, and it reaches the receiver that posts the notification.
        app.sendBroadcast(shadowOf(alarms.first().operation).savedIntent)
        waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val text = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.first()).contentText
        // The text is the fasting_start_time label followed by ": " and a time; only the prefix is
        // checked.
        assertTrue(text.toString().startsWith(app.getString(R.string.fasting_start_time) + ": "))
    }

    /** The worker the reminders can also go through posts the time it is given, as the receiver does. */
    @Test
    fun workerPostsTheReminder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The direct executor runs the work on the calling thread, so doWork returns its result at
        // once.
        val worker = TestWorkerBuilder<OrozoNotificationWorkManager>(
            app, Executor { it.run() },
            workDataOf(
                OrozoNotificationWorkManager.NOTIFICATION_DESCRIPTION to R.string.iftar_start_time,
                "OROZO_TIME_KEY" to 68_400_000L
            )
        ).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(OrozoNotificationWorkManager.NOTIFICATION_ID)
        assertEquals(app.getString(R.string.iftar_start_time) + ": 19:00", shadowOf(shown).contentText.toString())
    }

    /** The region sheet, open when the screen is recreated, closes instead of failing. */
    @Test
    fun restoredRegionSheetCloses() {
        signIn(server)
        // The controller is kept instead of the activity, because recreate replaces the activity
        // and page.get() then returns the new one.
        val page = Robolectric.buildActivity(OrozoActivity::class.java).setup()
        click(page.get().findViewById(R.id.region_list))
        waitFor { regionBox(page.get(), page.get().getString(R.string.osh_region)) != null }
        // recreate destroys the activity and builds a new one from saved state. The fragment
        // manager restores the open region sheet, and the screen is expected to close it.
        page.recreate()
        waitFor { page.get().supportFragmentManager.fragments.none { it is OrozoCityDialog } }
    }

    /**
     * Looks through every fragment's view for a list, takes the checkbox of each laid-out row, and
     * returns the first whose text is name. The result is null until the sheet's rows exist, so
     * callers poll it with waitFor.
     */
    private fun regionBox(activity: OrozoActivity, name: String): CheckBox? =
        activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<CheckBox>(R.id.check_box) } }
            .firstOrNull { it.text.toString() == name }

    companion object {
        /**
         * Started before and stopped after all tests of the class, so state changed by one test is
         * seen by the next.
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
