/*
 * Builds navigation actions that carry no arguments, one per destination id. With the constructor
 * private, only the companion factories are used.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class RecoveryFormFragmentDirections private constructor() {
    companion object {
        fun toRecoveryDialog(): NavDirections = ActionOnlyNavDirections(R.id.toRecoveryDialog)
        fun toRegistration(): NavDirections = ActionOnlyNavDirections(R.id.toRegistration)
    }
}
