/*
 * Helpers that wrap strings, ints, files and file URIs as OkHttp request bodies or multipart form
 * parts for upload. Text values go out as text/plain, and files as multipart/form-data.
 */
package kg.beeline.odp.common.ktx

import android.net.Uri
import androidx.core.net.toFile
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.toRequestTextPain() =
    this.toRequestBody("text/plain".toMediaType())

fun Int.toRequestTextPain() =
    this.toString().toRequestBody("text/plain".toMediaType())

/**
 * androidx toFile accepts only file-scheme URIs and throws IllegalArgumentException for others,
 * such as content URIs.
 */
fun Uri.toMultipart(name: String): MultipartBody.Part {
    val file = toFile()
    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    // The form part uses the file's own name as its filename.
    return MultipartBody.Part.createFormData(name, file.name, requestBody)
}

fun File.toMultipart(name: String): MultipartBody.Part {
    val requestBody = this.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(name, this.name, requestBody)
}

/**
 * Returns null for a file that does not exist on disk.
 */
fun File.toLocalUri(): Uri? {
    if (!exists()) return null
    return Uri.fromFile(this)
}
