/*
 * Shows a form of passport fields for the user to confirm or correct, and keeps ScanPhotoViewModel
 * (vm) in step with it. Each field's text watcher pushes its text into the matching vm setter, and
 * vm's per-field status LiveData comes back through updateUi to restyle that field's label. The
 * fields are first filled from RegistrationViewModel.passportModel, the three date fields open
 * picker dialogs on tap, and the next button calls vm.setNext. The vm.result event then decides
 * the outcome: on success the passport is marked filled, the screen navigates to the third step
 * and registration records the check; on error the message goes to PersonificationViewModel.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import common.retrofit.result.EventObserver
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.databinding.CheckinfofragmentBinding
import kg.beeline.odp.ui.personification.adapter.CheckDatasAdapter
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.utils.Utils
import kg.beeline.widget.datepicker.datePicker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * The three view models come from Koin's sharedViewModel, so they are scoped to the host activity,
 * and any other fragment of that activity that asks for them gets the same instances and the same
 * state.
 */
class CheckInfoFragment : Fragment(R.layout.checkinfofragment) {
    /**
     * Non-null only from onCreateView until onDestroyView; binding unwraps it with !!, so any
     * access outside that window, including a callback that arrives late, throws
     * NullPointerException.
     */
    private var _binding: CheckinfofragmentBinding? = null
    private val binding: CheckinfofragmentBinding get() = _binding!!
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val registration: RegistrationViewModel by sharedViewModel()
     val vm: ScanPhotoViewModel by sharedViewModel()
    val adapter = CheckDatasAdapter()
   /**
    * Formatter for a four-digit year, two-digit month and two-digit day separated by hyphens; text
    * that uses dots or another order fails to parse with DateTimeParseException.
    */
   val date = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the generated binding with no parent; because onCreateView is
        // overridden, the layout id passed to the constructor is not used for inflation.
        _binding = CheckinfofragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the toolbar title held by the shared PersonificationViewModel.
        viewModel.setToolbarTitle("")
        // Observers are registered first, but LiveData delivers values only once the view
        // lifecycle is started, after this method returns, so the watchers added by setupViewers
        // are already attached when passportModel fills the fields.
        setupObservers()
      setupViewers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view hierarchy; observers bound to
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }

    /**
     * Wires input to vm: one watcher per field forwards its text after every change, including
     * changes made by setText, and the three date fields also open pickers when clicked.
     */
    private fun setupViewers() {

        binding.name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only afterTextChanged does work; the field's whole Editable is forwarded after
                // each keystroke, so vm sees every intermediate state while the user types, for
                // example "I" and then "Iv".
                vm.setName(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.surname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setSurname(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.patronymic.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setPatronymic(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.documentNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setDocumentNumber(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.personalNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setPersonalNumber(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // This field is also filled by the picker and by passportModel; both use setText, so this
        // watcher forwards those values as well.
        binding.dateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setDateOfBirth(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.authority.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setAuthority(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dateOfIssue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setDateOfIssue(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dateOfExpiry.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.setDateOfExpiry(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // This click only calls vm.setNext; moving on to the next screen happens only in the
        // SUCCESS branch of the vm.result observer.
        binding.next.setOnClick {
            vm.setNext()
        }

        binding.dateOfBirth.setOnClick {
            try {
                // Opens the picker at the date already in the field when it parses; otherwise the
                // catch branches open it with openAt left at its default of today. Years run from
                // 1920 to the current year.
                val date: LocalDate = LocalDate.parse(binding.dateOfBirth.text, date)
                openPastTimeCalendar(R.string.dateOfBirth,1920, LocalDate.now().year , date )
            } catch (e: DateTimeParseException) {
                openPastTimeCalendar(R.string.dateOfBirth, 1920, LocalDate.now().year )
            } catch (e: NoSuchMethodError) {
                openPastTimeCalendar(R.string.dateOfBirth, 1920, LocalDate.now().year )
            }
        }
        binding.dateOfIssue.setOnClick {

            try {

                val date: LocalDate = LocalDate.parse(binding.dateOfIssue.text, date)
                openPastTimeCalendar(R.string.dateOfIssue, 1920, LocalDate.now().year , date )


            } catch (e: DateTimeParseException) {
                // Unlike the other two date handlers, this one also prints the parse failure's
                // stack trace before falling back.
                e.printStackTrace()
                openPastTimeCalendar(R.string.dateOfIssue, 1920, LocalDate.now().year )
            } catch (e: NoSuchMethodError) {
                openPastTimeCalendar(R.string.dateOfIssue, 1920, LocalDate.now().year )
            }
        }
        binding.dateOfExpiry.setOnClick {

            try {
                val date: LocalDate = LocalDate.parse(binding.dateOfExpiry.text, date)
                // Expiry uses openCalendar, which does not set the today limit, with years from
                // the current one to 15 years ahead: in year N the picker spans N to N+15.
                openCalendar(R.string.dateOfExpiry,LocalDate.now().year, LocalDate.now().plusYears(15).year , date )
            } catch (e: DateTimeParseException) {
                openCalendar(R.string.dateOfExpiry,LocalDate.now().year, LocalDate.now().plusYears(15).year)
            } catch (e: NoSuchMethodError) {
                openCalendar(R.string.dateOfExpiry,LocalDate.now().year, LocalDate.now().plusYears(15).year)
            }
        }




    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered again on the next onViewCreated.
     */
    private fun setupObservers() {

        // The name and surname observers only log; registering them makes those LiveData active,
        // but they change no views.
        vm.name.observe(viewLifecycleOwner) {
            Timber.d("result of check name  ${it}")
        }
        vm.surname.observe(viewLifecycleOwner) {
            Timber.d("result of check surname  ${it}")


        }
        // SUCCESS marks the passport filled in vm, navigates to the third step, then sets
        // infoChecked on the shared RegistrationViewModel; ERROR forwards a non-null message to
        // PersonificationViewModel, while a null message shows nothing; any other status is
        // ignored.
        vm.result.observe(viewLifecycleOwner, EventObserver {
            Timber.d("result of check ${it}")
            when(it.status){
                ResultStatus.SUCCESS -> {

                    vm.setFilledPassport()
                    Utils.navigate(this,CheckInfoFragmentDirections.actionCheckdatasToThirdStep())
                    registration.setInfoChecked(true)
                }
                ResultStatus.ERROR ->{
                    it.message?.let {
                        viewModel.setErrorMessage(it)
                    }
                }
                else ->{

                }
            }

        })
      // Copies each passport field into its EditText, then calls the vm setter with the same
      // value; since setText also fires the watchers, vm receives each value twice. A null model
      // or null field empties the EditText, because setText treats null as empty text, so the
      // watcher forwards an empty Editable and the explicit call then passes null.
      registration.passportModel.observe(viewLifecycleOwner) {
            binding.name.setText(it?.name?.toEditable())
            binding.surname.setText(it?.surname?.toEditable())
            binding.patronymic.setText(it?.patronymic?.toEditable())
            binding.documentNumber.setText(it?.documentNumber?.toEditable())
            binding.personalNumber.setText(it?.personalNumber?.toEditable())
            binding.dateOfBirth.setText(it?.dateOfBirth?.toEditable())
            binding.authority.setText(it?.authority?.toEditable())
            binding.dateOfIssue.setText(it?.dateOfIssue?.toEditable())
            binding.dateOfExpiry.setText(it?.dateOfExpiry?.toEditable())
            vm.setName(it?.name?.toEditable())
            vm.setSurname(it?.surname?.toEditable())
            vm.setPatronymic(it?.patronymic?.toEditable())
            vm.setDocumentNumber(it?.documentNumber?.toEditable())
            vm.setPersonalNumber(it?.personalNumber?.toEditable())
            it?.dateOfBirth?.replace(".", "")
            vm.setDateOfBirth(it?.dateOfBirth?.toEditable())
            vm.setAuthority(it?.authority?.toEditable())
            vm.setDateOfIssue(it?.dateOfIssue?.toEditable())
            vm.setDateOfExpiry(it?.dateOfExpiry?.toEditable())
        }
        // Only logged; no view in this fragment depends on the overall validity.
        vm.isFieldsValid.observe(viewLifecycleOwner){
            Timber.d("result of check isFieldValid ${it}")
        }
        // Each status observer restyles one field: the TextInputLayout gets either the field name
        // or a message as its label, and the EditText keeps the field name as its hint.
        vm.nameStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillName,
                binding.name, it, getString(R.string.name)
            )
        }
        vm.surnameStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillSurname,
                binding.surname, it, getString(R.string.surname)
            )
        }
        vm.patronymicStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillPatronymic,
                binding.patronymic, it, getString(R.string.patronymic)
            )
        }
        vm.documentNumberStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillNumberDocument,
                binding.documentNumber, it, getString(R.string.documentNumber)
            )
        }
        vm.personalNumberStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillPersonalNumber,
                binding.personalNumber, it, getString(R.string.personalNumber)
            )
        }
        vm.dateOfBirthStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillDateOfBirth,
                binding.dateOfBirth, it, getString(R.string.dateOfBirth)
            )
        }
        vm.authorityStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tillAuthority,
                binding.authority, it, getString(R.string.authority)
            )
        }
        vm.dateOfIssueStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tilDateOfIssue,
                binding.dateOfIssue, it, getString(R.string.dateOfIssue)
            )
        }
        vm.dateOfExpiryStatus.observe(viewLifecycleOwner) {
            updateUi(
                binding.tilDateOfExpiry,
                binding.dateOfExpiry, it, getString(R.string.dateOfExpiry)
            )
        }

    }
    /**
     * Maps a field's DataStatus to its styling. FILL and NOTCORRECT replace the floating label
     * with a fixed message and pass R.color.red to setHintColor; TRUE restores the field name as
     * label with R.color.midGray. In all three handled cases the EditText hint is the field name
     * in mid gray.
     */
    private fun updateUi(til: TextInputLayout, editText: EditText, dataStatus: DataStatus, hint: String) {
        // Resolved from the midGray resource on each call and applied to the EditText hint
        // whatever the status.
        val  list = ColorStateList.valueOf(resources.getColor(R.color.midGray))
        when(dataStatus){
            DataStatus.FILL -> {

                til.setHint("Заполните данные")

                // setHintColor receives a color resource id here, not a resolved color value.
                til.setHintColor( R.color.red)
                editText.setHint(hint)
                editText.setHintTextColor(list)


            }
            DataStatus.TRUE -> {



                til.setHint(hint)
                editText.setHint(hint)
                til.setHintColor(  R.color.midGray)
                editText.setHintTextColor(list)
            }
            DataStatus.NOTCORRECT -> {

                til.setHint("Некорректные данные")
                til.setHintColor(  R.color.red)
                editText.setHint(hint)
                editText.setHintTextColor(list)
            }

 }

    }
    /**
     * Shows the date picker and routes the picked value by title: the string resource that opened
     * it selects which EditText and which vm setter receive the date, so with any other title the
     * selection is dropped. Defaults are evaluated at call time and give years from 1920 to 15
     * years ahead, opened at today.
     */
    fun openCalendar(
        @StringRes title: Int,
        @androidx.annotation.Nullable minYear: Int? = 1920,
        @androidx.annotation.Nullable maxYear: Int? = LocalDate.now().plusYears(15).year,
        @androidx.annotation.Nullable openAt: LocalDate? = LocalDate.now()

    ) {

       // Shown on childFragmentManager under the tag date_picker, so the dialog belongs to this
       // fragment rather than the activity.
       datePicker {
            setTitleRes(title)
            setMaxYear(maxYear)
            setMinYear(minYear)
            setOpenAt(openAt)
            // The picked value is turned into text with toString and written both into the field,
            // which fires that field's watcher, and straight into vm.
            setOnDateSelected {

                when (title) {
                    R.string.dateOfIssue -> {
                        binding.dateOfIssue.setText(it.toString().toEditable())
                        vm.setDateOfIssue(it.toString().toEditable())
                    }
                    R.string.dateOfExpiry -> {

                        binding.dateOfExpiry.setText(it.toString().toEditable())
                        vm.setDateOfExpiry(it.toString().toEditable())
                    }
                    R.string.dateOfBirth -> {

                        binding.dateOfBirth.setText(it.toString().toEditable())
                        vm.setDateOfBirth(it.toString().toEditable())
                    }
                    else -> {}
                }

            }
        }.show(childFragmentManager, "date_picker")
    }
    /**
     * Behaves like openCalendar, with the same title routing and defaults, except that it also
     * calls setTodayMaxDate(true) on the picker; the birth and issue handlers use it, while expiry
     * uses openCalendar.
     */
    fun openPastTimeCalendar(
        @StringRes title: Int,
        @androidx.annotation.Nullable minYear: Int? = 1920,
        @androidx.annotation.Nullable maxYear: Int? = LocalDate.now().plusYears(15).year,
        @androidx.annotation.Nullable openAt: LocalDate? = LocalDate.now()

    ) {
        datePicker {
            setTitleRes(title)
            setMaxYear(maxYear)
            setMinYear(minYear)
            setOpenAt(openAt)
            // The only builder call that differs from openCalendar.
            setTodayMaxDate(true)
            setOnDateSelected {
                when (title) {
                    R.string.dateOfIssue -> {
                        binding.dateOfIssue.setText(it.toString().toEditable())
                        vm.setDateOfIssue(it.toString().toEditable())
                    }
                    R.string.dateOfExpiry -> {
                        binding.dateOfExpiry.setText(it.toString().toEditable())
                        vm.setDateOfExpiry(it.toString().toEditable())
                    }
                    R.string.dateOfBirth -> {
                        binding.dateOfBirth.setText(it.toString().toEditable())
                        vm.setDateOfBirth(it.toString().toEditable())
                    }
                    else -> {}
                }
            }
        }.show(childFragmentManager, "date_picker")
    }

}

