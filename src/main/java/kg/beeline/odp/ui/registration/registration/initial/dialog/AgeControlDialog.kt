/*
 * Shows an age-confirmation bottom sheet: start stores a callback and shows it, confirming runs
 * the callback then opens registration, and cancelling closes the hosting activity.
 */
package kg.beeline.odp.ui.registration.registration.initial.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.DialogAgeControlBinding
import kg.beeline.odp.ui.registration.registration.initial.InitialFragmentDirections
import kg.beeline.odp.utils.SheetFragment

class AgeControlDialog : SheetFragment<DialogAgeControlBinding>() {

    /**
     * Only start sets this before showing, so an instance built any other way leaves it unset.
     */
    private lateinit var action: () -> Unit

    override fun createSheet(inflater: LayoutInflater): DialogAgeControlBinding {
        return DialogAgeControlBinding.inflate(layoutInflater)
    }

    override fun setupSheet() {
        // Without the callback no button or checkbox listeners are wired, leaving the sheet inert.
        if (!::action.isInitialized) return
        setCheckbox()
        with(binding) {
            // The callback runs before navigation leaves the initial screen.
            btnConfirm.setOnClick {
                action.invoke()
                findNavController().navigate(InitialFragmentDirections.toRegistration())
                dismiss()
            }
            btnCancel.setOnClick {
                activity?.finish()
                dismiss()
            }
        }
    }

    private fun setCheckbox() {
        with(binding) {
            // Confirm stays usable only while the box is checked.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                btnConfirm.isEnabled = isChecked
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(manager: FragmentManager, action: () -> Unit) {
            AgeControlDialog().apply {
                this.action = action
            }.show(manager, null)
        }
    }
}
