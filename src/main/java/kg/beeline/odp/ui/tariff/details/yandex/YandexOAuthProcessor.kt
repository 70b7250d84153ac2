/*
 * Drives a Yandex login round trip: getAuthIntent creates the SDK once, on first use, and returns
 * a login intent with default options, and getAuthToken then reads the token from the activity
 * result.
 */
package kg.beeline.odp.ui.tariff.details.yandex

import android.content.Context
import android.content.Intent
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.authsdk.YandexAuthToken

class YandexOAuthProcessor {
    private lateinit var _sdk: YandexAuthSdk
    private var _yandexToken: YandexAuthToken? = null

    fun getAuthIntent(context: Context): Intent {
        if (!::_sdk.isInitialized) {
            initSdk(context)
        }
        val loginOptions = YandexAuthLoginOptions.Builder()
            .build()
        return _sdk.createLoginIntent(loginOptions)
    }

    private fun initSdk(context: Context) {
        _sdk = YandexAuthSdk(context,
            object : YandexAuthOptions(context, false) {})
    }

    @Throws(YandexAuthException::class)
    fun getAuthToken(resultCode: Int, intent: Intent?): String? {
        // Calling this before getAuthIntent throws, because the lateinit SDK is still unset; if
        // the SDK extracts no token, null is returned.
        _yandexToken = _sdk.extractToken(resultCode, intent)
        return _yandexToken?.value
    }
}
