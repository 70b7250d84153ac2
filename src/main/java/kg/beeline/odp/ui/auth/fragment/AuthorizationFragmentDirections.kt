/*
 * Builds the argument-free navigation action to login; the private constructor leaves only the
 * companion factory.
 */
package kg.beeline.odp.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class AuthorizationFragmentDirections private constructor() {
  companion object {
    public fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.toLogin)
  }
}
