/*
 * Shows recognized passport data in editable fields so the user can correct it, then moves on to
 * the face-scan step. When the shared recognition result in photoRecognitionVM changes and the ID
 * type is KG, the observer copies each value into its field. On Next, isFieldsValid checks the
 * fields in a fixed order and stops at the first failure, marking that field. Only when every
 * check passes does updateDataFromFields write the edited text back into the same result object,
 * just before navigation.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.authorityRexEx
import kg.beeline.odp.common.ktx.docIdRegEx
import kg.beeline.odp.common.ktx.innRegEx
import kg.beeline.odp.common.ktx.toEditable

/**
 * binding, vm and photoRecognitionVM are not declared here; they come from
 * BaseDataValidationFragment, which this screen extends.
 */
class KGPassportValidationFragment : BaseDataValidationFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the base screen's title with the confirmation text.
        binding.title.setText(R.string.confirmdatas)
    }

    /**
     * Every Triple is built before the loop, so all conditions are evaluated on each call. List
     * order, not screen layout, decides which error is shown. For example, if name is empty and
     * the document number is also wrong, only name is marked. Patronymic is rejected if it
     * contains any space, slash or digit. The exact-match entries are case-sensitive and catch
     * only the whole text: "муж" fails, but "муж." passes that entry.
     */
    private fun isFieldsValid(): Boolean {
        // Rejects empty fields and document labels picked up by text recognition
        val errors = listOf(
            Triple(binding.name, binding.name.length() == 0, R.string.fill_data),
            Triple(binding.surname, binding.surname.length() == 0, R.string.fill_data),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("CARD", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("IDENTITY", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "Жынысы",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("intel", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("Sex", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("/") == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("уулу", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("кызы", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains(" ", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("Туулган", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "Дата",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("рождения", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("Кыргызская", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("Республика", ignoreCase = true) == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("мужской", ignoreCase = true) == true,
                R.string.fill_data
            ),

            Triple(
                binding.authority,
                binding.authority.text?.contains("Kyrgyz") == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains("Документтин") == true,
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "муж",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "жен",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "мужской",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "эркек",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "женский",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "Аял",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "АНЫ",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "Жена",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.toString() == "Смайыл",
                R.string.fill_data
            ),
            Triple(
                binding.patronymic,
                binding.patronymic.text?.contains(Regex("\\d")) == true,
                R.string.fill_data
            ),
            Triple(
                binding.authority,
                binding.authority.text?.toString() == "мужик",
                R.string.fill_data
            ),
            Triple(
                binding.authority,
                binding.authority.text?.toString() == "ID",
                R.string.fill_data
            ),
            Triple(
                binding.surname,
                binding.surname.text.toString() == "АНЫ",
                R.string.fill_data
            ),
            Triple(
                binding.documentNumber,
                binding.documentNumber.text.let {
                    // Regex.matches requires the whole text to fit docIdRegEx, not just a part of
                    // it. An empty value is caught by the first test before the regex runs.
                    it.isEmpty() || !docIdRegEx.matches(it)
                },
                R.string.fill_data
            ),

            Triple(
                binding.personalNumber,
                binding.personalNumber.text.let {
                    // A personal number failure shows enter_full_data instead of the fill_data
                    // message used by most fields.
                    it.isEmpty() || !innRegEx.matches(it)
                },
                R.string.enter_full_data
            ),
            Triple(binding.dateOfBirth, binding.dateOfBirth.text.length == 0, R.string.fill_data),
            Triple(binding.authority, binding.authority.text.let {
                // Authority has earlier entries in the list ("Kyrgyz", "мужик", "ID"), so those
                // cases report fill_data first. Only a text that passes them can reach this regex
                // check and its enter_full_data message.
                it.isEmpty() || !authorityRexEx.matches(it)
            }, R.string.enter_full_data),
            Triple(binding.dateOfIssue, binding.dateOfIssue.text.length == 0, R.string.fill_data),
            Triple(
                binding.dateOfExpiry,
                binding.dateOfExpiry.text.length == 0,
                R.string.fill_data
            ),

            Triple(
                binding.name,
                binding.name.text?.contains("/") == true,
                R.string.fill_data
            ),

            Triple(
                binding.surname,
                binding.surname.text?.contains("/") == true,
                R.string.fill_data
            )
        )
        // Walks the list in order and reports only the first failed condition. Later failures
        // surface one at a time on later attempts.
        for (error in errors) {
            if (error.second) {
                showErrorAndScroll(error.first, error.third)
                // Returning here leaves the remaining fields without error marks, even if they are
                // also invalid.
                return false
            }
        }
        // Reached only when no condition in the list is true.
        return true
    }

    /**
     * Called only after isFieldsValid has returned true.
     */
    private fun onNextClick() {
        updateDataFromFields()
        // Runs after updateDataFromFields, so the edited values are already in the shared
        // recognition result when the next screen opens.
        findNavController().navigate(KGPassportValidationFragmentDirections.toKGPassportScanFace())
    }

    override fun subscribeToLiveData() {
        // The enabled state is computed once, when subscribing. Because isFieldsValid has side
        // effects, this call also marks the first failing field and moves focus and scroll to it.
        binding.btnNext.isEnabled = isFieldsValid()
        // Validation runs again at tap time, so edits made after subscribing are checked before
        // moving on.
        binding.btnNext.setOnClick { if (isFieldsValid()) onNextClick() }
        // The observer is bound to viewLifecycleOwner, so it stops delivering once the fragment's
        // view is destroyed and is registered again with the next view.
        photoRecognitionVM.fullPassportRecognitionResult.observe(viewLifecycleOwner) { data ->
            if (vm.idType == IDTypeEnum.KG) {
                // Runs only for IDTypeEnum.KG. If data or a single value is null, the safe calls
                // assign null, and the field ends up empty rather than keeping its old text.
                binding.name.text = data?.name?.toEditable()
                binding.surname.text = data?.surname?.toEditable()
                binding.patronymic.text = data?.patronymic?.toEditable()
                binding.documentNumber.text = data?.documentNumber?.toEditable()
                binding.personalNumber.text = data?.personalNumber?.toEditable()
                binding.dateOfBirth.text = data?.dateOfBirth?.toEditable()
                binding.authority.text = data?.authority?.toEditable()
                binding.dateOfIssue.text = data?.dateOfIssue?.toEditable()
                binding.dateOfExpiry.text = data?.dateOfExpiry?.toEditable()
            }
        }
    }

    /**
     * The run block makes fullPassportRecognitionResult resolve against photoRecognitionVM.
     */
    private fun updateDataFromFields() = photoRecognitionVM.run {
        // Mutates the current value in place without posting a new one, so observers are not
        // notified. If no result is set yet, nothing is saved.
        fullPassportRecognitionResult.value?.let { data ->
            data.name = binding.name.text.toString()
            data.surname = binding.surname.text.toString()
            // Stores exactly what the field shows; it is not trimmed or normalized here.
            data.patronymic = binding.patronymic.text.toString()
            data.documentNumber = binding.documentNumber.text.toString()
            data.personalNumber = binding.personalNumber.text.toString()
            data.dateOfBirth = binding.dateOfBirth.text.toString()
            data.authority = binding.authority.text.toString()
            data.dateOfIssue = binding.dateOfIssue.text.toString()
            data.dateOfExpiry = binding.dateOfExpiry.text.toString()
        }
    }

    private fun showErrorAndScroll(editText: EditText, errorMessage: Int) {
        // errorMessage is a string resource id, resolved here for the field's error indicator.
        editText.error = getString(errorMessage)
        // Focus moves to the failing field so the user can edit it directly.
        editText.requestFocus()
        // Registers a listener that clears the error on the next text change in that field.
        editText.doAfterTextChanged { editText.error = null }
        // editText.top is measured from the field's own parent. The scroll lines up with the field
        // only when that parent sits at the top of binding.root's content.
        binding.root.scrollTo(0, editText.top)
    }

}
