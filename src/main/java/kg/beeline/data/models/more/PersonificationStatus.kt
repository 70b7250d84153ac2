/*
 * Holds the personification status names as string constants, each spelled exactly like its
 * property name.
 */
package kg.beeline.data.models.more

object PersonificationStatus{
    val WAITING = "WAITING"
    val PENDING = "PENDING"
    val IN_PROGRESS = "IN_PROGRESS"
    val APPROVED = "APPROVED"
    val INELIGIBLE = "INELIGIBLE"
    val ERROR_DURING_PERSONIFICATION = "ERROR_DURING_PERSONIFICATION"
    val CODE_NOT_FOUND = "CODE_NOT_FOUND"
}
