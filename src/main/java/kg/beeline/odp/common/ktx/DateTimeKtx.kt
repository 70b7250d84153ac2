package kg.beeline.odp.common.ktx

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

/**
 * Как вы поймёте дальше, мы часто нуждаемся в системном времени и
 * в системном смещении. Поэтому выделим их в отдельные свойства.
 */
val defaultZoneId: ZoneId by lazy { ZoneId.systemDefault() }
/**
 * The offset is read once, on first use. Later DST or zone changes are not picked up by
 * epochSecond.
 */
val defaultOffset: ZoneOffset by lazy { OffsetDateTime.now(defaultZoneId).offset }

fun LocalDate.toDocDate(): String =
    atStartOfDay().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
fun LocalDate.toDetailDate(): String =
    atStartOfDay().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
/**
 * Day without a leading zero and a short Russian month name, whatever the device locale.
 */
fun LocalDate.toDetailShowDate(): String =
    atStartOfDay().format(DateTimeFormatter.ofPattern("d MMM", Locale("ru")))
fun LocalDate.toDepositDate(): String =
   this@toDepositDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))



// Это нужно чтобы получать время начала искомого дня
val LocalDate.startDateTime: LocalDateTime
    get() = atTime(LocalTime.MIDNIGHT)

// Получить UNIX-время из LocalDateTime в текущем смещении
val LocalDateTime.epochSecond: Long
    get() = toEpochSecond(defaultOffset)

// Получить UNIX-время из LocalDate в начале дня в текущем смещении
val LocalDate.epochSecond : Long
    get() = startDateTime.epochSecond


fun String.toLocalDateTime(): LocalDateTime{
    val formatt by lazy { "yyyy-MM-dd'T'HH:mm:ss" }
    val simpleDateFormat by lazy { DateTimeFormatter.ofPattern(formatt) }
    // Only whole seconds with no zone are accepted. Fractional seconds or an offset throw
    // DateTimeParseException.
    return LocalDateTime.parse(this, simpleDateFormat)
}

fun String.toQuestDate(): Date? {
    // Z expects a numeric offset such as +0600. A mismatch throws ParseException rather than
    // returning null.
    val formatt: String by lazy { "yyyy-MM-dd'T'HH:mm:ss.SSSZ" }
    val simpleDateFormat: SimpleDateFormat by lazy { SimpleDateFormat(formatt, Locale("ru", "RU")) }
    return simpleDateFormat.parse(this@toQuestDate)
}

/**
 * Both formats use the default zone, so the date is kept and the time is always midnight. The
 * result is the input followed by T00:00:00.000Z.
 */
fun String.toServerDate(): String {
    val date = SimpleDateFormat("yyyy-MM-dd").parse(this)
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)
}

/**
 * Static-call form of the extensions above, for callers that write DateTimeKtx.toServerDate(date).
 */
object DateTimeKtx {
    fun toServerDate(date: String) = date.toServerDate()
}
