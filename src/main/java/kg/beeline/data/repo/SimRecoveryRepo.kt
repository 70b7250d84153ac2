/*
 * Submits a SIM card recovery request and loads recovery info texts. recoverSimCard runs on the IO
 * dispatcher: it compresses the cached document images and turns the front, back and face image
 * files into multipart parts. It also turns the model's fields into text parts, then hands
 * everything to the recovery service in one call. fetchRecoverInfo reads recovery info of a given
 * type from Strapi in the language stored under "initial_lang", defaulting to "ru".
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.RecoverSimCardService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.RecorverSimInfoModel
import kg.beeline.data.models.registration.SimRecoveryModel
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.toMultipart
import kg.beeline.data.utils.toRequestTextPain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimRecoveryRepo(
    private val cacheUtils: CacheUtils,
    private val personification: RecoverSimCardService,
    private val strapi: StrapiService,
    private val sharedPreferences: SharedPreferences
) : BaseRepository() {

    suspend fun recoverSimCard(simModel: SimRecoveryModel) {
        withContext(Dispatchers.IO) {
            // Compression runs for all three sides first, including a missing back side, before
            // any image file is fetched.
            cacheUtils.compressDocImage(DocSide.BACK)
            cacheUtils.compressDocImage(DocSide.FACE)
            cacheUtils.compressDocImage(DocSide.FRONT)

            // Without a back side image the front side is sent in its place
            val backImage =
                if (cacheUtils.getDocImageUri(DocSide.BACK) != null) DocSide.BACK else DocSide.FRONT
            // With no back image, the FRONT file is attached twice, as both passportBackSide and
            // passportFrontSide.
            val scanBackUri = cacheUtils.getDocImageFile(backImage)

            val scanFrontUri = cacheUtils.getDocImageFile(DocSide.FRONT)

            val requestScanBack = scanBackUri.toMultipart("passportBackSide")
            val requestScanFront = scanFrontUri.toMultipart("passportFrontSide")

            val scanFace = cacheUtils.getDocImageFile(DocSide.FACE).toMultipart("subscriberPhoto")
            val lostMsisdn = simModel.lostMsisdn.toRequestTextPain()
            val contactNumber = simModel.contactPhoneNumber.toRequestTextPain()
            // A null iccNumber stays null and is passed on as such.
            val iccNumber = simModel.iccNumber?.toRequestTextPain()
            val isESim = simModel.isEmbeddedSim.toString().toRequestTextPain()
            // Unlike the other fields, the agreement flag is passed as is rather than as a text
            // part.
            val isUserAgreement = simModel.isUserAgreement

            personification.recoverSim(
                requestScanFront,
                requestScanBack,
                scanFace,
                lostMsisdn,
                contactNumber,
                isESim,
                iccNumber,
                isUserAgreement
            )
        }
    }

    suspend fun fetchRecoverInfo(type: String): List<RecorverSimInfoModel> = withContext(Dispatchers.IO) {
        val lang = sharedPreferences.getString("initial_lang", "ru")!!
        strapi.fetchRecoverSim(lang,type)
    }
}
