/*
 * Decodes the header and payload of a dot-separated JSON Web Token without verifying it, and maps
 * the payload JSON onto a model with Gson.
 */
package kg.beeline.odp.utils

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import timber.log.Timber

object JWTUtils {
    /**
     * The reified T in an anonymous TypeToken keeps full generic types such as List<Foo> for Gson.
     */
    inline fun <reified T> decodeModel(strEncoded: String): T {
        val json = decodedBody(strEncoded)
        val gson = Gson()
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    fun decodedBody(JWTEncoded: String): String {
        var body = ""
        try {
            val split = JWTEncoded.split(".").toTypedArray()
            // The payload (index 1) is decoded before the header, so a failure while decoding the
            // header still leaves the body to return.
            body = getJson(split[1])
            val header = getJson(split[0])
            Timber.e("decoded header %s", header)
            Timber.e("decoded Body %s", body)
        } catch (e: UnsupportedEncodingException) {
            // keeps whatever was decoded before the failure
        }
        return body
    }

    private fun getJson(strEncoded: String): String {
        // URL_SAFE accepts the '-' and '_' alphabet used by token segments.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charset.forName("UTF-8"))
    }
}
