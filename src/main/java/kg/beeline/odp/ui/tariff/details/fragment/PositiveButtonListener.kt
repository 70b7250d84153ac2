/*
 * A button callback that dismisses the dialog first and then runs the supplied action, in that
 * order.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.content.DialogInterface

internal class PositiveButtonListener(
    private val positiveButtonClick: () -> Unit
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
        positiveButtonClick()
    }
}
