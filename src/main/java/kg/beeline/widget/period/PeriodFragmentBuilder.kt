package kg.beeline.widget.period

import kg.beeline.widget.models.PeriodRange
import java.time.LocalDate

/**
 * Collects the picker's settings and builds the sheet; build's argument is the earliest date
 * offered (null: no limit).
 */
class PeriodFragmentBuilder {

    private var onPeriodSelected: (PeriodRange) -> Unit = {}
    private var singleSelect = false

    fun setOnPeriodSelected(listener: (PeriodRange) -> Unit): PeriodFragmentBuilder {
        onPeriodSelected = listener
        return this
    }

    fun setSingleSelect(single: Boolean): PeriodFragmentBuilder {
        singleSelect = single
        return this
    }

    fun build(minDate: LocalDate?): PeriodFragment =
        PeriodFragment().also {
            it.onPeriodSelected = onPeriodSelected
            it.singleSelect = singleSelect
            it.minDate = minDate
        }
}
