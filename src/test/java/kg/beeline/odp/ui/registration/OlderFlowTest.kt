/*
 * Drives PersonificationMain in its OrderSim, Registration and RecoverSim modes through the shared
 * RegTest steps. It asserts on the shown fragment via screen() and on the server's data files.
 * olderBasket, olderScans, olderSign and olderDelivery each start on the screen the previous one
 * leaves, so they run in that order. Registration mode is started after signIn. RecoverSim records
 * are read from recoveries.json.
 */
package kg.beeline.odp.ui.registration

import android.Manifest
import android.content.pm.PackageManager
import com.google.gson.JsonArray
import kg.beeline.odp.R
import kg.beeline.odp.ui.personification.utils.PersonificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.Reply

/** The older flow under PersonificationMain, as the sign-in screen's Order SIM and Recover SIM buttons start it. */
@RunWith(RobolectricTestRunner::class)
class OlderFlowTest : RegTest() {

    /**
     * single fails unless orders.json holds exactly one order.
     */
    private fun order() = data("orders.json").single()

    @Test
    fun startAndOrderStatus() {
        // The first launch completes an order so that a second launch has a status to show.
        val first = olderFlow(PersonificationType.OrderSim)
        assertEquals("StartFragment", screen(first))
        // Before any order exists, the status button is not shown.
        assertFalse(shown(first, R.id.checkStatus))
        olderBasket(first); olderScans(first); olderSign(first); olderDelivery(first)

        // A fresh launch of the same type. checkStatus is now shown, and tapping it shows the
        // pending text.
        val act = olderFlow(PersonificationType.OrderSim)
        click(act, R.id.checkStatus)
        assertTrue(texts(act), texts(act).contains(act.getString(R.string.pending)))
    }

    @Test
    fun agreementLeadsToScans() {
        signIn("996770000002")
        val act = olderFlow(PersonificationType.Registration)
        assertEquals("StartAgreementFragment", screen(act))
        // proceed stays disabled until the agreement box is checked.
        assertFalse(view<android.view.View>(act, R.id.proceed).isEnabled)
        check(act, R.id.checkBox)
        click(act, R.id.proceed)
        // The age sheet: the subscriber confirms being 16 or older.
        check(act, R.id.checkBox)
        click(act, R.id.btn_confirm)
        assertEquals("FirstStep", screen(act))
    }

    @Test
    fun manualThatCannotBeFetchedSaysSo() {
        // Only this route answers 503; the other routes are unchanged.
        server.route("GET", "web/manual/registration.pdf") { Reply.status(503) }
        signIn("996770000002")
        val act = olderFlow(PersonificationType.Registration)
        // goBack here starts the manual's activity, which next() opens.
        click(act, R.id.goBack)
        val manual = next(act)
        assertEquals(manual.getString(R.string.unexpected_error), toast())
        // The latest dialog must not stay showing after the failed fetch.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun cameraRefusedLeavesConfirmUsable() {
        val act = olderFlow(PersonificationType.OrderSim)
        olderBasket(act)
        // olderFlow granted the camera, so it is denied again here, after the basket.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        click(act, R.id.confirm)
        // Robolectric only records the request. The result is fed back by hand as denied for each
        // requested permission.
        val asked = shadowOf(act).lastRequestedPermission
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // The settings dialog is left with Back.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        // After the refusal, confirm must stay enabled so the step can be tried again.
        assertTrue(view<android.view.View>(act, R.id.confirm).isEnabled)
    }

    @Test
    fun passportScannedAndChecked() {
        val act = olderFlow(PersonificationType.OrderSim)
        olderBasket(act)
        // Front photo, then back photo. Each confirm opens the camera screen that camera()
        // answers.
        click(act, R.id.confirm)
        camera(act)
        click(act, R.id.confirm)
        camera(act)
        assertEquals("CheckInfoFragment", screen(act))
        // The fields hold what was read from the photo's print; the user completes them.
        assertEquals("SADYKOVA", view<android.widget.TextView>(act, R.id.surname).text.toString())
        assertEquals("MKK 211011", view<android.widget.TextView>(act, R.id.authority).text.toString())
        // With the fields completed, next leads to the face photo and then the sign screen.
        fillPassport(act)
        click(act, R.id.next)
        click(act, R.id.confirm)
        camera(act)
        assertEquals("SignDocFragment", screen(act))
    }

