/*
 * Loads region and city lists and submits a delivery order with personal document data, running
 * each remote call on the IO dispatcher. The order path reads three document images from
 * CacheUtils, compresses each with Compressor, wraps them as multipart parts and converts every
 * text value to a request body. It then sends everything in a single OrderSimService call. The
 * images and the getSingBase64 value must already be in CacheUtils before orderWithPersonification
 * is called.
 */
package kg.beeline.odp.ui.personification.ui.obtainingmethod

import android.content.Context

import id.zelory.compressor.Compressor

import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.DeliveryOrderModel
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.PersonifyDTO
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.odp.common.ktx.getSizeInKb
import kg.beeline.odp.common.ktx.toMultipart
import kg.beeline.odp.common.ktx.toRequestTextPain
import kg.beeline.odp.common.services.CityRegionService
import kg.beeline.odp.common.services.OrderSimService
import kg.beeline.odp.ui.personification.utils.CacheUtils
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Dependencies come in through the constructor. context is used only to give Compressor a place to
 * work.
 */
class ObtainingMethodRepository(
    val restApi: CityRegionService,
    val beelineService: OrderSimService,
    val prefs: SharePrefs,
    val cacheUtils: CacheUtils,
    val context: Context
) :
    BaseRepository() {

    /**
     * withContext moves the service call onto Dispatchers.IO, so a caller on the main thread can
     * await the list without blocking it.
     */
    suspend fun getRegions(): List<RegionDTO> {
        return withContext(Dispatchers.IO) {
            return@withContext restApi.regions()
        }
    }

    /**
     * regionId is forwarded unchanged, including null, to CityRegionService.cities.
     */
    suspend fun getCities(regionId: Int?): List<CitiesDTO> {
        return withContext(Dispatchers.IO) {
            return@withContext restApi.cities(regionId)
        }
    }

    /**
     * Returns Unit, so whatever the service call yields is dropped. Any exception from reading,
     * compressing or sending propagates to the caller.
     */
    suspend fun orderWithPersonification(
        deliveryOrderModel: DeliveryOrderModel,
        personifyDTO: PersonifyDTO
    ) {
        withContext(Dispatchers.IO) {
            return@withContext run {

                // The FRONT, BACK and FACE order here matches scanPhoto1, 2 and 3 and the part
                // names below. Reordering one without the others sends images under the wrong
                // field.
                val frontFile = cacheUtils.getDocImageFile(DocSide.FRONT)
                val backFile = cacheUtils.getDocImageFile(DocSide.BACK)
                val faceFile = cacheUtils.getDocImageFile(DocSide.FACE)

                // Compressor.compress suspends and returns a compressed copy of the source file.
                // The three compressions run one after another on the IO dispatcher.
                val scanPhoto1File = Compressor.compress(context, frontFile)
                val scanPhoto2File = Compressor.compress(context, backFile)
                val scanPhoto3File = Compressor.compress(context, faceFile)

                // These size logs only print debug output. getSingBase64 is read again when the
                // request is built, so it is fetched twice.
                Timber.d("scanPhoto ${cacheUtils.getDocsSize()}")
                Timber.d("scanPhoto1 ${scanPhoto1File.getSizeInKb()}")
                Timber.d("scanPhoto2 ${scanPhoto2File.getSizeInKb()}")
                Timber.d("scanPhoto3 ${scanPhoto3File.getSizeInKb()}")
                Timber.d("scanPhoto4 ${cacheUtils.getSingBase64().getSizeInKb()}")

                // Each string becomes the multipart field name for its file in the request.
                val scanPhoto1 = scanPhoto1File.toMultipart("passport.frontSidePhoto")
                val scanPhoto2 = scanPhoto2File.toMultipart("passport.backSidePhoto")
                val scanPhoto3 = scanPhoto3File.toMultipart("passport.subscriberPhoto")

                Timber.d("deliveryOrder model $deliveryOrderModel")
                Timber.d("deliveryOrder model2 $personifyDTO ")


                // Every text value passes through toRequestTextPain before sending. salesChannel
                // is a fixed literal, not taken from either model.
                return@run beelineService.orderWithPersonification(
                    resNumber = deliveryOrderModel.contactPhoneNumber.toRequestTextPain(),
                    number = deliveryOrderModel.selectedPhoneNumber.toRequestTextPain(),
                    fullName = personifyDTO.name.toRequestTextPain(),
                    planName = deliveryOrderModel.tariff.toRequestTextPain(),
                    price = deliveryOrderModel.tariffPrice.toRequestTextPain(),
                    regionId = deliveryOrderModel.regionId.toRequestTextPain(),
                    cityId = deliveryOrderModel.cityId.toRequestTextPain(),
                    street = deliveryOrderModel.street.toRequestTextPain(),
                    houseNumber = deliveryOrderModel.house.toRequestTextPain(),
                    appartement = deliveryOrderModel.apartment.toRequestTextPain(),
                    firstName = personifyDTO.name.toRequestTextPain(),
                    lastName = personifyDTO.surname.toRequestTextPain(),
                    surname = personifyDTO.patronymic.toRequestTextPain(),
                    birthDate = personifyDTO.dateOfBirth.toRequestTextPain(),
                    pin = personifyDTO.personalNumber.toRequestTextPain(),
                    seriesNumber = personifyDTO.documentNumber.toRequestTextPain(),
                    documentType = personifyDTO.documentAuthority.toRequestTextPain(),
                    scanPhoto1 = scanPhoto1,
                    scanPhoto2 = scanPhoto2,
                    scanPhoto3 = scanPhoto3,
                    issueDate = personifyDTO.issuedDate.toRequestTextPain(),
                    expireDate = personifyDTO.expiredDate.toRequestTextPain(),
                    singPhoto = cacheUtils.getSingBase64().toRequestTextPain(),
                    secretWord = personifyDTO.secretWord.toRequestTextPain(),
                    salesChannel = "Мой beeline".toRequestTextPain()
                )
            }
        }
    }


}
