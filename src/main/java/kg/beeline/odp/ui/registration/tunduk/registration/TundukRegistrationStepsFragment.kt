/*
 * Drives the Tunduk registration screen, which walks a user through passport confirmation, a
 * selfie and final submission using state held in three activity-scoped view models. On creation
 * it requests the GRS response from RegistrationVM and observes its events. A successful response
 * configures the step views and copies passport, address and photo data into RegistrationVM, and a
 * failure opens an error dialog. A registration success either navigates to the congratulations
 * screen or returns to the eSIM flow. For eSIM and reaped registration types, Next activates the
 * eSIM first, and EsimVM's activation success then triggers contract generation.
 */
package kg.beeline.odp.ui.registration.tunduk.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.DialogContent
import kg.beeline.data.models.Responses
import kg.beeline.data.models.personification.AddressResult
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.data.utils.toServerDate
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentTundukRegistrationBinding
import kg.beeline.odp.model.event.EsimEvent
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationUtil
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.esim.dialog.UniversalInfoDialog
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.ui.registration.tunduk.TundukVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TundukRegistrationStepsFragment :
    BaseFragment<TundukVM, FragmentTundukRegistrationBinding>() {
    /**
     * Activity-scoped, so state shared with other fragments of the same activity survives
     * navigation to the passport and selfie screens and back.
     */
    override val vm: TundukVM by activityViewModel()
    private val registrationVM: RegistrationVM by activityViewModel()
    private val esimVM: EsimVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentTundukRegistrationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
    }

    private fun subscribeToLiveData() {
        // The fetch is started before the observer is attached, and the GRS result reaches
        // setupViews through the event LiveData rather than as a return value.
        registrationVM.fetchGRSResponse()
        registrationVM.event.observe(viewLifecycleOwner) {
            when (it) {
                is RegistrationEvent.GRSRequestSuccessful -> setupViews(it.grsResult)
                is RegistrationEvent.GRSRequestFailure -> showInfoDialog()
                is RegistrationEvent.RegistrationSuccess -> {
                    // A null or empty eSIM code means a plain registration finished. Otherwise the
                    // else branch hands the code to EsimVM and pops the back stack to the eSIM
                    // main screen, keeping that screen.
                    if (it.esimUniqueCode.isNullOrEmpty()) {
                        findNavController().navigate(
                            TundukRegistrationStepsFragmentDirections.toCongratulations()
                        )
                    } else {
                        esimVM.setEsimUniqueCode(it.esimUniqueCode!!)
                        findNavController().popBackStack(R.id.registationEsimMain, false)
                    }
                }

                else -> {}
            }
        }
        esimVM.event.observe(viewLifecycleOwner) {
            when (it) {
                is EsimEvent.ActivateSuccess -> {
                    // For eSIM and reaped registrations, contract generation waits for this
                    // activation event and uses the temporary-token variant. Other types call
                    // generateContractNumber directly from the Next button.
                    registrationVM.generateContractNumberWithTemporaryToken()
                }

                else -> {}
            }
        }
    }

    private fun setupViews(grsResult: Responses) = binding.run {
        // Both checks must return true to continue. If not, the age check alone picks the toast,
        // so a failing isAdult reports the age error even when the date check also fails.
        if (
            RegistrationUtil.isAdult(RegistrationUtil.formatDate(grsResult.dateOfBirth))
            && RegistrationUtil.isDateExpired(RegistrationUtil.formatDate(grsResult.expiredDate))
        ) {
            btnNext.isEnabled = true
            openPdfPreview.setOnClick {
                goToPassportVerification()
            }
            // Until the passport is confirmed, the selfie block only shows a toast and Next leads
            // to passport verification. Once it is confirmed, the selfie block opens the selfie
            // screen and the selfie flag decides how Next behaves.
            if (vm.isPassportConfirmed()) {
                selfieBlock.setOnClick {
                    goToSelfi()
                }
                if (vm.isSelfieSuccess()) {
                    setupUISelfiSuccess()
                } else {
                    setupUISelfiFailure()
                }
            } else {
                selfieBlock.setOnClick {
                    showToast(R.string.confirm_passport, false)
                }

                analytics.logEvent("pers_tunduk_step2")

                btnNext.setOnClick {
                    goToPassportVerification()
                }
            }
            // Runs in both confirmation states, so RegistrationVM receives the GRS data each time
            // a successful GRS event is handled.
            setDataFromGRS(grsResult)
        } else if (!RegistrationUtil.isAdult(RegistrationUtil.formatDate(grsResult.dateOfBirth))) {
            showToast(getString(R.string.age_error_toast), true)
            findNavController().popBackStack(R.id.IDTypeFragment, false)
        } else {
            showToast(getString(R.string.passport_expired_error_toast))
            findNavController().popBackStack(R.id.IDTypeFragment, false)
        }
    }

    private fun setDataFromGRS(grsResult: Responses) {
        val passportRecognitionResult = grsResult.run {
            // The document number joins series and number with no separator, e.g. "ID" and
            // "1234567" give "ID1234567". The authority is the authority name and code separated
            // by a space. The !! calls throw if the birth date, expiry date or series is null.
            PassportRecognitionResult(
                name = name,
                surname = surname,
                patronymic = patronymic,
                dateOfBirth = dateOfBirth!!.toServerDate(),
                dateOfIssue = issuedDate,
                dateOfExpiry = expiredDate!!.toServerDate(),
                documentNumber = passportSeries!! + passportNumber,
                personalNumber = pin,
                documentDataType = "DIGITAL_PASSPORT_ID",
                authority = "$passportAuthority $passportAuthorityCode"
            )
        }

        val address = AddressResult(
            region = grsResult.addressRegion,
            city = grsResult.addressLocality,
            street = grsResult.addressStreet,
            house = grsResult.addressHouse,
            flat = grsResult.addressApartment,
        )
        // The photo is stored only when GRS returns one. Otherwise setPhotoFromGRS is not called
        // at all.
        grsResult.photo?.let {
            registrationVM.setPhotoFromGRS(it)
        }
        registrationVM.setPassportData(passportRecognitionResult)
        registrationVM.setAddressResult(address)
    }

    private fun FragmentTundukRegistrationBinding.setupUISelfiSuccess() {
        btnNext.isEnabled = false
        selfieIcon.setImageResource(R.drawable.ic_quiz_success)
        facePhoto.text = getString(R.string.face_photo_uploaded)
        takePicture.text = HtmlCompat.fromHtml(
            getString(R.string.reshoot),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
        // Next is enabled only when both the passport-confirmed and selfie-success flags are true.
        btnNext.isEnabled = vm.isPassportConfirmed() && vm.isSelfieSuccess()
        btnNext.setOnClick {
            analytics.logEvent("pers_tunduk_step3")
            if (registrationVM.registrationType == RegistrationTypeEnum.REGISTRATION_ESIM
                || registrationVM.registrationType == RegistrationTypeEnum.REGISTRATION_REAPED
            )
                esimVM.activateEsimNumber()
            else
                registrationVM.generateContractNumber()
        }
    }

    private fun FragmentTundukRegistrationBinding.setupUISelfiFailure() {
        selfieIcon.setImageResource(R.drawable.ic_plus_circle)
        takePicture.text = getString(R.string.take_picture)
        // With no successful selfie, Next reopens the selfie screen instead of submitting.
        btnNext.setOnClick {
            goToSelfi()
        }
    }

    private fun showInfoDialog() {
        // Shown through the child fragment manager with no tag, so the dialog belongs to this
        // fragment.
        UniversalInfoDialog(
            DialogContent(
                R.drawable.ic_error,
                getString(R.string.passport_not_found),
                getString(R.string.enter_correct_personal_number)
            )
        ).show(childFragmentManager, null)
    }

    private fun goToPassportVerification() {
        findNavController().navigate(
            TundukRegistrationStepsFragmentDirections.toPassportVerification()
        )
    }

    private fun goToSelfi() {
        findNavController().navigate(
            TundukRegistrationStepsFragmentDirections.toSelfie()
        )
    }
}
