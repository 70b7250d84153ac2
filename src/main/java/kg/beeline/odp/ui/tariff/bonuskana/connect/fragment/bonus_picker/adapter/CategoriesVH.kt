/*
 * Binds one row of a category list: the title goes to a text view and the category's bonuses go to
 * a nested list whose adapter is made once per holder, so a rebind only hands new data to that
 * same adapter.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.bonuskana.BonusCategory
import kg.beeline.data.models.tariff.BonuskanaAvailability
import kg.beeline.odp.R

/**
 * One bonus category: its title above the list of its bonuses to pick.
 */
class CategoriesVH(view: View, listener: CategoriesActionListener) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.tv_title)
    /**
     * The listener handed in at creation is passed on to the nested adapter.
     */
    private val adapter = NotConnectedBonusesRV(listener)

    init {
        // Attached in init, so the nested list has its adapter before the first bind.
        view.findViewById<RecyclerView>(R.id.rv_bonuses).adapter = adapter
    }

    fun bind(
        category: BonusCategory,
        isSelectionEnabled: Boolean,
        blockedBonuses: List<BonuskanaAvailability>,
        promotedBonus: String?
    ) {
        title.text = category.title
        adapter.setBonuses(category.bonuses, isSelectionEnabled, blockedBonuses, promotedBonus)
    }

    companion object {
        fun create(parent: ViewGroup, listener: CategoriesActionListener) = CategoriesVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bonus_category, parent, false),
            listener
        )
    }
}
