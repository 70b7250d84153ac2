/*
 * A confirm callback that asks the view model to leave the family group and does not dismiss the
 * dialog.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.content.DialogInterface

internal class LeaveFamilyGroupListener(private val fragment: TariffDetailsFragment) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        fragment.vm.leaveFamilyGroup()
    }
}
