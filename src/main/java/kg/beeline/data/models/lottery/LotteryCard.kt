/*
 * Lottery card data: language, icon, texts and an active flag.
 */
package kg.beeline.data.models.lottery

import kg.beeline.data.models.tariff.Image

data class LotteryCard(
    val lang: String,
    val icon: Image,
    val title: String,
    val subtitle: String,
    val isActive: Boolean
)
