/*
 * One call entry, holding a phone number that may be null.
 */
package kg.beeline.data.models.personification

data class CallsDTO(
    val number: String?
)
