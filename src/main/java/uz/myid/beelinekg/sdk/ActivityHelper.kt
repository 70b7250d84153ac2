/*
 * Keeps the capture screens awake, sets their brightness, and registers the launchers they use for
 * later steps and for the camera permission. Several functions are other names for the same call,
 * and the extension functions at the end forward to the object. The result codes are what each
 * screen reports to the one that started it: 100 when the flow is complete and 102 when the camera
 * permission is refused.
 */
package uz.myid.beelinekg.sdk

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Window and launcher helpers of the capture screens. A refused camera permission ends the screen
 * with result code 102.
 */
object ActivityHelper {
    const val RESULT_COMPLETED = 100
    const val RESULT_CAMERA_DENIED = 102

    /**
     * The keep-screen-on flag lasts as long as the window does; nothing here clears it.
     */
    fun setupWindow(activity: Activity) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    fun applyWindowFlags(activity: Activity) = setupWindow(activity)

    fun configureWindow(activity: Activity) = setupWindow(activity)

    /** 1.0 is full brightness, -1 the system's. */
    fun setScreenBrightness(activity: Activity, brightness: Float) {
        // Changing the attributes object does not apply it; assigning it back to the window does.
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = brightness }
    }

    fun setupWindow(activity: Activity, brightness: Float) = setScreenBrightness(activity, brightness)

    /** Once a document is taken the screen goes back to the system's brightness. */
    fun onDocumentCaptured(activity: Activity) = setScreenBrightness(activity, -1f)

    /**
     * The activity result API requires registration before the activity is started, so this
     * belongs in creation code; the returned launcher is what later starts the next screen.
     */
    fun registerForResult(
        activity: ComponentActivity,
        callback: androidx.activity.result.ActivityResultCallback<ActivityResult>,
    ): ActivityResultLauncher<Intent> = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

    fun registerResultLauncher(
        activity: ComponentActivity,
        callback: androidx.activity.result.ActivityResultCallback<ActivityResult>,
    ) = registerForResult(activity, callback)

    fun registerPermissionLauncher(
        activity: ComponentActivity,
        callback: androidx.activity.result.ActivityResultCallback<Boolean>,
    ): ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            callback.onActivityResult(granted)
            if (!granted) {
                activity.setResult(RESULT_CAMERA_DENIED)
                activity.finish()
            }
        }
}

fun Activity.setupWindow() = ActivityHelper.setupWindow(this)

fun Activity.resetWindow() = ActivityHelper.onDocumentCaptured(this)

fun Activity.setScreenBrightness(brightness: Float) = ActivityHelper.setScreenBrightness(this, brightness)

fun ComponentActivity.registerPermissionLauncher(callback: androidx.activity.result.ActivityResultCallback<Boolean>) =
    ActivityHelper.registerPermissionLauncher(this, callback)

fun ComponentActivity.registerPreviewLauncher(callback: androidx.activity.result.ActivityResultCallback<ActivityResult>) =
    ActivityHelper.registerForResult(this, callback)
