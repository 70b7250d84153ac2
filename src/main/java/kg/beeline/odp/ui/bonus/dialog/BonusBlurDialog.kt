/*
 * Bottom-sheet dialog that shows an optional image and an optional HTML-formatted string resource,
 * with its title hidden and its close button shown. The image, text and dismiss callback must be
 * set before setupSheet runs, because it reads them only there. Both the close button and a
 * dismissal of the underlying dialog pass true to the callback and then dismiss the fragment.
 */
package kg.beeline.odp.ui.bonus.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.core.text.parseAsHtml
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.DialogBonusServiceConnectedBinding
import kg.beeline.odp.utils.SheetFragment
import kg.beeline.odp.utils.Utils

class BonusBlurDialog : SheetFragment<DialogBonusServiceConnectedBinding>() {

	private var img: Int? = null
	/**
	 * String resource id that setupSheet resolves with getString and parses as HTML.
	 */
	private var text: Int? = null
	private var dismissListener: ((Boolean) -> Unit)? = null

	fun addImg(img: Int) {
		this.img = img
	}

	fun addText(text: Int) {
		this.text = text
	}

	fun addOnDismissListener(listener: (Boolean) -> Unit) {
		dismissListener = listener
	}

	override fun createSheet(inflater: LayoutInflater) =
		DialogBonusServiceConnectedBinding.inflate(inflater)

	override fun setupSheet() {
		// If dialog is null at this point, no dismiss hook is attached.
		dialog?.setOnDismissListener {
			dismissListener?.invoke(true)
			this.dismiss()
		}

		img?.let {
			binding.popupImg.setImageResource(it)
		}

		binding.popupTitle.visibility = View.GONE

		text?.let {
			binding.popupText.text = getString(it).parseAsHtml()
		}

		Utils.visible(binding.popupClose, true)
		binding.popupClose.setOnClick {
			dismissListener?.invoke(true)
			this.dismiss()
		}

	}

}
