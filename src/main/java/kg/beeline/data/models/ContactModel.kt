/*
 * Pairs a contact's name with its msisdn; either may be null.
 */
package kg.beeline.data.models

data class ContactModel(
    val name: String?,
    val msisdn: String?
)
