/*
 * Renders an offer's detail sections as collapsible cards in a RecyclerView. getItemViewType picks
 * a view type from each item's __component string, and onCreateViewHolder inflates the same
 * binding for either type. onBindViewHolder then hands the item to the matching holder. Expansion
 * state lives on the items themselves in isSelected: a click clears it on every item in
 * currentList, sets it on the clicked one and redraws the whole list, so at most one card is open.
 */
package kg.beeline.odp.ui.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.OfferDetails
import kg.beeline.odp.databinding.AdapterOfferDetailsBinding

class OfferDetailsAdapter :
    ListAdapter<OfferDetails, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches inflate AdapterOfferDetailsBinding; only the holder class differs, and it
        // decides whether the card shows description text or an icon list.
        return with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                IMAGE -> OfferImageVH(AdapterOfferDetailsBinding.inflate(this, parent, false))
                else -> OfferTextVH(AdapterOfferDetailsBinding.inflate(this, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OfferTextVH -> holder.bind(getItem(position))
            is OfferImageVH -> holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact component "common.details-with-icons" maps to IMAGE; any other value,
        // including an unknown one, falls back to the text card.
        return when (getItem(position).__component) {
            "common.details-with-icons" -> IMAGE
            else -> TEXT
        }
    }

    companion object {
        const val IMAGE = 0
        const val TEXT = 1
        /**
         * Both checks compare with equality, so an item whose fields change is treated as a
         * different item rather than an updated one.
         */
        val diffCallback = object : DiffUtil.ItemCallback<OfferDetails>() {
            override fun areItemsTheSame(oldItem: OfferDetails, newItem: OfferDetails): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OfferDetails, newItem: OfferDetails): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class OfferTextVH(private val binding: AdapterOfferDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(details: OfferDetails) {
            binding.title.text = details.title
            binding.description.text = details.desc
            binding.description.isVisible = details.isSelected
            // The chevron points up (180 degrees) when the card is open and back to 0 when it is
            // closed, animating on every bind.
            when (details.isSelected) {
                true -> binding.cardChevron.animate().rotation(180f).start()
                false -> binding.cardChevron.animate().rotation(0f).start()
            }
            // Only one item stays expanded: collapse all, then toggle the clicked one
            binding.root.setOnClick {
                // The state is read before everything is cleared, so clicking an open card closes
                // it instead of leaving it open.
                val expanded = details.isSelected
                currentList.map { it.isSelected = false }
                details.isSelected = !expanded
                // A full refresh is needed because the clear loop changed rows other than this
                // one.
                notifyDataSetChanged()
            }
        }

    }

    inner class OfferImageVH(private val binding: AdapterOfferDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(details: OfferDetails) {
            // A new icon adapter is built on each bind and fed this item's items list.
            val adapter = OfferIconAdapter()
            binding.recyclerView.adapter = adapter
            adapter.submitList(details.items)
            binding.title.text = details.title
            // The icon list's visibility follows isSelected, just as the description does in the
            // text card.
            binding.recyclerView.isVisible = details.isSelected
            when (details.isSelected) {
                true -> binding.cardChevron.animate().rotation(180f).start()
                false -> binding.cardChevron.animate().rotation(0f).start()
            }
            // Only one item stays expanded: collapse all, then toggle the clicked one
            binding.root.setOnClick {
                val expanded = details.isSelected
                currentList.map { it.isSelected = false }
                details.isSelected = !expanded
                notifyDataSetChanged()
            }
        }
    }


}
