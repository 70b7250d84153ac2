/*
 * Shows a one-off information sheet built from a DialogContent, where the title, icon, texts and
 * main button each appear only when their field is set. The start helper creates the dialog,
 * stores the main button's action and shows it. The main button runs that action and then
 * dismisses, while the close button and close icon only dismiss.
 */
package kg.beeline.odp.ui.registration.esim.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.DialogContent
import kg.beeline.odp.databinding.UniversalInfoDialogBinding
import kg.beeline.odp.utils.SheetFragment

class UniversalInfoDialog(val content: DialogContent? = null) :
    SheetFragment<UniversalInfoDialogBinding>() {
    /**
     * Only start assigns this; the main button's click handler reads it.
     */
    private lateinit var action: () -> Unit

    override fun setupSheet(): Unit = binding.run {
        // Recreated by the system, the dialog has no content and closes itself.
        val content = content ?: return@run dismiss()

        // Views are only made visible here and never hidden, so nothing in this method hides a
        // view whose field is empty.
        if (!content.titleText.isNullOrEmpty()) {
            title.visible()
            title.setText(content.titleText)
        }
        if (content.iconResourse != null) {
            icon.visible()
            icon.setImageResource(content.iconResourse!!)
        }
        if (!content.descriptionText.isNullOrEmpty()) {
            description.visible()
            description.setText(content.descriptionText)
        }
        if (!content.description2Text.isNullOrEmpty()) {
            description2.visible()
            description2.setText(content.description2Text)
        }
        if (!content.btnText.isNullOrEmpty()) {
            btn.visible()
            btn.setText(content.btnText)
        }
        if (content.isHaveCloseBtn) {
            btnClose.visible()
            icClose.gone()
            btnClose.setText(content.closeBtnText)
        } else {
            icClose.visible()
        }
        // This check runs after the close-button branch, so isHaveClose alone decides whether
        // icClose shows and overrides what that branch set.
        if(content.isHaveClose){
            icClose.visible()
        } else {
            icClose.gone()
        }



        btn.setOnClick {
            action()
            dismiss()
        }

        btnClose.setOnClick {
            dismiss()
        }

        icClose.setOnClick {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun start(
            manager: FragmentManager,
            content: DialogContent,
            action: () -> Unit
        ) {
            UniversalInfoDialog(content).apply {
                this.action = action
                // The null tag adds the dialog to the manager without a tag.
                show(manager, null)
            }
        }
    }

    override fun createSheet(inflater: LayoutInflater): UniversalInfoDialogBinding {
        return UniversalInfoDialogBinding.inflate(layoutInflater)
    }
}
