/*
 * Navigation directions for this screen: one action-only route to the receipt dialog, with no
 * arguments.
 */
package kg.beeline.odp.ui.freedom_pay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class TransactionHistoryFragmentDirections private constructor() {
  companion object {
    fun toReceiptDialog(): NavDirections = ActionOnlyNavDirections(R.id.toReceiptDialog)
  }
}
