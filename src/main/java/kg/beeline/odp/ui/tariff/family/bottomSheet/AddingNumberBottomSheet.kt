/*
 * Shows one form sheet whose fields, texts and button action all branch on the mode given at
 * construction. On a tap it passes the entered values to the activity's family view model and
 * closes. setupSheet runs once the view exists and both shapes the layout and wires the button, so
 * the mode cannot change afterwards. The member is read only in EDITING, and the family component
 * only for the ADDING cost and the CHANGING warning text.
 */
package kg.beeline.odp.ui.tariff.family.bottomSheet

import android.view.LayoutInflater
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.FamilyComponent
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetAddingNumberBinding
import kg.beeline.odp.ui.tariff.family.FamilyMembersVM
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One number form for the family group: ADDING adds a member with a name, EDITING renames the
 * given member, CHANGING hands the group's main number over before leaving.
 */
class AddingNumberBottomSheet(
    private val mode: Mode = Mode.ADDING,
    private val member: FamilyMember? = null,
    private val familyComponent: FamilyComponent? = null
) : BaseBottomSheet<BottomSheetAddingNumberBinding>() {

    /**
     * Picks both the layout shown in setupSheet and the view model call made on a tap.
     */
    enum class Mode { ADDING, EDITING, CHANGING }

    /**
     * The host activity's view model, so the list it refreshes is the one on screen.
     */
    private val vm by activityViewModel<FamilyMembersVM>()

    override fun createSheet(inflater: LayoutInflater) = BottomSheetAddingNumberBinding.inflate(inflater)

    override fun setupSheet() {
        with(binding) {
            // The contact-pick control stays hidden in every mode, so the number can only be
            // typed.
            memberPickPhone.setIsVisible(false)
            nameView.setIsVisible(mode != Mode.CHANGING)
            warningText.setIsVisible(mode == Mode.CHANGING)
            when (mode) {
                Mode.ADDING -> {
                    title.setText(R.string.add_additional_sim)
                    description.text = getString(R.string.adding_sim_desc, "${familyComponent?.button_cost}")
                    btnAddNumber.setText(R.string.add)
                }
                Mode.EDITING -> {
                    title.setText(R.string.family_change_name)
                    // EDITING shows the member's number as the description and hides the number
                    // field, because the number sent is the member's own, not a typed one.
                    description.text = member?.msisdn
                    memberPhone.setIsVisible(false)
                    memberName.setText(member?.aliasName)
                    btnAddNumber.setText(R.string.save)
                }
                Mode.CHANGING -> {
                    title.setText(R.string.set_main_number)
                    description.setText(R.string.family_change_main)
                    warningText.text = getString(R.string.leave_group_tariff_warning, familyComponent?.switch_tarif_text)
                    btnAddNumber.setText(R.string.proceed)
                }
            }
            btnAddNumber.setOnClick {
                // Built in every mode but used only by ADDING and CHANGING; the field's raw text
                // gets 996 in front.
                val phone = "996${memberPhone.getRawText()}"
                val name = memberName.text.toString()
                when (mode) {
                    Mode.ADDING -> vm.addMembers(listOf(mapOf("phone" to phone, "name" to name)))
                    // A null member sends an empty phone.
                    Mode.EDITING -> vm.editMember(mapOf("phone" to member?.msisdn.orEmpty(), "name" to name))
                    Mode.CHANGING -> vm.change(phone)
                }
                // Closes right after the view model call, without waiting for its outcome.
                dismiss()
            }
        }
    }
}
