/*
 * Shows a list of ExchangeToGbMinutesModel rows, each drawn either as header text or as an
 * exchange card, chosen by typeBlock. A card's status line depends on its own flags and also on
 * whether any row in currentList is connected. While no row is connected, available rows can be
 * picked: the pick changes isSelected on the list items themselves, redraws every row, then passes
 * the row to the setOnClick callback. Info taps on unavailable rows pass serviceCode to the
 * setOnInfoClick callback. Until a callback is set, those taps do nothing.
 */
package kg.beeline.odp.ui.happyday

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.visible
import kg.beeline.data.models.happyday.ExchangeToGbMinutesModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ExchangeToGbItemBinding
import kg.beeline.data.common.ApiKeys
import kg.beeline.widget.ktx.setColorRes

@SuppressLint("NotifyDataSetChanged")
class HappyDayExchangeAdapter : ListAdapter<ExchangeToGbMinutesModel, HappyDayExchangeAdapter.CategoryVH>(diffCallback) {

    companion object {
        private val diffCallback = object: DiffUtil.ItemCallback<ExchangeToGbMinutesModel>() {
            override fun areItemsTheSame(
                oldItem: ExchangeToGbMinutesModel,
                newItem: ExchangeToGbMinutesModel
            ): Boolean {
                // Rows count as the same item when serviceCode matches, so two rows with null
                // serviceCode also match.
                return oldItem.serviceCode == newItem.serviceCode
            }

            override fun areContentsTheSame(
                oldItem: ExchangeToGbMinutesModel,
                newItem: ExchangeToGbMinutesModel
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * These are the only typeBlock values bind reacts to; any other value hides both the
         * header and the exchange layout.
         */
        const val EXCHANGE = "EXCHANGE"
        const val HEADER = "HEADER"
    }
    private var onInfoListener: ((String) -> Unit)? = null
    private var onListener: ((ExchangeToGbMinutesModel) -> Unit)? = null

    fun setOnClick(listener: (ExchangeToGbMinutesModel) -> Unit){
        onListener = listener
    }

    fun setOnInfoClick(listener: (String) -> Unit) {
        onInfoListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val binding = ExchangeToGbItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryVH(binding)
    }

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class CategoryVH(private val itemBinding: ExchangeToGbItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: ExchangeToGbMinutesModel) {
            // Both visibilities are set on every bind because holders are reused for rows of the
            // other type.
            itemBinding.headerText.setIsVisible(item.typeBlock == HEADER)
            itemBinding.exchangeLayout.setIsVisible(item.typeBlock == EXCHANGE)
            when (item.typeBlock) {
                HEADER -> {
                    itemBinding.headerText.text = item.title
                }
                EXCHANGE -> {
                    initExchange(item)
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun initExchange(item: ExchangeToGbMinutesModel) {
            itemBinding.titleText.text = item.title
            item.icon?.let {
                val link = "${ApiKeys.strapiUrl()}${it.url}"
                Picasso.get()
                    .load(link)
                    .into(itemBinding.icon)
            }
            // The status views are hidden first so a reused holder does not keep the previous
            // row's status.
            itemBinding.infoText.gone()
            itemBinding.infoIcon.gone()
            if(item.isConnected) {
                itemBinding.infoText.visible()
                itemBinding.infoIcon.visible()
                itemBinding.infoText.text = getString(R.string.connected_service)
                itemBinding.infoIcon.setImageResource(R.drawable.ic_checkbox)
            }
            // This scans the whole list on each bind. If row A is connected and row B is not, A
            // shows the checkbox and B shows no status at all, and B's info icon ignores taps.
            val hasConnect = currentList.firstOrNull { it.isConnected }
            if(hasConnect == null) {
                itemBinding.infoText.visible()
                itemBinding.infoIcon.visible()
                if(!item.isAvailable){
                    itemBinding.infoText.text = getString(R.string.not_available)
                    itemBinding.infoText.setColorRes(R.color.red)
                    itemBinding.infoIcon.setImageResource(R.drawable.ic_info_circle)
                }else{
                    itemBinding.infoText.text = getString(R.string.available)
                    itemBinding.infoText.setColorRes(R.color.green)
                    if(item.isSelected)
                        itemBinding.infoIcon.setImageResource(R.drawable.ic_selected_circle)
                    else
                        itemBinding.infoIcon.setImageResource(R.drawable.ic_not_selected_circle)
                }
            }

            // Only isAvailable decides this tap, so it works even when another row is connected.
            itemBinding.exchangeLayout.setOnClickListener {
                if (item.isAvailable) {
                    setItem(item)
                    onListener?.invoke(item)
                }
            }
            itemBinding.infoIcon.setOnClickListener {
                // hasConnect is the value captured when the row was bound, not one read at tap
                // time.
                if(hasConnect == null && !item.isAvailable) {
                    item.serviceCode?.let {code ->
                        onInfoListener?.invoke(code)
                    }
                } else if(hasConnect == null && item.isAvailable) {
                    setItem(item)
                    onListener?.invoke(item)
                }
            }
        }

        /**
         * Every row is cleared before the flip, so the tapped row always ends up selected; tapping
         * the already selected row keeps it selected.
         */
        private fun setItem(item: ExchangeToGbMinutesModel) {
            currentList.forEach {
                it.isSelected = false
            }
            item.isSelected = !item.isSelected
            // A full redraw is used because other rows' isSelected values change along with the
            // tapped row.
            notifyDataSetChanged()
        }

        private fun getString(string: Int): String {
            return itemBinding.root.context.getString(string)
        }
    }
}
