/*
 * Date helpers for registration that parse yyyy-MM-dd strings and compare them with today's date
 * in the system default zone. The two checks return false for text that does not match the
 * pattern.
 */
package kg.beeline.odp.ui.registration

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

object RegistrationUtil {

    private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Counts whole elapsed years. A birth date one day short of its sixteenth anniversary gives
     * 15, so the result is false.
     */
    fun isAdult(dateOfBirth: String?): Boolean {
        return try {
            val birthLocalDate = LocalDate.parse(dateOfBirth, dateFormat)
            val currentLocalDate = LocalDate.now()
            ChronoUnit.YEARS.between(birthLocalDate, currentLocalDate) >= 16
        } catch (e: DateTimeParseException) {
            false
        }
    }

    fun isDateExpired(date: String?): Boolean {
        return try {
            LocalDate.parse(date, dateFormat).isAfter(LocalDate.now())
        } catch (e: DateTimeParseException) {
            false
        }
    }

    /**
     * Parses a full ISO date-time and keeps only its date part, dropping time and offset. Parse
     * failures propagate to the caller.
     */
    fun formatDate(date: String?): String {
        val input = DateTimeFormatter.ISO_DATE_TIME
        val output = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return LocalDate.parse(date, input).format(output)
    }
}
