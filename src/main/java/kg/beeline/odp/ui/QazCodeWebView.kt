/*
 * Opens the link passed in the intent in a WebView with JavaScript and DOM storage on, after
 * storing language and token cookies from MainVM for that link. onCreate copies the link before
 * setupView runs, and setupView both sets the cookies and loads the page with theme=light
 * appended.
 */
package kg.beeline.odp.ui

import android.os.Bundle
import android.webkit.CookieManager
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.databinding.QazCodeWebViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class QazCodeWebView : BaseActivity<MainVM, QazCodeWebViewBinding>() {

    override val vm by viewModel<MainVM>()
    override val viewBinding get() = QazCodeWebViewBinding.inflate(layoutInflater)
    private lateinit var link: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let {
            it.getString("qaz_code_link")?.let {
                link = it
            }
        }
        setupView()
    }

    private fun setupView() = with(binding) {
        webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        setupLanguageCookie()
        webView.loadUrl(getUrlWithTheme())
    }

    private fun getUrlWithTheme() = String.format("%s?theme=light", link)

    private fun setupLanguageCookie() {
        var lang = vm.lang
        // For example, a view-model lang of ky is sent as lang=kg, and any other value passes
        // through unchanged.
        if (lang == "ky") {
            lang = "kg"
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setCookie(link, "lang=$lang")
            setCookie(link, "token=${vm.token}")
        }
        CookieManager.getInstance().flush()
    }
}
