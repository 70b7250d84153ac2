/*
 * Bundles a secret word with two phone numbers, all required non-null strings.
 */
package kg.beeline.data.models.personification

data class SignDto(
    val secretWord: String,
    val phoneNumber: String,
    val phoneNumberExtra: String
)
