/*
 * Performs the same image annotation and face scan as the regular repository, but through a
 * separate service. The identifiers come from the TEMPORARY_MSISDN and TEMPORARY_SUB_ID preference
 * keys instead of the regular ones. It can also fetch a token from the temporary-token
 * authorization service. Nothing in this class stores that token or attaches it to the recognition
 * calls.
 */
package kg.beeline.data.repo.photo_recognition

import android.content.SharedPreferences

import kg.beeline.data.api.TemporaryTokenAuthorizationService
import kg.beeline.data.api.photo_recognition.TemporaryTokenPhotoRecognitionService
import kg.beeline.data.models.auth.TokenResponse
import kg.beeline.data.models.registration.ScanFaceBody
import kg.beeline.data.models.registration.ScanFaceResponse
import kg.beeline.data.models.registration.ScanImageBody
import kg.beeline.data.models.registration.ScanImageResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemporaryTokenPhotoRecognitionRepo(
    private val service: TemporaryTokenPhotoRecognitionService,
    private val prefs: SharedPreferences,
    private val tokenService: TemporaryTokenAuthorizationService
) : BasePhotoRecognitionRepo {

    override suspend fun annotateImage(content: String): ScanImageResponse = withContext(Dispatchers.IO) {
        val msisdn = prefs.getString("TEMPORARY_MSISDN", "")!!
        val subId = prefs.getString("TEMPORARY_SUB_ID", "")!!
        service.analyzeImage(
            ScanImageBody(listOf(content)),
            subId,
            msisdn
        )
    }

    override suspend fun scanFace(base64: String): ScanFaceResponse = withContext(Dispatchers.IO) {
        val msisdn = prefs.getString("TEMPORARY_MSISDN", "")!!
        val subId = prefs.getString("TEMPORARY_SUB_ID", "")!!
        service.scanFace(ScanFaceBody(listOf(base64)), subId, msisdn)
    }

    /**
     * Runs on the IO dispatcher and returns the token response as it is, without saving it
     * anywhere.
     */
    suspend fun fetchToken(): TokenResponse = withContext(Dispatchers.IO) {
        tokenService.getToken()
    }
}
