/*
 * Mutable builder whose build copies only the non-null properties onto a new BonusBlurDialog, so
 * unset values keep the dialog's defaults.
 */
package kg.beeline.odp.ui.bonus.dialog

@BlurDialogBuilder
class BonusBlurDialogBuilder {

	var img: Int? = null
	var text: Int? = null
	var dismissListener: ((Boolean) -> Unit)? = null

	fun build(): BonusBlurDialog {
		val dialog = BonusBlurDialog()
		this.img?.let(dialog::addImg)

		this.text?.let(dialog::addText)

		this.dismissListener?.let(dialog::addOnDismissListener)
		return dialog
	}
}
