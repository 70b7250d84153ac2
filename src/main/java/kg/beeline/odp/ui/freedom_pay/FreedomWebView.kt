/*
 * Hosts a card page inside a WebView. It loads the URL passed in its navigation arguments, with
 * JavaScript and DOM storage turned on. It watches each URL the page navigates to, and once one
 * contains the return address it pops the back stack to the card options screen, keeping that
 * screen.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.common.ApiKeys
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FreedomWebViewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FreedomWebView : BaseFragment<CardVM, FreedomWebViewBinding>() {
    /**
     * MAIN_LINK is a getter, so it is rebuilt from ApiKeys.webUrl() on every access rather than
     * cached.
     */
    companion object {
        /** The page the bank returns to once the card is checked. */
        val MAIN_LINK get() = ApiKeys.webUrl() + "freedomPay"
    }

    override val vm: CardVM by activityViewModel()
    private val args: FreedomWebViewArgs by navArgs()
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FreedomWebViewBinding {
        return FreedomWebViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.webView.apply {
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // A substring match, so the return address anywhere in the URL, including its
                    // query, counts.
                    if (url.contains(MAIN_LINK)) {
                        // With inclusive set to false, cardOptionsFragment stays on the stack and
                        // becomes the visible screen.
                        findNavController().popBackStack(R.id.cardOptionsFragment, false)
                    }
                    // Returns false in both branches, so the WebView still loads every URL itself,
                    // including the return page.
                    return false
                }
            }
        }.loadUrl(args.url)
    }

}
