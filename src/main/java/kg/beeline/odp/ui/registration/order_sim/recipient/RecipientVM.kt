/*
 * Holds the recipient phone number typed on the order-SIM screen, starting from "0".
 */
package kg.beeline.odp.ui.registration.order_sim.recipient

import android.text.Editable

import androidx.lifecycle.MutableLiveData

import kg.beeline.core.ui.BaseVM

class RecipientVM : BaseVM() {

  val phoneNumber = MutableLiveData<String>("0")

  fun setPhoneNumber(phoneNumber: Editable?) {
    // Spaces and asterisks are removed, so "0 555 *** ***" is stored as "0555".
    this.phoneNumber.value = phoneNumber.toString().replace(" ", "").replace("*", "")
  }
}
