/*
 * Adds a Bearer token plus language, client and device headers to each request before passing it
 * down the chain. Values come from SharedPreferences and the platform on every call, so a newly
 * stored token or language applies from the next request on.
 */
package kg.beeline.data.network.interceptor

import android.content.ContentResolver
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings

import okhttp3.Interceptor
import okhttp3.Response

class BalanceInterceptor(private val prefs: SharedPreferences, val contentResolver: ContentResolver) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = prefs.getString("balance_token", "")!!
        val lang = prefs.getString("initial_lang", "")!!
        val androidID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val deviceName = Build.MODEL
        val deviceOS = "Android ${Build.VERSION.RELEASE}"
        val builder = request.headers.newBuilder()
        // No Authorization header is sent when the stored token is empty or the path contains
        // oauth/token, so token requests go out without a bearer.
        if (token.isNotEmpty() && !request.url.encodedPath.contains("oauth/token")) {
            builder.add("Authorization", "Bearer $token")
        }
        builder.add("language", lang)
        builder.add("Source", "android_my_beeline")
        builder.add("Accept", "application/json")
        builder.add("Version", "25.20.02")
        builder.add("deviceId", androidID)
        builder.add("deviceName", deviceName)
        builder.add("OS", deviceOS)
        return chain.proceed(request.newBuilder().headers(builder.build()).build())
    }
}
