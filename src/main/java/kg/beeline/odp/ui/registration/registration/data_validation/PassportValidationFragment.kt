/*
 * Shows a person's passport data for confirmation and then starts the chosen registration or
 * SIM-recovery step. For the KG ID type it asks the shared vm for GRS data on the lost number. On
 * success it checks age and expiry, fills read-only fields and stores passport, address and photo
 * in vm. On failure it switches to manual entry, where Next validates the fields, stores them and
 * starts the flow itself. Other ID types are filled from the recognition result. Observers on vm,
 * esimVM and simRecoveryVM turn their events into navigation, toasts and loading state.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.core.utils.visible
import kg.beeline.data.models.Responses
import kg.beeline.data.models.personification.AddressResult
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.model.event.EsimEvent
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationUtil
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.ui.registration.sim_recovery.SimRecoveryVM
import kg.beeline.odp.ui.registration.sim_recovery.setHintColor
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PassportValidationFragment : BaseDataValidationFragment() {

    /**
     * While true, a SimRecoverySuccess event no longer navigates; it is set after the first
     * success.
     */
    var isBackPressed: Boolean = false

    /**
     * These view models are scoped to the activity, so their state and events are shared with
     * other fragments of the same activity.
     */
    private val esimVM: EsimVM by activityViewModel()
    private val simRecoveryVM: SimRecoveryVM by activityViewModel()

    private val analytics: MyAnalyticsImpl by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {

        // Fields stay read-only until the GRS request fails, when setupUIRequestFailure enables
        // them for manual entry.
        setFieldsEnabled(false)

        binding.apply {
            title.setText(R.string.confirmdatas)

            // Lost number is requested with the country code prefix
            if (vm.idType == IDTypeEnum.KG) {
                // The answer comes back as a GRSRequestSuccessful or GRSRequestFailure event on
                // vm.event, handled in subscribeToLiveData.
                vm.fetchGRSResponse("996" + simRecoveryVM.lostMsisdn.value)
            }

            if (vm.registrationType == RegistrationTypeEnum.RECOVER_SIM)
                // The checkbox is shown only for recovery, and its checked state is passed to
                // sendRecover.
                recoveryAgreement.visible()

            // This listener is replaced by the manual-entry one if the GRS request fails. For
            // REGISTRATION_ESIM the contract is made only after the EsimEvent.ActivateSuccess
            // observer fires. Types not listed do nothing.
            btnNext.setOnClick {
                analytics.logEvent("pers_passport_confirm")
                when (vm.registrationType) {
                    RegistrationTypeEnum.REGISTRATION -> vm.generateContractNumber()
                    RegistrationTypeEnum.REGISTRATION_ESIM -> esimVM.activateEsimNumber()
                    RegistrationTypeEnum.REGISTRATION_REAPED -> vm.generateContractNumberWithTemporaryToken()
                    RegistrationTypeEnum.ORDER_SIM -> {
                        findNavController().navigate(PassportValidationFragmentDirections.toEnd())
                    }
                    RegistrationTypeEnum.RECOVER_SIM -> {
                        if (simRecoveryVM.isRecoverTypeESim.value == true) {
                            analytics.logEvent("send_data_eSim")
                        } else {
                            analytics.logEvent("send_data_recover_sim")
                        }

                        simRecoveryVM.sendRecover(binding.recoveryAgreement.isChecked)
                    }
                    else -> {}
                }
            }

            btnReject.setOnClick {
                analytics.logEvent("pers_passport_reject")
                findNavController().popBackStack()
            }
        }
    }

    // Marks every invalid field in red, then reports whether all fields are valid
    private fun isFieldsValid(): Boolean {
        // Each triple holds the layout whose hint is recolored, a predicate and the edit text it
        // reads. The name must be a single word, so "Anna Maria" fails, while the surname allows
        // spaces. Document number "AN1234567" passes but "an1234567" fails, since only uppercase
        // letters and digits are allowed, with at least 9 of them. The patronymic is not checked.
        val dataToValidate = listOf(
            Triple(
                binding.tillName,
                { name: String ->
                    Regex("^[A-Za-zА-Яа-яЁё]+\$").matches(name)
                },
                binding.name
            ),
            Triple(
                binding.tillSurname,
                { surname: String ->
                    Regex("^[A-Za-zА-Яа-яЁё ]+\$").matches(surname)
                },
                binding.surname
            ),
            Triple(
                binding.tillPersonalNumber,
                { personalNumber: String -> personalNumber.length == 14 },
                binding.personalNumber
            ),
            Triple(
                binding.tillNumberDocument,
                { documentNumber: String ->
                    Regex("^[A-Z0-9]{9,}\$").matches(documentNumber)
                },
                binding.documentNumber
            ),
            Triple(
                binding.tillDateOfBirth,
                { dateOfBirth: String -> dateOfBirth.isNotEmpty() },
                binding.dateOfBirth
            ),
            Triple(
                binding.tillDateOfIssue,
                { dateOfIssue: String -> dateOfIssue.isNotEmpty() },
                binding.dateOfIssue
            ),
            Triple(
                binding.tillDateOfExpiry,
                { dateOfExpiry: String -> dateOfExpiry.isNotEmpty() },
                binding.dateOfExpiry
            ),
            Triple(
                binding.tillAuthority,
                { authority: String -> authority.isNotEmpty() },
                binding.authority
            )
        )


        // All fields are colored first, so the user sees every error at once, not only the first
        // one.
        dataToValidate.forEach { (view, condition, editText) ->
            val fieldIsValid = condition(editText.text.toString())
            view!!.setHintColor(if (fieldIsValid) R.color.midGray else R.color.red)
        }


        // Predicates run again here, and the method returns false at the first failing field.
        for ((_, condition, editText) in dataToValidate) {
            if (condition(editText.text.toString()).not()) {
                return false
            }
        }

        return true
    }


    override fun subscribeToLiveData() {

        // While a recovery request runs, both buttons and the checkbox are disabled, so no second
        // request can start from this screen.
        simRecoveryVM.isLoading.observe(viewLifecycleOwner, {
            binding.apply {
                flProgress.visibility = if (it) View.VISIBLE else View.GONE
                btnReject.isEnabled = !it
                btnNext.isEnabled = !it
                recoveryAgreement.isEnabled = !it
            }
        })

        vm.event.observe(viewLifecycleOwner, { event ->
            when (event) {
                is RegistrationEvent.GRSRequestSuccessful -> setupUIResponseSuccess(event.grsResult)
                is RegistrationEvent.GRSRequestFailure -> setupUIRequestFailure()
                is RegistrationEvent.RegistrationSuccess -> {
                    // A non-empty eSIM code is handed to esimVM, and the back stack is popped to
                    // registationEsimMain, which stays on the stack. Otherwise the congratulations
                    // screen opens.
                    if (!event.esimUniqueCode.isNullOrEmpty()) {
                        esimVM.setEsimUniqueCode(event.esimUniqueCode!!)
                        findNavController().popBackStack(R.id.registationEsimMain, false)
                    } else {
                        goToCongratulations()
                    }
                }
            }
        })

        // Activation success leads to contract generation with the temporary token.
        esimVM.event.observe(viewLifecycleOwner, { event ->
            when (event) {
                is EsimEvent.ActivateSuccess -> vm.generateContractNumberWithTemporaryToken()
            }
        })

        // A null result is ignored. For recovery, Next is enabled only if the agreement box is
        // already checked when the result arrives.
        vm.fullPassportRecognitionResult.observe(viewLifecycleOwner, { result ->
            result?.let {
                if (vm.idType != IDTypeEnum.KG) {
                    setForeignUIData(result)
                }
                if (vm.registrationType == RegistrationTypeEnum.RECOVER_SIM) {
                    binding.btnNext.isEnabled = binding.recoveryAgreement.isChecked
                }
            }
        })

        simRecoveryVM.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is RegistrationEvent.SimRecoveryFailure -> {
                    showToast(getString(R.string.recovery_error_text), true)
                }
                is RegistrationEvent.SimRecoverySuccess -> {
                    if (!isBackPressed) {
                        Utils.navigate(
                            this,
                            PassportValidationFragmentDirections.toSimRecoveryCongratulations()
                        )
                    }
                    // LiveData gives its latest value again to a new observer, so this flag keeps
                    // a success that is delivered again from navigating a second time.
                    isBackPressed = true
                }
            }
        }
    }

    /**
     * If the age or expiry check fails, its toast has already been shown and the screen navigates
     * up without storing anything.
     */
    private fun setupUIResponseSuccess(grsResult: Responses) {
        binding.apply {
            groupInput.visible()

            if (checkDateOfBirthAndExpiryDate(grsResult)) {
                setKGUIData(grsResult)
                setDataFromGRS(grsResult)
            } else {
                Utils.navigateUp(this@PassportValidationFragment)
            }

        }
    }

    /**
     * With no argument, the dates are read from the on-screen fields, as in manual entry. The age
     * check runs first, so an underage document shows only the age toast. The expiry toast shows
     * when RegistrationUtil.isDateExpired returns false.
     */
    private fun checkDateOfBirthAndExpiryDate(grsResult: Responses? = null): Boolean {

        val dateOfExpire = grsResult?.let {
            RegistrationUtil.formatDate(grsResult.expiredDate).toString()
        } ?: binding.dateOfExpiry.text.toString()

        val dateOfBirth = grsResult?.let {
            RegistrationUtil.formatDate(grsResult.dateOfBirth).toString()
        } ?: binding.dateOfBirth.text.toString()

        return when {
            RegistrationUtil.isAdult(dateOfBirth).not() -> {
                showToast(R.string.age_error_toast, true)
                false
            }
            RegistrationUtil.isDateExpired(dateOfExpire).not() -> {
                showToast(R.string.passport_expired_error_toast, true)
                false
            }
            else -> true
        }
    }

    /**
     * Here Next gets a new listener that validates, then stores the data and starts the flow
     * itself.
     */
    private fun setupUIRequestFailure() {
        binding.apply {
            setFieldsEnabled(true)
            title.setText(R.string.fill_data)
            showToast(R.string.server_unavailable, true)
            groupManualInput.visible()

            documentNumber.isEnabled = true
            personalNumber.isEnabled = true

            btnNext.apply {
                text = getString(R.string.next)
                setOnClick {
                    analytics.logEvent("pers_passport_manual_done")
                    // Because of the short-circuit, the date check and its toasts run only after
                    // every field passes isFieldsValid.
                    if (isFieldsValid() && checkDateOfBirthAndExpiryDate()) {
                        updateDataFromFields()

                    }

                }
            }
        }
    }


    /**
     * The document number joins series and number with no separator, for example "AN" + "1234567"
     * gives "AN1234567".
     */
    private fun setKGUIData(grsResult: Responses) {
        binding.apply {
            fullName.text =
                "${grsResult.surname} ${grsResult.name} ${grsResult.patronymic}".toEditable()
            documentNumber.text =
                (grsResult.passportSeries + grsResult.passportNumber).toEditable()
            personalNumber.text = grsResult.pin?.toEditable()
        }
    }

    /**
     * Foreign documents have no personal number, so that field is hidden.
     */
    private fun setForeignUIData(passportResult: PassportRecognitionResult) {
        binding.apply {
            groupInput.visible()
            fullName.text =
                "${passportResult.surname} ${passportResult.name} ${passportResult.patronymic}".toEditable()
            documentNumber.text = passportResult.documentNumber?.toEditable()
            personalNumber.gone()
        }
    }


    /**
     * Constructor arguments follow PassportRecognitionResult's order, with "PASSPORT_ID" as the
     * document type. Unlike the first Next handler, REGISTRATION_ESIM goes straight to contract
     * generation with the temporary token, without activation. ORDER_SIM and any other
     * non-recovery type fall through to generateContractNumber.
     */
    private fun updateDataFromFields() {
        vm.setPassportData(
            PassportRecognitionResult(
                binding.name.text.toString(),
                binding.surname.text.toString(),
                binding.patronymic.text.toString(),
                binding.dateOfBirth.text.toString(),
                binding.authority.text.toString(),
                binding.dateOfIssue.text.toString(),
                binding.dateOfExpiry.text.toString(),
                binding.personalNumber.text.toString(),
                binding.documentNumber.text.toString(),
                "PASSPORT_ID"
            )
        )

        if (vm.registrationType == RegistrationTypeEnum.RECOVER_SIM) {
            simRecoveryVM.sendRecover(binding.recoveryAgreement.isChecked)
        } else {
            if (vm.registrationType == RegistrationTypeEnum.REGISTRATION_REAPED || vm.registrationType == RegistrationTypeEnum.REGISTRATION_ESIM)
                vm.generateContractNumberWithTemporaryToken()
            else
                vm.generateContractNumber()
        }
    }

    /**
     * The authority is stored as name and code joined by one space. The photo is set only when GRS
     * returns one.
     */
    private fun setDataFromGRS(grsResult: Responses) {
        vm.apply {
            setPassportData(
                PassportRecognitionResult(
                    grsResult.name,
                    grsResult.surname,
                    grsResult.patronymic,
                    grsResult.dateOfBirth,
                    grsResult.passportAuthority + " " + grsResult.passportAuthorityCode,
                    grsResult.issuedDate,
                    grsResult.expiredDate,
                    grsResult.pin,
                    grsResult.passportSeries + grsResult.passportNumber,
                    "PASSPORT_ID"
                )
            )

            setAddressResult(
                AddressResult(
                    grsResult.addressRegion,
                    grsResult.addressLocality,
                    grsResult.addressStreet,
                    grsResult.addressHouse,
                    grsResult.addressApartment
                )
            )

            grsResult.photo?.let { setPhotoFromGRS(it) }
        }
    }

    /**
     * Only these five fields are switched; the date and authority fields keep their state.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        binding.apply {
            listOf(name, surname, patronymic, documentNumber, personalNumber).forEach {
                it.isEnabled = enabled
            }
        }
    }


    /**
     * Used for registration success when no eSIM code came back.
     */
    private fun goToCongratulations() {
        findNavController().navigate(
            PassportValidationFragmentDirections.toCongratulations()
        )
    }


}
