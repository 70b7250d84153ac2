/*
 * Turns an activity result code into exactly one listener callback, reading the personal number,
 * ID series number and locale from AppSettings when the result arrives. registerForBeelineResult
 * wires this into the Activity Result API, and BeelineClient.handleActivityResult calls the same
 * function for startActivityForResult.
 */
@file:JvmName("BeelineResultKt")

package uz.myid.beelinekg.sdk.capture

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale

// Result codes: 100 completed, 102 camera access denied, anything else canceled.
internal fun notifyResult(resultCode: Int, listener: BeelineResultListener) {
    // Any Throwable raised while building the result or inside a callback is reported through
    // onFailed with code 101, so a listener whose onCompleted throws also receives onFailed.
    try {
        when (resultCode) {
            // Missing stored numbers become empty strings, so onCompleted never gets null values.
            100 -> listener.onCompleted(
                result = BeelineResult(
                    AppSettings.personalNumber ?: "", AppSettings.idSeriesNumber ?: ""
                )
            )

            102 -> listener.onFailed(
                exception = BeelineException(
                    message = when (AppSettings.locale) {
                        // The message language follows the stored locale.
                        BeelineLocale.Kyrgyz -> "Камерага кирүүгө тыюу салынды"

                        BeelineLocale.Russian -> "Доступ к камере запрещен"

                        BeelineLocale.English -> "Camera access denied"
                    },
                    code = 102
                )
            )

            else -> listener.onCanceled()
        }
    } catch (e: Throwable) {
        listener.onFailed(exception = BeelineException(message = e.message, code = 101))
    }
}

/**
 * The Activity Result API requires this registration before the activity reaches STARTED, for
 * example in onCreate.
 */
fun FragmentActivity.registerForBeelineResult(listener: BeelineResultListener): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            notifyResult(result.resultCode, listener)
        }
    )
}
