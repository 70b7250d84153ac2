/*
 * Holds the state of the SIM-recovery form. Each text setter normalizes one field and then
 * recomputes form validity. sendRecover turns the stored values into a RecoverSimModel and
 * publishes loading, then success or error, through result. Phone numbers are kept as Ints and the
 * ICC as a digit string. The eSIM flag set by setIsRecoverTypeESim decides whether the ICC is
 * required and whether it is sent. fetchRecoverInfo loads the details shown for the chosen
 * recovery type.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim

import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.dashboard.Details
import kg.beeline.data.models.network.Resource
import kg.beeline.odp.common.BaseViewModel
import kg.beeline.odp.common.ktx.beelineNumber
import kg.beeline.odp.ui.personification.ui.personification.DataStatus
import kg.beeline.odp.ui.personification.ui.recoverSim.models.RecoverSimModel
import kotlinx.coroutines.launch

class RecoverVM(private val repo: RecoverRepo) : BaseViewModel(repo) {

    private val _isFieldsValid = MutableLiveData<Boolean>()
    /**
     * Because of distinctUntilChanged, observers hear only when validity flips, not on every
     * keystroke that recomputes it.
     */
    val isFieldsValid: LiveData<Boolean> = _isFieldsValid.distinctUntilChanged()

    private val _toggleBlur = MutableLiveData<Boolean>()
    val toggleBlur : LiveData<Boolean> = _toggleBlur

    private val _dialogTypeESim = MutableLiveData<Boolean>()
    val dialogTypeESim : LiveData<Boolean> = _dialogTypeESim

    private val _areNumbersSame = MutableLiveData<DataStatus>()
    val areNumbersSame : LiveData<DataStatus> = _areNumbersSame

    private val iccNumber = MutableLiveData<String?>(null)

    /**
     * This is public and mutable, unlike the neighbouring fields, so outside code can read or
     * write it directly. The number is stored without the 996 country code.
     */
    val lostMsisdn = MutableLiveData<Int?>(null)
    private val contactNumber = MutableLiveData<Int?>(null)

    val isRecoverTypeESim = MutableLiveData<Boolean>()


    private val _result = MutableLiveData<Resource<String>>()
    val result : MutableLiveData<Resource<String>>
        get() = _result

    fun sendRecover() {
        // The numbers are stored without the country code, so 996 is prepended here. For an eSIM
        // the ICC is left out even if one was typed.
        val model = RecoverSimModel(
                lostMsisdn = "996${lostMsisdn.value}",
                contactPhoneNumber = "996${contactNumber.value}",
                isEmbeddedSim = isRecoverTypeESim.value,
                iccNumber =  if (isRecoverTypeESim.value == true) null else iccNumber.value
        )

        // Loading is posted synchronously before the coroutine starts, so observers see it before
        // any response arrives.
        _result.value = Resource.loading(null)
        viewModelScope.launch {
            // Only ServerException is caught. Success carries an empty string because the return
            // value of recoverSimCard is not used.
            try {
                repo.recoverSimCard(model)
                _result.value = Resource.success("")
            } catch (e: ServerException) {
                e.printStackTrace()
                _result.value = Resource.error(e.message)
            }
        }
    }


    fun setToggleBlur(isBlur: Boolean) {
        _toggleBlur.value = isBlur
    }

    fun isDialogESim(eSim: Boolean) {
        _dialogTypeESim.value = eSim
    }

    fun setIsRecoverTypeESim(isEsim: Boolean) {
        isRecoverTypeESim.value = isEsim
    }

    /**
     * Spaces are removed and the text is capped at 18 characters. Together with the length check
     * in areFieldsValid, a valid ICC is therefore exactly 18 digits.
     */
    fun setICCNumber(number: Editable?) {
        if (number != null) {
            try {
                iccNumber.value = number.toString()
                        .replace(" ", "")
                        .take(18)
            } catch (e: NumberFormatException) {
                iccNumber.value = null
                e.printStackTrace()
            } catch (e: NullPointerException) {
                iccNumber.value = null
                e.printStackTrace()
            }
        } else iccNumber.value = null

        invalidateFields()
    }

    fun setLostMsisdn(number: Editable?) {
        if (number != null) {
            try {
                // Example: "0555 12 34 56" becomes "0555123456", then the Int 555123456, because
                // toInt drops the leading zero. A ten-digit value above Int.MAX_VALUE, such as
                // 9999999999, throws NumberFormatException and the field becomes null.
                lostMsisdn.value = number.toString()
                        .replace(" ", "")
                        .take(10)
                        .toInt()
            } catch (e: NumberFormatException) {
                lostMsisdn.value = null
                e.printStackTrace()
            } catch (e: NullPointerException) {
                lostMsisdn.value = null
                e.printStackTrace()
            }

        } else lostMsisdn.value = null
        // Revalidation runs on every call, including when the input is null.
        invalidateFields()
    }

    fun setContactNumber(number: Editable?) {
        if (number != null) {
            try {
                // This is parsed the same way as the lost number, so the same cut to ten
                // characters and the same leading-zero loss apply.
                contactNumber.value = number.toString()
                        .replace(" ", "")
                        .take(10)
                        .toInt()
            } catch (e: NumberFormatException) {
                contactNumber.value = null
                e.printStackTrace()
            } catch (e: NullPointerException) {
                contactNumber.value = null
                e.printStackTrace()
            }
        } else contactNumber.value = null
        invalidateFields()
    }


    private fun invalidateFields() {
        // checkNumbers always runs first because it also updates areNumbersSame. The && skips
        // areFieldsValid whenever the numbers are missing or equal.
        _isFieldsValid.value = checkNumbers() && areFieldsValid()
    }

    private fun checkNumbers(): Boolean {
        // areNumbersSame is set as a side effect: FILL when either number is missing, NOTCORRECT
        // when the two are equal, and TRUE when they differ. Only the TRUE case returns true.
        if (lostMsisdn.value != null && contactNumber.value != null) {
            if (lostMsisdn.value?.equals(contactNumber.value)!!) {
                _areNumbersSame.value = DataStatus.NOTCORRECT
                return false
            } else {
                _areNumbersSame.value = DataStatus.TRUE
                return true
            }
        } else {
            _areNumbersSame.value = DataStatus.FILL
            return false
        }
    }

    // Only a physical SIM requires an all-digit ICC of at least 18 characters
    private fun areFieldsValid(): Boolean =
        if (isRecoverTypeESim.value == true) {
            // For an eSIM only the numbers count. Each must have at least nine digits after
            // parsing, so 555123456 passes, and the lost number must also match beelineNumber.
            lostMsisdn.value != null
                    && contactNumber.value != null
                    && lostMsisdn.value.toString().length >= 9
                    && beelineNumber.matches(lostMsisdn.value.toString())
                    && contactNumber.value.toString().length >= 9
        } else {
            // The null checks come first, so the later !! uses on iccNumber only run once it is
            // known to be non-null.
            iccNumber.value != null
                    && lostMsisdn.value != null
                    && contactNumber.value != null
                    && beelineNumber.matches(lostMsisdn.value.toString())
                    && lostMsisdn.value.toString().length >= 9
                    && contactNumber.value.toString().length >= 9
                    &&  (iccNumber.value?.length)!! >= 18
                    && TextUtils.isDigitsOnly(iccNumber.value!!)
        }


    /**
     * This is a public MutableLiveData, and info exposes the same object read-only.
     */
    val _info = MutableLiveData<List<Details>>()
    val info : LiveData<List<Details>> get() = _info

    fun fetchRecoverInfo(isEsim: Boolean) {
        val type = if (isEsim) {
            ESIM
        } else {
            RECOVERSIM
        }
        viewModelScope.launch {
            try {
                // Only the first returned entry is used. An empty list posts null to info, and a
                // ServerException leaves info unchanged.
                _info.value = repo.fetchRecoverInfo(type).firstOrNull()?.details
            } catch (e: ServerException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * These are the type keys passed by fetchRecoverInfo for physical SIM and eSIM recovery.
         */
        const val RECOVERSIM = "recoverSim"
        const val ESIM = "eSim"
    }
}
