/*
 * Builds argument-free navigation actions for the tariff details screen: each companion function
 * wraps one action id from R in an ActionOnlyNavDirections, and the private constructor leaves the
 * companion as the only entry point.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

public class TariffDetailsFragmentDirections private constructor() {
  public companion object {
    public fun toPowerState(): NavDirections =
        ActionOnlyNavDirections(R.id.toPowerState)

    public fun toBonuskana(): NavDirections =
        ActionOnlyNavDirections(R.id.toBonuskana)

    public fun toClaimBonus(): NavDirections =
        ActionOnlyNavDirections(R.id.toClaimBonus)

    public fun toBusinessBonus(): NavDirections =
        ActionOnlyNavDirections(R.id.toBusinessBonus)
  }
}
