/*
 * Identifies an exchange item by id with its meta, and its type defaults to products.
 */
package kg.beeline.data.models.bonus

data class BonusExchangeSubModel(
    val id: String,
    val meta: BonusMeta,
    val type: String = "products",
)
