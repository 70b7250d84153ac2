/*
 * Collects patient details for connecting the Daryger service and sends them through the shared
 * ServiceVM. Text watchers, gender radio listeners, the agreement checkbox and the date picker all
 * call validateFields, which keeps btnNext disabled until the required inputs are set. Pressing
 * btnNext builds a DarygerPatientData from the fields and passes it to connectDarygerService. When
 * the view model later emits OnDarygerConnected, a success dialog appears, and its OK button
 * navigates up.
 */
package kg.beeline.odp.ui.service.details.daryger

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.DarygerPatientData
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentDarygerConnectionBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.ServiceEvent
import kg.beeline.odp.ui.service.details.ServiceVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import kg.beeline.widget.datepicker.datePicker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DarygerConnectionFragment :
    BaseFragment<ServiceVM, FragmentDarygerConnectionBinding>() {

    /**
     * Scoped to the host activity, so the connection request and the event stream observed below
     * belong to the same view model instance the activity holds.
     */
    override val vm: ServiceVM by activityViewModel()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    /**
     * Used for the birth date that is shown and submitted; for example, 5 March 1990 becomes
     * "1990-03-05".
     */
    internal val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val sharePrefs: SharePrefs by inject()
    /**
     * Read once on first use. When no language is stored it falls back to "ru", which picks the
     * Russian agreement link below.
     */
    private val lang by lazy {
        sharePrefs.lang ?: "ru"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentDarygerConnectionBinding =
        FragmentDarygerConnectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("")
        setViewers()
        setupFieldValidation()
    }

    private fun setViewers() = with(binding) {
        female.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) male.isChecked = false
        }

        male.setOnCheckedChangeListener { _, isChecked -> if (isChecked) female.isChecked = false }

        dateOfBirth.setOnClick {
            openPastTimeCalendar()
        }

        darygerAgreement.setOnClick {
            // Any language other than "ru" opens the alternative agreement URL.
            if (lang == "ru") {
                Helper.openCustomTabs(requireContext(), ApiKeys.darygerURL())
            } else {
                Helper.openCustomTabs(requireContext(), ApiKeys.darygerKyURL())
            }
        }

        btnNext.setOnClick {
            analytics.logEvent("activate_daryger_confirm")
            subscribeToLiveData()
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed. Only
        // OnDarygerConnected is handled; all other events are ignored here.
        vm.event.observe(viewLifecycleOwner) {
            if (it is ServiceEvent.OnDarygerConnected) {
                materialDialog(requireContext()) {
                    title(R.string.service_connection_success)
                    message(R.string.daryger_service_connection)
                    positiveButton(R.string.ok) { dialog ->
                        dialog.dismiss()
                        Utils.navigateUp(this@DarygerConnectionFragment)
                    }
                }
            }
        }
    }

    private fun setupFieldValidation() = with(binding) {
        // Patronymic is watched so that editing it re-runs validation, but validateFields does not
        // require it, so it may stay empty.
        listOf(surname, name, patronymic, dateOfBirthInput).forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    validateFields()
                }
            })
        }

        // Слушатели радиокнопок пола
        listOf(female, male).forEach {
            it.setOnCheckedChangeListener { _, _ -> validateFields() }
        }

        // Слушатель чекбокса согласия
        checkBox.setOnCheckedChangeListener { _, _ -> validateFields() }
    }

    /**
     * Enables btnNext only when surname, name and birth date are non-empty, one gender is checked
     * and the agreement is ticked. Clearing any of these disables the button again.
     */
    internal fun validateFields() {
        val allFilled = with(binding) {
            listOf(surname, name, dateOfBirthInput).all { it.text.toString().isNotEmpty() }
        }
        val genderSelected = binding.female.isChecked || binding.male.isChecked
        val agreementChecked = binding.checkBox.isChecked

        binding.btnNext.isEnabled = allFilled && genderSelected && agreementChecked
    }

    /**
     * The latest selectable year is the current year minus 18, and the earliest is 1920.
     */
    private fun openPastTimeCalendar(
        minYear: Int? = 1920,
        maxYear: Int? = LocalDate.now().minusYears(18).year,
        openAt: LocalDate = LocalDate.now(),
    ) {
        datePicker {
            setMaxYear(maxYear)
            setMinYear(minYear)
            setOpenAt(openAt)
            set18MinAge(true)

            // The picked date is written in yyyy-MM-dd form. Validation is re-run here as well, so
            // the button state updates at once after a date is chosen.
            setOnDateSelected { date ->
                binding.dateOfBirthInput.setText(date.format(dateFormat))
                validateFields()
            }
        }.show(childFragmentManager, "date_picker")
    }


    /**
     * Does not subscribe to anything itself. It reads the current field texts and sends them in a
     * single connectDarygerService call, and the result arrives through the vm.event observer.
     */
    private fun subscribeToLiveData() = with(binding) {
        val data = DarygerPatientData(
            surname.text.toString(),
            name.text.toString(),
            patronymic.text.toString(),
            dateOfBirthInput.text.toString(),
            if (female.isChecked) "F" else "M",
        )
        vm.connectDarygerService(data)
    }
}
