/*
 * The session state starts from these same functions before any configuration is saved, so a
 * screen that reads it before a session is configured sees these values.
 */
package uz.myid.beelinekg.sdk

import uz.myid.beelinekg.sdk.capture.model.BeelineCameraSelector
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelinePreviewSettings
import uz.myid.beelinekg.sdk.capture.model.BeelineScreenOrientation

/** Values a BeelineConfig.Builder starts with. */
object BeelineDefaults {
    fun defaultLocale() = BeelineLocale.Russian

    fun defaultEntryMode() = BeelineEntryMode.ResidentFullIdent

    fun defaultCameraSelector() = BeelineCameraSelector.Front

    fun defaultScreenOrientation() = BeelineScreenOrientation.Portrait

    fun defaultPreviewSettings() = BeelinePreviewSettings()
}
