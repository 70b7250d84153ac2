/*
 * Shows a web page in a WebView after setting a locale cookie for that page's URL. The language
 * comes from the injected shared preferences, and the cookie is set and flushed before the URL is
 * loaded, so the page can read the locale on its first request. If no language is stored, nothing
 * is loaded.
 */
package kg.beeline.odp.ui.more.imei

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import kg.beeline.core.ui.activity.CoreActivity
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.databinding.ActivityImeiWebViewBinding
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class ImeiActivity : CoreActivity() {

    private val sharedPreference: SharePrefs by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding: ActivityImeiWebViewBinding by lazy {
        ActivityImeiWebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupView() {
        binding.webView.settings.apply {
            // The page needs scripts and DOM storage, so both are turned on before any URL is
            // loaded.
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        CookieManager.getInstance().apply {
            val lang = sharedPreference.lang
            // The page is only opened once the locale cookie can be set
            if (lang != null) {
                setAcceptCookie(true)
                // Max-Age is in seconds, so 31536000 keeps the locale for 365 days; Secure means
                // the cookie is only sent over HTTPS.
                setCookie(
                    IMEI_WEB,
                    "NEXT_LOCALE=${lang}; Path=/; Max-Age=31536000; SameSite=Lax; Secure"
                )
                // Writes the cookie to storage before loadUrl, so the first request already
                // carries it.
                flush()
                binding.webView.loadUrl(IMEI_WEB)
            }
        }
    }

    companion object {
        /**
         * Built once, when the companion object is first used, by appending the path to the base
         * web URL.
         */
        val IMEI_WEB = ApiKeys.webUrl() + "imei"
    }
}
