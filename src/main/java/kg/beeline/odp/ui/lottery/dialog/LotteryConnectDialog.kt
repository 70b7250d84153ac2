/*
 * Asks the user to accept an offer before connecting to the lottery. start stores the offer's
 * title, link and callback on a new sheet and shows it, and setupSheet then wires the views. The
 * callback runs only when the checkbox is ticked and confirm is pressed. Tapping the offer text
 * opens its link in a browser.
 */
package kg.beeline.odp.ui.lottery.dialog

import android.view.LayoutInflater

import androidx.fragment.app.FragmentManager

import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.victorina.LinkButtonContent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogLotteryConnectBinding
import kg.beeline.odp.utils.SheetFragment
import kg.beeline.widget.ktx.setColorRes

class LotteryConnectDialog : SheetFragment<DialogLotteryConnectBinding>() {

    /**
     * Set only by start; while it is null, setupSheet fills no views and attaches no click
     * handlers.
     */
    private var action: (() -> (Unit))? = null

    private var offerText = ""
    private var offerLink = ""

    override fun setupSheet() {
        action ?: return
        with(binding) {
            textOffer.text = offerText
            textOffer.setOnClick {
                requireContext().openUrlInBrowser(offerLink)
            }
            // The button colour follows the checkbox, but the confirm handler below checks the box
            // again, so pressing confirm while unticked does nothing.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    btnConfirm.setColorRes(R.color.primaryDark)
                } else {
                    btnConfirm.setColorRes(R.color.midGray)
                }
            }
            btnConfirm.setOnClick {
                if (checkBox.isChecked) {
                    action?.invoke()
                    dismiss()
                }
            }
            btnCancel.setOnClick {
                dismiss()
            }
        }
    }

    override fun createSheet(inflater: LayoutInflater): DialogLotteryConnectBinding =
        DialogLotteryConnectBinding.inflate(layoutInflater)

    companion object {
        @JvmStatic
        fun start(manager: FragmentManager, offerLink: LinkButtonContent, action: () -> Unit) =
            LotteryConnectDialog().apply {
                offerText = offerLink.title
                this.offerLink = offerLink.link
                this.action = action
            }.show(manager, null)
    }
}
