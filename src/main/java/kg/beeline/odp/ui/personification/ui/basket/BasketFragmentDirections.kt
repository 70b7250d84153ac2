/*
 * Supplies argument-free navigation directions for the basket screen's three actions: to the
 * recipient, number selection and tariff selection screens. Each one wraps an action id in
 * ActionOnlyNavDirections.
 */
package kg.beeline.odp.ui.personification.ui.basket

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class BasketFragmentDirections private constructor() {
  companion object {
    fun actionBasketToRecipient(): NavDirections = ActionOnlyNavDirections(R.id.action_basket_to_recipient)

    fun actionBasketToSelectnumber(): NavDirections = ActionOnlyNavDirections(R.id.action_basket_to_selectnumber)

    fun actionBasketToSelecttariff(): NavDirections = ActionOnlyNavDirections(R.id.action_basket_to_selecttariff)
  }
}
