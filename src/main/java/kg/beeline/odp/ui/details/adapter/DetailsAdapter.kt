/*
 * Shows a list of detail entries in which rows whose type string is "HEADER" become sticky date
 * headers and every other row becomes an entry line. The items are compared by eventAt.
 * getItemViewType and isStickyHeader both use the same type test, so header rows get the header
 * layout and also stick. Entry rows build their subtitle from a zero-padded time and the
 * counterpart. When hasPermission is true they also add a contact name looked up with
 * searchContact. The right-hand amount is formatted according to the entry's type.
 */
package kg.beeline.odp.ui.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeaders
import kg.beeline.data.models.details.DetailsDTO
import kg.beeline.data.models.details.DetailsType
import kg.beeline.data.models.details.day
import kg.beeline.data.models.details.local
import kg.beeline.data.models.details.searchContact
import kg.beeline.data.utils.toDetailShowDate
import kg.beeline.odp.databinding.ItDetailHeaderBinding
import kg.beeline.odp.databinding.ItDetailItemBinding
import kg.beeline.odp.includes.Helper

class DetailsAdapter : ListAdapter<DetailsDTO, RecyclerView.ViewHolder>(detailsCallback), StickyHeaders {

    companion object {
        /**
         * Rows count as the same item when their eventAt is equal, so two entries sharing an
         * eventAt are treated as one row when the adapter diffs the list. Contents are compared
         * with equals.
         */
        private val detailsCallback = object : DiffUtil.ItemCallback<DetailsDTO>() {
            override fun areItemsTheSame(oldItem: DetailsDTO, newItem: DetailsDTO): Boolean =
                oldItem.eventAt == newItem.eventAt

            override fun areContentsTheSame(oldItem: DetailsDTO, newItem: DetailsDTO): Boolean =
                oldItem == newItem
        }

        /**
         * These are the view types returned by getItemViewType. onCreateViewHolder treats any
         * value other than HEADER as an entry row.
         */
        const val HEADER = 1
        const val DETAILS = 2
    }

    /**
     * This flag is read only while a row binds. Rows already on screen keep their old subtitle
     * until they are bound again.
     */
    var hasPermission = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> {
                val binding = ItDetailHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ItDetailItemBinding.inflate(inflater, parent, false)
                DetailsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is DetailsViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * This StickyHeaders callback can be asked about a position outside the current list. In that
     * case it logs the exception and reports the row as not sticky instead of throwing.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return try {
            getItem(position).type == "HEADER"
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            false
        }
    }

    override fun getItemViewType(position: Int) = if (getItem(position).type == "HEADER") HEADER else DETAILS

    inner class DetailsViewHolder(private val itemBinding: ItDetailItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: DetailsDTO) = with(itemBinding) {
            textTitle.text = item.descr
            // The amount is shown followed by " c".
            textPrice.text = "${item.amount} c".toString()
            // Zero-pad hour and minute to two digits
            val hour = if (item.local.hour < 10) "0${item.local.hour}" else item.local.hour
            val minute = if (item.local.minute < 10) "0${item.local.minute}" else item.local.minute

            // For call and message types, the contact name is looked up only when permission is
            // granted and a counterpart exists. A null name leaves a trailing space. In every
            // other case a null counterpart becomes an empty string.
            textSubtitle.text = when {
                item.type == DetailsType.CALLS.toString() ||
                        item.type == DetailsType.INCOME_CALLS.toString() ||
                        item.type == DetailsType.INCOME_MESSAGES.toString() ||
                        item.type == DetailsType.MESSAGES.toString() ->
                {
                    if (hasPermission && item.contragent != null) {
                        val contactName = item.searchContact(textSubtitle.context)
                        "$hour:$minute ${item.contragent} ${contactName ?: ""}"
                    } else {
                        "$hour:$minute ${item.contragent ?: ""}"
                    }
                }
                else -> "$hour:$minute ${item.contragent ?: ""}"
            }

            // The value is formatted according to type. Internet usage goes through
            // getDynamicSpace. Outgoing and incoming calls pass points converted with toInt() to
            // formatRemainingTime. Messages and BALANCE_KG show that integer as plain text.
            // Refill, subscription and any other type show nothing.
            textAmount.text =
                when {
                    item.type == DetailsType.INTERNET.toString() -> {
                        Helper.getDynamicSpace(item.points)
                    }
                    item.type == DetailsType.CALLS.toString() -> {
                        Helper.formatRemainingTime(item.points.toInt())
                    }
                    item.type == DetailsType.INCOME_CALLS.toString() -> {
                        Helper.formatRemainingTime(item.points.toInt())
                    }
                    item.type == DetailsType.MESSAGES.toString() -> {
                        item.points.toInt().toString()
                    }
                    item.type == DetailsType.INCOME_MESSAGES.toString() -> {
                        item.points.toInt().toString()
                    }
                    item.type == DetailsType.BALANCE_KG.toString() -> {
                        item.points.toInt().toString()
                    }
                    item.type == DetailsType.REFILL.toString() -> {
                        ""
                    }
                    item.type == DetailsType.SUBSCRIPTION.toString() -> {
                        ""
                    }
                    else -> ""
                }
        }
    }

    inner class HeaderViewHolder(private val itemBinding: ItDetailHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: DetailsDTO) = with(itemBinding) {
            // A null day gives null text, so the header renders empty.
            textTitle.text = item.day?.toDetailShowDate()
        }
    }
}
