/*
 * Drives self-registration of a signed-in subscriber's SIM through the registration activity, once
 * by scanning an ID card and once by using the digital passport. Both tests sign in the same
 * number first and end by checking that the server's status for it is APPROVED. The ID-card path
 * also opens the instruction guide and checks that its PDF viewer has built its content before it
 * accepts the terms.
 */
package kg.beeline.odp.ui.registration

import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A subscriber registers the SIM in their own name, as More starts it; the ID card route opens the guide first. */
@RunWith(RobolectricTestRunner::class)
class SimRegistrationTest : RegTest() {

    /**
     * The number shared by both tests for signIn and for the final status check.
     */
    private val msisdn = "996770000002"

    @Test
    fun registersWithIdCard() {
        signIn(msisdn)
        val act = registration(RegistrationTypeEnum.REGISTRATION)
        click(act, R.id.btn_registration_instruction)
        // next(act) gives the activity the instruction button started, which is the guide.
        val guide = next(act)
        // idle() runs the pending main-looper work, so the PDF viewer has built its children
        // before they are counted.
        idle()
        // The viewer's first child must hold exactly one view.
        assertEquals(1, (view<PDFView>(guide, R.id.pdfView).getChildAt(0) as ViewGroup).childCount)
        acceptTerms(act)
        scanIdCard(act)
        // The registry's data for the scanned card, shown for checking.
        assertTrue(texts(act), texts(act).contains("SADYKOVA AIGUL BAKYTOVNA"))
        click(act, R.id.btn_next)

        assertEquals("RegistrationCongratulationsFragment", screen(act))
        // single() also checks that exactly one contract was written.
        val contract = data("contracts.json").single()
        assertEquals("REGISTERED", contract["status"].asString)
        assertEquals("APPROVED", status(msisdn))
    }

    @Test
    fun registersWithDigitalPassport() {
        signIn(msisdn)
        val act = registration(RegistrationTypeEnum.REGISTRATION)
        acceptTerms(act)
        click(act, R.id.btn_scan_doc)
        check(act, R.id.digital_passport_btn)
        // The digital passport route takes a personal number, a passport number and a temporary
        // password before its screens are stepped through.
        type(act, R.id.personalNumberInput, "21505199000123")
        type(act, R.id.passportNumberInput, "ID1234567")
        type(act, R.id.temporaryPasswordInput, "123456")
        click(act, R.id.btnNext)
        click(act, R.id.btnNext) // the digital passport, opened
        click(act, R.id.btnNext) // confirmed
        click(act, R.id.btnNext) // to the selfie
        // The selfie has to be captured before the last step can submit.
        captureSelfie(act)
        click(act, R.id.btnNext)

        assertEquals("RegistrationCongratulationsFragment", screen(act))
        assertEquals("APPROVED", status(msisdn))
    }
}
