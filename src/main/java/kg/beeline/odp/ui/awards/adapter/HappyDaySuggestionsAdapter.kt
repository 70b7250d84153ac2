/*
 * Shows a list of OfferDetailed entries as rows, each with an icon loaded through Picasso, a
 * description and a value. submitList replaces the whole list, and setOnClick stores a single
 * callback that each row's click receives its offer through.
 */
package kg.beeline.odp.ui.awards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.odp.databinding.SuggestionsItemBinding

class HappyDaySuggestionsAdapter :
    RecyclerView.Adapter<HappyDaySuggestionsAdapter.SuggestionAdapterVH>() {

    private var items: List<OfferDetailed> = emptyList()
    /**
     * Null until setOnClick is called, so clicks before then do nothing because of the safe call
     * in bind.
     */
    private var onListener: ((OfferDetailed) -> Unit)? = null

    fun setOnClick(listener: ((OfferDetailed) -> Unit)) {
        onListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionAdapterVH {
        val itemBinding =
            SuggestionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionAdapterVH(itemBinding)
    }

    override fun onBindViewHolder(holder: SuggestionAdapterVH, position: Int) =
        holder.bind(items[position])

    fun submitList(list: List<OfferDetailed>) {
        // Swapping the reference and calling notifyDataSetChanged redraws every row with no
        // diffing, so even an unchanged list rebinds everything.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    inner class SuggestionAdapterVH(private val itemBinding: SuggestionsItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: OfferDetailed) {
            // The icon path is appended to the base from ApiKeys.strapiUrl() and the image is
            // loaded asynchronously into the row's icon view.
            Picasso.get().load("${ApiKeys.strapiUrl()}${item.bonus_icon?.url}").into(itemBinding.icon)
            itemBinding.title.text = item.bonus_description
            itemBinding.label.text = item.bonus_value

            // The listener is read at click time rather than bind time, so a listener set after
            // binding still applies.
            itemView.setOnClick { onListener?.invoke(item) }
        }

    }
}
