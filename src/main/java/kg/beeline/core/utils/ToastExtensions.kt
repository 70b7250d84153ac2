/*
 * Shows user messages as a plain toast, a dialog or a custom-styled toast. toast() sends messages
 * shorter than 40 characters to a short system toast posted on the main looper, and longer ones to
 * an error dialog with an OK button. Fragment and string-resource overloads resolve a context or
 * string and then delegate. showToast() inflates per_custom_msg, picks a red or default
 * half-circle background from the error flag, sets the text, and shows the layout as a long
 * custom-view toast unless the activity is finishing.
 */
package kg.beeline.core.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import kg.beeline.core.R
import kg.beeline.core.model.ToastMessage

fun Context.toast(message: String) {
    // Length decides the form: a 39-character message becomes a toast, while a 40-character one
    // opens the dialog.
    if (message.length < 40) {
        // Posting to the main looper lets callers on any thread create the toast; the dialog
        // branch below is not posted and runs on the calling thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this@toast, message, Toast.LENGTH_SHORT)
                .show()
        }
    } else {
        this.materialDialog {
            title(R.string.error_occurred)
            messageText(message)
            positiveButton(R.string.ok) {
                it.dismiss()
            }
        }
    }
}

fun Fragment.toast(message: String) {
    // requireContext throws IllegalStateException when the fragment is not attached.
    this.requireContext().toast(message)
}

fun Context.toast(messageRes: Int) {
    this.toast(this.getString(messageRes))
}

fun Fragment.toast(messageRes: Int) {
    this.toast(this.getString(messageRes))
}

fun Activity.showToast(toastMessage: ToastMessage) {
    val layout: View
    try {
        // The cons view only supplies layout params, and attachToRoot false keeps the inflated
        // layout unattached so it can become the toast's view.
        layout = layoutInflater.inflate(
            R.layout.per_custom_msg,
            findViewById(R.id.cons),
            false
        )
        val text = layout.findViewById<TextView>(R.id.textView)
        val view = layout.findViewById<View>(R.id.view)
        if (toastMessage.isError)
            view.setBackgroundResource(R.drawable.xml_half_circle_red)
        else
            view.setBackgroundResource(R.drawable.xml_half_circle)
        text.text = toastMessage.msg
        val toast = Toast(this)
        if (toastMessage.isError)
            toast.duration = Toast.LENGTH_LONG
        else toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        // On a finishing activity nothing is shown and the message is dropped.
        if (!isFinishing) {
            toast.show()
        }
    } catch (exception: IllegalStateException) {
        exception.printStackTrace()
    }
}

fun Activity.showToast(toastMessage: String, isError: Boolean = true) {
    val layout: View
    try {
        layout = layoutInflater.inflate(
            R.layout.per_custom_msg,
            findViewById(R.id.cons),
            false
        )
        val text = layout.findViewById<TextView>(R.id.textView)
        val view = layout.findViewById<View>(R.id.view)
        if (isError)
            view.setBackgroundResource(R.drawable.xml_half_circle_red)
        else
            view.setBackgroundResource(R.drawable.xml_half_circle)
        text.text = toastMessage
        val toast = Toast(this)
        if (isError)
            toast.duration = Toast.LENGTH_LONG
        else toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        if (!isFinishing) {
            toast.show()
        }
    } catch (exception: IllegalStateException) {
        exception.printStackTrace()
    }
}

fun Activity.showToast(toastMessageRes: Int, isError: Boolean = true) {
    showToast(this.getString(toastMessageRes), isError)
}

fun Fragment.showToast(toastMessage: String, isError: Boolean = true) {
    val layout: View
    try {
        // requireActivity throws IllegalStateException when the fragment is detached, and the
        // catch below turns that into a dropped toast.
        layout = layoutInflater.inflate(
            R.layout.per_custom_msg,
            requireActivity().findViewById(R.id.cons),
            false
        )
        val text = layout.findViewById<TextView>(R.id.textView)
        val view = layout.findViewById<View>(R.id.view)
        if (isError)
            view.setBackgroundResource(R.drawable.xml_half_circle_red)
        else
            view.setBackgroundResource(R.drawable.xml_half_circle)
        text.text = toastMessage
        val toast = Toast(requireContext())
        if (isError)
            toast.duration = Toast.LENGTH_LONG
        else toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        if (!requireActivity().isFinishing) {
            toast.show()
        }
    } catch (exception: IllegalStateException) {
        exception.printStackTrace()
    }
}

fun Fragment.showToast(toastMessageRes: Int, isError: Boolean = true) {
    showToast(this.getString(toastMessageRes), isError)
}
