/*
 * Sends a document image or a face photo to the photo-recognition service on behalf of the current
 * subscriber. Both methods read the number and subscription id from shared preferences on every
 * call and switch to the IO dispatcher. Each wraps its single payload in a one-element list body
 * and passes the subscription id before the number.
 */
package kg.beeline.data.repo.photo_recognition

import android.content.SharedPreferences

import kg.beeline.data.api.photo_recognition.PhotoRecognitionService
import kg.beeline.data.models.registration.ScanFaceBody
import kg.beeline.data.models.registration.ScanFaceResponse
import kg.beeline.data.models.registration.ScanImageBody
import kg.beeline.data.models.registration.ScanImageResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoRecognitionRepo(
    private val service: PhotoRecognitionService,
    private val prefs: SharedPreferences
) : BasePhotoRecognitionRepo {

    override suspend fun annotateImage(content: String): ScanImageResponse = withContext(Dispatchers.IO) {
        // A missing key falls back to the empty default, so for a subscriber with nothing stored
        // the request goes out with empty identifiers instead of failing here.
        val msisdn = prefs.getString("msisdn", "")!!
        val subId = prefs.getString("subscription_id", "")!!
        service.analyzeImage(
            ScanImageBody(listOf(content)),
            subId,
            msisdn
        )
    }

    override suspend fun scanFace(base64: String): ScanFaceResponse = withContext(Dispatchers.IO) {
        val msisdn = prefs.getString("msisdn", "")!!
        val subId = prefs.getString("subscription_id", "")!!
        service.scanFace(ScanFaceBody(listOf(base64)), subId, msisdn)
    }


}
