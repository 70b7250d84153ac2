package kg.beeline.odp.ui.services

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import kg.beeline.odp.R
import kg.beeline.odp.ui.offer.OfferActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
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
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/** A personal offer as the home carousel opens it: its text and blocks; accepting opens its service, which connects it. */
@RunWith(RobolectricTestRunner::class)
class OfferTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun offerDetailsAndAccept() {
        // signIn returns the signed-in person's server-side record. Its json is read at the end to
        // see what the connection changed.
        val sub = signIn(server)
        // service_id, cvm_offer_id and channel are the extras the offer screen is opened with
        // here; cvm_offer_id is a Long, matching what is read back at 141.
        val intent = Intent(RuntimeEnvironment.getApplication(), OfferActivity::class.java)
            .putExtra("service_id", "SUPERNET5GB").putExtra("cvm_offer_id", 301L).putExtra("channel", "HOME")
        val activity = Robolectric.buildActivity(OfferActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tv_title).text.toString() == "Интернет на выходные" }
        val blocks = activity.findViewById<RecyclerView>(R.id.rv_details)
        // The details list is a RecyclerView, so the wait is for its two laid-out children,
        // Условия and Что входит.
        waitFor { blocks.childCount == 2 }
        assertTrue(texts(blocks).containsAll(listOf("Условия", "Что входит")))

        click(activity.findViewById(R.id.btn_accept))
        // Accepting does not connect anything yet: it only starts the service page with the same
        // service and offer id.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, next.component!!.className)
        assertEquals("SUPERNET5GB", next.getStringExtra("service_id"))
        assertEquals(301L, next.getLongExtra("cvm_offer_id", 0))

        val page = Robolectric.buildActivity(ServiceActivity::class.java, next).setup().get()
        waitFor { page.findViewById<TextView>(R.id.text_title).text.toString() == "Плюс 5 ГБ" }
        click(page.findViewById(R.id.btn_connect))
        // Connecting asks for confirmation in an AlertDialog, and its positive button sends the
        // request.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The services field is compared as a JSON string, so this waits until the server has
        // recorded the connection.
        waitFor { "SUPERNET5GB" in sub.json["services"].toString() }
        // Compared as compact JSON text, so both order and format matter. After accepting offer
        // 301, the person's offers read [1,2,302].
        assertEquals("[1,2,302]", sub.json["offers"].toString())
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
