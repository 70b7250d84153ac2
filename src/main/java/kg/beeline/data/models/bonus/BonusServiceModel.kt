/*
 * Service entry built by toBonusServiceModel, where res holds the prefixed image URL and amount
 * holds the discount amount.
 */
package kg.beeline.data.models.bonus

data class BonusServiceModel(
    val id: Int,
    val serviceId: String,
    val serviceCode: String,
    val res: String,
    val title: String,
    val subTitle: String,
    val amount: Int,
)
