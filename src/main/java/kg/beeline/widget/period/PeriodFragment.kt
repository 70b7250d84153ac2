/*
 * Shows a bottom sheet that turns a preset choice or calendar taps into a PeriodRange, passes it
 * to onPeriodSelected when the confirm button is pressed, and then dismisses itself. The three
 * internal fields must be set before the view is created, because onViewCreated reads them once to
 * choose the layout and the calendar's limits; PeriodFragmentBuilder sets them right after
 * construction. Calendar taps only update rangeStart and rangeEnd, and selectedRange turns those,
 * or the checked preset, into the result on confirm.
 */
package kg.beeline.widget.period

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.widget.databinding.FragmentPeriodPickerBinding
import kg.beeline.widget.ktx.visible
import kg.beeline.widget.models.PeriodRange
import kg.beeline.widget.models.PeriodType
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Picks today, this month, the last 7 or 30 days, or a range of two days tapped on the calendar;
 * in single-select mode it picks one day on the calendar.
 */
class PeriodFragment : BottomSheetDialogFragment() {

    internal var onPeriodSelected: (PeriodRange) -> Unit = {}
    internal var singleSelect = false
    internal var minDate: LocalDate? = null

    private lateinit var binding: FragmentPeriodPickerBinding
    private var rangeStart: LocalDate? = null
    private var rangeEnd: LocalDate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPeriodPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            periods.visible(!singleSelect)
            calendarCon.visible(singleSelect)
            // The calendar takes epoch milliseconds, so the minimum date is converted at local
            // midnight in the device zone, which keeps that whole day selectable.
            minDate?.let { calendarView.minDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
            calendarView.maxDate = System.currentTimeMillis()
            periodGroup.setOnCheckedChangeListener { _, checkedId ->
                calendarCon.visible(checkedId == periodRange.id)
            }
            calendarView.setOnDateChangeListener { _, year, month, day ->
                val date = LocalDate.of(year, month + 1, day)
                val start = rangeStart
                // A tap starts a new range in single mode, when nothing is started, when a range
                // is already complete, or when it falls before the start; otherwise it closes the
                // range. Example: taps on the 10th, 14th, then 3rd give 10 to 14, then restart at
                // the 3rd with no end.
                if (singleSelect || start == null || rangeEnd != null || date.isBefore(start)) {
                    rangeStart = date
                    rangeEnd = if (singleSelect) date else null
                } else {
                    rangeEnd = date
                }
            }
            calendarConfirm.setOnClickListener {
                selectedRange()?.let {
                    onPeriodSelected(it)
                    dismiss()
                }
            }
        }
    }

    private fun selectedRange(): PeriodRange? {
        val today = LocalDate.now()
        return when {
            singleSelect || binding.periodRange.isChecked -> {
                // In single mode with no tap, the day the calendar shows is used, read from its
                // milliseconds in the device zone; in range mode with no tap, null is returned and
                // confirm does nothing.
                val start = rangeStart
                    ?: if (singleSelect) Instant.ofEpochMilli(binding.calendarView.date).atZone(ZoneId.systemDefault()).toLocalDate()
                    else return null
                // A start with no end yields a one-day range.
                PeriodRange(start, rangeEnd ?: start, PeriodType.CUSTOM_RANGE)
            }
            binding.periodToday.isChecked -> PeriodRange(today, today, PeriodType.TODAY)
            binding.periodThisMonth.isChecked -> PeriodRange(today.withDayOfMonth(1), today, PeriodType.THIS_MONTH)
            // Today counts as one of the days, so minus 6 gives seven days; on the 10th the range
            // is the 4th to the 10th, and minus 29 likewise gives thirty.
            binding.period7Days.isChecked -> PeriodRange(today.minusDays(6), today, PeriodType.LAST_7_DAYS)
            binding.period30Days.isChecked -> PeriodRange(today.minusDays(29), today, PeriodType.LAST_30_DAYS)
            else -> null
        }
    }
}
