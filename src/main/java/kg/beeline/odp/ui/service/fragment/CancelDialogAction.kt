/*
 * Adapts a no-argument callback to a dialog cancel listener and ignores the dialog passed in.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.DialogInterface

class CancelDialogAction(
    private val cancelDialog: () -> Unit
) : (DialogInterface) -> Unit {

    override operator fun invoke(dialog: DialogInterface) {
        cancelDialog()
    }
}
