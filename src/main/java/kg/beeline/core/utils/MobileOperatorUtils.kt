package kg.beeline.core.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Phone number formatting for the 996 country code and unit helpers for balances.
 */
object MobileOperatorUtils {

    private const val COUNTRY_CODE = "996"

    /**
     * Operator codes (the three digits after 996) that belong to the subscriber's own network.
     */
    private val OWN_CODES = listOf("22", "77", "99", "20")

    /**
     * "996555123456" or "0555 123 456" gives "+996 555 123 456"; other input comes back as given.
     */
    fun getUiFormattedPhone(phone: String): String {
        val msisdn = getFormattedPhone(phone) ?: return phone
        return "+$COUNTRY_CODE ${msisdn.substring(3, 6)} ${msisdn.substring(6, 9)} ${msisdn.substring(9)}"
    }

    /**
     * The digits of the number with the country code in front ("996555123456"), or null when
     * they are not a full number.
     */
    fun getFormattedPhone(phone: String): String? {
        val digits = phone.filter { it.isDigit() }
        val msisdn = when {
            digits.length == 12 && digits.startsWith(COUNTRY_CODE) -> digits
            digits.length == 10 && digits.startsWith("0") -> COUNTRY_CODE + digits.drop(1)
            digits.length == 9 -> COUNTRY_CODE + digits
            else -> return null
        }
        return msisdn
    }

    fun isBeelineSubscriber(phone: String): Boolean {
        val msisdn = getFormattedPhone(phone) ?: return false
        return OWN_CODES.any { msisdn.startsWith(COUNTRY_CODE + it) }
    }

    /**
     * Megabytes shown in MB below 1024, else in GB with up to two decimals.
     */
    fun getDynamicSpace(megabytes: Double): String {
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        return if (megabytes < 1024) format.format(megabytes) else format.format(megabytes / 1024)
    }

    fun getDynamicSpaceUnit(megabytes: Double): String = if (megabytes < 1024) "MB" else "GB"

    /**
     * The som sign is an underlined "c" after the amount.
     */
    fun addSomSymbolTags(text: String): String = "$text <u>c</u>"

    fun addSomSymbol(text: String): Spanned =
        HtmlCompat.fromHtml(addSomSymbolTags(text), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
