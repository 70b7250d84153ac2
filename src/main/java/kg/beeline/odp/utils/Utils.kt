/*
 * Holds view, fragment and list helpers. The visibility and enabled setters write only when the
 * state changes, navigation logs failures instead of throwing, and HTML parsing picks the right
 * call for the SDK level. Other helpers hide or show the keyboard from a fragment, convert dp,
 * post to the main thread and sample a list at random. The Utils object offers the same helpers as
 * function-typed values for static-style calls, reaching the extensions through aliased imports so
 * its own members do not shadow them.
 */
package kg.beeline.odp.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kg.beeline.odp.utils.enable as enableView
import kg.beeline.odp.utils.hideKeyboard as hideKeyboardOf
import kg.beeline.odp.utils.navigate as navigateTo
import kg.beeline.odp.utils.navigateUp as navigateUpOf
import kg.beeline.odp.utils.showKeyboard as showKeyboardOf
import kg.beeline.odp.utils.useHtml as toHtml
import kg.beeline.odp.utils.visible as setVisible

infix fun View.visible(visible: Boolean) {
    if (visible) {
        if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
    } else {
        // Hiding uses GONE, and an INVISIBLE view is left as it is.
        if (this.visibility == View.VISIBLE) this.visibility = View.GONE
    }
}

fun View.enable(enable: Boolean) {
    if (enable) {
        if (!this.isEnabled) this.isEnabled = enable
    } else {
        if (this.isEnabled) this.isEnabled = enable
    }
}

fun Fragment.navigate(action: NavDirections) {
    try {
        findNavController().navigate(action)
    } catch (e: Exception) {
        Log.e("FragmentKtx", "navigate Exception:", e)
    }
}

fun Fragment.navigateUp() {
    try {
        findNavController().navigateUp()
    } catch (e: Exception) {
        Log.e("FragmentKtx", "navigate Exception:", e)
    }
}

fun String.useHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml (this, Html.FROM_HTML_MODE_LEGACY)
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(this)
}

fun Fragment.hideKeyboard() {
    // Needs an attached fragment, because with no activity the cast of null throws, as does
    // requireActivity.
    val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = requireActivity().currentFocus
    if (view != null) inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.showKeyboard() {
    val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    requireActivity().currentFocus?.let {
        // Runs only when some view has focus; this is a toggle, so it can also hide a keyboard
        // that is already shown.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}

/**
 * Truncates toward zero: 3.dp at density 2.75 gives 8, from 8.25.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
/**
 * The call form some callers use for value.dp.
 */
@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp
/**
 * Uses the same formula as dp and multiplies by density.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

inline fun uiThread(delay: Long = 0, crossinline listener: (Boolean) -> Unit) {
    // Makes a new main-looper Handler on each call; the listener always receives true after delay
    // milliseconds.
    Handler(Looper.getMainLooper()).postDelayed(
        {
            listener.invoke(true)
        }, delay)
}

fun <E> List<E>.selectRandomElements(amount: Int): List<E> {
    // Returns at most amount items in random order, and the whole list shuffled once amount
    // reaches the size.
    return if (amount >= size) shuffled() else shuffled().take(amount)
}

/**
 * The helpers above in the static-call form some callers use: Utils.visible(view, true), or
 * imported one by one and called as extensions.
 */
object Utils {
    val visible: View.(Boolean) -> Unit = { setVisible(it) }
    val enable: View.(Boolean) -> Unit = { enableView(it) }
    val navigate: Fragment.(NavDirections) -> Unit = { navigateTo(it) }
    val navigateUp: Fragment.() -> Unit = { navigateUpOf() }
    val hideKeyboard: Fragment.() -> Unit = { hideKeyboardOf() }
    val showKeyboard: Fragment.() -> Unit = { showKeyboardOf() }
    val useHtml: String.() -> Spanned = { toHtml() }
    fun getDp(value: Int): Int = value.dp
    fun <E> selectRandomElements(list: List<E>, amount: Int): List<E> = list.selectRandomElements(amount)
}
