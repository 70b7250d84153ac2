package kg.beeline.core.utils

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

/**
 * ISO-8601 date-time, with or without an offset; with one it is moved to the device's zone.
 */
fun String.toLocalDateTime(): LocalDateTime = try {
    LocalDateTime.parse(this)
} catch (e: DateTimeParseException) {
    OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
}
