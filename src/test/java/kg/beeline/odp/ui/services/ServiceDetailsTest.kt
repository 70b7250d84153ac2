package kg.beeline.odp.ui.services

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonPrimitive
import kg.beeline.odp.R
import kg.beeline.odp.ui.oyundai.OyundaiWebViewActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import java.time.LocalDate

/** A service's page: connect it (it is charged and listed as connected), then disconnect it. */
@RunWith(RobolectricTestRunner::class)
class ServiceDetailsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun connectThenDisconnect() {
        val sub = signIn(server)
        // The balance before connecting: NIGHTZERO28DAYS is expected to cost exactly 100.
        val balance = sub.num("balance")
        var activity = open("NIGHTZERO28DAYS")
        waitFor { activity.findViewById<TextView>(R.id.text_title).text.toString() == "Ночной интернет" }
        val connect = activity.findViewById<Button>(R.id.btn_connect)
        assertEquals(activity.getString(R.string.service_add), connect.text.toString())
        confirm(connect)
        // After the request the button reads application_accepted and is disabled, so the page
        // cannot send the request twice.
        waitFor { connect.text.toString() == activity.getString(R.string.application_accepted) }
        assertFalse(connect.isEnabled)
        assertTrue("NIGHTZERO28DAYS" in sub.json.getAsJsonArray("services").map { it.asString })
        assertEquals(balance - 100, sub.num("balance"), 0.0)

