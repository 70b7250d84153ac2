/*
 * Pairs the two integer values inside and outside that BonusChangeModel carries.
 */
package kg.beeline.data.models.bonus

data class BonusFlipModel(
    val inside: Int,
    val outside: Int
)
