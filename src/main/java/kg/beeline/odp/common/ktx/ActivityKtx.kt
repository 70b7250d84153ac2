/*
 * Small Activity helpers for hiding the soft keyboard, launching another activity by its type,
 * toggling the translucent status bar flag and resolving color resources; each call stands alone
 * and they share no state.
 */
package kg.beeline.odp.common.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Does nothing when no view has focus, because the window token comes from the focused view.
 */
fun Activity.hideKeyboard() {
    (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .apply { this@hideKeyboard.currentFocus?.let { this.hideSoftInputFromWindow(it.windowToken, 0) } }
}

inline fun <reified T : Any> Activity.start() {
    startActivity(Intent(this, T::class.java))
}

fun Activity.transcluentStatus(isTranscluent: Boolean) {
    if (isTranscluent) {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
    } else {
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

}

fun Activity.fetchColor(@ColorRes colorResId: Int) = ContextCompat.getColor(this, colorResId)
