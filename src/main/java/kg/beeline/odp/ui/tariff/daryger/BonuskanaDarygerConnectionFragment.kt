/*
 * Collects a patient's surname, name, optional patronymic, birth date and gender, plus consent to
 * data processing, and sends them to connect a "Daryger" service. Both view models are scoped to
 * the activity, so the connection result and the tariff composition changed here are shared with
 * other screens of that activity. Next is enabled only while the required inputs are present.
 * Pressing it builds a DarygerPatientData and calls vm.connectDarygerService. When vm later emits
 * OnDarygerConnected, the tariff composition is flagged active and updated, and the screen pops
 * back.
 */
package kg.beeline.odp.ui.tariff.daryger

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.DarygerPatientData
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBoinusDarygerConnectionBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.ServiceEvent
import kg.beeline.odp.ui.tariff.bonuskana.account.BonuskanaVM
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.widget.datepicker.datePicker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BonuskanaDarygerConnectionFragment :
    BaseFragment<BonuskanaVM, FragmentBoinusDarygerConnectionBinding>() {

    override val vm: BonuskanaVM by activityViewModel()
    private val tariffVM: TariffVM by activityViewModel()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    /**
     * Birth dates are stored as text in this pattern, e.g. 5 March 1990 becomes "1990-03-05".
     * connectDaryger sends that text unchanged as the date of birth.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val sharePrefs: SharePrefs by inject()
    /**
     * Read once, on first use. A null language falls back to "ru", which opens the Russian
     * agreement link.
     */
    private val lang by lazy { sharePrefs.lang ?: "ru" }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBoinusDarygerConnectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("")
        setViewers()
        setupFieldValidation()
    }

    private fun setViewers() {
        binding.apply {
            female.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    male.isChecked = false
                }
            }
            male.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    female.isChecked = false
                }
            }
            dateOfBirth.setOnClick {
                openPastTimeCalendar()
            }
            darygerAgreement.setOnClick {
                // Any language other than "ru" gets the darygerKyURL link.
                if (lang == "ru") {
                    Helper.openCustomTabs(requireContext(), ApiKeys.darygerURL())
                } else {
                    Helper.openCustomTabs(requireContext(), ApiKeys.darygerKyURL())
                }
            }
            btnNext.setOnClick {
                analytics.logEvent("activate_daryger_confirm")
                connectDaryger()
            }
            // Observed with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed. Events other than OnDarygerConnected are ignored.
            vm.event.observe(viewLifecycleOwner, {
                if (it is ServiceEvent.OnDarygerConnected) {
                    val value = tariffVM.bonuskanaComposition.value
                    // If the composition or its darygerState is null, nothing is flagged or
                    // updated, but the screen still pops back.
                    value?.darygerState?.let { darygerState ->
                        darygerState.isActive = true
                        tariffVM.updateComposition()
                    }
                    findNavController().popBackStack()
                }
            })
            val ss = SpannableString(
                requireContext().getString(
                    R.string.daryger_data_processing_agreement
                )
            )
            // Underlines the whole agreement text, from index 0 to its length.
            ss.setSpan(UnderlineSpan(), 0, ss.length, 0)
            darygerAgreement.text = ss
        }
    }

    private fun setupFieldValidation() {
        // dateOfBirthInput is watched as well, so text written by the date picker also re-runs
        // validation. Patronymic is watched even though it is not required.
        val editTexts = listOf(binding.surname, binding.name, binding.patronymic, binding.dateOfBirthInput)
        val radioButtons = listOf(binding.female, binding.male)

        editTexts.forEach { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    validateFields()
                }
            })
        }

        radioButtons.forEach { radioButton ->
            radioButton.setOnCheckedChangeListener { _, _ ->
                validateFields()
            }
        }

        binding.checkBox.setOnCheckedChangeListener { _, _ ->
            validateFields()
        }
    }

    // Patronymic is optional; every other field, a gender and the agreement are required.
    private fun validateFields() {
        val isSurnameFilled = binding.surname.text.toString().isNotEmpty()
        val isNameFilled = binding.name.text.toString().isNotEmpty()
        val isDateOfBirthFilled = binding.dateOfBirthInput.text.toString().isNotEmpty()
        val isGenderSelected = binding.female.isChecked || binding.male.isChecked
        val isAgreementChecked = binding.checkBox.isChecked

        // Every condition must hold. For example, with all fields filled and a gender picked but
        // the checkbox unchecked, Next stays disabled.
        binding.btnNext.isEnabled = isSurnameFilled && isNameFilled && isDateOfBirthFilled && isGenderSelected && isAgreementChecked
    }

    /**
     * By default the picker allows years from 1920 to the current year and opens on today.
     */
    private fun openPastTimeCalendar(
        minYear: Int? = 1920,
        maxYear: Int? = LocalDate.now().year,
        openAt: LocalDate? = LocalDate.now()
    ) {
        datePicker {
            setMaxYear(maxYear)
            setMinYear(minYear)
            setOpenAt(openAt)
            setTodayMaxDate(true)
            setOnDateSelected { date ->
                binding.dateOfBirthInput.setText(date.format(dateFormat))
                // setText already fires the text watcher above, so this call repeats the same
                // check with the same result.
                validateFields()
            }
        }.show(childFragmentManager, "date_picker")
    }

    private fun connectDaryger() {
        val firstName = binding.name.text.toString()
        val lastName = binding.surname.text.toString()
        val middleName = binding.patronymic.text.toString()
        val dob = binding.dateOfBirthInput.text.toString()
        // Any state other than female checked yields "M". Next is only enabled once a gender is
        // checked, so in that case "M" means male was chosen.
        val gender = if (binding.female.isChecked) "F" else "M"
        // Arguments are passed in the order last, first, middle. middleName may be an empty string
        // because patronymic is optional.
        val darygerPatientData = DarygerPatientData(lastName, firstName, middleName, dob, gender)
        // A non-null family component selects "DARYGERFAMILY". A null tariff or a null component
        // falls through to "DARYGERONLINE".
        if (tariffVM.currentTariff.value?.familyComponent != null)
            vm.connectDarygerService(darygerPatientData, "DARYGERFAMILY")
        else vm.connectDarygerService(darygerPatientData, "DARYGERONLINE")
    }
}
