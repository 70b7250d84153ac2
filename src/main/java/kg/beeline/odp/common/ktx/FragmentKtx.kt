/*
 * Fragment helpers for checking permission rationale and for intercepting the back button.
 */
package kg.beeline.odp.common.ktx

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.shouldRationale(vararg permissions: String): Boolean {
    permissions.forEach { permission ->
        if (shouldShowRequestPermissionRationale(permission)) return true
    }
    return false
}

fun Fragment.onBackPressed(listener: (boolean: Boolean) -> Unit) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            listener(true)
        }
    }
    // The callback is tied to the view lifecycle, so it is removed with the view and must be
    // registered once the view exists.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
}
