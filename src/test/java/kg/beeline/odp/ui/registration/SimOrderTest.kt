/*
 * Drives the registration activity's SIM-order flow under Robolectric and checks both the screens
 * reached and the records left on the test server. Each test starts the flow with
 * registration(RegistrationTypeEnum.ORDER_SIM) and then taps and types through helpers shared from
 * RegTest. orderSim places a whole order, optionally running a block of changes on the way. data
 * reads the server's stored JSON so the tests can check what the app sent. The tracking test
 * depends on order: an order must exist before the status check, and a fresh activity must read
 * the status after the server's copy is changed.
 */
package kg.beeline.odp.ui.registration

import android.view.View
import com.google.gson.JsonArray
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** A new SIM ordered without signing in, as the sign-in screen's SIM sheet starts it, and its order tracked. */
@RunWith(RobolectricTestRunner::class)
class SimOrderTest : RegTest() {

    @Test
    fun ordersSimWithCourier() {
        val act = registration(RegistrationTypeEnum.ORDER_SIM)
        // The block runs inside the order flow, so the number and tariff picked here are the ones
        // the order must carry.
        orderSim(act) {
            // A number of the picker's Silver page and the tariff Bee 200 replace the offered ones.
            click(act, R.id.numberchange)
            // The picker's pages are tabs that are selected by their visible title, so the title
            // comes from the same string resource the app shows.
            selectTab(act, R.id.tabLayout, act.getString(R.string.silver))
            clickRow(act, "770 555 777")
            click(act, R.id.tariffchange)
            clickInRow(act, "Bee 200", R.id.confirm)
        }

        // single() throws unless exactly one order was stored, so a second or missing submission
        // also fails here.
        assertEquals("OrderSimCongratulationsFragment", screen(act))
        val order = data("orders.json").single()
        // The row picked as "770 555 777" is stored without spaces and with 996 in front: 996
        // followed by 770555777 gives 996770555777.
        assertEquals("996770555777", order["msisdn"].asString)
        assertEquals("Bee 200", order["planName"].asString)
        assertEquals("PENDING", order["status"].asString)
        assertEquals("Chui avenue", order["street"].asString)
        assertEquals("", order["appartement"].asString)
        // The contact number is likewise stored in its full 12-digit form starting with 996.
        assertEquals("996555123456", order["contactNumber"].asString)
    }

    /** The SIM order's number search, its prefix set to 222. */
    private fun numberSearchOn222() = registration(RegistrationTypeEnum.ORDER_SIM).also { act ->
        click(act, R.id.btnProceed)
        click(act, R.id.numberchange)
        click(act, R.id.cardPrefix)
        // The prefix picker is a PopupMenu, which Robolectric does not actually display, so its
        // latest instance is fetched and its item listener is fired directly.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.numberex2))
    }

    @Test
    fun searchWithoutMatchOffersNearestNumbers() {
        val act = numberSearchOn222()
        // No free 222 number holds these digits: the code's other free numbers are offered instead.
        type(act, R.id.number, "999999")
        click(act, R.id.sendButton)
        // The search offers near matches as rows, and tapping one must leave that number on
        // screen.
        clickRow(act, "222 987 654")
        // texts(act) is also passed as the failure message, so a failure prints everything the
        // screen showed.
        assertTrue(texts(act), texts(act).contains("222 987 654"))
    }

    @Test
    fun searchWithNoFreeNumberLeft() {
        val act = numberSearchOn222()
        (server.state.data("registration/numbers.json") as JsonArray).apply { while (size() > 0) remove(0) }
        type(act, R.id.number, "999999")
        click(act, R.id.sendButton)
        // With nothing left to offer, the not-available view must be visible instead of a list.
        assertTrue(shown(act, R.id.selectedNotAvailable))
    }

    @Test
    fun overLongContactNumberIsRefused() {
        val act = registration(RegistrationTypeEnum.ORDER_SIM)
        click(act, R.id.btnProceed)
        // Confirming the offered number and tariff leads to the contact form.
        click(act, R.id.confirm)
        // An 11-character number that starts with 0 keeps the next button disabled.
        type(act, R.id.edit_phone, "05551234567")
        assertFalse(view<View>(act, R.id.goPersonification).isEnabled)
        // The same subscriber digits written as the 12-digit 996 form enable the button.
        type(act, R.id.edit_phone, "996555123456")
        assertTrue(view<View>(act, R.id.goPersonification).isEnabled)
    }

    @Test
    fun tracksOrder() {
        // The first activity only places the order that the status check below reads.
        orderSim(registration(RegistrationTypeEnum.ORDER_SIM))
        val act = registration(RegistrationTypeEnum.ORDER_SIM)
        // A new activity is opened for the check, as a user would do coming back to the flow.
        click(act, R.id.checkStatus)
        assertEquals("OrderStatusFragment", screen(act))
        // The server's PENDING is shown as the pending string.
        assertTrue(texts(act), texts(act).contains(act.getString(R.string.pending)))

        // The courier delivers; the order's status changes on the server.
        data("orders.json").single().addProperty("status", "APPROVED")
        // A fresh activity is needed because the status screen above was built before the server's
        // record changed.
        val again = registration(RegistrationTypeEnum.ORDER_SIM)
        click(again, R.id.checkStatus)
        // After the server's status becomes APPROVED, the screen must show the completed string.
        assertTrue(texts(again), texts(again).contains(again.getString(R.string.completed)))
    }
}
