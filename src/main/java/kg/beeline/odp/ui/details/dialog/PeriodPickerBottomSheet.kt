/*
 * Bottom sheet that sets the period for the details list. Each preset radio choice closes the
 * sheet, asks the activity-scoped DetailsVM to load details for a date range ending today and sets
 * the matching period label. The last choice hands over to the VM's calendar flow instead.
 */
package kg.beeline.odp.ui.details.dialog

import android.view.LayoutInflater
import java.time.LocalDate
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BsDetailsPeriodFilterBinding
import kg.beeline.odp.ui.details.DetailsVM
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PeriodPickerBottomSheet : BaseBottomSheet<BsDetailsPeriodFilterBinding>() {

    /**
     * Scoped to the host activity, so this sheet drives the same DetailsVM instance the details
     * screen observes.
     */
    private val vm by activityViewModel<DetailsVM>()
    /**
     * Evaluated once on first use, so every choice made in this sheet instance measures from the
     * same date.
     */
    private val today by lazy { LocalDate.now() }

    override fun createSheet(inflater: LayoutInflater): BsDetailsPeriodFilterBinding {
        return BsDetailsPeriodFilterBinding.inflate(inflater)
    }

    override fun setupSheet() {
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            dismiss()
            when (i) {
                R.id.radio_1 -> {
                    vm.getDetails(today, today)
                    vm.setOnPeriodText(R.string.period_1_day)
                }
                R.id.radio_2 -> {
                    // Going six days back and counting today as well spans seven calendar dates,
                    // for example from the 4th to the 10th.
                    vm.getDetails(today.minusDays(6), today)
                    vm.setOnPeriodText(R.string.period_7_days)
                }
                R.id.radio_3 -> {
                    vm.getDetails(today.minusDays(30), today)
                    vm.setOnPeriodText(R.string.period_1_month)
                }
                R.id.radio_4 -> {
                    // No range or label is set here; the VM's calendar handling decides the custom
                    // period.
                    vm.onOpenCalendar()
                }
            }
        }
    }
}
