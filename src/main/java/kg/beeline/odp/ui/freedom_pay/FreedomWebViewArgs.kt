/*
 * Carries the page address to FreedomWebView in a Bundle under the key "url". toBundle and
 * fromBundle are inverses, and fromBundle rejects any Bundle without a non-null url.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FreedomWebViewArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FreedomWebViewArgs {
            bundle.classLoader = FreedomWebViewArgs::class.java.classLoader
            val url: String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                // A key present with a null value is refused just as a missing key is, with
                // IllegalArgumentException in both cases.
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return FreedomWebViewArgs(url)
        }
    }
}
