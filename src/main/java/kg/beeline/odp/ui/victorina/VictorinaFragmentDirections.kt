package kg.beeline.odp.ui.victorina

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * Gives one action-only direction to toRating; the private constructor leaves the companion as the
 * only entry point.
 */
class VictorinaFragmentDirections private constructor() {
  companion object {
    fun toRating(): NavDirections = ActionOnlyNavDirections(R.id.toRating)
  }
}
