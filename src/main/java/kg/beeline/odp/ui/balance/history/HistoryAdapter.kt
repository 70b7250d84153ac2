/*
 * Shows balance-history entries in a RecyclerView, putting a date header above the first entry of
 * each day and passing taps to an optional listener. When a new list is submitted, DiffUtil
 * matches entries by id and redraws one only when it is no longer equal to its old version.
 * onBindViewHolder decides whether the row starts a new day, wires the tap and hands the entry to
 * the holder. The holder picks the subtitle from the adapter-wide isIncoming flag, so set that
 * flag before submitting a list, because changing it does not redraw rows already bound.
 */
package kg.beeline.odp.ui.balance.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.history.HistoryInfo
import kg.beeline.odp.databinding.AdapterBalanceHistoryBinding

class HistoryAdapter :
    ListAdapter<HistoryInfo, HistoryAdapter.HistoryVH>(diffCallback) {
    /**
     * While this is null, taps on rows do nothing.
     */
    var selectedItem: ((HistoryInfo) -> Unit)? = null
    var isIncoming = false

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HistoryInfo>() {
            override fun areItemsTheSame(oldItem: HistoryInfo, newItem: HistoryInfo) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HistoryInfo, newItem: HistoryInfo) =
                oldItem == newItem
        }
    }

    fun onSelectedItem(listener: (HistoryInfo) -> Unit) {
        selectedItem = listener
    }

    fun incoming(isIncoming: Boolean) {
        this.isIncoming = isIncoming
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HistoryVH {
        return HistoryVH(
            AdapterBalanceHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HistoryVH, position: Int) {
        // The day is the text before the first space of createdDate, so entries on the same day
        // with different times share one header; a null createdDate gives null.
        val date = getItem(position).createdDate?.split(" ")?.firstOrNull()
        val previousDate = if (position > 0) {
            // Two neighbouring entries with null dates compare equal, so only the first of them
            // gets a header.
            getItem(position - 1).createdDate?.split(" ")?.firstOrNull()
        } else {
            null
        }
        // The date header is shown for the first item and whenever the day changes
        val showDate = position == 0 || date != previousDate

        // The row's position is read at tap time: a row the list moved keeps its listener.
        holder.itemView.setOnClick {
            selectedItem?.invoke(getItem(holder.bindingAdapterPosition))
        }
        holder.bind(getItem(position), showDate)
    }

    inner class HistoryVH(
        private val binding: AdapterBalanceHistoryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HistoryInfo, showDate: Boolean = false) {
            binding.apply {
                title.text = item.serviceName
                // Incoming rows show the account, or the phone when the account is null; other
                // rows show the destination.
                subtitle.text = if (isIncoming) item.account ?: item.phone
                else item.destination
                amount.text = "${item.amount} c"

                serviceIcon.loadImage(item.serviceIcon)

                val date = item.createdDate?.split(" ")?.firstOrNull()
                dateTextView.isVisible = showDate
                dateTextView.text = date
            }
        }
    }
}
