/*
 * Pairs a default msisdn, typed as the general Number, with a default tariff.
 */
package kg.beeline.data.models.personification

data class DefaultModel(
    val defaultMsisdn:Number,
    val defaultTariff:TariffDTO
)
