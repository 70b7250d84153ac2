/*
 * A dialog callback that only dismisses the dialog it is given and does nothing else.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.content.DialogInterface

internal object CancelDialogListener : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
    }
}
