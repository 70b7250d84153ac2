/*
 * Adapter for header tiles, with stable ids equal to positions. setHeaders replaces the list, and
 * each bind also resizes the tile into a four-column square. The click callback receives the url
 * and the tile's adapter position.
 */
package kg.beeline.odp.ui.home.fragment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.HeaderItemConfig

class HeaderRV : RecyclerView.Adapter<HeaderVH>() {
    init {
        // RecyclerView refuses this change once observers are registered, so it is set in init.
        setHasStableIds(true)
    }
    private val dataSet: ArrayList<HeaderItemConfig> = arrayListOf()
    private var onHeaderClick: ((url: String, position:Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderVH =
        HeaderVH.create(parent)


    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: HeaderVH, position: Int) {
        holder.bind(dataSet[position], onHeaderClick)
        holder.setCustomSize()
    }

    fun setHeaders(it: List<HeaderItemConfig>) {
        dataSet.clear()
        dataSet.addAll(it)
        notifyDataSetChanged()
    }

    fun setOnHeaderClick(function: (url: String, position:Int) -> Unit) {
        this.onHeaderClick = function
    }

    fun updateMyTariffDot(isRedDot: Boolean) {
        // Mutates only the first config whose url contains "mytariff", then redraws every row;
        // with no match, only the redraw happens.
        dataSet.firstOrNull { it.url?.contains("mytariff") == true }?.let { config ->
            config.isRedDot = isRedDot
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
