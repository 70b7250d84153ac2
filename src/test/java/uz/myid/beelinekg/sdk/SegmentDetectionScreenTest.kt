/*
 * Checks the resident flow's selfie-with-ID-card step. Frames of that picture are fed until the
 * review appears. The review must ask about the photo's quality and must already have stored the
 * picture in AppSettings.selfieWithDocumentBitmap. Accepting it starts the face screen for result.
 */
package uz.myid.beelinekg.sdk

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.beelinekg.sdk.capture.BeelineClient
import uz.myid.beelinekg.sdk.capture.BeelineConfig
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelinePreviewSettings
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

@RunWith(RobolectricTestRunner::class)
class SegmentDetectionScreenTest {
    @Test
    fun selfieWithIdCardIsReviewedThenTheSelfieFollows() {
        val host = TestCamera.host()
        BeelineClient().startActivityForResult(host, 7, BeelineConfig.builder().withEntryMode(BeelineEntryMode.ResidentFullIdent)
            .withLocale(BeelineLocale.English).withPreviewSettings(BeelinePreviewSettings(true, true, true)).build())
        val screen = TestCamera.start(host, SegmentDetectionScreen::class.java)

        TestCamera.show("selfie_card")
        // Frames are fed one by one until the review image is shown.
        TestCamera.until({ TestCamera.frame() }) { screen.findViewById<View>(R.id.contentImagePreview).visibility == View.VISIBLE }

        assertEquals("Are you satisfied with the quality of photo?", screen.findViewById<TextView>(R.id.tvMessage).text.toString())
        // The picture is kept in AppSettings before the user answers the question.
        assertNotNull(AppSettings.selfieWithDocumentBitmap)
        screen.findViewById<View>(R.id.btnYes).performClick()
        // Yes leads on to the selfie screen, which is started for result.
        assertEquals(FaceDetectionScreen::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }
}
