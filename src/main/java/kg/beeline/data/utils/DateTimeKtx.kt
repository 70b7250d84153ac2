/*
 * Date helpers: a zone and an offset computed once per process, LocalDate formatters for several
 * fixed patterns, epoch-second conversions, and String parsers that reformat timestamp text. Most
 * are limited to API 26 because they use java.time.
 */
package kg.beeline.data.utils

import android.os.Build

import androidx.annotation.RequiresApi

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

@get:RequiresApi(Build.VERSION_CODES.O)
val defaultZoneId: ZoneId by lazy { ZoneId.systemDefault() }
/**
 * The offset is captured on first read and then reused, so a later daylight-saving change or zone
 * change is not reflected in epochSecond.
 */
@get:RequiresApi(Build.VERSION_CODES.O)
val defaultOffset: ZoneOffset by lazy {
    defaultZoneId.let {
        OffsetDateTime.now(it).offset
    }
}

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toDocDate(): String {
    return this.atStartOfDay().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toDetailDate(): String {
    return this.atStartOfDay().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
}

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toDetailShowDate(): String {
    // Single-digit days get no leading zero, and the month abbreviation comes from the Russian
    // locale.
    return this.atStartOfDay().format(DateTimeFormatter.ofPattern("d MMM", java.util.Locale("ru")))
}

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toDepositDate(): String {
    return this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
}

@get:RequiresApi(Build.VERSION_CODES.O)
val LocalDate.startDateTime: LocalDateTime get() = this.atTime(LocalTime.MIDNIGHT)

/**
 * Example: with a +06:00 offset, local midnight becomes 18:00 UTC of the previous day.
 */
@get:RequiresApi(Build.VERSION_CODES.O)
val LocalDateTime.epochSecond get() = this.toEpochSecond(defaultOffset)

@get:RequiresApi(Build.VERSION_CODES.O)
val LocalDate.epochSecond get() = this.startDateTime.epochSecond

@RequiresApi(Build.VERSION_CODES.O)
fun String.toLocalDate(): String {
    return LocalDateTime.parse(
        this,
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    ).format(
        DateTimeFormatter.ofPattern("dd.MM.yy")
    )
}

fun String.toLotteryDate(): String {
    return LocalDateTime.parse(
        this,
        DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
    ).format(
        DateTimeFormatter.ofPattern("dd.MM.yyyy")
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun String.toLocalTime(): String {
    return LocalDateTime.parse(
        this,
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    ).format(
        DateTimeFormatter.ofPattern("HH:mm")
    )
}

/**
 * Expects milliseconds followed by a numeric zone offset such as +0600. Text that does not match
 * makes parse throw ParseException.
 */
fun String.toQuestDate(): Date {
    return java.text.SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        java.util.Locale("ru", "RU")
    ).parse(this)
}
/**
 * Both formatters use the device time zone, so local midnight is written with a literal Z suffix.
 * For example, 0001-02-03 becomes 0001-02-03T00:00:00.000Z.
 */
fun String.toServerDate(): String {
    val date = SimpleDateFormat("yyyy-MM-dd").parse(this)
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)
}
