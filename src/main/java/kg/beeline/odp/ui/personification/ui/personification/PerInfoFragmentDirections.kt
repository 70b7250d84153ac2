/*
 * Builds navigation actions from the personification info screen, each carrying no arguments and a
 * fixed action id. Because the constructor is private, the companion functions are the only entry.
 */
package kg.beeline.odp.ui.personification.ui.personification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class PerInfoFragmentDirections private constructor() {
  companion object {
    fun actionPersonificationinfoToOpencamera(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personificationinfo_to_opencamera)

    fun actionPersonificationinfoToCheckdatas(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personificationinfo_to_checkdatas)
  }
}
