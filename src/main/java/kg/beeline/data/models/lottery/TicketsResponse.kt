/*
 * Wraps the ticket list found under JSON key ticket_list in a response.
 */
package kg.beeline.data.models.lottery

import com.google.gson.annotations.SerializedName

data class TicketsResponse(
    @SerializedName("ticket_list") val ticketList: List<Ticket>
)
