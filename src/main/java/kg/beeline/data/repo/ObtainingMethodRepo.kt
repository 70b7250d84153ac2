/*
 * Loads region and city lists and submits a SIM delivery order with passport data, running every
 * call on Dispatchers.IO so callers may start them from the main thread. To build the order,
 * orderWithPersonification reads the cached document images and the stored signature from
 * cacheUtils. It compresses the three images, wraps them as multipart parts and sends them with
 * the text fields in one request. It relies on those images already being in cacheUtils.
 */
package kg.beeline.data.repo

import android.content.Context

import id.zelory.compressor.Compressor

import kg.beeline.data.api.CityRegionService
import kg.beeline.data.api.OrderSimService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.DeliveryOrderModel
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.toMultipart
import kg.beeline.data.utils.toRequestTextPain
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * context is used only by Compressor, which needs it to write the compressed copies.
 */
class ObtainingMethodRepo(
    val restApi: CityRegionService,
    val beelineService: OrderSimService,
    val prefs: SharePrefs,
    val cacheUtils: CacheUtils,
    val context: Context
) : BaseRepository() {
    /**
     * Returns whatever restApi.regions() gives, and its exceptions reach the caller unchanged.
     */
    suspend fun getRegions(): List<RegionDTO> = withContext(Dispatchers.IO) { restApi.regions() }
    /**
     * regionId may be null and is passed through unchanged, so how null is treated is up to
     * restApi.cities.
     */
    suspend fun getCities(regionId: Int?): List<CitiesDTO> =
        withContext(Dispatchers.IO) { restApi.cities(regionId) }

    /**
     * Returns Unit, and a failure in the cache, the compression or the network call reaches the
     * caller as an exception.
     */
    suspend fun orderWithPersonification(
        deliveryOrderModel: DeliveryOrderModel,
        personifyDTO: PassportRecognitionResult,
        secretWord: String,
    ): Unit = withContext(Dispatchers.IO) {
        // Only the back side is looked up by URI, and that null check decides the substitution
        // below; the front and face files are read either way.
        val backUri = cacheUtils.getDocImageUri(DocSide.BACK)
        val frontFile = cacheUtils.getDocImageFile(DocSide.FRONT)
        val faceFile = cacheUtils.getDocImageFile(DocSide.FACE)
        // Without a back side photo, the front side image is sent in its place
        val backFile =
            cacheUtils.getDocImageFile(if (backUri != null) DocSide.BACK else DocSide.FRONT)

        // The images are compressed one after another, and when there is no back photo the back
        // copy is a second compression of the front image.
        val frontCompressedFile = Compressor.compress(context, frontFile)
        val backCompressedFile = Compressor.compress(context, backFile)
        val faceCompressedFile = Compressor.compress(context, faceFile)
        // The part names bind each photo to its form field, so swapping them would attach an image
        // to the wrong field.
        val frontFileMultipart = frontCompressedFile.toMultipart("passport.frontSidePhoto")
        val backFileMultipart = backCompressedFile.toMultipart("passport.backSidePhoto")
        val faceFileMultipart = faceCompressedFile.toMultipart("passport.subscriberPhoto")

        // The order screens of the newer flow take no signature (the old flow's sign screen does);
        // without one the order goes with an empty sign.
        val sign = (if (cacheUtils.isSignExists()) cacheUtils.getSingBase64() else "").toRequestTextPain()

        // The arguments are positional and must follow the parameter order of
        // OrderSimService.orderWithPersonification. Each !! throws NullPointerException before the
        // request is sent if that passport field is null.
        beelineService.orderWithPersonification(
            deliveryOrderModel.contactPhoneNumber.toRequestTextPain(),
            deliveryOrderModel.selectedPhoneNumber.toRequestTextPain(),
            personifyDTO.name!!.toRequestTextPain(),
            deliveryOrderModel.tariff.toRequestTextPain(),
            deliveryOrderModel.tariffPrice.toRequestTextPain(),
            deliveryOrderModel.regionId.toRequestTextPain(),
            deliveryOrderModel.cityId.toRequestTextPain(),
            deliveryOrderModel.street.toRequestTextPain(),
            deliveryOrderModel.house.toRequestTextPain(),
            deliveryOrderModel.apartment.toRequestTextPain(),
            personifyDTO.name!!.toRequestTextPain(),
            personifyDTO.surname!!.toRequestTextPain(),
            personifyDTO.patronymic!!.toRequestTextPain(),
            personifyDTO.dateOfBirth!!.toRequestTextPain(),
            personifyDTO.personalNumber!!.toRequestTextPain(),
            personifyDTO.documentNumber!!.toRequestTextPain(),
            personifyDTO.authority!!.toRequestTextPain(),
            frontFileMultipart,
            backFileMultipart,
            faceFileMultipart,
            personifyDTO.dateOfIssue!!.toRequestTextPain(),
            personifyDTO.dateOfExpiry!!.toRequestTextPain(),
            sign,
            secretWord.toRequestTextPain(),
            "Мой beeline".toRequestTextPain()
        )

    }
}
