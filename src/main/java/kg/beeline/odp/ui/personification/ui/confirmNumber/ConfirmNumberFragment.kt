/*
 * Collects the ownership proof into ConfirmNumberViewModel. Each field forwards its text or date
 * to a setter as it changes. The view model decides through isFieldsValid when Proceed is enabled.
 * Proceed stores the answers with setConfirm and moves on to the first step; back goes up the
 * navigation stack.
 */
package kg.beeline.odp.ui.personification.ui.confirmNumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import common.retrofit.result.EventObserver
import java.time.LocalDate
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ConfirmNumberBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import kg.beeline.odp.utils.Utils
import kg.beeline.widget.datepicker.datePicker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Proves the number is the user's own: five numbers called lately, and either the SIM card's ICC or
 * three recent top-ups with their dates.
 */
class ConfirmNumberFragment : BackPressFragment() {

    private val viewModel: PersonificationViewModel by sharedViewModel()
    /**
     * Both view models are activity-scoped, so entered values survive leaving and returning to
     * this screen.
     */
    private val vm: ConfirmNumberViewModel by sharedViewModel()
    private lateinit var binding: ConfirmNumberBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmNumberBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setAnalytics("view_personification_confirm_number")
        with(binding) {
            // Stays disabled until isFieldsValid reports the fields valid.
            btnProceed.isEnabled = false
            // Every edit is passed on as it happens; the fields are not read again on Proceed.
            firstNumber.doAfterTextChanged { vm.setFirstNumber(it) }
            secondNumber.doAfterTextChanged { vm.setSecondNumber(it) }
            thirthNumber.doAfterTextChanged { vm.setThirthNumber(it) }
            fourthNumber.doAfterTextChanged { vm.setFourthNumber(it) }
            fifthNumber.doAfterTextChanged { vm.setFifthNumber(it) }
            iccNumber.doAfterTextChanged { vm.setIccNumber(it) }
            firstAmount.doAfterTextChanged { vm.setFirstAmount(it) }
            secondAmount.doAfterTextChanged { vm.setSecondAmount(it) }
            thirthAmount.doAfterTextChanged { vm.setThirthAmount(it) }
            // Date fields can be filled only through the picker.
            pickDate(firstDate, vm::setFirstDate)
            pickDate(secondDate, vm::setSecondDate)
            pickDate(thirthDate, vm::setThirthDate)
            back.setOnClick { onBackPressed() }
            btnProceed.setOnClick {
                // Called before navigating, so the answers are stored first.
                vm.setConfirm()
                Utils.navigate(this@ConfirmNumberFragment, ConfirmNumberFragmentDirections.actionConfirmNumberFragmentToFirstStep())
            }
        }
        // The button follows each validity value the view model posts.
        vm.isFieldsValid.observe(viewLifecycleOwner, EventObserver { binding.btnProceed.isEnabled = it })
    }

    private fun pickDate(field: EditText, onDate: (LocalDate) -> Unit) {
        // Not focusable, so a tap opens the picker instead of the keyboard.
        field.isFocusable = false
        field.setOnClick {
            datePicker {
                titleRes = R.string.reg_payment_date
                // The year is capped at the current one, and todayMaxDate rules out future days.
                maxYear = LocalDate.now().year
                todayMaxDate = true
                // The field shows the date in LocalDate's year-month-day form, and the same date
                // goes to the setter.
                onDateSelected = {
                    field.setText(it.toString())
                    onDate(it)
                }
            }.show(childFragmentManager, "date_picker")
        }
    }

    override fun onBackPressed() {
        // Navigates up the graph rather than finishing the activity.
        Utils.navigateUp(this)
    }
}
