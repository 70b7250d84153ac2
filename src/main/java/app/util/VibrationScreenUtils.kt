/*
 * Device feedback and activity-result helpers. vibrate picks the vibrator and the call by API
 * level, and vibrateShortly uses it for 100 ms. keepScreenOn forces full brightness and keeps the
 * screen awake. The request methods register result contracts with wrapped callbacks on an
 * ActivityHolder.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.WindowManager
import app.activity.ActivityHolder
import app.contract.ResultContract
import app.result.AuthLauncher
import app.result.AuthResult
import uz.myid.android.sdk.click.ResultCallback

object VibrationScreenUtils {

    @JvmStatic
    fun vibrateShortly(activity: Activity) {
        vibrate(activity, 100)
    }

    @JvmStatic
    fun keepScreenOn(activity: ActivityHolder) {
        // The attributes are read, changed and assigned back, and the assignment is what applies
        // the new brightness to the window.
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun vibrate(activity: Activity, duration: Long) {
        // API 31 and newer get the vibrator through VibratorManager. Older versions use the
        // deprecated VIBRATOR_SERVICE.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (activity.getSystemService(
                    Context.VIBRATOR_MANAGER_SERVICE
                ) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

        // VibrationEffect exists only from API 26. Before that, the deprecated overload that takes
        // milliseconds is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }

    /**
     * Each request pairs a ResultContract code with a ResultCallback code that wraps the given
     * lambda, and returns what the registration gives back.
     */
    @JvmStatic
    fun requestPermission(activity: ActivityHolder, callback: (Boolean) -> Unit): AuthResult =
        activity.registerForResult(ResultContract(3), ResultCallback(0, callback))

    @JvmStatic
    fun requestResult(activity: ActivityHolder, onResult: (String) -> Unit): AuthLauncher =
        activity.registerForResult(ResultContract(1), ResultCallback(2, onResult))

    @JvmStatic
    fun requestStatus(activity: ActivityHolder, onStatus: (String) -> Unit): AuthLauncher =
        activity.registerForResult(ResultContract(2), ResultCallback(1, onStatus))
}
