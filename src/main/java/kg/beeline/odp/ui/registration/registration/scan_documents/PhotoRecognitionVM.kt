/*
 * Chooses a photo-recognition repository according to whether a user token is saved, then sends
 * Base64-encoded document and face photos to it and reports each outcome as an event while
 * toggling the loading flag. `authorize` must finish before any `process*` call, because those
 * calls read `baseRepo`. The front-side result is kept in LiveData, and the back-side pass merges
 * into that earlier result.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import android.content.SharedPreferences
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.File

import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.repo.photo_recognition.BasePhotoRecognitionRepo
import kg.beeline.data.repo.photo_recognition.PhotoRecognitionRepo
import kg.beeline.data.repo.photo_recognition.TemporaryTokenPhotoRecognitionRepo
import kg.beeline.data.utils.CacheUtils
import kg.beeline.odp.ui.personification.utils.getFileName
import kg.beeline.odp.R
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.util.PassportAnnotate

import kotlinx.coroutines.launch

import timber.log.Timber

class PhotoRecognitionVM(
    private val cacheUtils: CacheUtils,
    private val sharedPreferences: SharedPreferences,
    private val repo: PhotoRecognitionRepo,
    private val tempTokenRepo: TemporaryTokenPhotoRecognitionRepo
) : BaseVM() {

    /**
     * Holds the passport data from the front side or from `setPassportData`; `processIDBackSide`
     * reads it as the base to merge into.
     */
    private val _fullPassportRecognitionResult = MutableLiveData<PassportRecognitionResult>()
    val fullPassportRecognitionResult
        get() = _fullPassportRecognitionResult as LiveData<PassportRecognitionResult>

    /**
     * Assigned only inside `authorize`. A `process*` call made before that throws inside its own
     * try, and the user sees the recognition-failure notification.
     */
    private lateinit var baseRepo: BasePhotoRecognitionRepo

    /**
     * If `authorize` later takes the temporary-token path, it overwrites this key with "0".
     */
    fun setTemporaryMsisdn(msisdn: String) {
        sharedPreferences.edit().putString("TEMPORARY_MSISDN", msisdn).apply()
    }

    fun authorize() {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                // Without a saved user token, a temporary token is fetched and used instead
                if (sharedPreferences.getString(
                        "token", ""
                    ).isNullOrEmpty()
                ) {
                    // The repository is chosen before the token request, so the temporary
                    // repository stays selected even if `fetchToken` fails.
                    baseRepo = tempTokenRepo
                    val tmpToken = tempTokenRepo.fetchToken()
                    sharedPreferences.edit().apply {
                        putString("TEMPORARY_TOKEN", tmpToken.access_token)
                        putString("TEMPORARY_MSISDN", "0")
                        putString("TEMPORARY_SUB_ID", "0")
                        apply()
                    }

                } else {
                    baseRepo = repo
                }

            } catch (e: ServerException) {
                // Only `ServerException` is mapped to an event here; the loading flag is cleared
                // in every case.
                event.value = Event.NoSuchElement
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Reads the whole file into memory. `Base64.DEFAULT` inserts line breaks into long output.
     */
    private fun encodeFileToBase64(file: File): String =
        Base64.encodeToString(file.inputStream().use { it.readBytes() }, Base64.DEFAULT)

    fun processIDFrontSide() {
        // The file is looked up on the caller's thread, before the coroutine starts.
        val filePath = cacheUtils.getDocImageFile(DocSide.FRONT)
        viewModelScope.launch {
            try {
                setIsLoading(true)

                val responseAnnotate = baseRepo.annotateImage(encodeFileToBase64(filePath))

                val annotatePassport =
                    PassportAnnotate.annotate(
                        responseAnnotate
                    )

                // The front side fails only when both fields are empty; name "" with surname "X"
                // still counts as success.
                if (annotatePassport.name == "" && annotatePassport.surname == "") {
                    event.value = Event.NotificationRes(R.string.unable_to_recognize_passport_data, true)
                } else {
                    _fullPassportRecognitionResult.value = annotatePassport
                    event.value = RegistrationEvent.IDFrontSideRecognitionSuccess
                }

            } catch (e: Exception) {
                event.value = Event.NotificationRes(R.string.unable_to_recognize_passport_data, true)
                e.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun processIDBackSide() {
        val filePath = cacheUtils.getDocImageFile(DocSide.BACK)
        viewModelScope.launch {
            try {
                setIsLoading(true)

                val responseAnnotate = baseRepo.annotateImage(encodeFileToBase64(filePath))

                // Passes the earlier front-side result so the back-side fields are added to it;
                // this is null if no front result was set.
                val annotatePassport =
                    PassportAnnotate.annotate(
                        responseAnnotate,
                        _fullPassportRecognitionResult.value
                    )

                // As with the front side, recognition fails only when both the authority and the
                // issue date are empty.
                if (annotatePassport.authority == "" && annotatePassport.dateOfIssue == "") {
                    event.value = Event.NotificationRes(R.string.unable_to_recognize_passport_data, true)
                } else {
                    event.value = RegistrationEvent.IDBackSideRecognitionSuccess
                }
            } catch (e: Exception) {
                event.value = Event.NotificationRes(R.string.unable_to_recognize_passport_data, true)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun processFace() {
        val filePath = cacheUtils.getDocImageFile(DocSide.FACE)
        viewModelScope.launch {
            try {
                setIsLoading(true)

                val responseScan = baseRepo.scanFace(encodeFileToBase64(filePath))

                // For example, one face at confidence 0.9 fails on the count, and faces at 0.8 and
                // 0.4 fail on quality. A null confidence throws at `!!` and ends in the catch
                // below.
                val noFaces =
                    responseScan.responses.firstOrNull()?.faceAnnotations.isNullOrEmpty()
                // At least two faces are expected on the photo
                val tooFewFaces = (responseScan.responses.firstOrNull()?.faceAnnotations?.size ?: 0) < 2

                val isPoorQuality = responseScan.responses.firstOrNull()?.faceAnnotations?.any {
                    it.detectionConfidence!! < 0.5f
                } ?: false

                if (noFaces or tooFewFaces or isPoorQuality) {
                    event.value = Event.NotificationRes(R.string.face_doesnt_recognize, true)
                } else {
                    event.value = RegistrationEvent.FaceProcessSuccess

                }

                // Per-face confidences are logged whether or not the check passed.
                responseScan.responses.firstOrNull()?.faceAnnotations?.forEachIndexed { index, faceAnnotation ->
                    Timber.d("FaceCondition: $index")
                    Timber.d(faceAnnotation.detectionConfidence.toString())
                }

            } catch (e: Exception) {
                // Unlike the document paths, this shows the raw exception text, and it falls back
                // to an empty string when there is no message.
                event.value = Event.Notification(e.localizedMessage ?: e.message ?: "")

            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Keys are "PHOTO_KEY" plus the `DocSide` string form. The cached files and the LiveData are
     * left untouched.
     */
    fun clear() {
        sharedPreferences.edit().apply {
            remove("PHOTO_KEY" + DocSide.FACE)
            remove("PHOTO_KEY" + DocSide.BACK)
            remove("PHOTO_KEY" + DocSide.FRONT)
        }.apply()
    }

    /**
     * Resolves the cached image through the same name mapping `getFileName` gives each side.
     */
    fun getDocUri(side: DocSide): File {
        return cacheUtils.getFileByName(getFileName(side))
    }

    /**
     * Replaces the stored result, so a later back-side pass merges into this data.
     */
    fun setPassportData(data: PassportRecognitionResult) {
        _fullPassportRecognitionResult.value = data
    }
}
