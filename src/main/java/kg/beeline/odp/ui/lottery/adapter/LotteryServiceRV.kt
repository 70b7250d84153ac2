/*
 * Lists LotteryService items with one LotteryServiceVH per row. It hands each holder the current
 * selection callback so that a tap reports that row's service code.
 */
package kg.beeline.odp.ui.lottery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.lottery.LotteryService

class LotteryServiceRV : RecyclerView.Adapter<LotteryServiceVH>() {

    private val services = mutableListOf<LotteryService>()
    /**
     * Stays null until setOnServiceSelected is called. Rows bound before then keep a null callback
     * until they are rebound.
     */
    private var onServiceSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryServiceVH {
        return LotteryServiceVH.create(parent)
    }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onBindViewHolder(holder: LotteryServiceVH, position: Int) {
        val service = services[position]
        holder.bind(service, onServiceSelected)
    }

    /**
     * Copies the given items over the old ones and redraws every row; an empty list leaves no
     * rows.
     */
    fun setServices(services: List<LotteryService>) {
        this.services.clear()
        this.services.addAll(services)
        notifyDataSetChanged()
    }

    fun setOnServiceSelected(function: (String) -> Unit) {
        this.onServiceSelected = function
    }
}
