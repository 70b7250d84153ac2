/*
 * Helpers over recognized VisionLine items: whole-text pattern checks, look-ahead to the following
 * line, keyword search, and name and date detection. Dates are accepted as day, month and
 * four-digit year separated either by dots or by spaces. The index checks back nextText, nextLine
 * and safeGet, so out-of-range lookups yield null instead of throwing.
 */
package kg.beeline.odp.ui.personification.utils.vision

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kg.beeline.odp.common.ktx.nameRexEx

/**
 * Проверка линии на соблюдение паттерна.
 * */
inline fun VisionLine.matches(regex: Regex): Boolean {
    // Regex.matches requires the entire line text to match, not just a substring.
    return regex.matches(text)
}

/**
 * Получение следующей строки.
 * @return Если существует следующий элемент - вернет его значение, если не существует - null.
 * */
fun List<VisionLine>.nextText(currentIndex: Int): String? {
    // On the last line nextIndex equals size, which fails the check and gives null.
    val nextIndex = currentIndex + 1
    return if (isIndexValid(nextIndex)) {
        this[nextIndex].text
    } else {
        null
    }
}

fun List<VisionLine>.nextLine(currentIndex: Int): VisionLine? {
    val nextIndex = currentIndex + 1
    return if (isIndexValid(nextIndex)) {
        this[nextIndex]
    } else {
        null
    }
}

fun VisionLine.contains(items: Array<String>, ignoreCase: Boolean = true): Boolean {
    for (item in items) {
        // One contained item is enough, and an empty array returns false.
        if (text.contains(item, ignoreCase)) return true
    }
    return false
}


fun VisionLine?.isDate(): Boolean {
    this ?: return false
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    val formatterAlt = DateTimeFormatter.ofPattern("dd MM yyyy")
    val text = this.text
    // "01.02.1990" passes the first pattern and "01 02 1990" the second, while "1.2.1990" fails
    // both because dd and MM require two digits.
    val matchNorm = isMatchDocDate(text, formatter)
    val matchAlt = isMatchDocDate(text, formatterAlt)
    return matchNorm || matchAlt
}

fun VisionLine?.isName(): Boolean {
    this ?: return false
    return matches(nameRexEx)
}

fun VisionLine?.getAsDateString(): String? {
    this ?: return null
    val text = this.text
    // "12 05 1990" becomes "12.05.1990", and text without spaces is returned unchanged with no
    // date check.
    return if (text.contains(" ")) {
        text.replace(" ", ".")
    } else {
        text
    }
}

fun VisionLine.getAsDate(): LocalDate? {
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    val formatterAlt = DateTimeFormatter.ofPattern("dd MM yyyy")
    val text = this.text
    // The dot format is tried first and the space format is the fallback; the result is null if
    // neither parses.
    return parseDocDate(text, formatter) ?: parseDocDate(text, formatterAlt)
}

private fun parseDocDate(value: String, formatter: DateTimeFormatter): LocalDate? {
    return try {
        LocalDate.parse(value, formatter)
    } catch (e: Exception) {
        null
    }
}

private fun isMatchDocDate(value: String, formatter: DateTimeFormatter): Boolean {
    return try {
        LocalDate.parse(value, formatter)
        true
    } catch (e: Exception) {
        false
    }
}

inline fun <reified T> Array<T>.containsIndex(index: Int): Boolean {
    // For an empty array lastIndex is -1, so every index fails.
    return index >= 0 && index <= lastIndex
}

inline fun <T> List<T>.isIndexValid(index: Int): Boolean {
    return index >= 0 && index <= this.lastIndex
}

inline fun <T> List<T>.isIndexInvalid(index: Int): Boolean {
    return index < 0 || index > this.lastIndex
}

fun <T> List<T>.safeGet(index: Int): T? {
    if (isIndexInvalid(index)) {
        return null
    }
    return this[index]
}
