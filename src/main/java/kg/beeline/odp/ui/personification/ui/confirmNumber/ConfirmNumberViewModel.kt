/*
 * Keeps the state of a confirmation form made of five numbers, three amount and date pairs and one
 * ICC value, each held in its own nullable LiveData. Every setter parses or stores its input and
 * then calls invalidateFields, which republishes whether the form passes checkNumbers together
 * with either checkICC or checkPayments. setConfirm reads the current values and publishes one
 * ConfirmNumberDTO through confirm, so it reflects whatever has been entered when it is called.
 * userAgreement separately loads agreement texts through the repository into agreement, toggling
 * the loading flag around the request.
 */
package kg.beeline.odp.ui.personification.ui.confirmNumber

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import common.retrofit.result.Event

import java.time.LocalDate

import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.CallsDTO
import kg.beeline.data.models.personification.ConfirmNumberDTO
import kg.beeline.data.models.personification.DepositsDTO
import kg.beeline.data.models.personification.UserAgreement
import kg.beeline.odp.common.ktx.toDepositDate

import kotlinx.coroutines.launch

class ConfirmNumberViewModel(val repo: ConfirmNumberRepo) : BaseVM() {

    /**
     * invalidateFields rewrites this after every setter call, and observers see it through
     * isFieldsValid, which passes a value on only when it differs from the previous one.
     */
    private val _isFieldsValid = MutableLiveData<Event<Boolean>>()
    val isFieldsValid: LiveData<Event<Boolean>> = _isFieldsValid.distinctUntilChanged()

    /**
     * These hold the five parsed numbers, and null means the field is empty or its text could not
     * be parsed as an Int.
     */
    private val _firstNumber = MutableLiveData<Int?>(null)
    private val _secondNumber = MutableLiveData<Int?>(null)
    private val _thirthNumber = MutableLiveData<Int?>(null)
    private val _fourthNumber = MutableLiveData<Int?>(null)
    private val _fifthNumber = MutableLiveData<Int?>(null)

    /**
     * Amounts and dates pair up by position, first with first and so on, both in setConfirm and in
     * checkPayments.
     */
    private val _firstAmount = MutableLiveData<Int?>(null)
    private val _secondAmount = MutableLiveData<Int?>(null)
    private val _thirthAmount = MutableLiveData<Int?>(null)

    private val _firstDate = MutableLiveData<LocalDate?>(null)
    private val _secondDate = MutableLiveData<LocalDate?>(null)
    private val _thirthDate = MutableLiveData<LocalDate?>(null)

    /**
     * This is held as a Long because checkICC needs at least 18 digits, more than an Int can
     * store.
     */
    private val _iccNumber = MutableLiveData<Long?>(null)

    private val _confirm = MutableLiveData<ConfirmNumberDTO>()
    val confirm:LiveData<ConfirmNumberDTO> = _confirm
    /**
     * userAgreement writes this directly on success, and since no sources are added here it
     * behaves like a plain mutable LiveData.
     */
    val agreement = MediatorLiveData<List<UserAgreement>>()

    fun setConfirm() {
        // A deposit enters the list only when both its amount and its date are set, so the list
        // holds zero to three entries, and an amount with no date is dropped.
        val depositsList = emptyList<DepositsDTO>().toMutableList()
        if (_firstAmount.value != null && _firstDate.value != null){
            depositsList.add(DepositsDTO(_firstAmount.value, _firstDate.value?.toDepositDate()))
        }
        if (_secondAmount.value != null && _secondDate.value != null){
            depositsList.add(DepositsDTO(_secondAmount.value, _secondDate.value?.toDepositDate()))
        }
        if (_thirthAmount.value != null && _thirthDate.value != null){
            depositsList.add(DepositsDTO(_thirthAmount.value, _thirthDate.value?.toDepositDate()))
        }
            // The calls list always has five entries, each made of "996" followed by the decimal
            // form of the stored Int, so a leading zero the user typed does not appear.
            _confirm.value = ConfirmNumberDTO(
                listOf(
                    CallsDTO("996"+_firstNumber.value.toString()),
                    CallsDTO("996"+_secondNumber.value.toString()),
                    CallsDTO("996"+_thirthNumber.value.toString()),
                    CallsDTO("996"+_fourthNumber.value.toString()),
                    CallsDTO("996"+_fifthNumber.value.toString())
                ),
                depositsList,
                _iccNumber.value
            )
    }

    /**
     * The date setters take an already built LocalDate, so unlike the text setters they never
     * store null.
     */
    fun setFirstDate(localDate: LocalDate){
        _firstDate.value = localDate
        invalidateFields()
    }
    fun setSecondDate(localDate: LocalDate){
        _secondDate.value = localDate
        invalidateFields()
    }
    fun setThirthDate(localDate: LocalDate){
        _thirthDate.value = localDate
        invalidateFields()
    }

    /**
     * The number and amount setters share one pattern: remove spaces, keep at most ten characters,
     * parse as an Int, and store null when the input is null or fails to parse.
     */
    fun setFirstAmount(amount: Editable?) {
        if (null != amount){
            val text = amount.toString()
            try {
                // For example, "12 345" becomes 12345, while a ten-digit value above 2147483647
                // overflows Int, throws NumberFormatException and leaves null.
                _firstAmount.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _firstAmount.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _firstAmount.value = null
                e.printStackTrace()
            }
        } else _firstAmount.value = null

        invalidateFields()
    }

