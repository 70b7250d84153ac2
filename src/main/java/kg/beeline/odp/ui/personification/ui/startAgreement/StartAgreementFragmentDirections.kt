/*
 * Supplies the navigation actions that leave the start agreement screen. Each companion factory
 * wraps a navigation-graph action id in an argument-free ActionOnlyNavDirections, ready for a
 * NavController.
 */
package kg.beeline.odp.ui.personification.ui.startAgreement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

public class StartAgreementFragmentDirections private constructor() {
  public companion object {
    public fun actionStartAgreementFragmentToConfirmNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startAgreementFragment_to_confirmNumberFragment)

    public fun actionStartAgreementFragmentToFirstStep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startAgreementFragment_to_firstStep)
  }
}
