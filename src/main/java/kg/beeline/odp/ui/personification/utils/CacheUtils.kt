/*
 * Keeps identity-document photos, a signature image and a downloaded PDF as files in a doc_cache
 * folder under the app cache directory, and hands them out as File objects or content Uris. Every
 * path goes through getFileByName, which creates that folder on demand, so callers need no setup
 * call first. Images are rewritten in place: document photos are reloaded through Glide and
 * recompressed to JPEG, and the signature is saved as PNG, later rescaled to JPEG and returned as
 * a Base64 data URI. Disk-heavy work runs inside suspend functions on the IO or background
 * dispatcher, while the Uri and path helpers run on the caller's thread.
 */
package kg.beeline.odp.ui.personification.utils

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

import kg.beeline.data.common.resource.bgDispatcher
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.common.ktx.getFormatSize
import kg.beeline.odp.common.ktx.getSizeInKb
import kg.beeline.odp.common.ktx.getSizeInMb
import kg.beeline.odp.common.ktx.scaleBitmapDown
import kg.beeline.odp.common.ktx.toLocalUri
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import timber.log.Timber

class CacheUtils(
    private val context: Context,
    private val sharePrefs: SharePrefs
) {
    companion object {
        const val DOC_CACHE_DIR = "doc_cache"
        private const val FILE_DOC_PDF = "report.pdf"
        private const val FILE_SIGN = "sign.jpg"
    }

    /**
     * FileProvider authority; it must match a provider declared for the app, or
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    private val authority by lazy { "kg.beeline.odp.fileProvider" }

    /**
     * The file need not exist, since FileProvider only maps the path, so this Uri can be handed
     * out before anything is written to it.
     */
    fun createDocImageUri(side: DocSide): Uri {
        return createFileUri(getFileByName(getFileName(side)))
    }

    private suspend fun resizeAndSaveBitmap(bitmap: Bitmap, file: File) {
        withContext(Dispatchers.IO) {
            // scaleBitmapDown is given 1024, and the scaled copy is then written as PNG, for which
            // the quality value of 100 has no effect.
            val newBitmap = bitmap.scaleBitmapDown(1024)
            FileOutputStream(file).use { fos ->
                Bitmap.createScaledBitmap(newBitmap, newBitmap.width, newBitmap.height, false)
                    .compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            val compressSize = file.getSizeInMb()
            Timber.d("size of compress file ${compressSize}")
        }
    }

    /**
     * Overwrites the file with the bitmap stretched to exactly newWight by newHeight, without
     * keeping the aspect ratio, as JPEG at quality 100.
     */
    private suspend fun resizeAndSaveBitmapSign(bitmap: Bitmap, file: File, newWight: Int, newHeight: Int) {
        withContext(Dispatchers.IO) {
            FileOutputStream(file).use { fos ->
                Bitmap.createScaledBitmap(bitmap, newWight, newHeight, false)
                    .compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        }
    }

    fun getDocImageUri(side: DocSide): Uri? {
        return getFileByName(getFileName(side)).toLocalUri()
    }

    fun getDocImageFile(side: DocSide): File {
        return getFileByName(getFileName(side))
    }

    /**
     * Recompresses the side's photo in place. When the photo cannot be decoded, compressImage
     * returns null and the file is deleted, so no unreadable photo is left behind.
     */
    suspend fun compressDocImage(side: DocSide): Uri? {
        val uri = compressImage(getDocImageFile(side))
        if (uri == null) clearDocImage(side)
        return uri
    }

    fun clearDocImage(side: DocSide) {
        val docImageFile = getFileByName(getFileName(side))
        if (docImageFile.exists()) {
            docImageFile.delete()
        }
    }

    fun getPdfUri(): Uri {
        val uri = FileProvider.getUriForFile(
            context,
            authority,
            getPdfFile()
        )
        return uri
    }

    fun getFakePdfUri(): Uri {
        val uri = FileProvider.getUriForFile(
            context,
            authority,
            getFakePdfFile()
        )
        return uri
    }

    /**
     * Reads the whole body into memory and deletes any old report before writing. The file name
     * carries the stored msisdn, so each number gets its own report.
     */
    fun savePdfDoc(response: ResponseBody): File {
        val byteArray = response.bytes()
        val file = getPdfFile()
        if (file.exists()) {
            file.delete()
        }

        return saveByteArray(byteArray, file)
    }

    fun getPdfFile(): File {
        return getFileByName("${sharePrefs.msisdn}_$FILE_DOC_PDF")
    }

    fun getFakePdfFile(): File {
        return getFileByName("sdf")
    }

    private fun getSingFile(): File {
        return getFileByName(FILE_SIGN)
    }

    fun getSignUri(): Uri? {
        return getSingFile().toLocalUri()
    }

    /**
     * Requires a saved signature, because decodeFile gives null when the file is missing. It
     * overwrites sign.jpg with a 260x120 JPEG version and then encodes that rewritten file.
     */
    suspend fun getSingBase64(): String {
        val file = getSingFile()
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)

        resizeAndSaveBitmapSign(bitmap, file, 260, 120)
        return getFileBase64(file)

    }

    suspend fun saveSign(bitmap: Bitmap) {
        resizeAndSaveBitmap(bitmap, getSingFile())
    }

    fun clearSign() {
        val signFile = getSingFile()
        if (signFile.exists()) signFile.delete()
    }

    fun isSignExists() = getSingFile().exists()


    /**
     * Deletes the PDF, the FRONT and BACK photos and the signature. The FACE photo is not in this
     * list. Any exception is logged, not rethrown.
     */
    suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            try {
                val listFiles = listOf(
                    getPdfFile(), // pdf file
                    getDocImageFile(DocSide.FRONT), // front card
                    getDocImageFile(DocSide.BACK), // back card
                    getSingFile() // sign
                )

                listFiles.forEach { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                Log.e("CacheUtils", "clearCache Exception:", e)
            }
        }
    }

    private suspend fun getFileBase64(file: File): String {
        // The data-URI prefix comes before the Base64 text, and NO_WRAP keeps the result on one
        // line. The file is decoded and re-encoded as JPEG at quality 100, not read as raw bytes.
        var base64 = "data:image/jpeg;base64,"
        withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val byteArray: ByteArray = baos.toByteArray()
            base64 = base64 + Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }
        return base64
    }

    private fun saveByteArray(byteArray: ByteArray, file: File): File {
        // Write the bytes in file
        val fos = FileOutputStream(file)
        fos.write(byteArray)
        fos.close()

        return file
    }

    private fun createFileUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            authority,
            file
        )
    }

    /**
     * Only builds the path. The returned File itself may not exist.
     */
    fun getFileByName(fileName: String): File {
        val cacheFolderFile = File(context.cacheDir, DOC_CACHE_DIR)
        if (!cacheFolderFile.exists()) {
            cacheFolderFile.mkdirs()
        }

        return File(cacheFolderFile, fileName)
    }


    suspend fun compressImage(imageFile: File?): Uri? {
        // A null file gives null. Glide's submit().get() blocks, so the load runs on bgDispatcher.
        // A failed load returns null from the withContext block, and nothing is written.
        return if (imageFile == null) null else withContext(bgDispatcher) {
            val bitmap = fetchBitmap(imageFile) ?: return@withContext null
            compressBitmap(bitmap, imageFile)
        }
    }

     /**
      * Both Glide caches are bypassed, so a file rewritten under the same path is read fresh. Any
      * load error becomes null. This blocks the calling thread.
      */
     fun fetchBitmap(file: File): Bitmap? {
        return try {
            Glide.with(context)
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

    private fun compressBitmap(bitmap: Bitmap, file: File): Uri? {
        // Opening the stream before the try truncates the file at once. The bitmap is written as
        // JPEG at quality 40 and then recycled, so callers must not use it afterwards. The finally
        // block closes the stream on both the success and the error path.
        val fileOutputStream = FileOutputStream(file)
        return try {
            val threshold = 40
            bitmap.compress(Bitmap.CompressFormat.JPEG, threshold, fileOutputStream)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            file.toLocalUri()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            fileOutputStream.close()
        }
    }



    suspend fun getDocsSize(): String {

        // Sums the kilobyte sizes of the FRONT, BACK and FACE photos. It builds a multi-line limit
        // message with the total in megabytes and each photo in kilobytes.
        val licevaya = getDocImageFile(DocSide.FRONT).getSizeInKb()
        val zadnyaya = getDocImageFile(DocSide.BACK).getSizeInKb()
        val face = getDocImageFile(DocSide.FACE).getSizeInKb()
        val sum = licevaya + zadnyaya + face
        return "Превышен лимит: ${getSizeInMb(sum).getFormatSize()} Мб\n" +
                "Лицевая: ${licevaya.getFormatSize()} Кб\n" +
                "Задняя: ${zadnyaya.getFormatSize()} Кб\n" +
                "face: ${face.getFormatSize()} Кб\n"

    }

    fun getPDFSize(): Double {
        // Size in kilobytes of the PDF named for the current msisdn.
        return getPdfFile().getSizeInKb()
    }


}
