/*
 * Builds and sends the subscriber registration requests. A subscription agreement is generated
 * from recognized passport data and an address, and the registration uploads the cached document
 * images and photo for a contract number. Both steps exist twice, once through the regular service
 * and once through the temporary-token service, with the same request assembly. Every call reads
 * the subscriber number from shared preferences under "msisdn", so it must be stored before these
 * methods run. A separate lookup fetches the GRS response, choosing the service and identifiers
 * from the eSIM and SIM-recovery flags.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.RegistrationService
import kg.beeline.data.api.TemporaryTokenRegistrationService
import kg.beeline.data.models.GRSRequest
import kg.beeline.data.models.GrsResponse
import kg.beeline.data.models.personification.AddressResult
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.registration.ContractNumber
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.models.registration.RegistrationModel
import kg.beeline.data.models.registration.SubscriptionAgreementGenerationBody
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.toMultipart
import kg.beeline.data.utils.toRequestTextPain
import kg.beeline.data.utils.toServerDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps no state of its own; every value comes from the injected services, the image cache and
 * shared preferences at the moment of the call.
 */
class RegistrationRepo(
    private val api: RegistrationService,
    private val cacheUtils: CacheUtils,
    private val userDataSource: UserDataSourceImpl,
    private val sharedPreferences: SharedPreferences,
    private val tempTokenApi: TemporaryTokenRegistrationService
) {

    /**
     * Fills defaults into the passed recognition result, maps it and the address into an agreement
     * body, and asks the regular service for a contract number. Personal number, surname, name,
     * birth, issue and expiry dates, document number and authority must be non-null, or a !!
     * throws NullPointerException before any request is sent; patronymic and the address parts may
     * be null.
     */
    suspend fun generateUserAgreement(
        passportRecognitionResult: PassportRecognitionResult,
        addressResult: AddressResult
    ): ContractNumber {
        // documents without an expiry date get a far-future one
        if (passportRecognitionResult.dateOfExpiry.isNullOrEmpty()) {
            // The default is written into the caller's object, so it stays there after this call,
            // and it then goes through toServerDate like a recognized date.
            passportRecognitionResult.dateOfExpiry = "2099-01-01"
        }

        if (passportRecognitionResult.documentDataType.isNullOrEmpty()) {
            // A null or empty document type is sent as a passport ID, and like the expiry date it
            // stays set on the passed object.
            passportRecognitionResult.documentDataType = "PASSPORT_ID"
        }

        val body = SubscriptionAgreementGenerationBody(
            personalNumber = passportRecognitionResult.personalNumber!!,
            surname = passportRecognitionResult.surname!!,
            name = passportRecognitionResult.name!!,
            patronymic = passportRecognitionResult.patronymic,
            dateOfBirth = passportRecognitionResult.dateOfBirth!!.toServerDate(),
            documentNumber = passportRecognitionResult.documentNumber!!,
            issuedDate = passportRecognitionResult.dateOfIssue!!.toServerDate(),
            expiredDate = passportRecognitionResult.dateOfExpiry!!.toServerDate(),
            documentAuthority = passportRecognitionResult.authority!!,
            msisdn = sharedPreferences.getString("msisdn", "")!!,
            addressLocality = addressResult.region,
            addressRegion = addressResult.city,
            addressStreet = addressResult.street,
            addressHouse = addressResult.house,
            addressApartment = addressResult.flat,
            documentDataType = passportRecognitionResult.documentDataType
        )

        // The stored msisdn goes both in the body and as a separate argument; a missing preference
        // yields the "" default, so the !! only guards against a stored null.
        return api.generateUserAgreement(body, sharedPreferences.getString("msisdn", "")!!)
    }

    /**
     * Sends the registration for the given contract number through the regular service, built from
     * images held by cacheUtils and the stored msisdn and eSIM flag.
     */
    suspend fun register(
        contractNumber: String,
        photoGRS: String? = null
    ): RegistrationModel {
        // All four sides are compressed before any image is located, read or encoded below, so
        // every later read happens after compression.
        cacheUtils.compressDocImage(DocSide.BACK)
        cacheUtils.compressDocImage(DocSide.FACE)
        cacheUtils.compressDocImage(DocSide.FRONT)
        cacheUtils.compressDocImage(DocSide.PHOTO)

        //TODO make it multipart entity in one request
        val passportBackSideFileUri =
            cacheUtils.getDocImageUri(DocSide.BACK) // for multipart requests
        val passportFrontSideFileUri = cacheUtils.getDocImageUri(DocSide.FRONT)
        val subscriberPhoto = cacheUtils.getDocImageFile(DocSide.FACE)

        val passportPhotoBase64Encoded = cacheUtils.getPassportPhotoBase64()

        val esimDigitalPassportFile = cacheUtils.getDigitalPassport()
        // A side's file is fetched only when its URI is non-null; without a URI the part stays
        // null and that side is not attached.
        val passportFrontSideFile =
            if (passportFrontSideFileUri != null) cacheUtils.getDocImageFile(DocSide.FRONT) else null
        val passportBackSideFile =
            if (passportBackSideFileUri != null) cacheUtils.getDocImageFile(DocSide.BACK) else null

        val multipartPassportFrontSideFile =
            passportFrontSideFile?.toMultipart("passportFrontSide")
        val multipartPassportBackSideFile =
            passportBackSideFile?.toMultipart("passportBackSide")
        val multipartSubscriberPhotoFile =
            subscriberPhoto.toMultipart("subscriberPhoto")
        // The digital passport part is built only when its file exists on disk; otherwise it is
        // passed as null.
        val multipartESimDigitalPassport = if (esimDigitalPassportFile.exists()) esimDigitalPassportFile else null
        val multiPartESimDigitalPassportFile = multipartESimDigitalPassport?.toMultipart("digitalPassport")

        // The photo field prefers photoGRS: "abc" is sent as a text/plain body, while null or ""
        // falls back to the cached base64 passport photo. A missing "is_esim" preference counts as
        // false.
        val request = api.register(
            subscriberNumber = sharedPreferences.getString("msisdn", "").orEmpty().toRequestTextPain(),
            contractNumber = contractNumber.toRequestTextPain(),
            promoId = sharedPreferences.getString("msisdn", "").orEmpty().toRequestTextPain(),
            passportPhotoBase64 = if (photoGRS != null && photoGRS.isNotEmpty()) {
                photoGRS.toRequestBody("text/plain".toMediaType())
            } else {
                passportPhotoBase64Encoded.toRequestTextPain()
            },
            passportFrontSideFile = multipartPassportFrontSideFile,
            passportBackSideFile = multipartPassportBackSideFile,
            subscriberPhoto = multipartSubscriberPhotoFile,
            digitalPassport = multiPartESimDigitalPassportFile,
            clientId = sharedPreferences.getString("msisdn", "")!!,
            isEsim = sharedPreferences.getBoolean("is_esim", false)
        )
        return request
    }

    /**
     * Same mapping, defaults and non-null requirements as generateUserAgreement, but the contract
     * number is requested through the temporary-token service.
     */
    suspend fun generateSubscriptionAgreementWithTemporaryToken(
        passportRecognitionResult: PassportRecognitionResult,
        addressResult: AddressResult
    ): ContractNumber {
        // documents without an expiry date get a far-future one
        if (passportRecognitionResult.dateOfExpiry.isNullOrEmpty()) {
            passportRecognitionResult.dateOfExpiry = "2099-01-01"
        }

        if (passportRecognitionResult.documentDataType.isNullOrEmpty()) {
            passportRecognitionResult.documentDataType = "PASSPORT_ID"
        }

        val body = SubscriptionAgreementGenerationBody(
            personalNumber = passportRecognitionResult.personalNumber!!,
            surname = passportRecognitionResult.surname!!,
            name = passportRecognitionResult.name!!,
            patronymic = passportRecognitionResult.patronymic,
            dateOfBirth = passportRecognitionResult.dateOfBirth!!.toServerDate(),
            documentNumber  = passportRecognitionResult.documentNumber!!,
            issuedDate = passportRecognitionResult.dateOfIssue!!.toServerDate(),
            expiredDate = passportRecognitionResult.dateOfExpiry!!.toServerDate(),
            documentAuthority = passportRecognitionResult.authority!!,
            msisdn = sharedPreferences.getString("msisdn", "")!!,
            addressLocality = addressResult.region,
            addressRegion = addressResult.city,
            addressStreet = addressResult.street,
            addressHouse = addressResult.house,
            addressApartment = addressResult.flat,
            documentDataType = passportRecognitionResult.documentDataType
        )
        // As in the regular variant, the stored msisdn travels both in the body and as a separate
        // argument.
        return tempTokenApi.generateUserAgreement(body, sharedPreferences.getString("msisdn", "")!!)
    }

    /**
     * Builds the same parts as register and sends them through the temporary-token service, whose
     * parameter names differ. The stored msisdn fills the msisdn, contact phone number and path
     * arguments.
     */
    suspend fun registerWithTemporaryToken(
        contractNumber: String,
        photoGRS: String? = null
    ): RegistrationModel {
        cacheUtils.compressDocImage(DocSide.BACK)
        cacheUtils.compressDocImage(DocSide.FACE)
        cacheUtils.compressDocImage(DocSide.FRONT)
        cacheUtils.compressDocImage(DocSide.PHOTO)

        //TODO make it multipart entity in one request
        val passportBackSideFileUri =
            cacheUtils.getDocImageUri(DocSide.BACK) // for multipart requests
        val passportFrontSideFileUri = cacheUtils.getDocImageUri(DocSide.FRONT)

        val passportPhotoBase64Encoded = cacheUtils.getPassportPhotoBase64()

        val esimDigitalPassportFile = cacheUtils.getDigitalPassport()
        val passportFrontSideFile =
            if (passportFrontSideFileUri != null) cacheUtils.getDocImageFile(DocSide.FRONT) else null
        val passportBackSideFile =
            if (passportBackSideFileUri != null) cacheUtils.getDocImageFile(DocSide.BACK) else null
        // The face image is read without a URI check, unlike the front and back sides, so a
        // subscriber photo part is always built.
        val subscriberPhoto = cacheUtils.getDocImageFile(DocSide.FACE)

        val multipartPassportFrontSideFile =
            passportFrontSideFile?.toMultipart("passportFrontSide")
        val multipartPassportBackSideFile =
            passportBackSideFile?.toMultipart("passportBackSide")
        val multipartSubscriberPhotoFile =
            subscriberPhoto.toMultipart("subscriberPhoto")
        val multipartESimDigitalPassport = if (esimDigitalPassportFile.exists()) esimDigitalPassportFile else null
        val multiPartESimDigitalPassportFile = multipartESimDigitalPassport?.toMultipart("digitalPassport")

        // comparisonPhoto follows the same rule as in register: a non-empty photoGRS wins, and
        // otherwise the cached base64 photo is sent.
        val request = tempTokenApi.register(
            msisdn = sharedPreferences.getString("msisdn", "").orEmpty().toRequestTextPain(),
            contractNumber = contractNumber.toRequestTextPain(),
            contactPhoneNumber = sharedPreferences.getString("msisdn", "").orEmpty().toRequestTextPain(),
            comparisonPhoto = if (photoGRS != null && photoGRS.isNotEmpty()) {
                photoGRS.toRequestBody("text/plain".toMediaType())
            } else {
                passportPhotoBase64Encoded.toRequestTextPain()
            },
            passportFrontSide = multipartPassportFrontSideFile,
            passportBackSide = multipartPassportBackSideFile,
            subscriberPhoto = multipartSubscriberPhotoFile,
            digitalPassport = multiPartESimDigitalPassportFile,
            msisdnPath = sharedPreferences.getString("msisdn", "")!!,
            isEsim = sharedPreferences.getBoolean("is_esim", false)
        )
        return request
    }

    /**
     * Requests the GRS response through one of three routes, chosen by the flags and the stored
     * msisdn, and returns whatever that service call yields.
     */
    suspend fun fetchGRSResponse(
        grsRequest: GRSRequest,
        lostNumber: String? = "",
        isEsim: Boolean,
        isSimRecovery: Boolean
    ): GrsResponse {
        // The preference reads and the service call run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val msisdn = sharedPreferences.getString("msisdn", "")
            // The subscription id is needed only by the regular route, but it is read on every
            // call; a missing key gives "".
            val subscriptionId = sharedPreferences.getString("subscription_id", "")!!
            // eSIM is checked first and wins over SIM recovery, sending the stored msisdn in both
            // identifier positions to the temporary-token service.
            if (isEsim) {
                return@withContext tempTokenApi.fetchGRSResponse(msisdn!!, msisdn, grsRequest)
            }
            // SIM recovery without a stored number goes through the lost number
            if (isSimRecovery && msisdn == "") {
                // Example: isEsim false, isSimRecovery true and a stored msisdn of "" send
                // lostNumber twice; a null lostNumber throws here, while the "" default is passed
                // on as is.
                return@withContext tempTokenApi.fetchGRSResponse(lostNumber!!, lostNumber, grsRequest)
            }
            // Every other case, including SIM recovery with a stored msisdn, goes to the regular
            // service with the subscription id and the stored msisdn.
            api.fetchGRSResponse(
                subscriptionId,
                msisdn!!,
                grsRequest
            )
        }
    }
}
