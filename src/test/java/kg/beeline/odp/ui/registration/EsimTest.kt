/*
 * Drives the eSIM purchase and status screens under Robolectric against the test server, then
 * checks the server's eSIM data. The test's own provisioning service instance is registered for
 * binding when the class is built, so the status screen's bind reaches it, and activationCode()
 * reads that same instance through its AIDL stub. Each test either runs the whole purchase to
 * obtain a code or opens the status screen directly with a code the server already holds.
 * enterCode() is the shared step that submits a code. esim() rereads a number's record after each
 * step.
 */
package kg.beeline.odp.ui.registration

import android.content.ComponentName
import android.service.euicc.ICarrierEuiccProvisioningService
import android.service.euicc.IGetActivationCodeCallback
import android.view.View
import android.widget.TextView
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.ui.registration.esim.CarrierEuiccProvisioningService
import kg.beeline.odp.ui.registration.esim.fragments.EsimStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An eSIM bought and registered without signing in (the esim_registration deeplink), its status and activation code (esim_status). */
@RunWith(RobolectricTestRunner::class)
class EsimTest : RegTest() {

    /** The provisioning service the status screen binds, as the system would connect it. */
    private val provisioning = Robolectric.setupService(CarrierEuiccProvisioningService::class.java).also {
        // Hands this instance's binder to any bind for the service's component, so the code the
        // status screen stores is the one activationCode() later reads.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CarrierEuiccProvisioningService::class.java), it.onBind(null))
    }

    private fun activationCode(): String? {
        var code: String? = null
        // The code is read straight after the call returns, so only an answer given to the
        // callback before then is seen; onFailure or no answer leaves null.
        ICarrierEuiccProvisioningService.Stub.asInterface(provisioning.onBind(null)).getActivationCode(object : IGetActivationCodeCallback {
            override fun onSuccess(activationCode: String?) { code = activationCode }
            override fun onFailure() {}
        })
        return code
    }

    /**
     * single throws unless exactly one record has the msisdn; each call reads the server's current
     * data, so a later call sees a later state.
     */
    private fun esim(msisdn: String) = data("esim-numbers.json").single { it["msisdn"].asString == msisdn }

    /**
     * Checking the action disabled before typing and enabled after pins the rule that an empty
     * code cannot be sent.
     */
    private fun enterCode(status: android.app.Activity, code: String) {
        click(status, R.id.btnProceed)
        assertFalse(view<View>(status, R.id.code_action).isEnabled)
        type(status, R.id.code_input, code)
        assertTrue(view<View>(status, R.id.code_action).isEnabled)
        click(status, R.id.code_action)
    }

    @Test
    fun buysAndRegistersEsim() {
        val act = registration(RegistrationTypeEnum.REGISTRATION_ESIM)
        click(act, R.id.phone_cardView)
        clickRow(act, "996705000102")
        click(act, R.id.select_btn)
        click(act, R.id.tariff_cardView)
        // The number chosen by clickRow above is the one the assertions below look up.
        click(act, R.id.selectBtn) // the first tariff of the first tab
        type(act, R.id.phone_number_input, "555123456")
        type(act, R.id.email_input, "aigul@example.kg")
        click(act, R.id.btn_next)
        scanIdCard(act)
        click(act, R.id.btn_next)
        click(act, R.id.btn_next)

        // The code shown on the last registration screen is then typed on the status screen, so
        // both halves of the test share it.
        val code = view<TextView>(act, R.id.unique_code).text.toString()
        // single also asserts that the flow left exactly one contract.
        assertEquals("MKK 211011", data("contracts.json").single()["data"].asJsonObject["documentAuthority"].asString)
        assertEquals("REGISTERED", esim("996705000102")["state"].asString)
        assertEquals(code, esim("996705000102")["code"].asString)

        click(act, R.id.check_status)
        // check_status starts the status activity, and next() opens it as the system would.
        val status = next(act)
        enterCode(status, code)
        click(status, R.id.btn_confirm)
        // The expected value ends with the typed code, so a different code would change it.
        assertEquals("LPA:1\$smdp.stand-in\$7100102-$code", activationCode())
        assertEquals("ACTIVATED", esim("996705000102")["state"].asString)
    }

    @Test
    fun statusGivesActivationCode() {
        // Opened with no extras. The assertion at the end ties code 30405060 to number
        // 996705000109.
        val status = open(EsimStatusActivity::class.java, android.content.Intent(app, EsimStatusActivity::class.java))
        enterCode(status, "30405060")
        // The whole visible text is the assertion message, so a failure shows what was on screen.
        assertTrue(texts(status), texts(status).contains(status.getString(R.string.successfully_completed)))
        click(status, R.id.btn_confirm)

        assertEquals("LPA:1\$smdp.stand-in\$7100109-30405060", activationCode())
        // Taken once activated: the number is not offered again.
        assertEquals("ACTIVATED", esim("996705000109")["state"].asString)
    }

    /** The activation error, restored after the screen is recreated, closes instead of failing. */
    @Test
    fun restoredActivationErrorCloses() {
        // Built as a controller rather than through open() so that recreate() can be called. It is
        // therefore not in the list that closeAll finishes.
        val page = Robolectric.buildActivity(EsimStatusActivity::class.java, android.content.Intent(app, EsimStatusActivity::class.java)).setup().also { idle() }
        enterCode(page.get(), "30405060")
        click(page.get(), R.id.btn_confirm)
        // Answers the activity that confirm started with RESULT_CANCELED and no data, which puts
        // the activation error on screen.
        shadowOf(page.get()).receiveResult(shadowOf(page.get()).nextStartedActivity, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(texts(page.get()), texts(page.get()).contains(page.get().getString(R.string.activation_error)))
        // Recreation rebuilds the screen from its saved state. The error text must then be gone.
        page.recreate()
        idle()
        assertFalse(texts(page.get()), texts(page.get()).contains(page.get().getString(R.string.activation_error)))
    }

    @Test
    fun unknownCodeIsRefused() {
        val status = open(EsimStatusActivity::class.java, android.content.Intent(app, EsimStatusActivity::class.java))
        // This code matches no record, so the screen shows incorrect_code.
        enterCode(status, "11112222")
        assertTrue(texts(status), texts(status).contains(status.getString(R.string.incorrect_code)))
        // takeIf counts an empty string as no code, so both null and an empty answer pass.
        assertEquals(null, activationCode()?.takeIf { it.isNotEmpty() })
    }
}
