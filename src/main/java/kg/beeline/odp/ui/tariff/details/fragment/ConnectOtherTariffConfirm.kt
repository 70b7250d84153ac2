/*
 * A confirm callback bound to one tariff that asks the fragment to connect that tariff and then
 * dismisses the dialog.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.content.DialogInterface
import kg.beeline.data.models.tariff.Tariff

internal class ConnectOtherTariffConfirm(
    private val fragment: TariffDetailsFragment,
    private val tariff: Tariff
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        // The connect request is made before the dialog closes.
        fragment.connectTariff(tariff)
        it.dismiss()
    }
}
