/*
 * Drives the lottery screen in two passes against the test server. The first pass takes part
 * through the consent sheet. The second pass connects a service through the service repository and
 * then reopens the activity, which must show and list the tickets that service gives. The sheet
 * helper searches nested fragments, because the consent dialog sits below the activity's own
 * fragments.
 */
package kg.beeline.odp.ui.services

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.odp.R
import kg.beeline.odp.ui.lottery.LotteryActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIn

/** Take part in the lottery; a lottery service connected then gives tickets, which the ticket list shows. */
@RunWith(RobolectricTestRunner::class)
class LotteryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun takePartAndGetTicketsForAService() {
        val sub = signIn(server)
        // var because the activity is rebuilt after the service is connected.
        var activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.btn)?.isShown == true }
        click(activity.findViewById(R.id.btn))
        // The sheet is created asynchronously, so its checkbox is waited for before being tapped.
        waitFor { sheet(activity, R.id.check_box) != null }
        click(sheet(activity, R.id.check_box)!!)
        click(sheet(activity, R.id.btn_confirm)!!)
        // After taking part, the disabled button is shown in place of the active one.
        waitFor { activity.findViewById<View>(R.id.disable_btn).isShown }
        assertTrue("Lottery2025" in sub.json.getAsJsonArray("services").map { it.asString })

        // The night internet service, connected on its page, gives two tickets.
        runBlocking { GlobalContext.get().get<ServiceRepoImpl>().connectService("NIGHTZERO28DAYS") }
        // A fresh activity is built so that it loads the tickets the connected service gave.
        activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        // The label must equal the plural string for 2, formatted with 2.
        waitFor { activity.findViewById<TextView>(R.id.tickets_count)?.text.toString() == activity.resources.getQuantityString(R.plurals.lottery_counts, 2, 2) }
        click(activity.findViewById(R.id.tickets_block))
        // The ticket list opens only after tapping the tickets block, and it must then hold two
        // rows.
        waitFor { (activity.findViewById<RecyclerView>(R.id.tickets_rv)?.childCount ?: 0) == 2 }
    }

    /**
     * Looks two levels below the activity's fragments: each fragment's children, then each of
     * those together with its own children. It keeps the views with the id found in a
     * DialogFragment's dialog and returns the last one, or null if none has it.
     */
    private fun sheet(activity: LotteryActivity, id: Int): View? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.findViewById<View>(id) }.lastOrNull()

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
