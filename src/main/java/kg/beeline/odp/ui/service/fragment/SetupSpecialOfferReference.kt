/*
 * Function object that forwards each received OffersModel to the fragment's setupSpecialOffer.
 */
package kg.beeline.odp.ui.service.fragment

import kg.beeline.data.models.special_offers.OffersModel

class SetupSpecialOfferReference(private val receiver: ServiceDetailsFragment) : (OffersModel) -> Unit {
    override fun invoke(p1: OffersModel) {
        receiver.setupSpecialOffer(p1)
    }
}
