/*
 * Appends an Accept-Language header, taken from the stored initial_lang value, to each request.
 */
package kg.beeline.data.network.interceptor

import android.content.SharedPreferences

import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor(val prefs: SharedPreferences): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.headers.newBuilder()
        // Falls back to ru when nothing is stored, whereas BalanceInterceptor sends an empty
        // language value.
        val lang = prefs.getString("initial_lang", "ru")!!
        builder.add("Accept-Language", lang)

        return chain.proceed(request.newBuilder().headers(builder.build()).build())
    }
}
