package kg.beeline.data.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale

import kg.beeline.data.common.resource.bgDispatcher
import kg.beeline.data.models.personification.DocSide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import timber.log.Timber

class CacheUtils(
    private val context: Context,
    private val sharePrefs: SharePrefs,
) {

    companion object {
        private const val FILE_DOC_PDF = "report.pdf"
        private const val DIGITAL_PASSPORT_PDF = "digitalPassport.pdf"
        private const val PASSPORT_PHOTO = "passport.jpg"
        private const val FILE_SIGN = "sign.jpg"
        const val DOC_CACHE_DIR = "doc_cache"
    }

    /**
     * FileProvider.getUriForFile accepts only an authority registered for a provider, and the file
     * must lie in a path that provider exposes.
     */
    private val authority by lazy {
        "kg.beeline.odp.fileProvider"
    }

    /**
     * Unlike getDocImageUri, this returns a URI even when the file does not exist yet.
     */
    fun createDocImageUri(side: DocSide): Uri {
        val imageFile = getFileByName(side.fileName)
        return createFileUri(imageFile)
    }

    private suspend fun resizeAndSaveBitmap(bitmap: Bitmap, file: File) {
        withContext(Dispatchers.IO) {
            // The longer side is capped at 1024 px. The second createScaledBitmap below keeps the
            // same size, and PNG compression ignores the quality value of 100.
            val scaledBitmap = bitmap.scaleBitmapDown(1024)

            FileOutputStream(file).use { fos ->
                Bitmap.createScaledBitmap(
                    scaledBitmap,
                    scaledBitmap.width,
                    scaledBitmap.height,
                    false
                ).compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            Timber.d("size of compress file ${file.sizeInMb}")
        }
    }

    /**
     * Forces exactly the given width and height, so the image stretches when the aspect ratio
     * differs. It overwrites the file passed in, which is also the file the callers decoded the
     * bitmap from.
     */
    private suspend fun resizeAndSaveBitmapSign(
        bitmap: Bitmap,
        file: File,
        width: Int,
        height: Int,
    ) {
        withContext(Dispatchers.IO) {
            FileOutputStream(file).use { fos ->
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        }
    }


    fun getDocImageUri(side: DocSide): Uri? {
        return getFileByName(side.fileName).toLocalUri()
    }

    fun getDocImageFile(side: DocSide): File {
        return getFileByName(side.fileName)
    }

    /**
     * When the photo cannot be decoded or rewritten, the side's file is deleted so no unreadable
     * image stays behind.
     */
    suspend fun compressDocImage(side: DocSide): Uri? {
        val uri = compressImage(getDocImageFile(side))
        if (uri == null) {
            clearDocImage(side)
        }
        return uri
    }


    fun clearDocImage(side: DocSide) {
        val fileRef = getFileByName(side.fileName)
        if (fileRef.exists()) {
            fileRef.delete()
        }
    }

    fun getPdfUri(): Uri {
        return FileProvider.getUriForFile(context, authority, getPdfFile())
    }

    fun getFakePdfUri(): Uri {
        return FileProvider.getUriForFile(context, authority, getFakePdfFile())
    }

    /**
     * Reads the whole body into memory and deletes any older copy. It then writes to the
     * digital-passport file when isDP is true and to the per-number report otherwise. A null isDP
     * is treated as false.
     */
    fun savePdfDoc(response: ResponseBody, isDP: Boolean? = false): File {
        val responseBytes = response.bytes()
        val pdfFile = (if (isDP == true) getDigitalPassport() else getPdfFile()).also {
            if (it.exists()) it.delete()
        }
        return saveByteArray(responseBytes, pdfFile)
    }


    /**
     * The file is named after the stored msisdn, so reports for different numbers go to different
     * files.
     */
    fun getPdfFile() = getFileByName(sharePrefs.msisdn + "_" + FILE_DOC_PDF)
    fun getDigitalPassport() = getFileByName(DIGITAL_PASSPORT_PDF)
    fun getFakePdfFile() = getFileByName("sdf")


    private fun getSingFile() = getFileByName(FILE_SIGN)
    private fun getPassportPhotoFile() = getFileByName(PASSPORT_PHOTO)

    fun getSignUri() = getSingFile().toLocalUri()

    /**
     * The !! on the decode throws if no signature has been saved. The signature is rewritten in
     * place as a 260x120 JPEG before encoding, so each call re-encodes the already shrunk file.
     */
    suspend fun getSingBase64(): String {
        val singFile = getSingFile()
        val singBitmap = BitmapFactory.decodeFile(singFile.absolutePath)!!
        resizeAndSaveBitmapSign(singBitmap, singFile, width = 260, height = 120)
        return getFileBase64(singFile)
    }


    /**
     * Follows the same flow as the signature but at 260x260, and throws if no passport photo has
     * been saved.
     */
    suspend fun getPassportPhotoBase64(): String {
        val photoFile = getPassportPhotoFile()
        val photoBitmap = BitmapFactory.decodeFile(photoFile.absolutePath)!!
        resizeAndSaveBitmapSign(photoBitmap, photoFile, width = 260, height = 260)
        return getFileBase64(photoFile)
    }


    suspend fun savePassportPhoto(bitmap: Bitmap) {
        val file = getPassportPhotoFile()
        resizeAndSaveBitmap(bitmap, file)
    }

    suspend fun saveSign(bitmap: Bitmap) {
        val fileSing = getSingFile()
        resizeAndSaveBitmap(bitmap, fileSing)
    }

    /**
     * Unlike the signature and the passport photo, a document side is not resized. It is written
     * as JPEG at quality 40 on bgDispatcher, and the given bitmap is recycled afterwards, so
     * callers must not reuse it.
     */
    suspend fun saveImage(image: Bitmap, side: DocSide) {
        val imageFile = getDocImageFile(side)
        return withContext(bgDispatcher) {
            compressBitmap(image, imageFile)
        }
    }

    fun clearSign() {
        val singFile = getSingFile()
        if (singFile.exists()) {
            singFile.delete()
        }
    }

    fun isSignExists(): Boolean {
        return getSingFile().exists()
    }

    /**
     * Deleting is skipped for files that are absent. An exception stops the loop and is only
     * logged, so files later in the list may remain.
     */
    suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            try {
                listOf(
                    getPdfFile(),
                    getDigitalPassport(),
                    getDocImageFile(DocSide.FRONT),
                    getDocImageFile(DocSide.BACK),
                    getSingFile(),
                    getPassportPhotoFile()
                ).forEach {
                    if (it.exists()) {
                        it.delete()
                    }
                }
            } catch (ex: Exception) {
                Log.e("CacheUtils", "clearCache Exception:", ex)
            }
        }
    }

    /**
     * Decodes the file and re-compresses it as JPEG at quality 100, then encodes it with NO_WRAP
     * so the string has no line breaks. The decode yields null for a missing or unreadable file,
     * and the compress call then throws.
     */
    private suspend fun getFileBase64(file: File): String {
        val base64 = withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val byteArray = baos.toByteArray()
            Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }
        return base64!!
    }

    private fun saveByteArray(byteArray: ByteArray, file: File): File {
        val fos: OutputStream = FileOutputStream(file)
        fos.write(byteArray)
        fos.close()
        return file
    }

    private fun createFileUri(file: File): Uri {
        return FileProvider.getUriForFile(context, authority, file)
    }

    /**
     * Every cache path is built here. The folder is created on first access, and the returned File
     * may not exist yet.
     */
    fun getFileByName(fileName: String): File {
        val dirName = File(context.cacheDir, DOC_CACHE_DIR)
        if (!dirName.exists()) {
            dirName.mkdirs()
        }
        return File(dirName, fileName)
    }

    /**
     * Returns null for a null file or when Glide cannot decode it. Otherwise the image is
     * re-encoded in place and its file URI is returned.
     */
    suspend fun compressImage(imageFile: File?): Uri? {
        if (imageFile == null) {
            return null
        }
        return withContext(bgDispatcher) {
            fetchBitmap(imageFile)?.let {
                compressBitmap(it, imageFile)
            }
        }
    }

    fun fetchBitmap(file: File): Bitmap? {
        return try {
            // get() blocks until Glide finishes decoding, and Glide rejects this call on the main
            // thread. Skipping the disk and memory caches means a file rewritten under the same
            // name is read afresh.
            Glide
                .with(context)
                .asBitmap()
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .submit()
                .get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Recycles the bitmap after writing and returns the file URI on success, or null if
     * compression throws. The stream is closed in every case.
     */
    private fun compressBitmap(bitmap: Bitmap, file: File): Uri? {
        val os = file.outputStream()
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os)
            if (!bitmap.isRecycled) bitmap.recycle()
            return file.toLocalUri()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            os.close()
        }
        return null
    }
}

/**
 * Example: DocSide.FRONT maps to doc_front.png. The English locale keeps the lowercasing
 * independent of the device language.
 */
val DocSide.fileName get() = "doc_${name.lowercase(Locale.ENGLISH)}.png"
