/*
 * Builds navigation actions leading out of the recipient destination, each an
 * ActionOnlyNavDirections that carries only an action id and no arguments.
 */
package kg.beeline.odp.ui.personification.ui.recipient

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * The private constructor means callers use only the companion factory functions.
 */
class RecipientFragmentDirections private constructor() {
  companion object {
    fun actionRecipientToMethodofobtaining(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipient_to_methodofobtaining)

    fun actionRecipientToPersonificationinfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipient_to_personificationinfo)

    fun actionRecipientToFirstStep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipient_to_firstStep)
  }
}
