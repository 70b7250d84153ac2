/*
 * Closes the given dialog; serves as the OK handler of the B2B offer dialog.
 */
package kg.beeline.odp.ui.home.fragment

import android.content.DialogInterface

internal object OfferDismissAction: (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }

}
