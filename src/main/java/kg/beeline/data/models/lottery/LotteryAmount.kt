/*
 * Gson-parsed lottery balance and ticket count, with ticket_count renamed to ticketCount.
 */
package kg.beeline.data.models.lottery

import com.google.gson.annotations.SerializedName

data class LotteryAmount(
    val balance: Int,
    @SerializedName("ticket_count") val ticketCount: Int
)
