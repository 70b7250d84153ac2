/*
 * Shows a list of phone numbers, each as a row with the formatted number and its price, and
 * reports which number the user taps. Callers push a new list with refreshList, which redraws
 * every row. setClickListener stores the callback that each row's tap forwards its Number to.
 */
package kg.beeline.odp.ui.registration.order_sim.select_number.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.Number
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ChangenumberAdapterBinding
import kg.beeline.odp.utils.Utils

class ChangeNumberAdapter : RecyclerView.Adapter<ChangeNumberAdapter.ChangeNumberVH>() {

    /**
     * Replaced as a whole by refreshList and never changed in place; until then it is empty and no
     * rows show.
     */
    private var searchResults = listOf<Number>()
    private var clickListener: ((Number) -> Unit)? = null

    inner class ChangeNumberVH(private val binding: ChangenumberAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(search: Number) {
            binding.number.text = search.formattedPhone()
            binding.cost.text = Utils.useHtml(itemView.context.getString(R.string.pertotal, search.newPrice))
            // The listener is read at tap time, so one set after binding still gets taps; while it
            // is null, taps do nothing.
            binding.cons.setOnClick { clickListener?.invoke(search) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeNumberVH =
        ChangeNumberVH(
            ChangenumberAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ChangeNumberVH, position: Int) {
        holder.bind(searchResults[position])
    }

    override fun getItemCount(): Int = searchResults.size

    fun setClickListener(listener: (Number) -> Unit){
        clickListener = listener
    }

    fun refreshList(list: List<Number>){
        searchResults = list
        // With no diffing, every row is rebound, even when only one number changed.
        notifyDataSetChanged()
    }
}
