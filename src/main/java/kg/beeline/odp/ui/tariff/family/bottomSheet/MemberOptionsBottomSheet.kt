/*
 * Bottom sheet with four actions for one family member: open their package screen, rename them,
 * make them the main number, or remove them from the group. Renaming opens a second sheet in
 * editing mode. The main-number and delete actions first ask for confirmation in a dialog. Only
 * after the user confirms do they close this sheet and call the view model shared with the host
 * activity. Every action except opening the package screen logs an analytics event first.
 */
package kg.beeline.odp.ui.tariff.family.bottomSheet

import android.content.Intent
import android.view.LayoutInflater
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.FamilyComponent
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetMemberOptionsBinding
import kg.beeline.odp.ui.tariff.family.FamilyMembersPackageActivity
import kg.beeline.odp.ui.tariff.family.FamilyMembersVM
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MemberOptionsBottomSheet(
    private val member: FamilyMember,
    private val familyComponent: FamilyComponent?
) :
    BaseBottomSheet<BottomSheetMemberOptionsBinding>() {


    /**
     * Scoped to the host activity, so the change and delete calls still reach a live view model
     * after this sheet is dismissed.
     */
    val vm by activityViewModel<FamilyMembersVM>()

    /**
     * Lazy because requireContext only succeeds once the fragment is attached, which is true by
     * the time a click handler runs.
     */
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun setupSheet() {
        binding.memberPackage.setOnClick {
            val intent =
                Intent(requireActivity(), FamilyMembersPackageActivity::class.java)
            intent.putExtra("member", member)
            startActivity(intent)
        }

        binding.renameMember.setOnClick {
            analytics.logEvent("change_name")
            // Shown on the activity's fragment manager, not a child manager of this sheet, and
            // this sheet is not dismissed here.
            AddingNumberBottomSheet(
                AddingNumberBottomSheet.Mode.EDITING,
                member,
                familyComponent
            )
                .show(
                    requireActivity().supportFragmentManager,
                    "adding_number"
                )
        }

        binding.setMainNumber.setOnClick {
            analytics.logEvent("change_owner")
            materialDialog(requireContext()) {
                title(R.string.set_main_number)
                messageText(
                    getString(
                        R.string.set_main_description,
                        member.aliasName
                    )
                )
                positiveButton(R.string.proceed) { dialog ->
                    this@MemberOptionsBottomSheet.dismiss()
                    // A null msisdn is passed on as an empty string rather than skipping the call.
                    vm.change(member.msisdn ?: "")
                    dialog.dismiss()
                }
                negativeButton(R.string.cancel) { dialog -> dialog.dismiss() }
            }
        }

        binding.deleteMember.setOnClick {
            analytics.logEvent("delete_member")
            materialDialog(requireContext()) {
                title(R.string.delete_number)
                messageText(
                    getString(
                        R.string.delete_number_description,
                        member.aliasName,
                        familyComponent?.switch_tarif_text
                    )
                )
                positiveButton(R.string.delete_from_group) { dialog ->
                    this@MemberOptionsBottomSheet.dismiss()
                    vm.deleteMember(member)
                    dialog.dismiss()
                }
                negativeButton(R.string.cancel) { dialog -> dialog.dismiss() }
            }
        }

    }

    /**
     * Called by the base class to inflate the binding that setupSheet then reads.
     */
    override fun createSheet(inflater: LayoutInflater) =
        BottomSheetMemberOptionsBinding.inflate(inflater)
}
