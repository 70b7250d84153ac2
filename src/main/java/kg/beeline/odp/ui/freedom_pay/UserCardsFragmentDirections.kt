/*
 * Builds navigation actions that carry no arguments, from this screen to transaction history and
 * to the add-card screen.
 */
package kg.beeline.odp.ui.freedom_pay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class UserCardsFragmentDirections private constructor() {
  companion object {
    fun toTransactionHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.toTransactionHistory)

    fun addCardFragment(): NavDirections = ActionOnlyNavDirections(R.id.addCardFragment)
  }
}
