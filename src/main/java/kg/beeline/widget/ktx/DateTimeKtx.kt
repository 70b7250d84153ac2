/*
 * Converts between epoch seconds and calendar dates in the device's default time zone, returning
 * LocalDate.MIN when the seconds cannot be used.
 */
package kg.beeline.widget.ktx

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

fun Long.toLocalDate(): LocalDate = when {
    // Values of 1 or below are treated as no date.
    this > 1 -> try {
        Instant.ofEpochSecond(this).atZone(
            ZoneId.systemDefault()
        ).toLocalDate()
    } catch (e: Exception) {
        LocalDate.MIN
    }
    else -> LocalDate.MIN
}

fun LocalDate.toEpochSeconds(): Long {
    return atTime(LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).toEpochSecond()
}
