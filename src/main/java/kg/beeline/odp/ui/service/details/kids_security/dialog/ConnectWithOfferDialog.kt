/*
 * Shows a sheet dialog where the confirm button works only while a checkbox is ticked. Tapping the
 * offer text runs one callback and leaves the sheet open. Tapping confirm runs the other callback
 * and then closes the sheet. Callers go through start, which stores both callbacks on the new
 * instance before showing it.
 */
package kg.beeline.odp.ui.service.details.kids_security.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.DialogConnectWithOfferBinding
import kg.beeline.odp.utils.SheetFragment

class ConnectWithOfferDialog : SheetFragment<DialogConnectWithOfferBinding>() {

    /**
     * start assigns both callbacks before show; a recreated sheet has none, so its taps skip them.
     */
    private lateinit var action: () -> Unit
    private lateinit var offerAction: () -> Unit

    companion object {

        /**
         * JvmStatic lets Java code call start directly on the class.
         */
        @JvmStatic
        fun start(
            manager: FragmentManager,
            action: () -> Unit,
            offerAction: () -> Unit
        ) {
            val dialog = ConnectWithOfferDialog()
            dialog.action = action
            dialog.offerAction = offerAction
            dialog.show(manager, null)
        }

    }

    override fun createSheet(inflater: LayoutInflater): DialogConnectWithOfferBinding {
        return DialogConnectWithOfferBinding.inflate(inflater)
    }

    override fun setupSheet() {
        // The window background is cleared and the window is stretched to full width, so the
        // visible shape and side gaps come from the layout root and its margins.
        dialog?.window?.apply {
            setBackgroundDrawable(null)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // setMargins takes raw pixels, so the 50-pixel side gaps look narrower on denser screens.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(50, 0, 50, 0)
        // Confirm is enabled only while the box is checked; before the first change, its state
        // comes from the layout.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.btnConfirm.isEnabled = isChecked
        }
        binding.textOffer.setOnClickListener {
            if (::offerAction.isInitialized) offerAction()
        }
        binding.btnConfirm.setOnClick {
            // The callback runs before dismiss, while the dialog is still shown.
            if (::action.isInitialized) action()
            dismiss()
        }
        binding.btnCancel.setOnClick {
            dismiss()
        }
    }
}
