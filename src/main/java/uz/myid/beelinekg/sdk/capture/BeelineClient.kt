package uz.myid.beelinekg.sdk.capture

import android.app.Activity
import android.content.Intent
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.presentation.documentDetection.DocumentDetectionScreen
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

/**
 * Entry point for the Beeline mobile SDK.
 *
 * The class stores the given configuration and opens the screen that matches its entry mode.
 */
open class BeelineClient {

    /**
     * The `when` has no else branch, so adding a value to BeelineEntryMode will not compile until
     * that mode is given a screen here.
     */
    private fun getIntent(activity: Activity, config: BeelineConfig): Intent {
        return when (config.entryMode) {
            BeelineEntryMode.NonResidentFullIdent -> Intent(activity, DocumentDetectionScreen::class.java)

            BeelineEntryMode.ResidentFullIdent -> Intent(activity, SegmentDetectionScreen::class.java)

            BeelineEntryMode.SelfieOnly -> Intent(activity, FaceDetectionScreen::class.java)
        }
    }

    /**
     * Builds an [Intent] that opens the Beeline verification flow.
     *
     * Use this variant when the host application prefers its own Activity Result API.
     */
    fun createIntent(activity: Activity, config: BeelineConfig): Intent {
        // The config is stored in AppSettings rather than put into the intent. The returned intent
        // only names the target screen.
        AppSettings.saveConfig(config)
        return getIntent(activity, config)
    }

    /**
     * The result code is interpreted by notifyResult: 100 means completed, 102 means camera access
     * denied, and any other code means canceled.
     */
    fun handleActivityResult(resultCode: Int, listener: BeelineResultListener) {
        notifyResult(resultCode, listener)
    }

    /**
     * Starts the Beeline verification flow from a traditional [Activity.startActivityForResult]
     * call.
     */
    fun startActivityForResult(activity: Activity, requestCode: Int, config: BeelineConfig) {
        // The config is stored before launch, as in createIntent.
        AppSettings.saveConfig(config)

        activity.startActivityForResult(getIntent(activity, config), requestCode)
    }
}
