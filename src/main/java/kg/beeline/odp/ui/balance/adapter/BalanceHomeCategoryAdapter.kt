/*
 * Shows balance categories on the home screen, each row with an icon loaded by Picasso and the
 * category name. After an icon loads, it is tinted orange. Callers fill the adapter through
 * submitList, which replaces the list and redraws everything. They set a click handler through
 * setOnClick, and the handler is read on each click, so one set after binding still applies.
 */
package kg.beeline.odp.ui.balance.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.categories.BalanceCategories
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemBalanceHomeCategoryBinding

class BalanceHomeCategoryAdapter :
    RecyclerView.Adapter<BalanceHomeCategoryAdapter.BalanceCategoryAdapterVH>() {

    private var items = listOf<BalanceCategories>()

    var onListener: ((BalanceCategories) -> Unit)? = null

    fun setOnClick(listener: (BalanceCategories) -> Unit) {
        onListener = listener
    }

    /**
     * itemBinding is public here, unlike in the sibling adapters, so code holding the view holder
     * can reach the row's views.
     */
    inner class BalanceCategoryAdapterVH(val itemBinding: ItemBalanceHomeCategoryBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: BalanceCategories) {
            itemBinding.apply {
                Picasso.get().load(item.image)
                    .into(image, object : Callback {
                        // Runs only after Picasso has put the bitmap in place. SRC_IN keeps the
                        // icon's shape from its alpha but paints every visible pixel orange.
                        override fun onSuccess() {
                            image.setColorFilter(
                                ContextCompat.getColor(itemBinding.root.context, R.color.orange),
                                PorterDuff.Mode.SRC_IN
                            )
                        }

                        // On a failed load nothing is tinted and nothing is reported, so the row
                        // keeps whatever image view state it had.
                        override fun onError(e: Exception?) {

                        }

                    })
                // Set at once, while the image load above finishes later on its own.
                textTitle.text = item.name
            }
            itemView.setOnClick {
                // A null handler makes the click do nothing.
                onListener?.invoke(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceCategoryAdapterVH {
        return BalanceCategoryAdapterVH(
            ItemBalanceHomeCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BalanceCategoryAdapterVH, position: Int) {
        holder.bind(items[position])
    }

    fun submitList(list: List<BalanceCategories>) {
        items = list
        // Replaces the list reference and redraws every row, because no diffing is done.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
