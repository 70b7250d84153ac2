/*
 * Describes one lottery tariff; unlike LotteryAmount, its ticket count is a String.
 */
package kg.beeline.data.models.lottery

import com.google.gson.annotations.SerializedName

data class LotteryTariff(
    @SerializedName("tickets_count") val ticketCount: String,
    @SerializedName("tariff_title") val tariffTitle: String,
    @SerializedName("tariff_price") val tariffPrice: String,
    @SerializedName("tariff_period") val tariffPeriod: String,
    @SerializedName("tariff_serviceCode") val tariffServiceCode: String,
    val isTariffArchived: Boolean
)
