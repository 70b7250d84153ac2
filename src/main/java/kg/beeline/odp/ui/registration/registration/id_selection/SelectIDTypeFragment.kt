/*
 * Lets the user pick an ID type, runs the capture SDK for it, checks what the SDK returns and
 * hands the data to the registration view model. The chosen type is stored in vm.idType and read
 * again when the SDK result comes back as an event on the shared view model's LiveData. A result
 * with valid text fields and the required photos has its bitmaps stored through vm.getDocUri. It
 * then becomes either a GRS request (KG) or passport data (foreign), and the user is sent to the
 * validation screen.
 */
package kg.beeline.odp.ui.registration.registration.id_selection

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.models.registration.enums.ForeignPassportTypeEnum
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentIdTypeBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationUtil
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.util.contains
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import uz.myid.beelinekg.sdk.capture.BeelinePassportResult
import uz.myid.beelinekg.sdk.capture.BeelineResult
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineGraphicFieldType

class SelectIDTypeFragment : BaseFragment<RegistrationVM, FragmentIdTypeBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentIdTypeBinding.inflate(inflater, container, false)

    /**
     * Scoped to the activity, so idType, stored photos and request data outlive this fragment and
     * reach the validation screen.
     */
    override val vm: RegistrationVM by activityViewModel()
    val analytics: MyAnalyticsImpl by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed before any click so the SDK result event set later is observed.
        subscribeToLiveData()

        binding.btnScanDoc.setOnClick {
            analytics.logEvent("pers_scan_docs")
            IDTypeSelectionBottomSheet.create(
                childFragmentManager,
                vm.registrationType == RegistrationTypeEnum.RECOVER_SIM
            ) {
                // Stored before branching because handleResult reads vm.idType when the SDK result
                // arrives.
                vm.idType = it
                when (it) {
                    IDTypeEnum.KG -> vm.event.value =
                        RegistrationEvent.StartSDKInfocom(BeelineEntryMode.ResidentFullIdent)

                    IDTypeEnum.FOREIGN, IDTypeEnum.FOREIGN_ID -> vm.event.value =
                        RegistrationEvent.StartSDKInfocom(BeelineEntryMode.NonResidentFullIdent)

                    // TUNDUK skips the SDK and navigates straight to its own registration screen.
                    IDTypeEnum.TUNDUK -> {
                        analytics.logEvent("pers_tunduk")
                        findNavController().navigate(
                            SelectIDTypeFragmentDirections.toTundukRegistration()
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    private fun subscribeToLiveData() = with(vm) {
        // LiveData replays its latest value to a new observer when the view is recreated, so a
        // processed result is followed by clearEvent.
        event.observe(viewLifecycleOwner) { event ->
            if (event is RegistrationEvent.OnGetSKDResult) {
                handleResult(event.data)
                clearEvent()
            } else if (event is RegistrationEvent.OnGetSKDFailure) {
                showToast(event.msg)
                // A capture failure ends the whole activity, not just this screen.
                activity?.finish()
            }
        }
    }

    private fun handleResult(res: BeelineResult) {
        val selfieWithDocument =
            res.getGraphicFieldImageByType(BeelineGraphicFieldType.SelfieWithDocument)
        val docFront = res.getGraphicFieldImageByType(BeelineGraphicFieldType.DocumentFront)
        val docBack = res.getGraphicFieldImageByType(BeelineGraphicFieldType.DocumentBack)
        val selfie = res.getGraphicFieldImageByType(BeelineGraphicFieldType.Selfie)

        // The four bitmaps are passed by position; any of them may be null when the SDK did not
        // produce that image.
        checkSDKResult(vm.idType, res, docFront, docBack, selfieWithDocument, selfie)
    }

    private fun checkSDKResult(
        docType: IDTypeEnum,
        result: BeelineResult,
        docUriFront: Bitmap?,
        docUriBack: Bitmap?,
        docUriSelfie: Bitmap?,
        docUriSelfieDoc: Bitmap?
    ) {
        // Short-circuit keeps photos from being stored when the text data fails, since
        // checkSDKPhotoResult stores them as a side effect.
        if (checkSDKDataResult(result, docType) &&
            checkSDKPhotoResult(docUriFront, docUriSelfie, docUriBack, docUriSelfieDoc)
        ) {
            when (docType) {
                IDTypeEnum.KG -> setGRSRequest(result)

                IDTypeEnum.FOREIGN_ID, IDTypeEnum.FOREIGN -> checkForeignData(
                    result.passportResult,
                    docUriBack
                )

                else -> {}
            }
        } else if (!checkSDKDataResult(result, docType)) {
            showToast(R.string.data_error_toast, true)
        } else if (!checkSDKPhotoResult(docUriFront, docUriSelfie, docUriBack, docUriSelfieDoc)) {
            showToast(R.string.photo_error_toast, true)
        } else {
            showToast(R.string.data_photo_error_toast, true)
        }
    }

    /**
     * For KG only personalNumber and idSeriesNumber must be non-blank; foreign types need all
     * seven passport fields; TUNDUK never passes because it does not use the SDK.
     */
    private fun checkSDKDataResult(result: BeelineResult, docType: IDTypeEnum): Boolean {
        val docNum = result.idSeriesNumber
        val jshir = result.personalNumber
        val pinfl = result.passportResult.pinfl
        val mrp = result.passportResult.document
        val lastName = result.passportResult.lastName
        val firstName = result.passportResult.firstName
        val birthDay = result.passportResult.birthDate
        val nationality = result.passportResult.countryCode
        val mrz = result.passportResult.mrz

        return when (docType) {
            IDTypeEnum.KG -> {
                listOf(jshir, docNum).all { it.isNotEmpty() && it.isNotBlank() }
            }

            IDTypeEnum.FOREIGN_ID, IDTypeEnum.FOREIGN -> {
                listOf(pinfl, mrp, lastName, firstName, birthDay, nationality, mrz)
                    .all { it.isNotEmpty() && it.isNotBlank() }
            }

            IDTypeEnum.TUNDUK -> false
        }
    }

    // Наличие всех фоток
    private fun checkSDKPhotoResult(
        docUriFront: Bitmap?,
        docUriSelfie: Bitmap?,
        docUriBack: Bitmap?,
        docUriSelfieDoc: Bitmap?
    ): Boolean {
        // Front and both selfie images are required; the back is optional and stored only when
        // present.
        return if (docUriFront != null && docUriSelfie != null && docUriSelfieDoc != null) {
            vm.getDocUri(docUriFront, DocSide.FRONT)
            vm.getDocUri(docUriSelfie, DocSide.FACE)
            docUriBack?.let { vm.getDocUri(it, DocSide.BACK) }
            vm.getDocUri(docUriSelfieDoc, DocSide.PHOTO)
            true
        } else {
            false
        }
    }

    /**
     * Checks run in order and the first failing one shows its toast and navigates up; only when
     * all pass is data saved and validation opened.
     */
    private fun checkForeignData(
        res: BeelinePassportResult,
        backSide: Bitmap?
    ) {
        return when {
            // Matching goes through the imported contains helper against the single code KGZ.
            res.countryCode.contains(arrayOf("KGZ")) -> {
                showToast(R.string.country_code_error_toast, true)
                Utils.navigateUp(this@SelectIDTypeFragment)
            }

            // formatDate yields yyyy-MM-dd, which is what isAdult receives.
            !RegistrationUtil.isAdult(formatDate(res.birthDate)) -> {
                showToast(R.string.age_error_toast, true)
                Utils.navigateUp(this@SelectIDTypeFragment)
            }

            // Both conditions hold only for an empty string; a whitespace-only expiry date falls
            // through to the next check.
            res.expiryDate.isEmpty() && res.expiryDate.isBlank() -> {
                showToast(R.string.expire_date_error_toast)
                Utils.navigateUp(this@SelectIDTypeFragment)
            }

            // This branch fires when isDateExpired returns false for the formatted expiry date.
            !RegistrationUtil.isDateExpired(formatDate(res.expiryDate)) -> {
                showToast(R.string.passport_expired_error_toast, true)
                Utils.navigateUp(this@SelectIDTypeFragment)
            }

            else -> {
                // A missing back side selects the international passport type; a present one is
                // stored and marks an ID card.
                if (backSide == null) {
                    setForeignDataResult(res, ForeignPassportTypeEnum.FOREIGN_INTERNATIONAL_PASSPORT)
                } else {
                    vm.getDocUri(backSide, DocSide.BACK)
                    setForeignDataResult(res, ForeignPassportTypeEnum.FOREIGN_PASSPORT_ID)
                }

                goToValidation()
            }
        }
    }

    /**
     * The ID string is split into leading letters and the digits after them. For "AN1234567",
     * series is "AN" and number is "1234567". For "ID 123", the space stops the digit run, so
     * number is "".
     */
    private fun setGRSRequest(result: BeelineResult) {
        vm.setGRSRequest(
            pin = result.personalNumber,
            series = result.idSeriesNumber.takeWhile { it.isLetter() },
            number = result.idSeriesNumber.dropWhile { it.isLetter() }.takeWhile { it.isDigit() }
        ).also { goToValidation() }
    }

    /**
     * Issue date is not read from the SDK but derived from the expiry date.
     */
    private fun setForeignDataResult(res: BeelinePassportResult, type: ForeignPassportTypeEnum) =
        vm.setPassportData(
            PassportRecognitionResult(
                name = res.firstName,
                surname = res.lastName,
                dateOfBirth = formatDate(res.birthDate),
                dateOfIssue = calculateDateOfIssue(res.expiryDate),
                dateOfExpiry = formatDate(res.expiryDate),
                personalNumber = res.pinfl,
                documentNumber = res.document,
                documentDataType = type.name
            )
        )

    private fun goToValidation() {
        findNavController().navigate(
            SelectIDTypeFragmentDirections.toValidation()
        )
    }

    /**
     * Both formats are lenient by default, so an out-of-range day such as 32.01.2020 rolls over
     * instead of failing.
     */
    private val inputDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Converts dd.MM.yyyy to yyyy-MM-dd, e.g. "05.03.1990" gives "1990-03-05";
     * SimpleDateFormat.parse throws ParseException when the start of the text cannot be parsed.
     */
    private fun formatDate(inputDate: String): String? {
        // Parse the input date string into a Date object
        val date: Date? = inputDateFormat.parse(inputDate)

        // If date parsing was successful, format it into the desired output format
        return date?.let { outputDateFormat.format(it) }
    }

    /**
     * Takes the expiry date back ten years, e.g. "15.06.2030" gives "2020-06-15". Calendar.add
     * clamps the day, so "29.02.2032" gives "2022-02-28".
     */
    private fun calculateDateOfIssue(expiryDate: String): String {
        // Parse the expiry date
        val date: Date? = inputDateFormat.parse(expiryDate)

        // Create a Calendar instance to manipulate the date
        val calendar = Calendar.getInstance()
        // Without a parsed date the calendar keeps the current time, so the result is ten years
        // before today.
        date?.let {
            calendar.time = it // Set the calendar to the parsed expiry date
        }

        // Subtract 10 years to get the date of issue
        calendar.add(Calendar.YEAR, -10)

        // Return the date of issue in the desired output format
        return outputDateFormat.format(calendar.time)
    }
}
