/*
 * Collects a personal number, a passport number and a temporary password for Tunduk registration,
 * checks each field as the user types, and enables the next button only when all three pass. On
 * next, it asks the activity-scoped TundukVM to fetch the passport and stores the passport series
 * and number in the activity-scoped RegistrationVM, so that state outlives this screen. The
 * observer set up in onViewCreated turns the view model's result events into navigation to the
 * registration steps or a toast. Two controls open the same instruction bottom sheet, which links
 * to a web page.
 */
package kg.beeline.odp.ui.registration.tunduk.fillData

import android.os.Bundle
import kg.beeline.data.common.ApiKeys
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FillingTundukDataFragmentBinding
import kg.beeline.odp.model.event.TundukEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.tunduk.TundukInstructionBottomSheet
import kg.beeline.odp.ui.registration.tunduk.TundukVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FillingTundukDataFragment : BaseFragment<TundukVM, FillingTundukDataFragmentBinding>() {

    override val vm : TundukVM by activityViewModel()

    private val registrationVM by activityViewModel<RegistrationVM>()

    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FillingTundukDataFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        validateFields()

        with(binding) {

            temporaryPassword.setEndIconOnClickListener {
                showBottomSheet()
            }

            btnInstruction.setOnClick {
                showBottomSheet()
            }

            // The button is enabled only while the passport number matches the ID/AN regex, so the
            // text is nine characters long and the two-letter split inside this handler stays in
            // range.
            btnNext.setOnClick {
                analytics.logEvent("pers_tunduk_step1")
                // The third argument is true only for the REGISTRATION_ESIM and
                // REGISTRATION_REAPED registration types.
                vm.fetchTundukPassport(
                    personalNumberInput.text.toString(),
                    temporaryPasswordInput.text.toString(),
                    registrationVM.registrationType == RegistrationTypeEnum.REGISTRATION_ESIM ||
                            registrationVM.registrationType == RegistrationTypeEnum.REGISTRATION_REAPED
                )
                // Passport series (first two letters) and the number after it
                registrationVM.setGRSRequest(personalNumberInput.text.toString(), passportNumberInput.text.toString().substring(0,2), passportNumberInput.text.toString().substring(2))
            }
        }
    }

    private fun validateFields() {
        // Each entry pairs an input with its layout, a check, and the ids of its normal hint and
        // its error text. Only the length of the personal number and the password is checked, not
        // their characters. The passport check ignores case, so "an1234567" passes.
        val inputs = listOf(
            Triple(
                binding.personalNumberInput to binding.personalNumber,
                { input: String -> input.length == 14 },
                R.string.passport_personal_number to R.string.enter_14_digit_number
            ),
            Triple(
                binding.passportNumberInput to binding.passportNumber,
                { input: String -> Regex("^(ID|AN)\\d{7}$", RegexOption.IGNORE_CASE).matches(input) },
                R.string.passport_number to R.string.passport_number_incorrect
            ),
            Triple(
                binding.temporaryPasswordInput to binding.temporaryPassword,
                { input: String -> input.length == 6 },
                R.string.temporary_password to R.string.enter_6_digit_number
            )
        )

        for ((pair, validation, hints) in inputs) {
            val (editText, inputLayout) = pair
            val (hint, errorText) = hints

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val isValid = validation(s.toString())
                    // The error text replaces the hint only while the field is non-empty and
                    // invalid. Clearing a field brings back its normal hint.
                    inputLayout.hint =
                        if (!isValid && s.toString().isNotEmpty()) {
                            // The error string is parsed as HTML, so any markup in the resource is
                            // rendered.
                            HtmlCompat.fromHtml(getString(errorText), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } else {
                            getString(hint)
                        }

                    // All three fields are checked again on every edit, so a change to one field
                    // can disable the button because of another.
                    binding.btnNext.isEnabled = inputs.all { (pair, validation, _) ->
                        validation(pair.first.text.toString())
                    }
                }
            })
        }
    }

    private fun subscribeToLiveData() {
        // Both statuses are reset to false each time the view is created, before events are
        // observed.
        vm.setSelfieStatus(false)
        vm.setDigitalPassportStatus(false)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Other event types are ignored.
        vm.event.observe(viewLifecycleOwner) {
            when (it) {
                TundukEvent.TundukRequestSuccess -> {
                    findNavController().navigate(
                        FillingTundukDataFragmentDirections.toTundukRegistrationSteps()
                    )
                }

                TundukEvent.TundukRequestFailure -> {
                    showToast(getString(R.string.user_not_found), true)
                }

                else -> {

                }
            }
        }
    }

    private fun showBottomSheet() {
        // The callback opens the web URL from ApiKeys with "tunduk" appended, in the browser.
        TundukInstructionBottomSheet.start(childFragmentManager) {
            requireContext().openUrlInBrowser(ApiKeys.webUrl() + "tunduk")
        }
    }
}
