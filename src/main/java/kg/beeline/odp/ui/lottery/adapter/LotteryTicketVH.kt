/*
 * Shows one lottery ticket as a list row: create inflates the row layout, and bind fills it from a
 * Ticket.
 */
package kg.beeline.odp.ui.lottery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.lottery.Ticket
import kg.beeline.data.utils.toLotteryDate
import kg.beeline.odp.databinding.ItemLotteryTicketsBinding

class LotteryTicketVH(private val binding: ItemLotteryTicketsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LotteryTicketVH {
            val binding =
                ItemLotteryTicketsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LotteryTicketVH(binding)
        }
    }

    /**
     * Sets both text fields on every call, so a reused row shows nothing left over from its
     * previous ticket.
     */
    fun bind(ticket: Ticket) {
        binding.ticketNumber.text = ticket.ticketId
        binding.date.text = ticket.date.toLotteryDate()
    }
}
