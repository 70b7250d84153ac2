/*
 * Runs the non-resident flow's passport step. Frames of a passport are fed until the photo review
 * appears, the photo is accepted, and the preview screen shows the fields read from it. An edited
 * field is stored in AppSettings.editablePassportResult, while passportResult keeps the values as
 * read. The flow then moves on to the selfie-with-document screen.
 */
package uz.myid.beelinekg.sdk

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.beelinekg.sdk.capture.BeelineClient
import uz.myid.beelinekg.sdk.capture.BeelineConfig
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelinePreviewSettings
import uz.myid.beelinekg.sdk.presentation.design.InputView
import uz.myid.beelinekg.sdk.presentation.documentDetection.DocumentDetectionScreen
import uz.myid.beelinekg.sdk.presentation.documentDetection.DocumentPreviewScreen
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

@RunWith(RobolectricTestRunner::class)
class DocumentDetectionScreenTest {
    @Test
    fun passportPageIsTakenAndItsFieldsCanBeCorrected() {
        val host = TestCamera.host()
        // English is chosen so that the prompt and the read values can be compared as plain
        // strings.
        BeelineClient().startActivityForResult(host, 7, BeelineConfig.builder().withEntryMode(BeelineEntryMode.NonResidentFullIdent)
            .withLocale(BeelineLocale.English).withPreviewSettings(BeelinePreviewSettings(true, true, true)).build())
        val screen = TestCamera.start(host, DocumentDetectionScreen::class.java)
        assertEquals("Scan passport front side horizontally", screen.findViewById<TextView>(R.id.tvMessage).text.toString())

        TestCamera.show("passport")
        // Feeds camera frames until the review image becomes visible, that is, until a page has
        // been taken.
        TestCamera.until({ TestCamera.frame() }) { screen.findViewById<View>(R.id.contentImagePreview).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.btnYes).performClick()

        // Accepting starts the preview screen for result, and the preview is built from that
        // intent.
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(DocumentPreviewScreen::class.java.name, started.component!!.className)
        val preview = Robolectric.buildActivity(DocumentPreviewScreen::class.java, started).setup().get()
        // The number and birth date shown are the ones read from the passport image.
        assertEquals("N12345678", preview.findViewById<InputView>(R.id.documentInput).getText())
        assertEquals("12.03.1985", preview.findViewById<InputView>(R.id.birthDateInput).getText())
        // After the edit and next, the edited first name must appear in the editable result, while
        // the read result still holds the last name.
        preview.findViewById<InputView>(R.id.firstNameInput).setText("IVAN PETROVICH")
        preview.findViewById<View>(R.id.btn_next).performClick()

        assertEquals("IVAN PETROVICH", AppSettings.editablePassportResult!!.firstName)
        assertEquals("IVANOV", AppSettings.passportResult!!.lastName)
        assertEquals(SegmentDetectionScreen::class.java.name, shadowOf(preview).nextStartedActivityForResult.intent.component!!.className)
    }
}
