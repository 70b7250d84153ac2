/*
 * Supplies the navigation actions from the main SIM-recovery screen. The action to the recovery
 * dialog carries no arguments, and the action to the number screen carries the isEsim flag in its
 * Bundle.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class RecoverSimMainDirections private constructor() {
  private data class ActionRecoverSimMainToRecoverSimNumber(
    val isEsim: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_recoverSimMain_to_recoverSimNumber

    /**
     * A new Bundle is built on each read. Its "isEsim" key must match the key that
     * RecoverSimNumberArgs reads back.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isEsim", this.isEsim)
      return result
    }
  }

  companion object {
    fun actionRecoverSimMainToRecoveryDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recoverSimMain_to_recoveryDialog)

    fun actionRecoverSimMainToRecoverSimNumber(isEsim: Boolean): NavDirections =
        ActionRecoverSimMainToRecoverSimNumber(isEsim)
  }
}
