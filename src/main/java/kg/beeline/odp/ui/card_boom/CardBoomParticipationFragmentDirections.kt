/*
 * Exposes one argument-free navigation action, to the destination with id toCardBoom.
 */
package kg.beeline.odp.ui.card_boom

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class CardBoomParticipationFragmentDirections private constructor() {
  companion object {
    fun toCardBoom(): NavDirections = ActionOnlyNavDirections(R.id.toCardBoom)
  }
}
