/*
 * DSL entry point that applies init to a fresh builder and then builds the dialog.
 */
package kg.beeline.odp.ui.bonus.dialog

fun bonusBlurPicker(init: BonusBlurDialogBuilder.() -> Unit): BonusBlurDialog {
	return BonusBlurDialogBuilder().apply(init).build()
}
