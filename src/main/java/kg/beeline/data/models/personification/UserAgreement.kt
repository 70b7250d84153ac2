/*
 * Holds one agreement's text together with its lang value and a link, all required.
 */
package kg.beeline.data.models.personification

data class UserAgreement(
    val lang: String,
    val text: String,
    val link: String
)
