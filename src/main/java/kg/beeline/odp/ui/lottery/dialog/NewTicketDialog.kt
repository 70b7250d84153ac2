/*
 * Offers a new lottery ticket in a bottom sheet. start stores the callback and shows the sheet,
 * and setupSheet makes the main button run the callback and close. The close button only dismisses
 * the sheet.
 */
package kg.beeline.odp.ui.lottery.dialog

import android.view.LayoutInflater

import androidx.fragment.app.FragmentManager

import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.NewTiketsDialogBinding
import kg.beeline.odp.utils.SheetFragment

class NewTicketDialog : SheetFragment<NewTiketsDialogBinding>() {

    private var action: (() -> (Unit))? = null

    override fun createSheet(inflater: LayoutInflater): NewTiketsDialogBinding =
        NewTiketsDialogBinding.inflate(layoutInflater)


    override fun setupSheet() {
        // Without a callback from start, no click listeners are attached to either button.
        action ?: return
        with(binding) {
            btn.setOnClick {
                action?.invoke()
                dismiss()
            }
            btnClose.setOnClick {
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(manager: FragmentManager, action: () -> (Unit)) = NewTicketDialog().apply {
            this.action = action
        }.show(manager, null)
    }
}
