/*
 * Builds the argument-free navigation action that leads to the OTP screen.
 */
package kg.beeline.odp.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun toOtp(): NavDirections = ActionOnlyNavDirections(R.id.toOtp)
    }
}
