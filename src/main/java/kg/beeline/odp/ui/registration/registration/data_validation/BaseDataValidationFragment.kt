/*
 * Base screen where the user checks document data after photo scanning. It reuses the
 * activity-scoped registration and photo-recognition view models, so every fragment in the same
 * activity sees the same state. When the view is created, it first calls the subclass's live-data
 * subscription and then wires the listeners. Each date field opens a date picker prefilled from
 * its current text, and the chosen value is written back into that field.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.databinding.FragmentScanDataValidationBinding
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.registration.scan_documents.PhotoRecognitionVM
import kg.beeline.widget.datepicker.datePicker
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseDataValidationFragment :
    BaseFragment<RegistrationVM, FragmentScanDataValidationBinding>() {

    /**
     * Scoped to the activity, not the fragment, so data entered on earlier registration screens is
     * visible here.
     */
    override val vm: RegistrationVM by activityViewModel()
    val photoRecognitionVM: PhotoRecognitionVM by activityViewModel()
    /**
     * Pattern used to read field text back into a date. For example, "1990-05-14" parses, while
     * "14.05.1990" or empty text fails and triggers a fallback.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScanDataValidationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        setupViewers()
    }

    private fun setupViewers() {
        with(binding) {
            // Next stays enabled only while the agreement is checked. Its starting state is not
            // set here, so it comes from the layout.
            recoveryAgreement.setOnCheckedChangeListener { _, isChecked ->
                btnNext.isEnabled = isChecked
            }
            dateOfBirth.setOnClick {
                try {
                    // If the text parses, the picker opens on that date. On a
                    // DateTimeParseException, such as for an empty field, the catch blocks open
                    // the picker on today with the same year range.
                    val date = LocalDate.parse(dateOfBirth.text, dateFormat)
                    openCalendar(
                        R.string.dateOfBirth,
                        1920,
                        LocalDate.now().year,
                        date
                    )
                } catch (e: DateTimeParseException) {
                    openCalendar(
                        R.string.dateOfBirth,
                        1920,
                        LocalDate.now().year
                    )
                } catch (e: NoSuchMethodError) {
                    openCalendar(
                        R.string.dateOfBirth,
                        1920,
                        LocalDate.now().year
                    )
                }
            }

            // The issue date uses the same 1920-to-current-year range as birth date, but any
            // exception falls back to today.
            dateOfIssue.setOnClick {
                try {
                    val date = LocalDate.parse(dateOfIssue.text, dateFormat)
                    openCalendar(
                        R.string.dateOfIssue,
                        1920,
                        LocalDate.now().year,
                        date
                    )
                } catch (e: Exception) {
                    openCalendar(
                        R.string.dateOfIssue,
                        1920,
                        LocalDate.now().year
                    )
                }
            }

            // Expiry uses a future window: with current year Y, the picker spans Y to Y+15.
            dateOfExpiry.setOnClick {
                try {
                    val date = LocalDate.parse(dateOfExpiry.text, dateFormat)
                    openExpireCalendar(
                        R.string.dateOfExpiry,
                        LocalDate.now().year,
                        LocalDate.now().plusYears(15).year,
                        date
                    )
                } catch (e: Exception) {
                    openExpireCalendar(
                        R.string.dateOfExpiry,
                        LocalDate.now().year,
                        LocalDate.now().plusYears(15).year
                    )
                }
            }
        }


    }

    /**
     * The title resource also picks the target field. Only dateOfBirth and dateOfIssue are
     * handled, and any other title shows a picker whose selection is discarded.
     */
    private fun openCalendar(title: Int, minYear: Int? = 1920, maxYear: Int? = LocalDate.now().year, openAt: LocalDate = LocalDate.now()) {
        with(binding) {
            datePicker {
                titleRes = title
                this.maxYear = maxYear
                this.minYear = minYear
                this.openAt = openAt
                todayMaxDate = true
                onDateSelected = {
                    when (title) {
                        R.string.dateOfBirth -> {
                            dateOfBirth.text = "${it}".toEditable()
                        }
                        R.string.dateOfIssue -> {
                            dateOfIssue.text = "${it}".toEditable()
                        }
                    }
                }
            }.show(childFragmentManager, "date_picker")
        }
    }

    /**
     * Always writes to dateOfExpiry, whatever title is passed. Unlike openCalendar, it does not
     * set todayMaxDate.
     */
    private fun openExpireCalendar(
        title: Int,
        minYear: Int? = LocalDate.now().year,
        maxYear: Int? = LocalDate.now().plusYears(15).year,
        openAt: LocalDate = LocalDate.now()
    ) {
        with(binding) {
            datePicker {
                titleRes = title
                this.maxYear = maxYear
                this.minYear = minYear
                this.openAt = openAt
                onDateSelected = {
                    dateOfExpiry.text = "${it}".toEditable()
                }
            }.show(childFragmentManager, "date_picker")
        }
    }

    /**
     * Runs in onViewCreated before setupViewers, so subclasses subscribe before any click
     * listeners exist.
     */
    abstract fun subscribeToLiveData()

}
