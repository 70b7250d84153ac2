/*
 * Converts a day count string to a short period label in rounded months or weeks. Non-integer
 * input returns an error text.
 */
package kg.beeline.odp.utils

import kotlin.math.roundToInt

fun convertDaysToShortPeriod(daysString: String): String {
    val days = daysString.toIntOrNull()
    if (days != null) {
        // 44 days rounds to 1 month, giving "мес". 14 days rounds to 0 months and then to 2 weeks,
        // giving "2 нед".
        val months = (days.toDouble() / 30).roundToInt()
        if (months >= 1)
            return if (months == 1) "мес" else "$months мес"
        else {
            val weeks = (days.toDouble() / 7).roundToInt()
            return if (weeks <= 1) "нед" else "$weeks нед"
        }
    }
    return "Неверный формат"
}
