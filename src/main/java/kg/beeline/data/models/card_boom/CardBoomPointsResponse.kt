/*
 * Points and rank for one msisdn, keyed by property names.
 */
package kg.beeline.data.models.card_boom

data class CardBoomPointsResponse (val msisdn: String, val currentPoints: Int, val rank: Int)
