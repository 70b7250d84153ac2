/*
 * Supplies argument-free navigation directions for the lottery screen's two actions, ready to pass
 * to a NavController; the private constructor leaves only the companion's functions.
 */
package kg.beeline.odp.ui.lottery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class LotteryFragmentDirections private constructor() {
  companion object {
    fun goToLotteryTickets(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_lotteryTickets)

    fun goToLotteryServices(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_lotteryServices)
  }
}
