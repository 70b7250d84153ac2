/*
 * Adapter that shows balance rows as either a short list or the full set. setLeftovers stores the
 * language, the filter flag and a copy of the balances in reservedDataSet, then shows the short
 * list. showShortList and showFullList build the visible dataSet from that copy and apply it
 * through updateLeftovers with a DiffUtil pass. LeftoverVH binds each row using the stored
 * language.
 */
package kg.beeline.odp.ui.home.custom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kg.beeline.data.models.dashboard.BalanceResponse

class LeftoversRV : RecyclerView.Adapter<LeftoverVH>() {

    /**
     * Assigned only in setLeftovers; binding a row before that call would throw, but dataSet
     * starts empty.
     */
    private lateinit var lang: String
    private var isFilterEnabled: Boolean = true
    /**
     * Full copy of the balances last passed in, while dataSet holds the subset currently shown.
     */
    private var reservedDataSet = arrayListOf<BalanceResponse>()
    var dataSet: List<BalanceResponse> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftoverVH = LeftoverVH.create(parent)

    override fun onBindViewHolder(holder: LeftoverVH, position: Int) {
        holder.bind(dataSet[position], lang)
    }

    override fun getItemCount(): Int = dataSet.size

    fun showFullList() {
        // Unlimited balances come first; sortedBy is stable, so the order is otherwise kept.
        updateLeftovers(reservedDataSet.sortedBy { !it.isUnlimited })
    }

    fun showShortList() {
        val shortList = kotlin.collections.listOf("Voice Off-Net", "SMS On-Net", "Voice On-Net", "Internet")
            .let {
                if (!isFilterEnabled) {
                    reservedDataSet.take(3)
                } else {
                    // Keeps balances whose English name is one of the four listed, with unlimited
                    // ones first.
                    reservedDataSet.filter { leftOver -> leftOver.balanceName?.en in it }
                        .sortedBy { !it.isUnlimited }
                }
            }
        // Fewer than three picks falls back to the full list; for example, if only Internet and
        // SMS On-Net match, everything is shown.
        if (shortList.isNotEmpty() && shortList.size >= 3) updateLeftovers(shortList)
        else showFullList()
    }

    private fun updateLeftovers(filteredLeftovers: List<BalanceResponse>) {
        // The diff is computed against the current dataSet before it is replaced, then dispatched
        // so the adapter applies row-level changes.
        val diff = DiffUtil.calculateDiff(
            LeftoversDiffUtil(
                ArrayList(dataSet),
                ArrayList(filteredLeftovers)
            )
        )
        dataSet = filteredLeftovers
        diff.dispatchUpdatesTo(this)
    }

    fun setLeftovers(result: ArrayList<BalanceResponse>, lang: String, isFilterEnabled: Boolean? = true) {
        this.isFilterEnabled = isFilterEnabled == true
        this.lang = lang
        reservedDataSet = ArrayList(result)
        showShortList()
    }

    inner class LeftoversDiffUtil(
        var old: ArrayList<BalanceResponse>,
        var new: ArrayList<BalanceResponse>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            old[oldItemPosition].id == new[newItemPosition].id

        /**
         * Always false, so every row matched by id is reported as changed and rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            false
    }
}
