/*
 * Looks up an offer by id in a coroutine and posts exactly one event: OfferFetched on success,
 * ShowError for a missing id or no data, or a notification when the repository call throws.
 */
package kg.beeline.odp.ui.deeplink

import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.repo.OfferRepoImpl
import kg.beeline.odp.R
import kg.beeline.odp.model.event.DeeplinkEvent
import kotlinx.coroutines.launch

class DeeplinkHandlerVM(private val repository: OfferRepoImpl) : BaseVM() {
    fun fetchOfferBanner(offerId: Long?) {
        viewModelScope.launch {
            try {
                // A null id never reaches the repository and is reported the same way as an empty
                // result.
                if (offerId == null) {
                    event.value = DeeplinkEvent.ShowError
                    return@launch
                }
                event.value =
                    repository.checkOfferBanner(offerId).let { data ->
                        if (data == null) {
                            DeeplinkEvent.ShowError
                        } else {
                            DeeplinkEvent.OfferFetched(data)
                        }
                    }
            } catch (throwable: Throwable) {
                // The localized message is preferred, then the plain message, and only when both
                // are null does the generic string resource get used.
                val msg = throwable.localizedMessage ?: throwable.message
                event.value =
                    msg?.let { Event.Notification(msg) }
                        ?: Event.NotificationRes(R.string.unexpected_error)
            }
        }
    }
}
