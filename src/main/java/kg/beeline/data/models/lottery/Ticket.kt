/*
 * One lottery ticket with its id, read from ticket_id, and date.
 */
package kg.beeline.data.models.lottery

import com.google.gson.annotations.SerializedName

data class Ticket(
    @SerializedName("ticket_id") val ticketId: String,
    val date: String,
)
