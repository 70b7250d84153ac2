/*
 * Holds one deposit record: a nullable amount and a nullable date string.
 */
package kg.beeline.data.models.personification

data class DepositsDTO (
    val amount : Int?,
    val date : String?
)
