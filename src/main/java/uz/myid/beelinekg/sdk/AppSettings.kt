package uz.myid.beelinekg.sdk

import android.graphics.Bitmap
import uz.myid.beelinekg.sdk.capture.BeelineConfig
import uz.myid.beelinekg.sdk.capture.BeelinePassportResult

/**
 * The state of the current verification session: the configuration BeelineClient stored, and the
 * images and document fields the screens captured. BeelineResult reads its values from here.
 */
object AppSettings {
    var locale = BeelineDefaults.defaultLocale()
    var entryMode = BeelineDefaults.defaultEntryMode()
    var cameraSelector = BeelineDefaults.defaultCameraSelector()
    var screenOrientation = BeelineDefaults.defaultScreenOrientation()
    var previewSettings = BeelineDefaults.defaultPreviewSettings()
    var distance = 0.6f

    val orientation get() = screenOrientation

    /** Which captured images are shown for review before the flow goes on. */
    val captureState get() = previewSettings
    val documentSides get() = previewSettings

    var passportResult: BeelinePassportResult? = null
    var editablePassportResult: BeelinePassportResult? = null
    var personalNumber: String? = null
    var idSeriesNumber: String? = null

    var selfieBitmap: Bitmap? = null
    var selfieWithDocumentBitmap: Bitmap? = null
    var documentFrontBitmap: Bitmap? = null
    var documentBackBitmap: Bitmap? = null

    val documentFrontImage get() = documentFrontBitmap
    val frontImage get() = documentFrontBitmap
    val documentBackImage get() = documentBackBitmap
    val backImage get() = documentBackBitmap

    /** Stores the configuration of a new session and drops everything the last session captured. */
    fun saveConfig(config: BeelineConfig) {
        locale = config.locale
        entryMode = config.entryMode
        cameraSelector = config.cameraSelector
        screenOrientation = config.screenOrientation
        previewSettings = config.previewSettings
        distance = config.distance
        passportResult = null
        editablePassportResult = null
        personalNumber = null
        idSeriesNumber = null
        selfieBitmap = null
        selfieWithDocumentBitmap = null
        documentFrontBitmap = null
        documentBackBitmap = null
    }
}
