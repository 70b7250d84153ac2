/*
 * Checks how BeelineClient turns a capture screen's result code into a listener call. A refused
 * camera permission must produce a failure with code 102 and a Russian message. The back button
 * must produce a cancellation, and a listener whose onCompleted throws must get onFailed with code
 * 101. Each test reads what the listener received from Outcome's failure, canceled or result
 * fields.
 */
package uz.myid.beelinekg.sdk

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.beelinekg.sdk.capture.BeelineClient
import uz.myid.beelinekg.sdk.capture.BeelineConfig
import uz.myid.beelinekg.sdk.capture.BeelineResult
import uz.myid.beelinekg.sdk.capture.BeelineResultListener
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.registerForBeelineResult
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen

@RunWith(RobolectricTestRunner::class)
class BeelineResultCodesTest {
    private val selfie = BeelineConfig.builder().withEntryMode(BeelineEntryMode.SelfieOnly).build()

    @Test
    fun refusedCameraReports102InTheSessionLanguage() {
        val outcome = Outcome()
        // The launcher is registered while the host is only created; start and resume follow.
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).create()
        val launcher = controller.get().registerForBeelineResult(outcome)
        val host = controller.start().resume().get()
        launcher.launch(BeelineClient().createIntent(host, selfie))
        // The screen is built from the very intent the host launched, so it runs with this
        // session's configuration.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(FaceDetectionScreen::class.java, started).setup().get()

        val request = shadowOf(screen).lastRequestedPermission
        // Answers the screen's own permission request with a denial, after which the screen must
        // be finishing.
        screen.onRequestPermissionsResult(request.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(screen.isFinishing)
        // Hands the screen's result code back to the host, and through the registered launcher to
        // outcome; no locale was set, and the message must be in Russian.
        shadowOf(host).receiveResult(started, shadowOf(screen).resultCode, null)

        assertEquals(102, outcome.failure!!.code)
        assertEquals("Доступ к камере запрещен", outcome.failure!!.message)
    }

    @Test
    fun backOnAScreenCancels() {
        val host = TestCamera.host()
        val client = BeelineClient()
        client.startActivityForResult(host, 7, selfie)
        val screen = TestCamera.start(host, FaceDetectionScreen::class.java)
        screen.findViewById<android.view.View>(R.id.btn_back).performClick()
        val outcome = Outcome()
        client.handleActivityResult(shadowOf(screen).resultCode, outcome)
        assertTrue(outcome.canceled)
    }

    @Test
    fun aListenerThatThrowsGetsCode101() {
        // Delegating to an Outcome supplies the other listener methods; only onCompleted and
        // onFailed are overridden.
        val outcome = object : BeelineResultListener by Outcome() {
            var code: Int? = null
            override fun onCompleted(result: BeelineResult) = error("broken")
            override fun onFailed(exception: uz.myid.beelinekg.sdk.capture.BeelineException) {
                code = exception.code
            }
        }
        // The test expects code 100 to reach the throwing onCompleted and the throw to come back
        // as onFailed with code 101.
        BeelineClient().handleActivityResult(100, outcome)
        assertEquals(101, outcome.code)
    }
}
