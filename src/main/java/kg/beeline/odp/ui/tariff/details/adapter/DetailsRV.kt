/*
 * Adapter that lists tariff Details items, each shown by a DetailsVH over an inflated
 * ItTariffDetailBinding that is not attached to the parent.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.Details
import kg.beeline.odp.databinding.ItTariffDetailBinding

class DetailsRV : RecyclerView.Adapter<DetailsVH>() {
    private val dataSet = ArrayList<Details>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsVH {
        return DetailsVH(
            ItTariffDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DetailsVH, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Replaces the whole list and redraws every row. The annotation silences the lint warning
     * about using notifyDataSetChanged instead of finer-grained notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(properties: List<Details>) {

        dataSet.clear()
        dataSet.addAll(properties)
        notifyDataSetChanged()
    }


}
