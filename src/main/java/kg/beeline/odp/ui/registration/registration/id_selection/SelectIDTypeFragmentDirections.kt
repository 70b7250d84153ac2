/*
 * Builds navigation directions for the ID type selection screen, each wrapping one action id with
 * no arguments.
 */
package kg.beeline.odp.ui.registration.registration.id_selection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SelectIDTypeFragmentDirections private constructor() {
    companion object {
        fun toKGId(): NavDirections = ActionOnlyNavDirections(R.id.toKGId)

        fun toForeignId(): NavDirections = ActionOnlyNavDirections(R.id.toForeignId)

        fun toTundukRegistration(): NavDirections = ActionOnlyNavDirections(R.id.toTundukRegistration)

        fun toValidation(): NavDirections = ActionOnlyNavDirections(R.id.toValidation)
    }
}
