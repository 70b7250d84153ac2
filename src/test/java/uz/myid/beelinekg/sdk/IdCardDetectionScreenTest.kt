/*
 * Checks the resident ID card step: the front and then the back are taken from fed frames, each
 * accepted on the review. The client's result must then hold the personal number and series number
 * read from the machine-readable zone on the back, together with images of both sides. A second
 * test runs MrzReader.td1 directly on the back's zone text, with the birth date blanked out.
 */
package uz.myid.beelinekg.sdk

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.beelinekg.sdk.capture.BeelineClient
import uz.myid.beelinekg.sdk.capture.BeelineConfig
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineGraphicFieldType
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelinePreviewSettings
import uz.myid.beelinekg.sdk.presentation.idcardDetection.IdCardDetectionScreen

@RunWith(RobolectricTestRunner::class)
class IdCardDetectionScreenTest {
    @Test
    fun frontThenBackAreTakenAndTheZoneIsRead() {
        val client = BeelineClient()
        // The resident flow reaches this screen after the selfie; the configuration is the session's.
        client.createIntent(TestCamera.host(), BeelineConfig.builder().withEntryMode(BeelineEntryMode.ResidentFullIdent)
            .withLocale(BeelineLocale.English).withPreviewSettings(BeelinePreviewSettings(true, true, true)).build())
        // The screen is opened directly rather than started by a host, because in this flow it
        // comes after the selfie.
        val screen = TestCamera.open(IdCardDetectionScreen::class.java)
        val message = screen.findViewById<TextView>(R.id.tvMessage)
        val review = screen.findViewById<View>(R.id.contentImagePreview)

        TestCamera.show("card_front")
        // After the front is accepted, the same screen asks for the back, so the message and
        // review views are reused.
        TestCamera.until({ TestCamera.frame() }) { review.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.btnYes).performClick()
        assertEquals("Scan passport back side horizontally", message.text.toString())

        TestCamera.show("card_back")
        TestCamera.until({ TestCamera.frame() }) { review.visibility == View.VISIBLE }
        // One second of looper time passes before the back is accepted, so work the screen posted
        // after the capture runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.btnYes).performClick()

        val outcome = Outcome()
        // Only the result code is passed; the numbers checked below must come from the zone on the
        // back.
        client.handleActivityResult(shadowOf(screen).resultCode, outcome)
        assertEquals("21505199000123", outcome.result!!.personalNumber)
        assertEquals("ID1234567", outcome.result!!.idSeriesNumber)
        assertNotNull(outcome.result!!.getGraphicFieldImageByType(BeelineGraphicFieldType.DocumentFront))
        assertNotNull(outcome.result!!.getGraphicFieldImageByType(BeelineGraphicFieldType.DocumentBack))
    }

    /** An unknown birth date is filler with check digit 0: the zone is still read, without that date. */
    @Test
    fun unknownBirthDateIsLeftEmpty() {
        // The seven characters of the birth date and its check digit become six fillers and check
        // digit 0.
        val zone = javaClass.getResource("/capture/card_back.txt")!!.readText().replace("9005156", "<<<<<<0")
        val result = MrzReader.td1(zone)!!
        // The personal number is still read; only the date comes back empty.
        assertEquals("21505199000123", result.pinfl)
        assertEquals("", result.birthDate)
    }
}
