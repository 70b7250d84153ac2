/*
 * Immutable holder for one number search result with its prices.
 */
package kg.beeline.data.models.personification

data class SearchNumberDTO(
    val prefix: String,
    val fullMsisdn: String,
    val msisdn: String,
    val msisdnType: String,
    val price: Int,
    val newPrice: Int
)
