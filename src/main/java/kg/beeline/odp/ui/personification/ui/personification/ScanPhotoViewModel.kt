/*
 * Collects nine text fields from editable inputs, grades most of them as they change, and keeps
 * one overall validity flag. Each setter stores its text, writes a per-field status where it has
 * one, and then recomputes validity through invalidateFields. When setNext fires, result is
 * switched to a one-off LiveData carrying success or an error, based on the validity flag at that
 * moment. setFilledPassport copies the current values into a new PassportIdModel and publishes it.
 * Patronymic is stored, but it has no status and does not affect validity.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import common.retrofit.result.Event

import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.PassportIdModel
import kg.beeline.odp.common.BaseViewModel
import kg.beeline.odp.common.ktx.authorityRexEx
import kg.beeline.odp.common.ktx.docIdRegEx
import kg.beeline.odp.common.ktx.innRegEx

import timber.log.Timber

class ScanPhotoViewModel(val repository: ScanPhotoRepository) :
    BaseViewModel(repository) {

    /**
     * Each private MutableLiveData is paired with a read-only LiveData view, so only the setters
     * in this class can change it. Values stay null until the matching setter first runs.
     */
    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _surname = MutableLiveData<String>()
    val surname: LiveData<String> = _surname

    private val _patronymic = MutableLiveData<String>()
    val patronymic: LiveData<String> = _patronymic

    private val _documentNumber = MutableLiveData<String>()
    val documentNumber: LiveData<String> = _documentNumber

    private val _personalNumber = MutableLiveData<String>()
    val personalNumber: LiveData<String> = _personalNumber

    private val _dateOfBirth = MutableLiveData<String>()
    val dateOfBirth: LiveData<String> = _dateOfBirth

    private val _authority = MutableLiveData<String>()
    val authority: LiveData<String> = _authority

    private val _dateOfIssue = MutableLiveData<String>()
    val dateOfIssue: LiveData<String> = _dateOfIssue

    private val _dateOfExpiry = MutableLiveData<String>()
    val dateOfExpiry: LiveData<String> = _dateOfExpiry

    /**
     * Statuses start with no value. Each setter that grades its field writes FILL when the text is
     * empty, NOTCORRECT when it fails its pattern, and TRUE otherwise.
     */
    private val _nameStatus = MutableLiveData<DataStatus>()
    val nameStatus: LiveData<DataStatus> = _nameStatus

    private val _surnameStatus = MutableLiveData<DataStatus>()
    val surnameStatus: LiveData<DataStatus> = _surnameStatus

    private val _patronymicStatus = MutableLiveData<DataStatus>()
    val patronymicStatus: LiveData<DataStatus> = _patronymicStatus

    private val _documentNumberStatus = MutableLiveData<DataStatus>()
    val documentNumberStatus: LiveData<DataStatus> = _documentNumberStatus

    private val _personalNumberStatus = MutableLiveData<DataStatus>()
    val personalNumberStatus: LiveData<DataStatus> = _personalNumberStatus

    private val _dateOfBirthStatus = MutableLiveData<DataStatus>()
    val dateOfBirthStatus: LiveData<DataStatus> = _dateOfBirthStatus

    private val _authorityStatus = MutableLiveData<DataStatus>()
    val authorityStatus: LiveData<DataStatus> = _authorityStatus

    private val _dateOfIssueStatus = MutableLiveData<DataStatus>()
    val dateOfIssueStatus: LiveData<DataStatus> = _dateOfIssueStatus

    private val _dateOfExpiryStatus = MutableLiveData<DataStatus>()
    val dateOfExpiryStatus: LiveData<DataStatus> = _dateOfExpiryStatus

    private val _isPhotoTaken = MutableLiveData<Event<Boolean>>()
    val isPhotoTaken: LiveData<Event<Boolean>> = _isPhotoTaken

    private val _next = MutableLiveData<Event<Boolean>>()
    val next: LiveData<Event<Boolean>> = _next

    /**
     * Starts as false, so a result requested before any setter runs reports the error branch.
     */
    private val _isFieldsValid = MutableLiveData<Boolean>(false)
    val isFieldsValid: LiveData<Boolean> = _isFieldsValid

    /**
     * Every value posted to _next calls setResult again and switches observers to the new LiveData
     * it returns. The Event payload itself is ignored. Because validity is read at that moment,
     * the answer reflects the fields as they were when setNext was called.
     */
    val result = _next.switchMap {
        setResult()
    }

    private val _filledPassportModel = MutableLiveData<PassportIdModel>()
    val filledPassportModel: LiveData<PassportIdModel> = _filledPassportModel
    /**
     * Builds a fresh model on every call and publishes it, so observers get a new object rather
     * than a mutated one. Values that were never set are copied as null.
     */
    fun setFilledPassport() {
        val filledPassportIdModel = PassportIdModel()
        filledPassportIdModel.name = _name.value
        filledPassportIdModel.surname = _surname.value
        // An empty patronymic is replaced by the placeholder " . ". A patronymic that was never
        // set stays null, because null?.isEmpty() is not true.
        if (_patronymic.value?.isEmpty() == true) {
            filledPassportIdModel.patronymic = " . "
        } else {
            filledPassportIdModel.patronymic = _patronymic.value
        }
        filledPassportIdModel.documentNumber = _documentNumber.value
        filledPassportIdModel.personalNumber = _personalNumber.value
        filledPassportIdModel.dateOfBirth = _dateOfBirth.value
        filledPassportIdModel.authority = _authority.value
        filledPassportIdModel.dateOfIssue = _dateOfIssue.value
        filledPassportIdModel.dateOfExpiry = _dateOfExpiry.value
        Timber.d("jdoeGeneratePdf setFilledPassport")
        _filledPassportModel.value = filledPassportIdModel
    }

    /**
     * Returns a new LiveData that already holds its value, so an observer gets the answer as soon
     * as it attaches. A true flag gives Resource.success(true). A false or missing flag gives
     * Resource.error with a fixed message.
     */
    fun setResult(): LiveData<Event<Resource<Boolean>>> {
        val data = MutableLiveData<Event<Resource<Boolean>>>()
        if (_isFieldsValid.value == true) {
            data.value = Event(Resource.success(true))
        } else {
            data.value = Event(Resource.error("Заполните данные"))
        }
        return data
    }

    fun setNext() {
        _next.value = Event(true)
    }

    /**
     * Publishes the photo event and then recomputes validity, so isFieldsValid is written again
     * even though no field changed.
     */
    fun setPhotoTaken(status: Boolean) {
        _isPhotoTaken.value = Event(status)
        invalidateFields()
    }

    /**
     * Every setter follows the same steps: convert the Editable to a String, store it, grade it,
     * then call invalidateFields. Grading comes before recomputing validity, so both reflect the
     * same text.
     */
    fun setName(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _name.value = null
        } else {
            // LiveData notifies observers on every assignment, even when the value is equal. This
            // guard skips the write when the text is unchanged, so observers are not notified for
            // nothing.
            if (_name.value != str)
                _name.value = str
        }

        // Only emptiness is graded here. Any non-empty name, for example "A", counts as TRUE.
        if (_name.value?.isEmpty() == true) {
            _nameStatus.value = DataStatus.FILL
        } else {
            _nameStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    fun setSurname(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _surname.value = null
        } else {
            if (_surname.value != str)
                _surname.value = str
        }
        if (_surname.value?.isEmpty() == true) {
            _surnameStatus.value = DataStatus.FILL
        } else {
            _surnameStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    /**
     * Patronymic is optional: it writes no status, and checkFieldsValid never reads it. Validity
     * is still recomputed after it changes.
     */
    fun setPatronymic(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _patronymic.value = null
        } else {
            if (_patronymic.value != str)
                _patronymic.value = str
        }
        invalidateFields()
    }

    /**
     * Grading has three outcomes, checked in order. "" gives FILL; non-empty text that fails
     * docIdRegEx gives NOTCORRECT; anything else gives TRUE.
     */
    fun setDocumentNumber(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _documentNumber.value = null
        } else {
            if (_documentNumber.value != str)
                _documentNumber.value = str
        }
        if (_documentNumber.value?.isEmpty() == true) {
            _documentNumberStatus.value = DataStatus.FILL
        } else if (_documentNumber.value?.matches(docIdRegEx) == false) {
            _documentNumberStatus.value = DataStatus.NOTCORRECT
        } else {
            _documentNumberStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    /**
     * Uses the same three-way grading as the document number, checked against innRegEx.
     * checkFieldsValid applies the same two checks to this field.
     */
    fun setPersonalNumber(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _personalNumber.value = null
        } else {
            if (_personalNumber.value != str)
                _personalNumber.value = str
        }
        if (_personalNumber.value?.isEmpty() == true) {
            _personalNumberStatus.value = DataStatus.FILL
        } else if (_personalNumber.value?.matches(innRegEx) == false) {
            _personalNumberStatus.value = DataStatus.NOTCORRECT
        } else {
            _personalNumberStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    /**
     * Dates are checked only for emptiness, here and in checkFieldsValid. Any non-empty text is
     * accepted as TRUE, whatever its format.
     */
    fun setDateOfBirth(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _dateOfBirth.value = null
        } else {
            if (_dateOfBirth.value != str)
                _dateOfBirth.value = str
        }
        if (_dateOfBirth.value?.isEmpty() == true) {
            _dateOfBirthStatus.value = DataStatus.FILL
        } else {
            _dateOfBirthStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    /**
     * Grading is checked against authorityRexEx. A non-matching authority shows NOTCORRECT and
     * also makes the whole form invalid.
     */
    fun setAuthority(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _authority.value = null
        } else {
            if (_authority.value != str)
                _authority.value = str
        }
        if (_authority.value?.isEmpty() == true) {
            _authorityStatus.value = DataStatus.FILL
        } else if (_authority.value?.matches(authorityRexEx) == false) {
            _authorityStatus.value = DataStatus.NOTCORRECT
        } else {
            _authorityStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    fun setDateOfIssue(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _dateOfIssue.value = null
        } else {
            if (_dateOfIssue.value != str)
                _dateOfIssue.value = str
        }
        if (_dateOfIssue.value?.isEmpty() == true) {
            _dateOfIssueStatus.value = DataStatus.FILL
        } else {
            _dateOfIssueStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    /**
     * Same emptiness-only grading as the other two dates.
     */
    fun setDateOfExpiry(status: Editable?) {
        val str = status.toString()
        if (status == null && str.isEmpty()) {
            _dateOfExpiry.value = null
        } else {
            if (_dateOfExpiry.value != str)
                _dateOfExpiry.value = str
        }
        if (_dateOfExpiry.value?.isEmpty() == true) {
            _dateOfExpiryStatus.value = DataStatus.FILL
        } else {
            _dateOfExpiryStatus.value = DataStatus.TRUE
        }
        invalidateFields()
    }

    /**
     * Called at the end of every setter and of setPhotoTaken, so isFieldsValid always matches the
     * most recent input.
     */
    private fun invalidateFields() {
        _isFieldsValid.value = checkFieldsValid()
    }

    /**
     * Each required field is checked with isNullOrEmpty, so a field that is still null, empty or
     * non-matching makes the form invalid.
     */
    private fun checkFieldsValid(): Boolean {
        // These debug logs print null for a field that was never set, because the safe call skips
        // isEmpty.
        Timber.d("result of check isFieldsValid name ${_name.value?.isEmpty()}  ")
        Timber.d("result of check isFieldsValid surname  ${_surname.value?.isEmpty()}  ")
        // Checks run in a fixed order and return false at the first failure. For example, an empty
        // name returns false before any pattern is evaluated.
        if (_name.value.isNullOrEmpty()) {
            return false
        }
        if (_surname.value.isNullOrEmpty()) {
            return false
        }
        if (_documentNumber.value.isNullOrEmpty()) {
            return false
        }
        // The emptiness check just above has already ruled out null, so this comparison with false
        // only catches text that does not match the pattern.
        if (_documentNumber.value?.matches(docIdRegEx) == false) {
            return false
        }
        if (_personalNumber.value.isNullOrEmpty()) {
            return false
        }
        if (_personalNumber.value?.matches(innRegEx) == false) {
            return false
        }
        if (_dateOfBirth.value.isNullOrEmpty()) {
            return false
        }
        if (_authority.value.isNullOrEmpty()) {
            return false
        }
        if (_authority.value?.matches(authorityRexEx) == false) {
            return false
        }
        if (_dateOfIssue.value.isNullOrEmpty()) {
            return false
        }
        if (_dateOfExpiry.value.isNullOrEmpty()) {
            return false
        }
        // Reached when name, surname, document number, personal number, birth date, authority,
        // issue and expiry dates are each non-empty and matching.
        return true
    }
}
