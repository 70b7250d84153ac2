/*
 * Lists phone number search results, each row showing the formatted number and a price line built
 * from the pertotal string with the item's newPrice and passed through Utils.useHtml. A tap on a
 * row's cons view hands that row's item to the listener from setClickListener; refreshList swaps
 * the whole list and redraws every row.
 */
package kg.beeline.odp.ui.personification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ChangenumberAdapterBinding
import kg.beeline.odp.utils.Utils

class ChangeNumberAdapter : RecyclerView.Adapter<ChangeNumberAdapter.ChangeNumberVH>() {
    /**
     * Null until setClickListener is called, so earlier taps do nothing.
     */
    private var clickListener: ((SearchNumberDTO) -> Unit)? = null
    private var searchResults = listOf<SearchNumberDTO>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeNumberVH {
        val binding = ChangenumberAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChangeNumberVH(binding)
    }

    override fun onBindViewHolder(holder: ChangeNumberVH, position: Int) {
        holder.bind(searchResults[position])
    }

    override fun getItemCount(): Int = searchResults.size

    fun setClickListener(listener: (SearchNumberDTO) -> Unit) {
        clickListener = listener
    }

    fun refreshList(list: List<SearchNumberDTO>) {
        this.searchResults = list
        notifyDataSetChanged()
    }

    inner class ChangeNumberVH(private val binding: ChangenumberAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(search: SearchNumberDTO) {
            binding.apply {
                number.text = search.formattedPhone()
                cost.text = Utils.useHtml(itemView.context.getString(R.string.pertotal, search.newPrice))

                // Set on every bind so a recycled row reports its current item; the listener is
                // read at tap time.
                cons.setOnClick {
                    clickListener?.invoke(search)
                }
            }
        }
    }
}
