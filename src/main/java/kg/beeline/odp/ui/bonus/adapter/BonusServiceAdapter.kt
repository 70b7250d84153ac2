/*
 * Shows bonus services as cards with an image, an HTML-formatted title and subtitle, and a
 * pluralized bonus amount. Each card's button passes its item to one listener registered through
 * addOnClickListener. A DiffUtil callback matches services by id when lists are submitted.
 */
package kg.beeline.odp.ui.bonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonus.BonusServiceModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BonusServiceBinding

class BonusServiceAdapter : ListAdapter<BonusServiceModel, BonusServiceAdapter.BonusServiceVH>
    (diff) {

    companion object {
        private val diff = object : DiffUtil.ItemCallback<BonusServiceModel>() {
            override fun areItemsTheSame(
                oldItem: BonusServiceModel,
                newItem: BonusServiceModel
            ): Boolean {
                // Services with the same id are treated as one row whose contents may change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: BonusServiceModel,
                newItem: BonusServiceModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Only one listener is held, so each call to addOnClickListener replaces the previous one.
     * Until it is set, button taps do nothing.
     */
    private var clickListener: ((BonusServiceModel) -> Unit)? = null
    fun addOnClickListener(listener: (BonusServiceModel) -> Unit) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusServiceVH {
        return BonusServiceVH(
            BonusServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BonusServiceVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class BonusServiceVH(private val binding: BonusServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BonusServiceModel) {
            with(binding) {
                img.loadImage(item.res)
                // Flag 0 is HtmlCompat's legacy mode, so tags in the title and subtitle are
                // rendered rather than shown as text.
                title.text = HtmlCompat.fromHtml(item.title,0)
                subTitle.text = HtmlCompat.fromHtml(item.subTitle,0)
                // The amount is used twice: as the leading number and as the plural quantity. For
                // amount 5, this gives "5 " followed by the bonusscores form that the locale picks
                // for 5.
                bonus.text = "${item.amount} ${
                    bonus.resources.getQuantityString(R.plurals.bonusscores, item.amount, item.amount)
                }"
                // The lambda captures the item bound at this moment, and rebinding the holder
                // replaces it.
                button.setOnClick {
                    // The listener is read when the tap happens, so one registered after binding
                    // still receives clicks.
                    clickListener?.invoke(item)
                }
            }
        }
    }
}
