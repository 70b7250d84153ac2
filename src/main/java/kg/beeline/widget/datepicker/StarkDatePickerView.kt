/*
 * Holds day, month and year NumberPickers. setup sets their ranges and start date. The listeners
 * then keep the day range matching the chosen month and pull the date back when it passes the
 * optional maximum. date reads the three wheels on demand.
 */
package kg.beeline.widget.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kg.beeline.widget.databinding.DatePickerBinding
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Three wheels (day, month, year); the day wheel follows the month's length.
 */
class StarkDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = DatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null means no upper limit beyond the year range.
     */
    private var maxDate: LocalDate? = null

    val date: LocalDate
        get() = LocalDate.of(binding.pickerYear.value, binding.pickerMonth.value, binding.pickerDay.value)

    fun setup(minYear: Int?, maxYear: Int?, openAt: LocalDate, todayMaxDate: Boolean, minAge18: Boolean = false) {
        val today = LocalDate.now()
        // minAge18 takes precedence over todayMaxDate.
        maxDate = if (minAge18) today.minusYears(18) else if (todayMaxDate) today else null
        with(binding) {
            pickerYear.minValue = minYear ?: 1900
            pickerYear.maxValue = maxYear ?: (today.year + 50)
            // The start date is kept between January 1 of the first year and the earlier of the
            // max date and December 31 of the last year.
            val start = openAt.coerceIn(LocalDate.of(pickerYear.minValue, 1, 1), minOf(maxDate ?: LocalDate.MAX, LocalDate.of(pickerYear.maxValue, 12, 31)))
            pickerMonth.minValue = 1
            pickerMonth.maxValue = 12
            pickerMonth.displayedValues = (1..12).map {
                java.time.Month.of(it).getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            }.toTypedArray()
            pickerDay.minValue = 1
            // Year and month go first so updateDays sizes the day wheel before the day is set.
            pickerYear.value = start.year
            pickerMonth.value = start.monthValue
            updateDays()
            pickerDay.value = start.dayOfMonth
            pickerYear.setOnValueChangedListener { _, _, _ -> updateDays() }
            pickerMonth.setOnValueChangedListener { _, _, _ -> updateDays() }
            pickerDay.setOnValueChangedListener { _, _, _ -> limitToMax() }
        }
    }

    private fun updateDays() {
        with(binding) {
            // Lowering the maximum pulls a larger day down to it, so 31 becomes 30 when April is
            // chosen.
            pickerDay.maxValue = YearMonth.of(pickerYear.value, pickerMonth.value).lengthOfMonth()
        }
        limitToMax()
    }

    private fun limitToMax() {
        val max = maxDate ?: return
        if (date.isAfter(max)) with(binding) {
            pickerYear.value = max.year
            pickerMonth.value = max.monthValue
            // The day range follows the max date's month before the day is set, so the day fits.
            pickerDay.maxValue = YearMonth.of(max.year, max.monthValue).lengthOfMonth()
            pickerDay.value = max.dayOfMonth
        }
    }
}
