/*
 * Offers a small builder language for alert dialogs: materialDialog creates a MaterialDialogDsl,
 * runs the caller's block on it to set the title, message, view, buttons and cancel handling on
 * one MaterialAlertDialogBuilder, then creates and shows the dialog and returns it. If a setter is
 * called twice, only the last value is kept.
 */
package kg.beeline.core.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds and shows a material alert dialog; button actions get the dialog, which closes after
 * them.
 */
fun Context.materialDialog(block: MaterialDialogDsl.() -> Unit): AlertDialog =
    MaterialDialogDsl(this).apply(block).show()

class MaterialDialogDsl(val context: Context) {

    private val builder = MaterialAlertDialogBuilder(context)

    fun title(@StringRes res: Int) {
        builder.setTitle(res)
    }

    fun title(text: String?) {
        builder.setTitle(text)
    }

    fun message(@StringRes res: Int) {
        builder.setMessage(res)
    }

    fun message(text: String?) {
        builder.setMessage(text)
    }

    fun messageText(text: CharSequence?) {
        builder.setMessage(text)
    }

    fun view(view: View) {
        builder.setView(view)
    }

    fun positiveButton(@StringRes res: Int, action: (DialogInterface) -> Unit = {}) {
        // The button index is dropped, so actions see only the dialog; the default action does
        // nothing, and the button still closes the dialog.
        builder.setPositiveButton(res) { dialog, _ -> action(dialog) }
    }

    fun positiveButton(text: String, action: (DialogInterface) -> Unit = {}) {
        builder.setPositiveButton(text) { dialog, _ -> action(dialog) }
    }

    fun negativeButton(@StringRes res: Int, action: (DialogInterface) -> Unit = {}) {
        builder.setNegativeButton(res) { dialog, _ -> action(dialog) }
    }

    fun negativeButton(text: String, action: (DialogInterface) -> Unit = {}) {
        builder.setNegativeButton(text) { dialog, _ -> action(dialog) }
    }

    // Runs when the dialog is cancelled, such as by back or an outside touch, but not when a
    // button closes it.
    fun onCancel(action: (DialogInterface) -> Unit) {
        builder.setOnCancelListener { action(it) }
    }

    fun cancelDialog(action: (DialogInterface) -> Unit) = onCancel(action)

    // Setter calls made after this do not reach the dialog created here.
    fun show(): AlertDialog = builder.show()
}

/**
 * The same, with the context as the first argument.
 */
@JvmName("materialDialogFrom")
fun materialDialog(context: Context, block: MaterialDialogDsl.() -> Unit): AlertDialog = context.materialDialog(block)
