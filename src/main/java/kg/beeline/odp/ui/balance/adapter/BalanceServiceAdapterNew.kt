/*
 * Shows balance services in a RecyclerView, each row with a Glide-loaded image and a title.
 * Services that are not available are greyed out and their row view is disabled. submitList drops
 * every entry whose hidden flag is not exactly false and then redraws all rows. A handler set
 * through setOnClick receives the tapped service.
 */
package kg.beeline.odp.ui.balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.dbmodel.BalanceServices
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemBalanceServiceBinding

class BalanceServiceAdapterNew :
    RecyclerView.Adapter<BalanceServiceAdapterNew.BalanceCategoryAdapterVH>() {

    private var items = listOf<BalanceServices>()

    var onListener: ((BalanceServices) -> Unit)? = null

    fun setOnClick(listener: (BalanceServices) -> Unit) {
        onListener = listener
    }

    inner class BalanceCategoryAdapterVH(private val itemBinding: ItemBalanceServiceBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: BalanceServices) {
            // Only an explicit true counts as available, so a null or false value disables the
            // row.
            itemView.isEnabled = item.available == true
            // Both branches set a color, so a recycled row never keeps the color from its previous
            // item.
            if (item.available == true) {
                itemBinding.apply {
                    textTitle.setTextColor(ContextCompat.getColor(textTitle.context,
                        R.color.primary_dark))
                }
            } else itemBinding.apply {
                textTitle.setTextColor(ContextCompat.getColor(textTitle.context,
                    R.color.midGray))
            }
            itemBinding.apply {
                // Glide's request is tied to the image view's context.
                Glide.with(image.context).load(item.image).into(image)
                textTitle.text = item.name
            }
            // The click hookup runs for unavailable rows too, and the view's disabled state is set
            // separately above.
            itemView.setOnClick {
                onListener?.invoke(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceCategoryAdapterVH {
        return BalanceCategoryAdapterVH(
            ItemBalanceServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BalanceCategoryAdapterVH, position: Int) {
        holder.bind(items[position])
    }

    fun submitList(list: List<BalanceServices>) {
        // Keeps only entries with hidden exactly false. For example, hidden values false, null and
        // true leave one row, because null is dropped as well.
        items = list.filter {
            it.hidden == false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
