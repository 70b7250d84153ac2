package kg.beeline.data.utils

import android.net.Uri

import androidx.core.net.toFile

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.toRequestTextPain(): RequestBody {
    return this.toRequestBody("text/plain".toMediaType())
}

fun Int.toRequestTextPain(): RequestBody {
    return this.toString().toRequestBody("text/plain".toMediaType())
}

/**
 * toFile accepts only file-scheme URIs and throws IllegalArgumentException for content URIs such
 * as those from FileProvider.
 */
fun Uri.toMultipart(name: String): MultipartBody.Part {
    val file = this.toFile()
    return MultipartBody.Part.createFormData(
        name = name,
        filename = file.name,
        body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    )
}

fun File.toMultipart(name: String): MultipartBody.Part {
    return MultipartBody.Part.createFormData(
        name = name,
        filename = this.name,
        body = this.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    )
}

fun File.toLocalUri() = if (this.exists()) Uri.fromFile(this) else null
