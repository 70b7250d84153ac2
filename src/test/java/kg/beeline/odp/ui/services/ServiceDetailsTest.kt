package kg.beeline.odp.ui.services

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kg.beeline.odp.R
import kg.beeline.odp.ui.service.details.ServiceActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/** S2: a service's page: connect it (it is charged and listed as connected), then disconnect it. */
@RunWith(RobolectricTestRunner::class)
class ServiceDetailsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun connectThenDisconnect() {
        val sub = signIn(server)
        val balance = sub.num("balance")
        var activity = open("NIGHTZERO28DAYS")
        waitFor { activity.findViewById<TextView>(R.id.text_title).text.toString() == "Ночной интернет" }
        val connect = activity.findViewById<Button>(R.id.btn_connect)
        assertEquals(activity.getString(R.string.service_add), connect.text.toString())
        confirm(connect)
        waitFor { connect.text.toString() == activity.getString(R.string.application_accepted) }
        assertFalse(connect.isEnabled)
        assertEquals(listOf("NIGHTZERO28DAYS"), sub.json.getAsJsonArray("services").map { it.asString })
        assertEquals(balance - 100, sub.num("balance"), 0.0)

        activity = open("NIGHTZERO28DAYS")
        val disconnect = activity.findViewById<Button>(R.id.btn_connect)
        waitFor { disconnect.text.toString() == activity.getString(R.string.service_remove) }
        confirm(disconnect)
        waitFor { sub.json.getAsJsonArray("services").isEmpty }
    }

    private fun open(code: String) = Robolectric.buildActivity(
        ServiceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ServiceActivity::class.java).putExtra("service_id", code)
    ).setup().get()

    private fun confirm(button: Button) {
        click(button)
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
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
