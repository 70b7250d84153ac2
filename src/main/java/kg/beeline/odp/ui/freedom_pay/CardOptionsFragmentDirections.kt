/*
 * Provides factory functions that wrap navigation action ids in argument-free
 * ActionOnlyNavDirections, which CardOptionsFragment hands to navigation to reach each screen.
 */
package kg.beeline.odp.ui.freedom_pay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
public class CardOptionsFragmentDirections private constructor() {
  public companion object {
    public fun toAutoPayments(): NavDirections = ActionOnlyNavDirections(R.id.toAutoPayments)

    public fun toTopUpBalance(): NavDirections = ActionOnlyNavDirections(R.id.toTopUpBalance)

    public fun toCardLinking(): NavDirections = ActionOnlyNavDirections(R.id.toCardLinking)

    public fun toUserCards(): NavDirections = ActionOnlyNavDirections(R.id.toUserCards)
  }
}
