/*
 * Shows bonus categories in a RecyclerView and tracks which bonuses the user checks. The adapter
 * passes itself to each view holder as the CategoriesActionListener. Check events therefore update
 * selectedBonuses first and are then forwarded to the outer listener, while info and blocked-bonus
 * clicks are only forwarded. Once setAvailableBonuses has stored a non-empty list, setCategories
 * ignores the incoming grouping and shows one category built from that list, copying selection
 * flags over by service_code. For that to happen, setAvailableBonuses must be called first. The
 * blocked-bonus list, the promoted bonus code and the selection-enabled flag are shared by every
 * bound holder.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.bonuskana.BonusCategory
import kg.beeline.data.models.tariff.BonuskanaAvailability

class CategoriesRV(private val listener: CategoriesActionListener) :
    RecyclerView.Adapter<CategoriesVH>(), CategoriesActionListener {
    private val categories: ArrayList<BonusCategory> = arrayListOf()
    private val selectedBonuses: ArrayList<Bonus> = arrayListOf()
    private var action: ((Boolean, Bonus) -> Unit)? = null
    private var isSelectionEnabled = true
    private var quota = 0
    private var blockedBonuses = emptyList<BonuskanaAvailability>()
    private var selectedPromotedBonus: String? = null
    private var availableBonuses: List<Bonus> = emptyList()

    /**
     * Holders get this adapter rather than the outer listener, so every check change passes
     * through onCheckChangeListener below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesVH =
        CategoriesVH.create(parent, this)

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoriesVH, position: Int) =
        holder.bind(
            categories[position],
            isSelectionEnabled,
            blockedBonuses,
            selectedPromotedBonus
        )

    fun setOnCheckedChangeListener(action: (Boolean, Bonus) -> Unit) {
        this.action = action
    }

    fun setCategories(categories: List<BonusCategory>, promotedBonus: String? = null) {
        var list = categories
        // With no available bonuses stored, the incoming categories are shown unchanged.
        if (availableBonuses.isNotEmpty()) {
            categories.forEach { category ->
                category.bonuses.forEach {
                    if (it.isSelected)
                        // Each selected incoming bonus marks the available bonus with its
                        // service_code, so every selected one stays selected.
                        availableBonuses.forEach { bonus ->
                            if (bonus.service_code == it.service_code) {
                                bonus.isSelected = true
                            }
                        }
                }
            }
            // The whole list collapses into one category under a fixed caption, so getItemCount
            // becomes 1.
            list = List(1) { BonusCategory("Выберите бонус", availableBonuses) }
        }
        // A null promotedBonus keeps the previously stored code rather than clearing it.
        promotedBonus?.let { selectedPromotedBonus = promotedBonus }
        // The removal is reported with the old size before clearing, and the insertion is reported
        // afterwards with the new size.
        notifyItemRangeRemoved(0, this.categories.size)
        this.categories.clear()
        this.categories.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    fun uncheckItem(bonus: Bonus) {
        // The bonus is cleared both in the stored available list and in the bonuses of the shown
        // categories.
        availableBonuses.find { it.service_code == bonus.service_code }?.isSelected = false
        val bonusCategories = arrayListOf<Bonus>()
        categories.forEach {
            bonusCategories.addAll(it.bonuses)
        }
        // Only the first bonus with a matching service_code across all categories is unchecked.
        bonusCategories.find { it.service_code == bonus.service_code }?.isSelected = false
        // A full refresh is used because the row holding the bonus is not located.
        notifyDataSetChanged()
    }

    override fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View) {
        if (isChecked) {
            // Adding does not check for duplicates, and remove drops only the first equal entry.
            selectedBonuses.add(bonus)
        } else {
            selectedBonuses.remove(bonus)
        }
        listener.onCheckChangeListener(bonus, isChecked, view)
    }

    override fun onInfoClick(bonus: Bonus) {
        listener.onInfoClick(bonus)
    }

    override fun onBlockedBonusClick(tariffServiceCode: String) {
        listener.onBlockedBonusClick(tariffServiceCode)
    }

    fun setQuota(quota: Int?) {
        // A null quota leaves the previous value, which starts at 0.
        quota?.let { this.quota = quota }
    }

    fun setBlockedBonuses(availability: List<BonuskanaAvailability>?) {
        // A null availability is stored as an empty list, so holders never receive null.
        this.blockedBonuses = availability ?: emptyList()
    }

    fun setAvailableBonuses(bonuses: List<Bonus>) {
        this.availableBonuses = bonuses
        // An empty list is still stored, but the shown categories are left as they were.
        if (bonuses.isNotEmpty()) {
            val list = List(1) { BonusCategory("Выберите бонус", availableBonuses) }
            categories.clear()
            categories.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun disableSelection() {
        isSelectionEnabled = false
        // Rebinding every row passes the new flag to each holder through onBindViewHolder.
        notifyItemRangeChanged(0, categories.size)
    }

    fun enableSelection() {
        isSelectionEnabled = true
        notifyItemRangeChanged(0, categories.size)
    }
}
