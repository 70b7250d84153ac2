/*
 * Opens My services from its deeplink and connects a recommended service through the confirmation
 * dialog. The link is resolved with decideTarget, and the resolved intent both names
 * MyServicesActivity and starts it. The test expects two recommended services and no connected
 * ones at first. After connecting, it checks that the service has moved to the connected list on
 * screen, appears in the server's service list and has been charged to the balance.
 */
package kg.beeline.odp.ui.services

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import kg.beeline.odp.R
import kg.beeline.odp.ui.service.my_services.MyServicesActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.viewWithText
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
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/** My services from its deeplink; a recommended service connected there moves to the connected list and is charged. */
@RunWith(RobolectricTestRunner::class)
class MyServicesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun connectARecommendedService() {
        val sub = signIn(server)
        // The balance is read before connecting, so the charge can be checked by comparison.
        val balance = sub.num("balance")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://beeline.kg/p/myservices"))
        val target = RuntimeEnvironment.getApplication().decideTarget(link)!!
        assertEquals(MyServicesActivity::class.java.name, target.component?.className)
        val activity: Activity = Robolectric.buildActivity(MyServicesActivity::class.java, target).setup().get()
        val connected = activity.findViewById<RecyclerView>(R.id.rv_connected_services)
        val recommended = activity.findViewById<RecyclerView>(R.id.rv_recommended_services)
        waitFor { recommended.childCount == 2 }
        // Before connecting, the connected list is empty.
        assertEquals(0, connected.childCount)

        // The card is found by its visible title, so the test doesn't depend on the order of the
        // recommended list.
        val card = (0 until recommended.childCount).map { recommended.getChildAt(it) }
            .first { viewWithText(it, "Ночной интернет") != null }
        click(card.findViewById(R.id.btn_connect))
        // The confirmation dialog must name the service in its question before it is accepted.
        assertTrue("Подключить услугу «Ночной интернет»?" in texts((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView))
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The service appears in the connected list only once the server has connected it.
        waitFor { connected.childCount == 1 }
        assertTrue("Ночной интернет" in texts(connected))
        assertTrue("NIGHTZERO28DAYS" in sub.json.getAsJsonArray("services").map { it.asString })
        // Only a drop in the balance is checked, not the amount charged.
        assertTrue(sub.num("balance") < balance)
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
