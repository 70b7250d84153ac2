/*
 * Shows a bottom sheet where the user ticks a checkbox to confirm their age before going on. Open
 * it only through start, which stores the action first. Confirm runs the action, navigates from
 * the start agreement screen to the first step and dismisses the sheet. Cancel finishes the host
 * activity.
 */
package kg.beeline.odp.ui.personification.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.DialogAgeControlBinding
import kg.beeline.odp.ui.personification.ui.startAgreement.StartAgreementFragmentDirections
import kg.beeline.odp.utils.SheetFragment
import kg.beeline.odp.utils.navigate

class AgeControlDialog : SheetFragment<DialogAgeControlBinding>() {

    private lateinit var action: () -> Unit

    override fun createSheet(inflater: LayoutInflater): DialogAgeControlBinding {
        return DialogAgeControlBinding.inflate(layoutInflater)
    }

    override fun setupSheet() {
        // Without an action (e.g. after recreation) the sheet is left unset
        if (!::action.isInitialized) return
        setCheckbox()
        binding.btnConfirm.setOnClick {
            action.invoke()
            // The action runs before navigation and dismissal, so its effects are in place before
            // the first step opens.
            navigate(StartAgreementFragmentDirections.actionStartAgreementFragmentToFirstStep())
            dismiss()
        }
        binding.btnCancel.setOnClick {
            activity?.finish()
            dismiss()
        }
    }

    private fun setCheckbox() = binding.run {
        // Confirm is enabled only while the box is checked; its state before the first toggle
        // comes from the layout.
        checkBox.setOnCheckedChangeListener { _, isChecked -> btnConfirm.isEnabled = isChecked }
    }

    companion object {
        @JvmStatic
        fun start(manager: FragmentManager, action: () -> Unit) {
            val dialog = AgeControlDialog()
            // The action has to be assigned before show, since setupSheet returns early and wires
            // no buttons without it.
            dialog.action = action
            dialog.show(manager, null)
        }
    }
}
