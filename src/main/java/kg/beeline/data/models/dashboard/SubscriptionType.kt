/*
 * Holds a subscription type with a Naming name and a Double changePrice.
 */
package kg.beeline.data.models.dashboard

class SubscriptionType(
    val id: String,
    val code: String,
    val name: Naming,
    val paymentType: String,
    val changePrice:Double
)
