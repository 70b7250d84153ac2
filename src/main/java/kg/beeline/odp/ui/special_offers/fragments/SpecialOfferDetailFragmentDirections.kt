/*
 * Supplies navigation actions out of the special-offer detail screen as NavDirections for a
 * NavController.
 */
package kg.beeline.odp.ui.special_offers.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * The private constructor leaves the companion factories as the only entry point; each wraps a
 * single action id and passes no arguments.
 */
class SpecialOfferDetailFragmentDirections private constructor() {
  companion object {
    fun actionSpecialOfferDetailFragmentToServiceDetailsNav(): NavDirections =
        ActionOnlyNavDirections(R.id.action_specialOfferDetailFragment_to_serviceDetailsNav)

    fun actionSpecialOfferDetailFragmentToTariffDetailsNav(): NavDirections =
        ActionOnlyNavDirections(R.id.action_specialOfferDetailFragment_to_tariff_details_nav)

    fun actionSpecialOfferDetailFragmentToBonusActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_specialOfferDetailFragment_to_bonusActivity)
  }
}
