/*
 * Shows a list of tariffs and reports the chosen one to the listener. Rows report clicks to this
 * adapter, not to the listener. Each click clears isSelected on every held tariff, marks the
 * clicked one, redraws all rows and then forwards the tariff. highlightTariff selects by service
 * code through the same path.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.tariff.Tariff

class BonusTariffsRV(
   private val listener: BonusTariffClickListener
) :
    RecyclerView.Adapter<BonusTariffVH>(),BonusTariffClickListener {

    private val tariffs = mutableListOf<Tariff>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BonusTariffVH =
            BonusTariffVH.create(parent)


    override fun getItemCount() = tariffs.size

    override fun onBindViewHolder(holder: BonusTariffVH, position: Int) {
        val item = tariffs[position]
        holder.bind(item,this)
    }

    fun setData(tariffs: List<Tariff>) {
        // Old rows are reported as removed before the list is cleared, then the new count is
        // reported as inserted. Replacing 3 tariffs with 5 reports removal of positions 0 to 2 and
        // insertion of 0 to 4.
        notifyItemRangeRemoved(0, this.tariffs.size)
        this.tariffs.clear()
        this.tariffs.addAll(tariffs)
        notifyItemRangeInserted(0, tariffs.size)
    }

    fun highlightTariff(serviceCode: String, rv : RecyclerView) {
        // Every tariff with a matching code goes through onTariffClick. With duplicate codes, the
        // last match stays selected, and the listener hears about each match.
        tariffs.forEachIndexed { index, item ->
            if (item.serviceCode == serviceCode){
                onTariffClick(item)
                rv.scrollToPosition(index)
            }
        }
    }

    override fun onTariffClick(tariff: Tariff) {
        tariffs.forEach { item ->
            item.isSelected = false
        }
        tariff.isSelected = true
        // The whole list is refreshed because the position of the previously selected row is not
        // tracked.
        notifyDataSetChanged()
        listener.onTariffClick(tariff)
    }

}
