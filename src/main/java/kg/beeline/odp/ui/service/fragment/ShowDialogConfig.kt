/*
 * Builds a generic dialog from optional parts, skipping any null title, message or button text.
 * Each button dismisses the dialog before it calls its own callback.
 */
package kg.beeline.odp.ui.service.fragment

import kg.beeline.core.utils.MaterialDialogDsl

class ShowDialogConfig(
    private val title: Int?,
    private val message: String?,
    private val positiveButtonText: Int?,
    private val negativeButtonText: Int?,
    private val positiveButtonClick: () -> Unit,
    private val negativeButtonClick: () -> Unit,
    private val cancelDialog: () -> Unit
) : (MaterialDialogDsl) -> Unit {

    override operator fun invoke(dialog: MaterialDialogDsl) {
        title?.let { dialog.title(it) }
        message?.let { dialog.messageText(it) }
        positiveButtonText?.let { dialog.positiveButton(it, PositiveButtonDismiss(positiveButtonClick)) }
        negativeButtonText?.let { dialog.negativeButton(it, NegativeButtonDismiss(negativeButtonClick)) }
        // The cancel callback is registered every time, even when no buttons are shown.
        dialog.cancelDialog(CancelDialogAction(cancelDialog))
    }
}
