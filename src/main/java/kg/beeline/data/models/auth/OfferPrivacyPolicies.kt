/*
 * Holds localized offer text plus links to the offer and privacy policy.
 */
package kg.beeline.data.models.auth

data class OfferPrivacyPolicies(
    val lang: String,
    val text: String,
    val offerLink: String,
    val privacyPolicyLink: String,
)
