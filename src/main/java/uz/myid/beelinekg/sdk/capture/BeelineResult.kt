package uz.myid.beelinekg.sdk.capture

import android.graphics.Bitmap
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.capture.model.BeelineGraphicFieldType

/**
 * Values produced by a completed Beeline verification session.
 *
 * @property personalNumber Personal number of the verified person.
 * @property idSeriesNumber Identity document series and number.
 */
data class BeelineResult(
    val personalNumber: String,
    val idSeriesNumber: String,
) {

    /**
     * Editable extracted document data.
     *
     * Empty fields are returned when the store is not populated.
     */
    val editablePassportResult: BeelinePassportResult
        get() = AppSettings.editablePassportResult ?: BeelinePassportResult()

    /**
     * Document fields as read by the verification flow.
     *
     * Empty fields are returned when the store is not populated.
     */
    val passportResult: BeelinePassportResult
        get() = AppSettings.passportResult ?: BeelinePassportResult()

    /**
     * Session images retained for review.
     *
     * @param type Asset type to retrieve.
     * @return The bitmap for the requested asset, or `null` when no matching image exists.
     */
    fun getGraphicFieldImageByType(type: BeelineGraphicFieldType): Bitmap? {
        // Images are read from AppSettings on every call, not held by this result. Each call
        // returns what is currently stored, or null when nothing is stored. The data class equals,
        // hashCode and copy cover only personalNumber and idSeriesNumber.
        return when (type) {
            BeelineGraphicFieldType.Selfie -> AppSettings.selfieBitmap

            BeelineGraphicFieldType.SelfieWithDocument -> AppSettings.selfieWithDocumentBitmap

            BeelineGraphicFieldType.DocumentFront -> AppSettings.documentFrontBitmap

            BeelineGraphicFieldType.DocumentBack -> AppSettings.documentBackBitmap
        }
    }
}
