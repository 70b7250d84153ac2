/*
 * Drives the recovery of a lost SIM through the registration activity and checks the outcome on
 * the test server. A shared helper fills in the form, scans an ID card, accepts the agreement and
 * submits. The tests then differ only in the ICC number they pass.
 */
package kg.beeline.odp.ui.registration

import android.app.Activity
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lost SIM recovered without signing in, as the recoverySim deeplink starts it. */
@RunWith(RobolectricTestRunner::class)
class SimRecoveryTest : RegTest() {

    /**
     * Every step uses the same lost number and contact number, so a test's result depends only on
     * icc.
     */
    private fun recover(icc: String): Activity {
        val act = registration(RegistrationTypeEnum.RECOVER_SIM)
        click(act, R.id.simCard)
        type(act, R.id.lostMsisdn, "770000001")
        type(act, R.id.contactNumber, "555123456")
        type(act, R.id.iccNumber, icc)
        click(act, R.id.confirm)
        scanIdCard(act)
        check(act, R.id.recovery_agreement)
        click(act, R.id.btn_next)
        return act
    }

    @Test
    fun recoversLostSim() {
        val act = recover("899960000000000011")

        assertEquals("RecoverySimCongratulationsFragment", screen(act))
        val recovery = data("recoveries.json").single()
        // The lost number, typed as the nine digits 770000001, is stored with 996 in front.
        assertEquals("996770000001", recovery["lostMsisdn"].asString)
        assertEquals(false, recovery["esim"].asBoolean)
        assertEquals("PENDING", recovery["status"].asString)
    }

    @Test
    fun wrongIccIsRefused() {
        // This ICC differs from the accepted one only in its last two digits, 99 instead of 11.
        val act = recover("899960000000000099")

        assertEquals(act.getString(R.string.recovery_error_text), toast())
        // A refused ICC must leave no recovery record on the server.
        assertTrue(data("recoveries.json").isEmpty())
    }
}
