/*
 * Fills in a connection confirmation dialog with a title and message. The positive button forwards
 * the stored bundle to the fragment, and the cancel button only dismisses the dialog.
 */
package kg.beeline.odp.ui.service.fragment

import android.os.Bundle
import kg.beeline.core.utils.MaterialDialogDsl
import kg.beeline.odp.R

class ConnectionDialogConfig(
    private val title: Int,
    private val description: String,
    private val positiveButtonText: Int,
    private val fragment: ServiceDetailsFragment,
    private val bundle: Bundle
) : (MaterialDialogDsl) -> Unit {

    override operator fun invoke(dialog: MaterialDialogDsl) {
        dialog.title(title)
        dialog.messageText(description)
        // The bundle reaches the fragment only when this button is clicked.
        dialog.positiveButton(positiveButtonText, ConnectionDialogPositiveClick(fragment, bundle))
        dialog.negativeButton(R.string.cancel, DismissDialogClick)
    }
}
