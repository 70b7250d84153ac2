/*
 * Wraps a single BonusExchangeSubModel under a field named data.
 */
package kg.beeline.data.models.bonus

data class BonusExchangeModel(
    val data: BonusExchangeSubModel
)