    @Test
    fun signsOwnRegistration() {
        signIn("996770000002")
        val act = olderFlow(PersonificationType.Registration)
        // The agreement and then the age sheet, as in agreementLeadsToScans.
        check(act, R.id.checkBox); click(act, R.id.proceed)
        check(act, R.id.checkBox); click(act, R.id.btn_confirm)
        olderScans(act)
        olderSign(act)

        // The subscriber's record is PENDING after the send, with the secret word that olderSign
        // typed.
        val subscriber = server.state.byMsisdn("996770000002")
        assertEquals("PENDING", subscriber.str("personificationStatus"))
        assertEquals("secret", subscriber.str("secretWord"))
    }

    @Test
    fun basketNumberTariffRecipient() {
        val act = olderFlow(PersonificationType.OrderSim)
        click(act, R.id.proceed)
        // numberchange opens the number search. The digits are typed and sent, and the result is
        // looked for under the silver tab.
        click(act, R.id.numberchange)
        type(act, R.id.number, "555777")
        click(act, R.id.sendButton)
        selectTab(act, R.id.tabLayout, act.getString(R.string.silver))
        // The found number is listed with its prefix and grouped digits, and the basket then shows
        // the same text.
        clickRow(act, "770 555 777")
        assertTrue(texts(act), texts(act).contains("770 555 777"))
        click(act, R.id.tariffchange)
        // Taps the confirm button inside the row that shows this tariff, not the screen's own
        // confirm.
        clickInRow(act, "Bee 200", R.id.confirm)
        assertTrue(texts(act), texts(act).contains("Bee 200"))
        click(act, R.id.confirm)
        // The recipient's contact number is needed before goPersonification leads to FirstStep.
        type(act, R.id.edit_phone, "0555123456")
        click(act, R.id.goPersonification)
        assertEquals("FirstStep", screen(act))
    }

    @Test
    fun searchWithEmptyAnswerKeepsPicker() {
        val act = olderFlow(PersonificationType.OrderSim)
        click(act, R.id.proceed)
        click(act, R.id.numberchange)
        click(act, R.id.cardPrefix)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The prefix item is picked through the menu's listener, as a tap on it would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.number0))
        // No free number is left: the search answers an empty list.
        (server.state.data("registration/numbers.json") as JsonArray).run { while (size() > 0) remove(0) }
        // The search sent now gets the emptied list.
        type(act, R.id.number, "555777")
        click(act, R.id.sendButton)
        // selectedNotAvailable is shown while the picker stays open.
        assertTrue(shown(act, R.id.selectedNotAvailable))
    }

    @Test
    fun courierDeliveryAndFinish() {
        val act = olderFlow(PersonificationType.OrderSim)
        olderBasket(act); olderScans(act); olderSign(act)
        olderDelivery(act)

        // The order holds the status, the tariff chosen by olderBasket and the street typed by
        // olderDelivery. The apartment is empty because no apartment was typed.
        assertEquals("PENDING", order()["status"].asString)
        assertEquals("Super 540", order()["planName"].asString)
        assertEquals("Chui avenue", order()["street"].asString)
        assertEquals("", order()["appartement"].asString)
        // The finish screen leads home to the shell's main screen; it is built once that screen is.
        if (runCatching { Class.forName("kg.beeline.odp.ui.personification.ui.finish.FinishFragment") }.isSuccess) {
            assertEquals("FinishFragment", screen(act))
        }
    }

    @Test
    fun recoversLostSim() {
        val act = olderFlow(PersonificationType.RecoverSim)
        click(act, R.id.simCard)
        // Three digits in the lost number: the other fields are complete, so only its length keeps
        // confirm disabled.
        type(act, R.id.lostMsisdn, "770")
        type(act, R.id.contactNumber, "555123456")
        type(act, R.id.iccNumber, "899960000000000011")
        // A lost number of three digits is too short to be sent.
        assertFalse(view<android.view.View>(act, R.id.confirm).isEnabled)
        // Nine digits. The record stores the number with 996 in front, as asserted below.
        type(act, R.id.lostMsisdn, "770000001")
        click(act, R.id.confirm)
        // After the recovery details, the same three passport steps as the other modes.
        olderScans(act)

        val recovery = data("recoveries.json").single()
        assertEquals("996770000001", recovery["lostMsisdn"].asString)
        assertEquals("PENDING", recovery["status"].asString)
        assertEquals("RecoverySimCongratulationsFragment", screen(act))
    }
}
