/*
 * Holds one subscription with its customer and type; getName reads the name through the type.
 */
package kg.beeline.data.models.dashboard

class Subscription(
    val id: Long,
    val msisdn: String,
    val contractId: Long,
    val contractStatus: String,
    val paymentType: String,
    val status: String,
    val activationTime: String,
    val terminationTime: String,
    val customer: Customer,
    val subscriptionType: SubscriptionType
) {
    /**
     * Delegates entirely to Naming.getName with the given language.
     */
    fun getName(language:String) = subscriptionType.name.getName(language)
}
