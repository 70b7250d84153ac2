/*
 * Navigation directions for this screen; toRegistration builds an argument-less action to
 * R.id.toRegistration.
 */
package kg.beeline.odp.ui.registration.registration.initial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class InitialFragmentDirections private constructor() {
  companion object {
    fun toRegistration(): NavDirections = ActionOnlyNavDirections(R.id.toRegistration)
  }
}
