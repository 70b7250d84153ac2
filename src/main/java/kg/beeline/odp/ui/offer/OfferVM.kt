/*
 * Loads one offer's detailed data and exposes it as LiveData. fetchDetails runs the repository
 * call in viewModelScope, sets the loading flag around it and turns failures into notification
 * events. getLink reads the button link from the last loaded value, so it returns null until a
 * fetch has succeeded.
 */
package kg.beeline.odp.ui.offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kg.beeline.core.R
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.data.repo.OfferDetailRepoImpl
import kotlinx.coroutines.launch

class OfferVM(private val repo: OfferDetailRepoImpl) : BaseVM() {
    private val _details = MutableLiveData<OfferDetailed>()
    val details: LiveData<OfferDetailed>
        get() = _details.distinctUntilChanged()

    fun fetchDetails(offerId: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _details.value = repo.fetchDetails(offerId)
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                // Runs on success and on failure, so the loading flag is always cleared.
                setIsLoading(false)
            }
        }
    }

    fun getLink(): String? {
        return _details.value?.btnLink
    }
}
