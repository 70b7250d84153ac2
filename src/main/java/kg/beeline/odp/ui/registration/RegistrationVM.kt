/*
 * Holds registration state gathered across screens and turns it into repository calls whose
 * outcomes are posted on the inherited event LiveData. That state is the passport numbers for the
 * GRS lookup, the recognised passport data, the address, the GRS photo and the ID type. Each
 * network action runs in viewModelScope, turns the loader on, and turns it off in finally so it
 * clears on success, failure or early return. registrationType must be assigned before
 * fetchGRSResponse, and setPassportData must run before either contract method, because both read
 * the recognition result with !!.
 */
package kg.beeline.odp.ui.registration

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.GRSRequest
import kg.beeline.data.models.personification.AddressResult
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.data.repo.ObtainingMethodRepo
import kg.beeline.data.repo.RegistrationRepo
import kg.beeline.data.repo.RegistrationTermsOfUseRepo
import kg.beeline.data.utils.CacheUtils
import kg.beeline.odp.model.event.RegistrationEvent
import kotlinx.coroutines.launch

class RegistrationVM(
    private val termsOfUseRepo: RegistrationTermsOfUseRepo,
    private val cacheUtils: CacheUtils,
    private val repo: RegistrationRepo,
    private val sharedPreferences: SharedPreferences,
    private val repository: ObtainingMethodRepo,
) : BaseVM() {

    /**
     * Assigned only through setGRSRequest; fetchGRSResponse checks isInitialized instead of
     * reading it blindly.
     */
    private lateinit var grsRequest: GRSRequest
    lateinit var registrationType: RegistrationTypeEnum

    /**
     * Replaced whole by setAddressResult and passed unchanged to both agreement-generation calls.
     */
    private var addressResult = AddressResult("")

    /**
     * Nullable backing field so the idType getter can detect the unset case itself.
     */
    private var idTypeValue: IDTypeEnum? = null


    private val _regions = MutableLiveData<List<RegionDTO>>()
    val regions: LiveData<List<RegionDTO>> = _regions
    private val _fullPassportRecognitionResult = MutableLiveData<PassportRecognitionResult>()
    val fullPassportRecognitionResult: LiveData<PassportRecognitionResult>
        get() = _fullPassportRecognitionResult
    /**
     * Returns "ru" when no initial_lang value is stored, because getString hands back the default
     * for a missing key.
     */
    val lang: String get() = sharedPreferences.getString("initial_lang", "ru")!!
    /**
     * Behaves like a lateinit property, but it posts UnexpectedError before throwing so the screen
     * is told about the failed read.
     */
    var idType: IDTypeEnum
        get() = idTypeValue ?: run {
            event.value = RegistrationEvent.UnexpectedError
            throw UninitializedPropertyAccessException("lateinit property idType has not been initialized")
        }
        set(value) {
            idTypeValue = value
        }

    fun setGRSRequest(pin: String, series: String, number: String) {
        grsRequest = GRSRequest(
            pin = pin,
            number = number,
            series = series
        )
    }

    private var photoGRS: String = ""

    fun setAddressResult(addressResult: AddressResult) {
        this.addressResult = addressResult
    }

    fun setPhotoFromGRS(photo: String) {
        photoGRS = photo
    }

    /**
     * The two flags come from registrationType. For example, RECOVER_SIM passes (false, true),
     * while REGISTRATION_ESIM or REGISTRATION_REAPED passes (true, false).
     */
    fun fetchGRSResponse(lostNumber: String = "") {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                // Nothing to request until the passport data has been set
                if (!::grsRequest.isInitialized) return@launch
                repo.fetchGRSResponse(
                    grsRequest,
                    lostNumber,
                    registrationType == RegistrationTypeEnum.REGISTRATION_ESIM || registrationType == RegistrationTypeEnum.REGISTRATION_REAPED,
                    registrationType == RegistrationTypeEnum.RECOVER_SIM
                ).let {
                    // Posts the innermost response object of the GRS reply.
                    event.value =
                        RegistrationEvent.GRSRequestSuccessful(it.data?.response?.response!!)
                }
            } catch (e: ServerException) {
                // A server error becomes a generic failure event; the exception itself is not
                // forwarded.
                event.value = RegistrationEvent.GRSRequestFailure
            } finally {
                setIsLoading(false)
            }
        }
    }



    /**
     * Only the first returned document is shown; an empty list posts no event but still clears the
     * loader.
     */
    fun fetchTermsOfUse() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                termsOfUseRepo.fetchTermsOfUser().firstOrNull()?.let {
                    event.value = RegistrationEvent.ShowAgreement(it)
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Same pattern as fetchTermsOfUse, for the personification offer.
     */
    fun fetchPersOffer() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                termsOfUseRepo.fetchPersonificationOffer().firstOrNull()?.let {
                    event.value = RegistrationEvent.ShowOffer(it)
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
    /**
     * Same pattern again, for the standard agreement.
     */
    fun fetchPersStandartAgreement() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                termsOfUseRepo.fetchPersStandartAgreement().firstOrNull()?.let {
                    event.value = RegistrationEvent.ShowStandartAgreement(it)
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Two dependent calls: the agreement number from generateUserAgreement is passed with the GRS
     * photo to register, and the resulting esimStatusCode goes into the success event. Non-server
     * exceptions are shown by message, and nothing is posted if the exception has no message.
     */
    fun generateContractNumber() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                event.value = RegistrationEvent.RegistrationSuccess(
                    repo.register(
                        repo.generateUserAgreement(
                            _fullPassportRecognitionResult.value!!,
                            addressResult
                        ).number,
                        photoGRS
                    ).esimStatusCode
                )
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: Exception) {
                (e.localizedMessage ?: e.message)?.let { event.value = Event.Notification(it) }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Mirrors generateContractNumber through the temporary-token endpoints, with the same inputs
     * and error mapping.
     */
    fun generateContractNumberWithTemporaryToken() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                event.value = RegistrationEvent.RegistrationSuccess(
                    repo.registerWithTemporaryToken(
                        repo.generateSubscriptionAgreementWithTemporaryToken(
                            _fullPassportRecognitionResult.value!!,
                            addressResult
                        ).number,
                        photoGRS
                    ).esimStatusCode
                )
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: Exception) {
                (e.localizedMessage ?: e.message)?.let { event.value = Event.Notification(it) }
            } finally {
                setIsLoading(false)
            }
        }
    }


    /**
     * Re-read from cacheUtils on every access, not stored here.
     */
    val contractUri: Uri get() = cacheUtils.getPdfUri()

    /**
     * Re-read from cacheUtils on every access.
     */
    val signUri: Uri? get() = cacheUtils.getSignUri()


    /**
     * No loader is shown and nothing is posted on success. PHOTO images go to the passport-photo
     * store, and every other side is saved under that side.
     */
    fun getDocUri(image: Bitmap, side: DocSide) {
        viewModelScope.launch {
            try {
                if (side == DocSide.PHOTO) {
                    cacheUtils.savePassportPhoto(image)
                } else {
                    cacheUtils.saveImage(image, side)
                }
            } catch (e: Exception) {
                (e.localizedMessage ?: e.message)?.let { event.value = Event.Notification(it) }
            }
        }
    }

    fun clearCache() {
        viewModelScope.launch {
            // The three temporary keys are removed in one editor; apply writes asynchronously
            // before the file cache is cleared.
            sharedPreferences.edit().let {
                it.remove("TEMPORARY_SUB_ID")
                it.remove("TEMPORARY_MSISDN")
                it.remove("TEMPORARY_TOKEN")
                it.apply()
            }
            cacheUtils.clearCache()
        }
    }

    fun fetchRegions() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                // On failure the previous region list is kept, since only the success path assigns
                // it.
                _regions.value = repository.getRegions()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
                e.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }



    /**
     * Must precede either contract-generation call, which dereferences this value with !!.
     */
    fun setPassportData(data: PassportRecognitionResult) {
        _fullPassportRecognitionResult.value = data
    }


}
