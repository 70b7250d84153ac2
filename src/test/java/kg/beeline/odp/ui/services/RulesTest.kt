package kg.beeline.odp.ui.services

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kg.beeline.odp.ui.service.details.ServiceActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import kg.beeline.odp.R
import kg.beeline.odp.ui.beeline_birthday.BeelineBirthdayActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.lastToast
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kg.beeline.odp.ui.victorina.VictorinaActivity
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
import standin.StandIn

/**
 * Refusals the screens show: promotions that are over, a service already connected (not enough
 * bonuses is in BonusTest). The server's state stays as it was.
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun birthdayGiftAfterTheWeekIsRefused() {
        val sub = signIn(server)
        val activity = Robolectric.buildActivity(BeelineBirthdayActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_primary)
        // The primary button is enabled only once the screen has loaded, so the click waits for
        // that.
        waitFor { button.isEnabled }
        click(button)
        waitFor { lastToast() == "Акция ко дню рождения завершена" }
        // The birthday record still has no participated field, so the refused request did not
        // register the person.
        assertFalse(sub.obj("birthday").has("participated"))
    }

    @Test
    fun aServiceConnectedMeanwhileIsNotConnectedTwice() {
        val sub = signIn(server)
        val balance = sub.num("balance")
        val activity = Robolectric.buildActivity(
            ServiceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ServiceActivity::class.java).putExtra("service_id", "SUPERNET5GB")
        ).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.text_title).text.toString() == "Плюс 5 ГБ" }
        // The service is added to the server's state after the page has loaded. The page still
        // offers to connect it, while the server already lists it as connected.
        sub.json.getAsJsonArray("services").add("SUPERNET5GB")
        click(activity.findViewById(R.id.btn_connect))
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor { lastToast() == "Услуга Плюс 5 ГБ уже подключена" }
        // The balance must be exactly what it was, so the refused connection charged nothing.
        assertEquals(balance, sub.num("balance"), 0.0)
    }

    @Test
    fun theQuizClosesWhenItsStagesAreOver() {
        signIn(server)
        // Every quiz stage gets an end date already past, which should make the quiz screen close
        // itself.
        server.state.cms("etapy-maj-24-s").forEach { it.asJsonObject.addProperty("endDate", "2024-12-31") }
        try {
            val activity = Robolectric.buildActivity(VictorinaActivity::class.java).setup().get()
            waitFor { activity.isFinishing }
        } finally {
            // Each stage gets back a future end date by its index: the first 2035-12-31, the
            // second 2036-12-31. A third stage would throw IndexOutOfBoundsException here.
            server.state.cms("etapy-maj-24-s").forEachIndexed { i, e -> e.asJsonObject.addProperty("endDate", listOf("2035-12-31", "2036-12-31")[i]) }
        }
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
