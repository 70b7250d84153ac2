/*
 * Drives a SIM or eSIM recovery form. Each field setter strips spaces, parses the input into its
 * LiveData and then revalidates the whole form, which updates isFieldsValid and areNumbersSame.
 * sendRecover builds a SimRecoveryModel from the stored values and reports through isLoading and
 * event, while fetchRecoverInfo loads the info details for one mode. Call setIsRecoverTypeESim
 * before the field setters, since it does not revalidate and the mode is only read on the next
 * field change.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.dashboard.Details
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.DataStatus
import kg.beeline.data.models.registration.SimRecoveryModel
import kg.beeline.data.repo.SimRecoveryRepo
import kg.beeline.odp.common.ktx.beelineNumber
import kg.beeline.odp.model.event.RegistrationEvent
import kotlinx.coroutines.launch

class SimRecoveryVM(private val repo: SimRecoveryRepo) : BaseVM() {

    private val _isFieldsValid: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * distinctUntilChanged notifies observers only when validity flips, not on every keystroke.
     */
    val isFieldsValid: LiveData<Boolean> = _isFieldsValid.distinctUntilChanged()

    private val _toggleBlur = MutableLiveData<Boolean>()
    val toggleBlur: LiveData<Boolean> = _toggleBlur

    val isRecoverTypeESim: MutableLiveData<Boolean> = MutableLiveData()

    private val _areNumbersSame = MutableLiveData<DataStatus>()
    val areNumbersSame: LiveData<DataStatus> = _areNumbersSame

    private val iccNumber: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Kept as an Int, so leading zeros are dropped, and any digits past the first ten never reach
     * it.
     */
    val lostMsisdn: MutableLiveData<Int?> = MutableLiveData(null)
    private val contactNumber: MutableLiveData<Int?> = MutableLiveData(null)

    val result = MutableLiveData<Resource<String>>()

    val _info = MutableLiveData<List<Details>>()
    val info: LiveData<List<Details>>
        get() = _info


    fun sendRecover(isUserAgreement: Boolean) {
        viewModelScope.launch {
            // An eSIM recovery is sent without an ICC number
            val iccId = if (isRecoverTypeESim.value == true) null else iccNumber.value
            // Numbers are sent with a 996 prefix, so a stored 555123456 is sent as "996555123456".
            val model = SimRecoveryModel(
                "996${lostMsisdn.value}",
                "996${contactNumber.value}",
                iccId,
                isRecoverTypeESim.value,
                isUserAgreement
            )
            try {
                isLoading.value = true
                repo.recoverSimCard(model)
                event.value = RegistrationEvent.SimRecoverySuccess
            } catch (e: ServerException) {
                // COMMON_ERROR posts SimRecoveryFailure first, then every ServerException, this
                // one included, posts NotificationError.
                if (e.errorBody.code == "COMMON_ERROR"){
                    event.value = (RegistrationEvent.SimRecoveryFailure)
                }
                event.value = (Event.NotificationError(e))
            } finally {
                isLoading.value = false
            }
        }
    }

    companion object{
        const val ESIM = "eSim"
        const val RECOVERY_SIM = "recoverSim"
    }

    val isLoading = MutableLiveData<Boolean>()

    fun setToggleBlur(isBlur: Boolean) {
        _toggleBlur.value = isBlur
    }

    fun setIsRecoverTypeESim(isEsim: Boolean) {
        isRecoverTypeESim.value = isEsim
    }

    fun setICCNumber(number: Editable?) {
        try {
            // Stored as text rather than an Int, so leading zeros survive and digit-only content
            // is checked later, during validation.
            iccNumber.value = number?.toString()?.replace(" ", "")?.take(18)
        } catch (e: NumberFormatException) {
            iccNumber.value = null
            e.printStackTrace()
        } catch (e: NullPointerException) {
            iccNumber.value = null
            e.printStackTrace()
        }
        invalidateFields()
    }

    fun setLostMsisdn(number: Editable?) {
        try {
            // For example, "555 123 456" becomes 555123456. Letters, or ten digits above
            // Int.MAX_VALUE, throw NumberFormatException and store null.
            lostMsisdn.value = number?.toString()?.replace(" ", "")?.take(10)?.toInt()
        } catch (e: NumberFormatException) {
            lostMsisdn.value = null
            e.printStackTrace()
        } catch (e: NullPointerException) {
            lostMsisdn.value = null
            e.printStackTrace()
        }
        invalidateFields()
    }

    fun setContactNumber(number: Editable?) {
        try {
            contactNumber.value = number?.toString()?.replace(" ", "")?.take(10)?.toInt()
        } catch (e: NumberFormatException) {
            contactNumber.value = null
            e.printStackTrace()
        } catch (e: NullPointerException) {
            contactNumber.value = null
            e.printStackTrace()
        }
        invalidateFields()
    }

    private fun invalidateFields() {
        // checkNumbers runs first and always updates areNumbersSame. Because of short-circuiting,
        // checkFieldsForMode runs only when the numbers are present and differ.
        _isFieldsValid.value = checkNumbers() && checkFieldsForMode()
    }

    /**
     * Reports FILL when either number is missing, NOTCORRECT when the two are equal and TRUE
     * otherwise. Only TRUE lets the form become valid.
     */
    private fun checkNumbers(): Boolean {
        if (lostMsisdn.value == null || contactNumber.value == null) {
            _areNumbersSame.value = DataStatus.FILL
            return false
        } else if (lostMsisdn.value == contactNumber.value) {
            _areNumbersSame.value = DataStatus.NOTCORRECT
            return false
        } else {
            _areNumbersSame.value = DataStatus.TRUE
            return true
        }
    }

    // A physical SIM additionally needs an 18-digit ICC number
    private fun checkFieldsForMode() =
        if (isRecoverTypeESim.value == true) {
            // In eSIM mode, the lost number must match beelineNumber, and both numbers need at
            // least 9 digits once parsed as Int.
            !(lostMsisdn.value == null ||
                    contactNumber.value == null ||
                    """${lostMsisdn.value}""".matches(beelineNumber) == false ||
                    lostMsisdn.value!!.toString().length < 9 ||
                    contactNumber.value!!.toString().length < 9)
        } else {
            // Because setICCNumber truncates to 18 characters, the length check means exactly 18,
            // and all of them must be digits.
            !(iccNumber.value == null ||
                    lostMsisdn.value == null ||
                    contactNumber.value == null ||
                    """${lostMsisdn.value}""".matches(beelineNumber) == false ||
                    lostMsisdn.value!!.toString().length < 9 ||
                    contactNumber.value!!.toString().length < 9 ||
                    iccNumber.value!!.length < 18 ||
                    TextUtils.isDigitsOnly(iccNumber.value) == false)
        }

    fun fetchRecoverInfo(isEsim: Boolean){
        // Chooses which info set the repository returns, either recoverSim or eSim.
        val type = if (!isEsim) RECOVERY_SIM else ESIM
        viewModelScope.launch {
            try {
                val res = repo.fetchRecoverInfo(type)
                // Only the first returned element's details are used, and an empty list publishes
                // null.
                _info.value = res.firstOrNull()?.details

            }catch (e:ServerException){
                // Server errors are only logged, so info keeps its previous value.
                e.printStackTrace()
                
            }
        }
    }
}
