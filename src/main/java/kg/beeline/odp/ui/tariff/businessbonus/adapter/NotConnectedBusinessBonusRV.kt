/*
 * Shows bonuses that can be switched on, each with a switch, and keeps its own ordered copy of
 * them. On each toggle it moves the item, flips its chosen flag and keeps the chosen count within
 * the maximum. It then sends a new snapshot to an AsyncListDiffer and passes the event on to the
 * outer listener. setBusinessBonuses must run first, because it fills the list, the maximum and
 * the USSD codes that binding and toggling read.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.business_bonus.BusinessBonusContent

class NotConnectedBusinessBonusRV(private val listener: OnBusinessBonusSwitchChangeListener) :
    RecyclerView.Adapter<NotConnectedBusinessBonusVH>(), OnBusinessBonusSwitchChangeListener {

    /**
     * Items match by serviceCode. Contents never count as equal, because isChosen is changed on
     * shared objects, so old and new would always look alike; returning false makes every matched
     * row rebind and refresh its switch and checkable state.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BusinessBonusContent>() {
        override fun areItemsTheSame(
            oldItem: BusinessBonusContent,
            newItem: BusinessBonusContent
        ): Boolean {
            return oldItem.serviceCode == newItem.serviceCode
        }

        override fun areContentsTheSame(
            oldItem: BusinessBonusContent,
            newItem: BusinessBonusContent
        ): Boolean {
            return false
        }
    }

    private val differ = AsyncListDiffer(this, diffUtil)
    private val bonuses: MutableList<BusinessBonusContent> = mutableListOf()
    /**
     * Codes of bonuses connected via USSD. Their count is the index where an item switched on
     * outside change mode is inserted.
     */
    private val bonusesConnectedViaUSSD = mutableListOf<String>()
    private var maxBonusesCount: Int = 0
    private var isChangeBonusesMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotConnectedBusinessBonusVH = NotConnectedBusinessBonusVH.create(parent)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: NotConnectedBusinessBonusVH, position: Int) {
        // The checkable flag is true only while fewer items in the list are chosen than
        // maxBonusesCount.
        holder.bind(
            differ.currentList[position],
            bonusesConnectedViaUSSD,
            position,
            this,
            bonuses.filter { it.isChosen }.size < maxBonusesCount,
            isChangeBonusesMode
        )
    }

    /**
     * Called by a row's switch. Example with [A,B,C,D], one USSD code and not change mode:
     * switching D on removes index 3 and inserts at 1, giving [A,D,B,C]. Switching an item off
     * moves it to the end instead.
     */
    override fun onSwitchChange(isActive: Boolean, position: Int) {
        val item = bonuses.get(position)
        bonuses.removeAt(position)
        if (isActive) {
            if(!isChangeBonusesMode) {
                bonuses.add(bonusesConnectedViaUSSD.size, item)
            }
            else {
                bonuses.add(0, item)
            }
        }
        else {
            bonuses.add(bonuses.size, item)
        }
        // Flips the stored flag rather than copying isActive, so it relies on the flag having
        // matched the switch before the toggle.
        item.isChosen = item.isChosen.not()
        // Example: with a maximum of 2, a third choice unsets the chosen item that comes last in
        // list order.
        if (bonuses.filter { it.isChosen }.size > maxBonusesCount) {
            bonuses.findLast { it.isChosen }?.isChosen = false
        }
        differ.submitList(bonuses.toList())
        // The position passed on is the one the row was bound at, before the move above.
        listener.onSwitchChange(isActive, position)
    }

    /**
     * Marks an item as chosen when currentBonusesList holds its code, and never clears flags that
     * are already set. The stable sort then puts chosen items first and keeps their relative
     * order.
     */
    fun setBusinessBonuses(
        bonusesList: List<BusinessBonusContent>,
        currentBonusesList: List<String>,
        bonusesConnectedViaUSSD: List<String>,
        maxBonusesCount: Int,
        isChangeBonusesMode: Boolean = false
    ) {
        bonusesList.forEach {
            if (currentBonusesList.contains(it.serviceCode)) {
                it.isChosen = true
            }
        }
        val sortedList = bonusesList.sortedByDescending { it.isChosen }
        this.maxBonusesCount = maxBonusesCount
        bonuses.clear()
        bonuses.addAll(sortedList)
        this.bonusesConnectedViaUSSD.clear()
        this.bonusesConnectedViaUSSD.addAll(bonusesConnectedViaUSSD)
        this.isChangeBonusesMode = isChangeBonusesMode
        // Submits a copy, so later add and remove calls on bonuses do not change the list the
        // differ holds.
        differ.submitList(bonuses.toList())
    }

    fun getSelectedBusinessBonuses(): List<BusinessBonusContent> {
        if (bonuses.isEmpty()) {
            return listOf()
        }
        return bonuses.filter { it.isChosen }
    }

    /**
     * Only resets the flags. Nothing is submitted, so visible rows keep their switches until the
     * next submit.
     */
    fun clearState() {
        bonuses.forEach { it.isChosen = false }
    }
}
