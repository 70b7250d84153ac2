/*
 * Exposes a single argument-free navigation action, toRating, built on the R.id.toRating action
 * id.
 */
package kg.beeline.odp.ui.card_boom

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class CardBoomFragmentDirections private constructor() {
  public companion object {
    public fun toRating(): NavDirections = ActionOnlyNavDirections(R.id.toRating)
  }
}
