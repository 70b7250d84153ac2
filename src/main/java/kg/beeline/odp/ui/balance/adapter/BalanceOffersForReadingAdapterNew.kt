/*
 * Lists offers to read in a RecyclerView as plain text rows that show only each offer's name.
 * Callers supply the data through submitList, which replaces the list and redraws all rows. They
 * register a handler through setOnClick, and a tapped row passes its offer to that handler, or
 * does nothing if no handler is set.
 */
package kg.beeline.odp.ui.balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.offersForReading.BalanceOffers
import kg.beeline.odp.databinding.ItemBalanceOfferForReadingBinding

class BalanceOffersForReadingAdapterNew :
    RecyclerView.Adapter<BalanceOffersForReadingAdapterNew.BalanceOffersForReadingAdapterVH>() {

    private var items = listOf<BalanceOffers>()

    var onListener: ((BalanceOffers) -> Unit)? = null

    fun setOnClick(listener: (BalanceOffers) -> Unit) {
        onListener = listener
    }

    inner class BalanceOffersForReadingAdapterVH(private val itemBinding: ItemBalanceOfferForReadingBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: BalanceOffers) {
            itemBinding.apply {
                // Only the name is shown, and the other fields of the offer are not used by this
                // row.
                text1.text = item.name
            }
            // Set on each bind so a recycled row always reports the offer it shows now.
            itemView.setOnClick {
                onListener?.invoke(item)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BalanceOffersForReadingAdapterVH {
        return BalanceOffersForReadingAdapterVH(
            ItemBalanceOfferForReadingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BalanceOffersForReadingAdapterVH, position: Int) {
        holder.bind(items[position])
    }

    fun submitList(list: List<BalanceOffers>) {
        items = list
        // A full redraw, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
