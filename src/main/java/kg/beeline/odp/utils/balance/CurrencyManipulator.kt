/*
 * Builds money text for display: a number is grouped by the shared DecimalFormat, then a space and
 * an underlined "c" are appended, all in one SpannableStringBuilder that a TextView can take
 * directly.
 */
package kg.beeline.odp.utils.balance

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan

import java.text.DecimalFormat

object CurrencyManipulator {
    /**
     * The pattern drops the fraction and groups thousands with the default locale's separator, so
     * 1234567.6 becomes "1,234,568" in an English locale because DecimalFormat rounds HALF_EVEN.
     */
    private val decimalFormat = DecimalFormat("#,###")

    fun getCurrencySymbolWithUnderline(amount: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val spannableString = SpannableString("c")
        // The span covers only index 0..1 of its own one-letter string, so after appending, the
        // amount and the space stay plain.
        spannableString.setSpan(UnderlineSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(amount)
        builder.append(" ")
        builder.append(spannableString)

        return builder

    }

    fun getFormattedAmountWithCurrency(amount: Number): SpannableStringBuilder {

        return getCurrencySymbolWithUnderline(decimalFormat.format(amount))

    }
}
