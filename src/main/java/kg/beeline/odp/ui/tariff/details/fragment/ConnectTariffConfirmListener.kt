/*
 * A confirm callback that runs the supplied connect action first and only then dismisses the
 * dialog.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.content.DialogInterface

internal class ConnectTariffConfirmListener(private val onConnectTariff: () -> Unit) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        onConnectTariff()
        it.dismiss()
    }
}