    fun setSecondAmount(amount: Editable?) {
        if (null != amount){
            val text: String = amount.toString()
            try {
                _secondAmount.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _secondAmount.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _secondAmount.value = null
                e.printStackTrace()
            }
        } else _secondAmount.value = null

        invalidateFields()
    }

    fun setThirthAmount(amount: Editable?) {
        if (null != amount){
            val text: String = amount.toString()
            try {
                _thirthAmount.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _thirthAmount.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _thirthAmount.value = null
                e.printStackTrace()
            }
        } else _thirthAmount.value = null

        invalidateFields()
    }

    fun setFirstNumber(number: Editable?) {
        if (null != number){
            val text: String = number.toString()
            try {
                // For example, "0555 123 456" becomes "0555123456" and parses to 555123456, which
                // has nine digits and so passes checkNumbers, but the leading zero is lost.
                _firstNumber.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _firstNumber.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _firstNumber.value = null
                e.printStackTrace()
            }
        } else _firstNumber.value = null

        invalidateFields()
    }

    fun setSecondNumber(number: Editable?) {
        if (null != number){
            val text: String = number.toString()
            try {
                _secondNumber.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _secondNumber.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _secondNumber.value = null
                e.printStackTrace()
            }
        } else _secondNumber.value = null

        invalidateFields()
    }
    fun setThirthNumber(number: Editable?) {
        if (null != number){
            val text: String = number.toString()
            try {
                _thirthNumber.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _thirthNumber.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _thirthNumber.value = null
                e.printStackTrace()
            }
        } else _thirthNumber.value = null

        invalidateFields()
    }
    fun setFourthNumber(number: Editable?) {
        if (null != number){
            val text: String = number.toString()
            try {
                _fourthNumber.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _fourthNumber.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _fourthNumber.value = null
                e.printStackTrace()
            }
        } else _fourthNumber.value = null

        invalidateFields()
    }
    fun setFifthNumber(number: Editable?) {
        if (null != number){
            val text: String = number.toString()
            try {
                _fifthNumber.value = text.replace(" ", "").take(10).toInt()
            }catch (e: NumberFormatException){
                _fifthNumber.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _fifthNumber.value = null
                e.printStackTrace()
            }
        } else _fifthNumber.value = null

        invalidateFields()
    }
    fun setIccNumber(number: Editable?) {
        if (null != number){
            val text: String = number.toString()
            try {
                // Spaces are not removed here as they are in the other setters, so text containing
                // a space fails to parse and stores null.
                _iccNumber.value = text.toLong()
            }catch (e: NumberFormatException){
                _iccNumber.value = null
                e.printStackTrace()
            }catch (e: NullPointerException){
                _iccNumber.value = null
                e.printStackTrace()
            }
        } else _iccNumber.value = null
        invalidateFields()
    }

    private fun invalidateFields(){
        // The form counts as valid when all five numbers pass and at least one of the two
        // alternatives also passes: the ICC value, or the full set of three payments.
        _isFieldsValid.value = Event( checkNumbers() && (checkICC() || checkPayments()))
    }

    // Each number must be entered with at least 9 digits
    private fun checkNumbers(): Boolean{
        // The null checks come first, so the !! calls after them run only once every field is
        // known to be non-null, and length counts the digits of the parsed Int, which can be at
        // most ten.
        return _firstNumber.value != null
                && _secondNumber.value != null
                && _thirthNumber.value != null
                && _fourthNumber.value != null
                && _fifthNumber.value != null
                && _firstNumber.value!!.toString().length >= 9
                && _secondNumber.value!!.toString().length >= 9
                && _thirthNumber.value!!.toString().length >= 9
                && _fourthNumber.value!!.toString().length >= 9
                && _fifthNumber.value!!.toString().length >= 9
    }

    /**
     * This needs all three amounts non-zero and all three dates set; a single missing or zero
     * field makes it false, and checkICC must then pass instead.
     */
    private fun checkPayments(): Boolean{
        return _firstAmount.value != null && _secondAmount.value != null && _thirthAmount.value != null
                && (_firstAmount.value == null || _firstAmount.value != 0 )
                && (_secondAmount.value == null || _secondAmount.value != 0)
                && (_thirthAmount.value == null || _thirthAmount.value != 0)
                && (_firstDate.value != null) && (_secondDate.value != null) && (_thirthDate.value!= null)
    }

    /**
     * This counts the digits of the parsed Long, so the value needs 18 or 19 digits; for example,
     * 123456789012345678 passes while a 17-digit entry does not.
     */
    private fun checkICC(): Boolean{
        return _iccNumber.value != null
                && _iccNumber.value.toString().isNotEmpty()
                && _iccNumber.value.toString().length>= 18
    }
    /**
     * Because the request runs in viewModelScope, it is cancelled when the ViewModel is cleared.
     */
    fun userAgreement(){
        viewModelScope.launch {
            try {
                // The loading flag is set before the suspend call, and the finally block clears it
                // whether the request succeeds, throws ServerException or is cancelled.
                setIsLoading(true)
                agreement.value = repo.userAgreement()
            } catch (e: ServerException) {
                // A ServerException becomes a notification error event, and agreement keeps its
                // previous value.
                event.value = kg.beeline.core.model.event.Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

}
