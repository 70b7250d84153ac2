/*
 * Receives a bonus row's events: blocked-row taps by service code, info taps, and switch changes
 * with the row view.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.view.View
import kg.beeline.data.models.bonuskana.Bonus

interface CategoriesActionListener {
    fun onBlockedBonusClick(tariffServiceCode: String)
    fun onInfoClick(bonus: Bonus)
    fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View)
}
