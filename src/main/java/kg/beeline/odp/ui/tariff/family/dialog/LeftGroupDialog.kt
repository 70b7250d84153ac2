/*
 * Shows a full-screen confirmation dialog warning about leaving a group, with the warning text
 * filled in from the given FamilyComponent. Each of the two buttons runs its own callback and then
 * closes the dialog. The `build` function has to set the component and both callbacks before the
 * dialog is shown, because the views read them only when the dialog appears.
 */
package kg.beeline.odp.ui.tariff.family.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.FamilyComponent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogLeftGroupBinding

class LeftGroupDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    private val binding by lazy { DialogLeftGroupBinding.inflate(layoutInflater) }
    private var action: (() -> Unit)? = null
    private var familyComponent: FamilyComponent? = null
    private var negativeAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.background_64)
        // The views are bound when the dialog is shown, not in onCreate, so values set after
        // construction are still picked up.
        setOnShowListener { setupViews() }
    }

    private fun setupViews() {
        binding.tvDescription.text = context.getString(
            R.string.leave_group_warning70,
            familyComponent?.switch_tarif_text
        )
        binding.btnAction.setOnClick {
            // If no callback was set, a tap does nothing and the dialog stays open.
            action?.let {
                action?.invoke()
                dismiss()
            }
        }
        binding.btnNegativeAction.setOnClick {
            negativeAction?.let {
                negativeAction?.invoke()
                dismiss()
            }
        }
    }

    companion object{
        /**
         * Assigns all three values before the dialog is returned, so the caller only needs to call
         * show().
         */
        fun build(context: Context, familyComponent: FamilyComponent?, action: ()-> Unit, negativeAction: ()-> Unit) : LeftGroupDialog{
           return LeftGroupDialog(context).also { dialog ->
                dialog.action = action
               dialog.familyComponent = familyComponent
               dialog.negativeAction = negativeAction
            }
        }
    }
}
