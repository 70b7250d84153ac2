/*
 * Holds a reminder's id, code and show count, all nullable and null by default.
 */
package kg.beeline.data.models.reminder

import kg.beeline.data.models.RemindersEnum

data class Reminder(
    val id: Int? = null,
    val code: RemindersEnum? = null,
    val showCount: Int? = null
)
