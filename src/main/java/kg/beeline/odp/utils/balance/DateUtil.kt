/*
 * Converts between Date, Calendar and display or API strings, and gives relative dates computed
 * from the device clock. Each format is a shared SimpleDateFormat built with the default locale
 * and time zone. Formatting and parsing helpers with the same pattern round-trip. Some parsers
 * return null when input is bad, while others declare ParseException and leave the caller to
 * handle it.
 */
package kg.beeline.odp.utils.balance

import android.os.Build
import androidx.annotation.RequiresApi

import java.time.LocalDate
import java.time.ZoneId

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    private val simpleDateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
    private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val longDateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    /**
     * Digits are not pattern letters, so "00:00:00" is copied literally: any time of day formats
     * as the date followed by 00:00:00. The 23:59:59 format below works the same way.
     */
    private val longDateTimeFormatMidnight = SimpleDateFormat("dd.MM.yyyy 00:00:00")
    private val longDateTimeFormatOneMinuteBeforeMidnight = SimpleDateFormat("dd.MM.yyyy 23:59:59")
    private val onlyTimeFormat = SimpleDateFormat("HH:mm")
    private val shortestDateFormat = SimpleDateFormat("ddMMyy")

    fun formatLong(date: Date): String = longDateTimeFormat.format(date)

    fun formatLongMidnight(date: Date): String = longDateTimeFormatMidnight.format(date)

    fun formatLongOneMinuteBeforeMidnight(date: Date): String = longDateTimeFormatOneMinuteBeforeMidnight.format(date)

    fun yesterday(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        return cal.time
    }

    fun today(): Date {
        return Calendar.getInstance().time
    }

    fun tomorrow(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, 1)
        return cal.time
    }

    /**
     * Subtracting one WEEK_OF_MONTH moves the clock back exactly seven days, keeping the time of
     * day.
     */
    fun lastWeeks(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.WEEK_OF_MONTH, -1)
        return cal.time
    }

    fun lastMonth(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, -1)
        return cal.time
    }

    fun formatTime(date: Date): String {
        return onlyTimeFormat.format(date)
    }

    fun formatDate(date: Date?): String {
        return date?.let { simpleDateFormat.format(it) } ?: ""
    }

    fun formatDate(calendar: Calendar): String {
        return simpleDateFormat.format(calendar.time)
    }

    // из формата года, месяца, дня
    fun formatDate(year: Int, month: Int, day: Int): String {
        // The Calendar starts at now, so only the date fields are replaced, and MONTH is
        // zero-based: (year, 0, 5) formats as 05.01.year. The calendar is lenient, so day 32 rolls
        // into the next month.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return formatDate(calendar)
    }

    fun apiDate(date: Date): String {
        return apiDateFormat.format(date)
    }

    fun parseApiDate(date: String): Date? {
        return try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so
            // "yyyy-MM-ddTHH:mm" input still yields midnight of that day, and any failure becomes
            // null.
            apiDateFormat.parse(date)
        } catch (e: Exception) {
            null
        }
    }

    fun shortestDate(date: Date): String {
        return shortestDateFormat.format(date)
    }

    fun formatDateAndTime(date: Date): String {
        return simpleDateTimeFormat.format(date)
    }

    @Throws(ParseException::class)
    fun parseSimpleDateTime(date: String): Date {
        return simpleDateTimeFormat.parse(date)
    }

    @Throws(ParseException::class)
    fun parseLongDate(date: String): Date {
        return longDateTimeFormat.parse(date)
    }

    @Throws(ParseException::class)
    fun parseSimpleDate(date: String): Date {
        return simpleDateFormat.parse(date)
    }

    fun secondsSince(startTime: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = startTime
        // Both values are epoch milliseconds, so the result does not depend on the time zone.
        // Integer division truncates toward zero: 2500 ms gives 2, and a future startTime gives a
        // negative count.
        return (Calendar.getInstance().timeInMillis - calendar.timeInMillis) / 1000
    }

    /**
     * Keeps today's date and only sets the hour (0-23) and minute. Out-of-range values roll over,
     * so minute 75 shows as the next hour plus 15.
     */
    fun formatTime(hour: Int, minute: Int): String {
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        return formatTime(cal.time)
    }

    /**
     * A null dateStr skips parsing and returns null. A ParseException is printed and also gives
     * null. An invalid pattern throws from the constructor, which is outside the try.
     */
    fun converterStringToDate(dateFormat: String, dateStr: String?): Date? {
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        var date: Date? = null
        try {
            date = dateStr?.let { simpleDateFormat.parse(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun convertStringToDateString(dateStr: String?): String? {
        if (dateStr.isNullOrEmpty())
            return null
        return try {
            // Eight digits in day-month-year order come back as the same digits separated by dots.
            // Null, empty or unparseable input gives null.
            val dateFormat = SimpleDateFormat("ddMMyyyy")
            val date = dateFormat.parse(dateStr)
            simpleDateFormat.format(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes midnight at the start of that day in the system zone. It needs API 26 because
     * java.time is used.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun toDate(localDate: LocalDate): Date = Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant())
}
