/*
 * Pairs a subscription title with a user id, both required strings.
 */
package kg.beeline.data.models.dto

data class SubscriptionDTO(
    val title: String,
    val userId: String,
)
