/*
 * Opens the awards hub from a deeplink and follows each way out of it, using Robolectric's record
 * of started intents. The home repository's dashboard is fetched first and blocks until it
 * returns, because the hub lists offers from what that fetch stored. The deeplink goes through
 * decideTarget, and the resulting intent must both name AwardsActivity and be the intent that
 * starts it. The test then taps the single suggestion row, the bonus card and the quest card, and
 * checks the activity each one starts.
 */
package kg.beeline.odp.ui.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import kg.beeline.data.repo.HomeRepoImpl
import kg.beeline.odp.R
import kg.beeline.odp.ui.awards.AwardsActivity
import kg.beeline.odp.ui.bonus.BonusActivity
import kg.beeline.odp.ui.quest.QuestActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.utils.DeeplinkHandler.decideTarget
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The awards hub from its deeplink, after the home has stored the dashboard: the personal offer
 * that carries a bonus is listed and opens its service; the hub's cards open the bonuses and the quest.
 */
@RunWith(RobolectricTestRunner::class)
class AwardsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun hubListsBonusOffersAndOpensTheirScreens() {
        signIn(server)
        // runBlocking waits for the fetch to finish, so the dashboard is stored before the hub
        // reads it.
        runBlocking { GlobalContext.get().get<HomeRepoImpl>().fetchDashboard("1.0") }
        val context = RuntimeEnvironment.getApplication()
        // The !! makes the test fail at once if the link maps to no target.
        val target = context.decideTarget(Intent(Intent.ACTION_VIEW, Uri.parse("https://beeline.kg/p/awardsandbonuses")))!!
        assertEquals(AwardsActivity::class.java.name, target.component?.className)
        // The activity is built with the resolved intent, so anything the link carries reaches the
        // hub.
        val activity = Robolectric.buildActivity(AwardsActivity::class.java, target).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerSuggestion)
        // Exactly one suggestion row is expected, the one offer that carries a bonus.
        waitFor { list.isShown && list.childCount == 1 }
        // The row shows that offer's title.
        assertTrue("5 ГБ в подарок на неделю" in texts(list))

        click(list.getChildAt(0))
        // Each nextStartedActivity call takes the next recorded intent off Robolectric's queue, so
        // every assertion sees only the activity its own tap started.
        val service = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, service.component?.className)
        // The service screen is told which service to show through its service_id extra.
        assertEquals("INTERNET5GB", service.getStringExtra("service_id"))

        click(activity.findViewById(R.id.beelineBonusBtn))
        assertEquals(BonusActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        click(activity.findViewById(R.id.questBtn))
        assertEquals(QuestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    companion object {
        /**
         * lateinit because the server is only assigned in the class-level setup below.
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
