/*
 * Supplies argument-less navigation actions from the registration steps screen, each wrapping one
 * fixed action id for the navigation controller.
 */
package kg.beeline.odp.ui.registration.tunduk.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

/**
 * The private constructor leaves only the companion functions for callers.
 */
class TundukRegistrationStepsFragmentDirections private constructor() {
    companion object {
        fun toPassportVerification(): NavDirections = ActionOnlyNavDirections(R.id.toPassportVerification)
        fun toSelfie(): NavDirections = ActionOnlyNavDirections(R.id.toSelfie)
        fun toCongratulations(): NavDirections = ActionOnlyNavDirections(R.id.toCongratulations)
    }
}
