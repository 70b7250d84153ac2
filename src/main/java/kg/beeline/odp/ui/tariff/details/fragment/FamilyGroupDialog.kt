/*
 * Fills a material dialog that asks the user to confirm leaving the family group, with a warning
 * message built from the component's switch text.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.core.utils.MaterialDialogDsl
import kg.beeline.data.models.tariff.FamilyComponent
import kg.beeline.odp.R

internal class FamilyGroupDialog(
    private val fragment: TariffDetailsFragment,
    private val component: FamilyComponent?,
) : (MaterialDialogDsl) -> Unit {
    override fun invoke(materialDialog: MaterialDialogDsl) {
        materialDialog.apply {
            title(kg.beeline.odp.R.string.confirm_leave_group)
            // Because component is nullable, the format argument is null when no component was
            // passed.
            messageText(
                fragment.getString(
                    kg.beeline.odp.R.string.leave_group_tariff_warning,
                    component?.switch_tarif_text
                )
            )

            // The confirm button hands off to LeaveFamilyGroupListener, which does not dismiss the
            // dialog itself.
            positiveButton(
                R.string.left_group,
                LeaveFamilyGroupListener(fragment)
            )
            // Cancel only dismisses the dialog.
            negativeButton(R.string.cancel, CancelDialogListener)
        }
    }
}
