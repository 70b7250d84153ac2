/*
 * Positive-button listener that passes its stored bundle to the fragment's
 * onDialogPositiveButtonClick and does not dismiss the dialog itself.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.DialogInterface
import android.os.Bundle

class ConnectionDialogPositiveClick(
    private val fragment: ServiceDetailsFragment,
    private val bundle: Bundle
) : (DialogInterface) -> Unit {

    override operator fun invoke(dialog: DialogInterface) {
        fragment.onDialogPositiveButtonClick(bundle)
    }
}
