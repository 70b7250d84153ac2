/*
 * Shows a sheet explaining SIM recovery, with its text chosen by the shared RecoverVM's
 * dialogTypeESim flag: plain eSIM text, or HTML text with clickable links. Both the close button
 * and any dismissal turn off the view model's blur toggle before dismissing.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim.dialog

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogRecoveryBinding
import kg.beeline.odp.ui.personification.ui.recoverSim.RecoverVM
import kg.beeline.odp.utils.SheetFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RecoveryDialog : SheetFragment<DialogRecoveryBinding>() {
    override fun createSheet(inflater: LayoutInflater): DialogRecoveryBinding {
        return DialogRecoveryBinding.inflate(inflater)
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the blur toggle and eSIM flag
     * are the same instance the calling screen uses.
     */
    private val vm by sharedViewModel<RecoverVM>()

    override fun setupSheet() {
        val binding = binding

        dialog?.setOnDismissListener {
            vm.setToggleBlur(false)
            dismiss()
        }

        val dialogTypeESim = vm.dialogTypeESim
        // Runs again on each flag change; the movement method is set only in the HTML case, so
        // after a switch back to eSIM the earlier link handler stays.
        dialogTypeESim.observe(viewLifecycleOwner ){
            binding.text.text = if (it){
                getString(R.string.recoverysim_card_esiminfo)
            }else{
                HtmlCompat.fromHtml(
                    getString(R.string.recoverysim_card_info),
                    HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // The HTML text contains links that must be clickable
            if (!it){
                binding.text.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        }

        binding.close.setOnClick {
            vm.setToggleBlur(false)
            dismiss()
        }
    }
}
