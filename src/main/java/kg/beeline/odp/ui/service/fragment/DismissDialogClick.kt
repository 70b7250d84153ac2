/*
 * Stateless singleton listener that only dismisses the clicked dialog.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.DialogInterface

object DismissDialogClick : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
