/*
 * Callback that reports an offer response to offerTypesVM through interactiveCvm.
 */
package kg.beeline.odp.ui.service.fragment

import kg.beeline.data.models.special_offers.OffersModel

class InteractiveCvmAction(
    private val response: OffersModel,
    private val fragment: ServiceDetailsFragment
) : () -> Unit {

    override operator fun invoke() {
        // Does nothing when hashId is null, but possibleResponse must be non-null or the !!
        // throws.
        response.hashId?.let { fragment.offerTypesVM.interactiveCvm(it, response.possibleResponse!!) }
    }
}