        // A new page for the same service loads the connected state from the server, so its button
        // now offers to disconnect.
        activity = open("NIGHTZERO28DAYS")
        val disconnect = activity.findViewById<Button>(R.id.btn_connect)
        waitFor { disconnect.text.toString() == activity.getString(R.string.service_remove) }
        confirm(disconnect)
        waitFor { "NIGHTZERO28DAYS" !in sub.json.getAsJsonArray("services").map { it.asString } }
    }

    /** The doctor service: pick the plan, fill in the patient (the birth date wheels open at the latest allowed, 18 years ago), the service is connected for them. */
    @Test
    fun connectTheDoctorServiceWithPatientData() {
        val sub = signIn(server)
        // The balance is set before the page opens, so the page reads the new value.
        sub.json.addProperty("balance", 500)
        val activity = open("DARYGER")
        waitFor { activity.findViewById<TextView>(R.id.text_title).text.toString() == "Врач онлайн" }
        waitFor { "Первый месяц бесплатно" in texts(activity.window.decorView) }
        click(activity.findViewById(R.id.btn_connect))
        // sheetView is null until the plan sheet exists, and comparing with true turns that null
        // into false; the wait ends when the list holds one plan.
        waitFor { sheetView(activity, R.id.rv_variants)?.let { (it as RecyclerView).childCount == 1 } == true }
        assertTrue("200 сом после бесплатного периода" in texts(sheetView(activity, R.id.rv_variants)!!))
        click((sheetView(activity, R.id.rv_variants) as RecyclerView).getChildAt(0))
        click(sheetView(activity, R.id.btn_confirm)!!)

        waitFor { activity.findViewById<EditText>(R.id.surname) != null }
        activity.findViewById<EditText>(R.id.surname).setText("Садыкова")
        activity.findViewById<EditText>(R.id.name).setText("Айгуль")
        // The date field opens a sheet of wheels. Selecting at once keeps the wheels' starting
        // date, which is checked at 639.
        click(activity.findViewById(R.id.dateOfBirth))
        waitFor { sheetView(activity, R.id.btn_select) != null }
        click(sheetView(activity, R.id.btn_select)!!)
        click(activity.findViewById(R.id.female))
        click(activity.findViewById(R.id.checkBox))
        click(activity.findViewById(R.id.btn_next))

        // The server records the patient under daryger, and a dialog is then shown; both are
        // awaited before the fields are read.
        waitFor { sub.json.has("daryger") && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Садыкова", sub.json.getAsJsonObject("daryger").get("lastName").asString)
        // Choosing the female option is stored on the server as F.
        assertEquals("F", sub.json.getAsJsonObject("daryger").get("sex").asString)
        assertEquals(LocalDate.now().minusYears(18).toString(), sub.json.getAsJsonObject("daryger").get("birthday").asString)
        assertTrue("DARYGER" in sub.json.getAsJsonArray("services").map { it.asString })
    }

    /** Kids security: its functions are listed, and connecting goes through the offer's consent. */
    @Test
    fun connectKidsSecurityWithTheOffer() {
        val sub = signIn(server)
        val activity = open("KIDSECURITY")
        waitFor { "Где ребенок" in texts(activity.window.decorView) }
        click(activity.findViewById(R.id.btn_connect))
        waitFor { sheetView(activity, R.id.btn_confirm) != null }
        // The confirm button stays disabled until the consent checkbox is ticked.
        assertFalse(sheetView(activity, R.id.btn_confirm)!!.isEnabled)
        click(sheetView(activity, R.id.check_box)!!)
        click(sheetView(activity, R.id.btn_confirm)!!)
        waitFor { "KIDSECURITY" in sub.json.getAsJsonArray("services").map { it.asString } }
    }

    /** The consent sheet, restored after the screen is recreated, closes on confirm. */
    @Test
    fun restoredConsentSheetConfirms() {
        // KIDSECURITY is removed from the person's services first, so the page offers to connect
        // it.
        signIn(server).json.getAsJsonArray("services").remove(JsonPrimitive("KIDSECURITY"))
        val page = Robolectric.buildActivity(ServiceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ServiceActivity::class.java).putExtra("service_id", "KIDSECURITY")).setup()
        waitFor { "Где ребенок" in texts(page.get().window.decorView) }
        click(page.get().findViewById(R.id.btn_connect))
        waitFor { sheetView(page.get(), R.id.btn_confirm) != null }
        // Recreating with the consent sheet open: the sheet is restored by the new activity's
        // fragment manager, and sheetView finds it there.
        page.recreate()
        waitFor { sheetView(page.get(), R.id.check_box) != null }
        click(sheetView(page.get(), R.id.check_box)!!)
        click(sheetView(page.get(), R.id.btn_confirm)!!)
        // The wait ends when no dialog fragment holds a confirm button, that is, when the restored
        // sheet has closed.
        waitFor { sheetView(page.get(), R.id.btn_confirm) == null }
    }

    /** On the connected games service, "Play" opens the games page in the app. */
    @Test
    fun connectedGamesServicePlaysInTheApp() {
        val sub = signIn(server)
        // The service is marked as connected before the page opens, so the page shows the play
        // card instead of a connect button.
        sub.json.getAsJsonArray("services").add("KIDSCLUB")
        val activity = open("KIDSCLUB")
        val play = activity.findViewById<View>(R.id.cv_oyundai).findViewById<Button>(R.id.btn_action)
        // isShown requires the button and every parent to be visible, so this waits for the card
        // to be displayed, not just filled in.
        waitFor { play.isShown && play.text.toString() == "Играть" }
        click(play)
        assertEquals(OyundaiWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A view of the fragment dialog (bottom sheet) shown last over the screen. */
    private fun sheetView(activity: FragmentActivity, id: Int): View? =
        allFragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.findViewById<View>(id) }.lastOrNull()

    /**
     * Depth first, each fragment comes before its children; the recursion stops at fragment
     * managers with no fragments.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * Builds, starts and resumes a new service page for the code each time it is called; earlier
     * pages stay as they were.
     */
    private fun open(code: String) = Robolectric.buildActivity(
        ServiceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ServiceActivity::class.java).putExtra("service_id", code)
    ).setup().get()

    /**
     * The latest dialog must be an AlertDialog; any other kind makes the cast throw.
     */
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
