/*
 * Lists LotteryTariff items with one LotteryTariffVH per row. It passes the current selection
 * callback to each holder so that a tap reports the tariff's service code.
 */
package kg.beeline.odp.ui.lottery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.lottery.LotteryTariff

class LotteryTariffRV : RecyclerView.Adapter<LotteryTariffVH>() {

    private val tariffs = mutableListOf<LotteryTariff>()
    /**
     * Stays null until setOnTariffSelected is called. Rows already bound keep the callback they
     * got until they are rebound.
     */
    private var onTariffSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryTariffVH {
        return LotteryTariffVH.create(parent)
    }

    override fun getItemCount(): Int {
        return tariffs.size
    }

    override fun onBindViewHolder(holder: LotteryTariffVH, position: Int) {
        val tariff = tariffs[position]
        holder.bind(tariff, onTariffSelected)
    }

    /**
     * Copies the given tariffs over the old ones and redraws all rows; an empty list shows none.
     */
    fun setTariffs(tariffs: List<LotteryTariff>) {
        this.tariffs.clear()
        this.tariffs.addAll(tariffs)
        notifyDataSetChanged()
    }

    fun setOnTariffSelected(function: (String) -> Unit) {
        this.onTariffSelected = function
    }
}
