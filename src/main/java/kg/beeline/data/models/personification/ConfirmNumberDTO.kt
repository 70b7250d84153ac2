/*
 * Groups calls, deposits and an icc value; each field may be null.
 */
package kg.beeline.data.models.personification

data class ConfirmNumberDTO(
    val calls: List<CallsDTO>?,
    val deposits: List<DepositsDTO>?,
    val icc: Long?
)
