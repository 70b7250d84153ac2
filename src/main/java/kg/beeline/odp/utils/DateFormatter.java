/*
 * Holds reusable SimpleDateFormat instances fixed to the Russian locale, some for display (e.g. "d
 * MMM" gives an abbreviated Russian month) and some for parsing ISO-style source strings.
 */
package kg.beeline.odp.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {
    /**
     * These fields are public and mutable, and SimpleDateFormat is not thread-safe, so threads
     * should not share one instance.
     */
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dateWithFullMonthFormat;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat dateYYYYMMDDFormat;
    public SimpleDateFormat sourceDateFormat;
    public SimpleDateFormat sourceDateFormat2;
    public SimpleDateFormat sourceDateFormat3;

    public DateFormatter() {
        dateFormat = new SimpleDateFormat("d MMM", new Locale("ru","RU"));
        dateWithFullMonthFormat = new SimpleDateFormat("d MMMM", new Locale("ru","RU"));
        timeFormat = new SimpleDateFormat("HH:mm", new Locale("ru","RU"));
        dateTimeFormat = new SimpleDateFormat("d MMM HH:mm", new Locale("ru","RU"));
        dateYYYYMMDDFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("ru", "RU"));
        sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("ru","RU"));
        // Z reads a numeric offset such as +0600 after the milliseconds.
        sourceDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", new Locale("ru","RU"));
        sourceDateFormat3 = new SimpleDateFormat("yyyy-MM-dd", new Locale("ru", "RU"));
    }
}
