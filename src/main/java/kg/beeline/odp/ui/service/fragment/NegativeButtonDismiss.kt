/*
 * Negative-button listener that dismisses the dialog first and then runs the supplied callback.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.DialogInterface

class NegativeButtonDismiss(
    private val negativeButtonClick: () -> Unit
) : (DialogInterface) -> Unit {

    override operator fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        negativeButtonClick()
    }
}
