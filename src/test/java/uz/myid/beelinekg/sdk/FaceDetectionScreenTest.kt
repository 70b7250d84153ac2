/*
 * Feeds selfie frames to the face screen until it finishes. The client then turns the screen's
 * result code into a result, which must include a selfie image. The last prompt shown must be
 * "Hold still".
 */
package uz.myid.beelinekg.sdk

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
import uz.myid.beelinekg.sdk.capture.model.BeelineGraphicFieldType
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen

@RunWith(RobolectricTestRunner::class)
class FaceDetectionScreenTest {
    @Test
    fun selfieIsTakenAfterThreeGoodFrames() {
        val host = TestCamera.host()
        val client = BeelineClient()
        client.startActivityForResult(host, 7, BeelineConfig.builder().withEntryMode(BeelineEntryMode.SelfieOnly).withLocale(BeelineLocale.English).build())
        val screen = TestCamera.start(host, FaceDetectionScreen::class.java)

        TestCamera.show("selfie")
        // Each frame is followed by 250 ms of real time, and frames keep coming until the screen
        // is finishing.
        TestCamera.until({ TestCamera.frame(); Thread.sleep(250) }) { screen.isFinishing }

        assertEquals("Hold still", screen.findViewById<TextView>(R.id.tvMessage).text.toString())
        val outcome = Outcome()
        // Only the result code is passed, with no intent, yet the result must contain the selfie.
        client.handleActivityResult(shadowOf(screen).resultCode, outcome)
        assertNotNull(outcome.result!!.getGraphicFieldImageByType(BeelineGraphicFieldType.Selfie))
    }
}
