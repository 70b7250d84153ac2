/*
 * Gathers an optional model and dismiss callback in a builder block, then copies only the non-null
 * ones into a new BonusServiceDialog.
 */
package kg.beeline.odp.ui.bonus.dialog

import kg.beeline.data.models.bonus.BonusServiceModel

@ServiceMaker
class BonusServiceMaker {
    var item: BonusServiceModel? = null
    var dismissListener: ((Boolean) -> Unit)? = null

    fun build(): BonusServiceDialog {
        val bottom = BonusServiceDialog()
        this@BonusServiceMaker.item?.run { bottom.addBonusServiceModel(this) }
        this@BonusServiceMaker.dismissListener?.also { bottom.addOnDismissListener(it) }
        return bottom
    }
}

fun bonusServiceBuilder(init: BonusServiceMaker.() -> Unit) =
    BonusServiceMaker().apply(init).build()
