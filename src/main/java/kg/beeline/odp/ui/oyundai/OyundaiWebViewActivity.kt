/*
 * A full-screen web view that loads the game page under the configured web base URL, with
 * JavaScript and DOM storage enabled. Back presses from the system and from the toolbar button go
 * through one dispatcher callback. That callback steps back through the web history and finishes
 * the activity when no history is left or when a fixed page is showing. The web view's state is
 * written into the instance-state bundle and read back on restore. The client subclass leaves
 * loading to the default WebViewClient behaviour.
 */
package kg.beeline.odp.ui.oyundai

import android.content.Context
import kg.beeline.data.common.ApiKeys
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import kg.beeline.core.databinding.ActivityAppWebviewBinding
import kg.beeline.core.ui.activity.CoreActivity
import kg.beeline.core.utils.setOnClick

/**
 * A getter, not a stored value, so the URL is rebuilt from ApiKeys.webUrl() on every read.
 */
val OYUNDAY_URL get() = ApiKeys.webUrl() + "oyundai/"

class OyundaiWebViewActivity : CoreActivity() {

    private val binding: ActivityAppWebviewBinding by lazy {
        ActivityAppWebviewBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate; the back callback and the state methods depend on it being set before
     * they run.
     */
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The callback reads webView only when a back press arrives, so registering it before
        // webView is assigned works.
        setupBackPress()

        webView = binding.webView
        webView.webViewClient = MyWebViewClient()

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webView.loadUrl(OYUNDAY_URL)
    }

    private fun setupBackPress() {
        // If any enabled callback is already registered on this dispatcher, none is added, and
        // back presses follow that earlier callback instead of the web history.
        if (!onBackPressedDispatcher.hasEnabledCallbacks()) onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // An exact string match; any other form of this address falls through to the
                    // history check below.
                    if (webView.url == "https://games.example/ac")
                        finish()
                    else {
                        if (webView.canGoBack()) webView.goBack() else finish()
                    }
                }
            })

        binding.btnBack.setOnClick {
            // Sends the button through the dispatcher so it behaves exactly like the system back
            // press.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the web view's back/forward list in the same bundle the activity saves.
        webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    /**
     * The framework calls the PersistableBundle overloads only for activities declared with a
     * persistable mode.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        webView.saveState(outState)
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        // This overload's bundle is nullable, so restoring happens only when one is present.
        if (savedInstanceState != null) webView.restoreState(savedInstanceState)
    }

    /**
     * Every override defers to the superclass, so links stay inside this web view, requests load
     * normally and errors get the default handling.
     */
    private inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {}

    companion object {

        /**
         * Starts the activity from any Context, with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OyundaiWebViewActivity::class.java))
        }
    }
}
