/*
 * Groups lottery content for one language: a dialog offer, plus lists of LotteryTariff and
 * LotteryService entries.
 */
package kg.beeline.data.models.lottery

import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.victorina.LinkButtonContent

data class LotteryContent(
    val lang: String,
    @SerializedName("dialog_offer") val dialogOffer: LinkButtonContent,
    val tariffs: List<LotteryTariff>,
    val services: List<LotteryService>
)
