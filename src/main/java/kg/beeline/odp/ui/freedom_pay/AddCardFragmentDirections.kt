/*
 * Builds navigation to FreedomWebView: the action R.id.toFreedomWebView, with the url packed by
 * FreedomWebViewArgs.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class AddCardFragmentDirections private constructor() {
  private data class ToFreedomWebView(val url: String) : NavDirections {
    override val actionId: Int = R.id.toFreedomWebView

    /**
     * The Bundle is built anew on each read.
     */
    override val arguments: Bundle
      get() = FreedomWebViewArgs(url).toBundle()
  }

  companion object {
    fun toFreedomWebView(url: String): NavDirections = ToFreedomWebView(url)
  }
}
