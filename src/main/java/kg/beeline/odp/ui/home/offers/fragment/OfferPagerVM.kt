/*
 * Accepts a CVM offer in the view-model scope, emitting OfferEvent.CVMAccepted on success or a
 * NotificationError for a ServerException. The loading flag is cleared in finally, so it resets
 * whatever the outcome.
 */
package kg.beeline.odp.ui.home.offers.fragment

import androidx.lifecycle.viewModelScope

import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.repo.OfferRepoImpl
import kg.beeline.odp.model.event.OfferEvent

import kotlinx.coroutines.launch

class OfferPagerVM(val repo: OfferRepoImpl) : BaseVM() {

    fun acceptCVMOffer(offerId: Long) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.acceptCVMOffer(offerId)
                event.value = OfferEvent.CVMAccepted
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

}
