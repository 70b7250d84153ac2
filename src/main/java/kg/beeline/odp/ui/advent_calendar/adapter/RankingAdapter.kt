/*
 * Lists ranking entries and passes each holder the current user's number so that row can be
 * highlighted.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.CalendarRanking

class RankingAdapter : RecyclerView.Adapter<RankingVH>() {
    private var msisdn = ""
    private val dataSet = ArrayList<CalendarRanking>()

    override fun getItemCount() = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RankingVH.create(parent)

    override fun onBindViewHolder(holder: RankingVH, position: Int) {
        holder.bind(dataSet[position], msisdn)
    }

    fun setData(rankings: List<CalendarRanking>, msisdn: String?) {
        // A null number becomes "undefined", and that string is then compared with each entry's
        // msisdn.
        this.msisdn = msisdn ?: "undefined"
        // The removal is announced with the old size before clearing, then the insertion with the
        // new size.
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(rankings)
        notifyItemRangeInserted(0, dataSet.size)
    }
}
