/*
 * Helpers for reading scanned document text: keyword matching, recognising dates in two
 * day-month-year layouts, and list bounds checks.
 */
package kg.beeline.odp.ui.registration.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * True if any keyword occurs in the string; an empty array gives false.
 */
fun String.contains(items: Array<String>, ignoreCase: Boolean = true) =
    items.any {
        contains(it, ignoreCase)
    }

/**
 * Null gives false; otherwise the whole text must parse as, e.g., 01.02.1990 or 01 02 1990.
 */
fun String?.isDate(): Boolean {
    this ?: return false
    val formatterWithDotDelimiter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    val formatterWithSpaces = DateTimeFormatter.ofPattern("dd MM yyyy")
    return isMatchDocDate(this, formatterWithDotDelimiter) || isMatchDocDate(
        this,
        formatterWithSpaces
    )
}

val String.asDate: LocalDate?
    get() {
        val formatterWithDotDelimiter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val formatterWithSpaces = DateTimeFormatter.ofPattern("dd MM yyyy")

        return parseDocDate(this, formatterWithDotDelimiter)
            ?: parseDocDate(this, formatterWithSpaces)
    }

private fun parseDocDate(
    date: String,
    formatter: DateTimeFormatter
): LocalDate? = try {
    LocalDate.parse(date, formatter)
} catch (_: Exception) {
    null
}

private fun isMatchDocDate(
    date: String,
    formatter: DateTimeFormatter
): Boolean = try {
    LocalDate.parse(date, formatter)
    true
} catch (_: Exception) {
    false
}

/**
 * An empty list has lastIndex -1, so every index is rejected.
 */
fun <T> List<T>.isIndexValid(index: Int) =
    (index in 0..this.lastIndex)
