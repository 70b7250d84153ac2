/*
 * Turns navigation action IDs into NavDirections that carry no arguments, with one factory per
 * action. The private constructor means callers only use the companion functions, and the fragment
 * passes each result to navigate.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class FillingEsimDataFragmentDirections private constructor() {
  companion object {
    fun actionFillingEsimDataToSelectEsimNumber(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fillingEsimData_to_selectEsimNumber)

    fun actionFillingEsimDataToSelectEsimTariff(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fillingEsimData_to_selectEsimTariff)

    fun actionGoToRegistrationNav(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_registration_nav)

    fun actionGoToEsimUniqueCode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_esimUniqueCode)
  }
}
