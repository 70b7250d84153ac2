/*
 * Wraps the toVictorina action id as argument-free NavDirections for callers to navigate with.
 */
package kg.beeline.odp.ui.victorina

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ParticipationFragmentDirections private constructor() {
  companion object {
    public fun toVictorina(): NavDirections = ActionOnlyNavDirections(R.id.toVictorina)
  }
}
