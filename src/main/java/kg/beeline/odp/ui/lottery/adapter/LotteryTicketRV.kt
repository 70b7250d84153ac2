/*
 * Shows a read-only list of Ticket items, one LotteryTicketVH per row, with no click callback.
 */
package kg.beeline.odp.ui.lottery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.lottery.Ticket

class LotteryTicketRV : RecyclerView.Adapter<LotteryTicketVH>() {

    private val tickets = mutableListOf<Ticket>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryTicketVH {
        return LotteryTicketVH.create(parent)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: LotteryTicketVH, position: Int) {
        val ticket = tickets[position]
        holder.bind(ticket)
    }

    /**
     * Copies the given tickets over the old ones and redraws every row; an empty list clears the
     * view.
     */
    fun setTickets(tickets: List<Ticket>) {
        this.tickets.clear()
        this.tickets.addAll(tickets)
        notifyDataSetChanged()
    }
}
