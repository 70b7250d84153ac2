/*
 * Holds the entered phone number and publishes whether it is valid.
 */
package kg.beeline.odp.ui.personification.ui.recipient

import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.retrofit.result.Event
import java.util.NoSuchElementException
import kg.beeline.odp.common.BaseViewModel

class RecipientViewModel(
    repository: RecipientRepository
) : BaseViewModel(repository){
    /**
     * Starting at "0" means the init check sees a non-empty value and yields false.
     */
    val phoneNumber = MutableLiveData("0")
    val phoneNumberX: LiveData<String> = phoneNumber

    private val _isFieldsValid = MutableLiveData<Event<Boolean>>()
    val isFieldsValid: LiveData<Event<Boolean>> = _isFieldsValid

    init {
        //first time - invalid state
        _isFieldsValid.value = Event(false)
        checkFieldsValid()
    }

    fun setPhoneNumber(number : Editable?) {
        // For example, "0 555 123*456" is stored as "0555123456".
        val phoneNum = number.toString().replace(" ", "").replace("*", "")
        phoneNumber.value = phoneNum
        invalidateFields()
    }


    private fun invalidateFields() {
        _isFieldsValid.value = Event(checkFieldsValid())
    }

    /**
     * For example, "0555123456" has its leading 0 dropped, giving "555123456", whose nine digits
     * return true. An empty string throws inside first(), which is caught, so the length check
     * then returns false.
     */
    fun checkFieldsValid():Boolean {
        var num: String? = phoneNumber.value
        try {
            if (num?.first().toString() == "0") num = num?.removePrefix("0")
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
        // Only the first nine characters are checked, so longer input passes if those nine are
        // digits.
        return num?.take(9)?.length!! >= 9 && TextUtils.isDigitsOnly(num?.take(9))
    }

}
