/*
 * Sends personification data to UserPersonificationService. Files from CacheUtils become multipart
 * parts, strings become text bodies via toRequestTextPain, and the stored msisdn also goes as a
 * plain string. signUser uploads the cached contract PDF with the signature and secret word,
 * generatePDF sends a GenerateDTO, and registerUser uploads three document photos.
 */
package kg.beeline.odp.ui.personification.ui.sign

import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.GenerateDTO
import kg.beeline.odp.common.ktx.toMultipart
import kg.beeline.odp.common.ktx.toRequestTextPain
import kg.beeline.odp.common.services.RegisterModel
import kg.beeline.odp.common.services.UserPersonificationService
import kg.beeline.odp.ui.personification.utils.CacheUtils
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class SignRepository(
    private val personificationService: UserPersonificationService,
    private val cacheUtils: CacheUtils,
    private val sharePrefs: SharePrefs
) : BaseRepository() {

    /**
     * Runs on Dispatchers.IO, where it reads cached data and waits for the service's ResponseBody.
     */
    suspend fun signUser(secretWord: String): ResponseBody = withContext(
        Dispatchers.IO) {
        val signBase64 = cacheUtils.getSingBase64().toRequestTextPain()
        val signedPdfPart = cacheUtils.getPdfFile().toMultipart("contractFile")
        val secretWordTextPain = secretWord.toRequestTextPain()
        // A missing msisdn is sent as an empty string, both as a text part and as the plain
        // argument.
        val msisdnTextPain = (sharePrefs.msisdn ?: "").toRequestTextPain()
        val msisdn = sharePrefs.msisdn ?: ""
        personificationService.signUser(
            signedPdfPart,
            signBase64,
            secretWordTextPain,
            msisdnTextPain,
            msisdn
        )
    }

    /**
     * Passes the stored msisdn, or "" when none is stored, together with the GenerateDTO.
     */
    suspend fun generatePDF(generateDTO: GenerateDTO): ResponseBody = with(
        Dispatchers.IO) {
        personificationService.generatePDF(generateDTO, sharePrefs.msisdn ?: "")
    }

    suspend fun registerUser(register: String): RegisterModel = withContext(
        Dispatchers.IO) {

        // All three images are compressed before any file is fetched, so each part below is built
        // only after every compression call has returned.
        cacheUtils.compressDocImage(DocSide.BACK)
        cacheUtils.compressDocImage(DocSide.FACE)
        cacheUtils.compressDocImage(DocSide.FRONT)

        val frontFile = cacheUtils.getDocImageFile(DocSide.FRONT)
        val backFile = cacheUtils.getDocImageFile(DocSide.BACK)
        val faceFile = cacheUtils.getDocImageFile(DocSide.FACE)

        // These names are the multipart form field names the request carries for each photo.
        val frontPart = frontFile.toMultipart("passportFrontSide")
        val backPart = backFile.toMultipart("passportBackSide")
        val facePart = faceFile.toMultipart("subscriberPhoto")

        val number = (sharePrefs.msisdn ?: "").toRequestTextPain()
        // The register argument is sent as the secret word part.
        val secretWordReq = register.toRequestTextPain()
        val secretWordToken = (sharePrefs.msisdn ?: "").toRequestTextPain()
        val msisdn = sharePrefs.msisdn ?: ""
        // The arguments are positional, so their order must match the parameter order of
        // UserPersonificationService.register.
        personificationService.register(
            number, secretWordReq, secretWordToken,
            frontPart, backPart, facePart, msisdn
        )
    }
}
