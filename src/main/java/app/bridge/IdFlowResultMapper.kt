/*
 * Turns MyID capture results into string-keyed hash maps. Each captured image is compressed to
 * JPEG and stored as a Base64 string, and document and field results become nested maps.
 */
package app.bridge

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import uz.myid.android.sdk.capture.model.IDFlowDocumentResult
import uz.myid.android.sdk.capture.model.IDFlowFieldResult
import uz.myid.android.sdk.capture.model.IDFlowGraphicFieldType
import uz.myid.android.sdk.capture.model.IDFlowResult

/**
 * Converts MyID [IDFlowResult] / [IDFlowDocumentResult] values to maps, with images
 * encoded as Base64 strings.
 */
object IdFlowResultMapper {

    /** Encode a [Bitmap] as a `NO_WRAP` Base64 JPEG string; `null` for a null bitmap. */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        // A null bitmap yields null, which resultToMap uses to leave that image key out.
        bitmap ?: return null
        // Compresses at JPEG quality 100 into an in-memory buffer.
        val bytes = ByteArrayOutputStream().use { bos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.toByteArray()
        }
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Every key is always present; null fields are kept as null values.
     */
    fun documentResultToMap(result: IDFlowDocumentResult) = hashMapOf(
        "pinfl" to result.pinfl,
        "document" to result.document,
        "lastName" to result.lastName,
        "firstName" to result.firstName,
        "birthDate" to result.birthDate,
        "expiryDate" to result.expiryDate,
        "countryCode" to result.countryCode,
        "mrz" to result.mrz
    )

    /**
     * Every key is always present, even when its value is null.
     */
    fun fieldResultToMap(result: IDFlowFieldResult) = hashMapOf(
        "front" to result.front,
        "back" to result.back,
        "match" to result.match,
    )

    /**
     * Images, face data, video path, integrity token and SDK version are added only when non-null.
     * All other keys are always written, even when their value is null.
     */
    fun resultToMap(result: IDFlowResult): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()

        // Each image type is looked up and encoded separately; a missing image means a missing
        // key, not a null value.
        val selfie = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.Selfie))
        if (selfie != null) hashMap["selfie"] = selfie
        val selfieWithDocument = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.SelfieWithDocument))
        if (selfieWithDocument != null) hashMap["selfieWithDocument"] = selfieWithDocument
        val documentFace = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.DocumentFace))
        if (documentFace != null) hashMap["documentFace"] = documentFace
        val documentFront = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.DocumentFront))
        if (documentFront != null) hashMap["documentFront"] = documentFront
        val documentBack = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.DocumentBack))
        if (documentBack != null) hashMap["documentBack"] = documentBack
        val documentFrontCropped = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.DocumentFrontCropped))
        if (documentFrontCropped != null) hashMap["documentFrontCropped"] = documentFrontCropped
        val documentBackCropped = bitmapToBase64(result.getGraphicFieldImageByType(IDFlowGraphicFieldType.DocumentBackCropped))
        if (documentBackCropped != null) hashMap["documentBackCropped"] = documentBackCropped

        // The original and the editable document results are each converted into their own nested
        // map.
        hashMap["documentResult"] = documentResultToMap(result.getDocumentResult())
        hashMap["editableDocumentResult"] = documentResultToMap(result.getEditableDocumentResult())

        // Unlike the images, these two values are stored even when null.
        hashMap["personalNumber"] = result.getPersonalNumber()
        hashMap["idSeriesNumber"] = result.getIdSeriesNumber()
        hashMap["tin"] = fieldResultToMap(result.getTin())
        hashMap["passport"] = fieldResultToMap(result.getPassport())

        // Face data is stored as returned, without any encoding.
        val faceData = result.getFaceData()
        if (faceData != null) hashMap["faceData"] = faceData

        val videoUrl = result.getVideoUri()
        if (videoUrl != null) {
            val path = videoUrl.getPath()
            if (path != null) hashMap["videoUrl"] = path
        }

        // This flag is always present.
        hashMap["isFaceOccluded"] = result.isOccluded()
        val integrityToken = result.getIntegrityToken()
        if (integrityToken != null) hashMap["integrityToken"] = integrityToken

        val sdkVersion = result.getSdkVersion()
        if (sdkVersion != null) hashMap["sdkVersion"] = sdkVersion

        // The caller receives a fresh map on every call.
        return hashMap
    }
}
