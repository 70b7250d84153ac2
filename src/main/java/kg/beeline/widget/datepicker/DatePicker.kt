package kg.beeline.widget.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.widget.databinding.SheetDatePickerBinding
import java.time.LocalDate

/**
 * A bottom sheet with day, month and year wheels; select hands the date to onDateSelected.
 */
fun datePicker(block: DatePickerSheet.() -> Unit): DatePickerSheet = DatePickerSheet().apply(block)

class DatePickerSheet : DatePickerOptions() {

    private lateinit var binding: SheetDatePickerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetDatePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleRes != 0) dialog?.setTitle(titleRes)
        binding.datePicker.setup(minYear, maxYear, openAt ?: LocalDate.now(), todayMaxDate)
        binding.btnSelect.setOnClickListener {
            onDateSelected?.invoke(binding.datePicker.date)
            dismiss()
        }
    }
}
