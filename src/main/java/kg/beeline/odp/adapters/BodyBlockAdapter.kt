/*
 * Shows a list of BodyBlock items in a RecyclerView, using a bordered layout for one specific url
 * and a plain layout for every other item. getItemViewType picks the layout, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder calls that holder's bind. Both holders fill
 * their views through the shared setupView extension. Each row takes its click callback from
 * clickListener when it is bound.
 */
package kg.beeline.odp.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.BodyBlock
import kg.beeline.odp.databinding.ItemBaseBlockBinding
import kg.beeline.odp.databinding.ItemBodyBlockBinding
import kg.beeline.odp.databinding.ItemBorderedBlockBinding

class BodyBlockAdapter : ListAdapter<BodyBlock, RecyclerView.ViewHolder>(diff) {

    abstract class BaseBlockVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Because holders are recycled, the subtitle, both icons and the background image get
         * their visibility set both ways on every call, so a row does not keep the previous item's
         * visibility.
         */
        fun ItemBaseBlockBinding.setupView(item: BodyBlock, listener: ((url: String) -> Unit)?) {
            textTitle.text = item.title
            textSubtitle.isVisible = !item.subtitle.isNullOrEmpty()
            textSubtitle.text = item.subtitle
            rightImg.isVisible = item.rightIcon != null
            rightImg.loadImage(item.rightIcon?.fullUrl)
            imageView.isVisible = item.icon != null
            imageView.loadImage(item.icon?.fullUrl)
            imageBackground.loadImage(item.background?.fullUrl)
            if (item.background != null) {
                imageBackground.isVisible = true
            } else {
                // INVISIBLE keeps the image's layout space, unlike GONE. The card color then comes
                // from background_color, or from a fixed default when that value is null or empty.
                imageBackground.visibility = View.INVISIBLE
                if (!item.background_color.isNullOrEmpty())
                    try {
                        // Color.parseColor throws IllegalArgumentException for a string like
                        // "red1". The error is only logged, and the card keeps whatever color it
                        // already had.
                        rootView.setCardBackgroundColor(Color.parseColor(item.background_color))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                else
                    rootView.setCardBackgroundColor(Color.parseColor("#363135"))
            }
            // Clicks on an item with a null url do nothing. The listener here is the value passed
            // at bind time, so calling onClickListener later does not reach rows that are already
            // bound.
            rootView.setOnClick {
                item.url?.let { url -> listener?.invoke(url) }
            }
        }
    }

    inner class BodyBlockVH(private val itemBinding: ItemBodyBlockBinding) :
        BaseBlockVH(itemBinding.root) {

        fun bind(item: BodyBlock) {
            itemBinding.viewBlock.setupView(item, clickListener)
        }
    }

    inner class BorderedBlockBlockVH(private val itemBinding: ItemBorderedBlockBinding) :
        BaseBlockVH(itemBinding.root) {

        fun bind(item: BodyBlock) {
            itemBinding.viewBlock.setupView(item, clickListener)
        }
    }

    private var clickListener: ((url: String) -> Unit)? = null

    public fun onClickListener(listener: (url: String) -> Unit) {
        clickListener = listener
    }

    companion object {
        const val ITEM = 1
        const val BORDERED_ITEM = 2

        /**
         * Rows are matched by id. A matched row is rebound only when BodyBlock's equals reports a
         * change.
         */
        val diff = object : DiffUtil.ItemCallback<BodyBlock>() {
            override fun areItemsTheSame(oldItem: BodyBlock, newItem: BodyBlock): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BodyBlock, newItem: BodyBlock): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Every other url, including null, gets ITEM.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).url) {
            // The quiz link is shown with the bordered layout
            "app://mobile-operator.example/p/victorina" -> BORDERED_ITEM
            else -> ITEM
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BORDERED_ITEM -> BorderedBlockBlockVH(ItemBorderedBlockBinding.inflate(inflater, parent, false))
            else -> BodyBlockVH(ItemBodyBlockBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Only the two holder types made by onCreateViewHolder are bound; any other holder is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BodyBlockVH -> holder.bind(getItem(position))
            is BorderedBlockBlockVH -> holder.bind(getItem(position))
        }
    }
}
