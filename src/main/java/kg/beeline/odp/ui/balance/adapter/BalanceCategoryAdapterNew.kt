/*
 * Shows balance categories in a RecyclerView, each row with a Picasso-loaded image, the category
 * name and its service count. Callers push data through submitList, which swaps in the whole list
 * and redraws every row. They register a click handler through setOnClick, and each bound row
 * passes its own item to whatever handler is set when the click happens.
 */
package kg.beeline.odp.ui.balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.categories.BalanceCategories
import kg.beeline.odp.databinding.ItemBalanceCategoryBinding

class BalanceCategoryAdapterNew :
    RecyclerView.Adapter<BalanceCategoryAdapterNew.BalanceCategoryAdapterVH>() {

    /**
     * Holds the passed list as given and starts empty, so the adapter shows no rows until
     * submitList is called.
     */
    private var items = listOf<BalanceCategories>()

    var onListener: ((BalanceCategories) -> Unit)? = null

    fun setOnClick(listener: (BalanceCategories) -> Unit) {
        onListener = listener
    }

    inner class BalanceCategoryAdapterVH(private val itemBinding: ItemBalanceCategoryBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: BalanceCategories) {
            itemBinding.apply {
                Picasso.get().load(item.image).into(image)
                textTitle.text = item.name
                // Converted to a string because the text property takes a CharSequence, not a
                // number.
                textCount.text = item.servicesCount.toString()
            }
            // Reattached on every bind so a recycled row reports the item it shows now, not the
            // one it was first built for.
            itemView.setOnClick {
                onListener?.invoke(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceCategoryAdapterVH {
        return BalanceCategoryAdapterVH(
            ItemBalanceCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BalanceCategoryAdapterVH, position: Int) {
        holder.bind(items[position])
    }

    fun submitList(list: List<BalanceCategories>) {
        items = list
        // Redraws all rows without diffing, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
