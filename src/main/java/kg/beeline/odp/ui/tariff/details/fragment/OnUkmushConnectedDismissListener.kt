/*
 * A callback that dismisses the dialog and then asks the view model to try fetching the tariff
 * again.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.content.DialogInterface

internal class OnUkmushConnectedDismissListener(private val fragment: TariffDetailsFragment) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
        fragment.vm.tryToFetchTariff()
    }
}
