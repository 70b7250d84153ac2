/*
 * Opens ConnectBonusActivity with the fragment's context, the view model's tariff service code and
 * the chosen offer, which may be null.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity

internal class BonuskanaOfferHandler(private val fragment: TariffDetailsFragment) : (OffersModel?) -> Unit {
    override fun invoke(model: OffersModel?) {
        ConnectBonusActivity.start(fragment.requireContext(), fragment.vm.tariffServiceCode, model)
    }
}
