/*
 * Builds navigation actions for the recovery method screen. toRecoveryForm packs the isEsim flag
 * into arguments for R.id.toRecoveryForm, while toRecoveryDialog carries no arguments.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class RecoveryMethodFragmentDirections private constructor() {
  private data class ToRecoveryForm(
    val isEsim: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.toRecoveryForm

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, holding the flag under the key "isEsim".
        val result = Bundle()
        result.putBoolean("isEsim", this.isEsim)
        return result
      }
  }

  companion object {
    public fun toRecoveryForm(isEsim: Boolean): NavDirections = ToRecoveryForm(isEsim)

    public fun toRecoveryDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.toRecoveryDialog)
  }
}
