/*
 * Two nullable flags, both null when no status was given.
 */
package kg.beeline.data.models.product

data class KidsSubscriptionStatus (
    val isActive:Boolean? = null,
    val isTrial:Boolean? = null,
)
