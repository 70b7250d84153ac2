/*
 * Callback for a tap on a cart entry, passing the bonus and its position.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import kg.beeline.data.models.bonuskana.Bonus

interface OnCartClickListener {
    fun onCartItemClick(bonus: Bonus, position: Int)
}
