/*
 * Adapter for body cards. setBodies replaces the whole list, and each bind hands the holder the
 * callback stored by setOnBodyClick, so a callback set later reaches only rows bound after it.
 */
package kg.beeline.odp.ui.home.fragment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.home.BodyItemConfig

class BodyRV : RecyclerView.Adapter<BodyVH>() {

    private val dataSet: ArrayList<BodyItemConfig> = arrayListOf()
    private var onBodyClick: ((url: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyVH =
        BodyVH.create(parent)

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: BodyVH, position: Int) {
        holder.bind(dataSet[position], onBodyClick)
    }

    fun setBodies(it: List<BodyItemConfig>) {
        dataSet.clear()
        dataSet.addAll(it)
        // Every row is rebound, since no per-item diff is computed; an empty list simply clears
        // the view.
        notifyDataSetChanged()
    }

    fun setOnBodyClick(function: (url: String) -> Unit) {
        this.onBodyClick = function
    }
}
