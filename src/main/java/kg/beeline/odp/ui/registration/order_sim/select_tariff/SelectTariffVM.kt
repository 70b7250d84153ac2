/*
 * Loads tariffs from SelectTariffRepo in viewModelScope and publishes them through read-only
 * LiveData, signalling loading around the request.
 */
package kg.beeline.odp.ui.registration.order_sim.select_tariff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.repo.SelectTariffRepo
import kotlinx.coroutines.launch

class SelectTariffVM(val repository: SelectTariffRepo) : BaseVM() {

    private val _tariffs = MutableLiveData<List<TariffDTO>>()
    val tariffs: LiveData<List<TariffDTO>>
        get() = _tariffs

    fun fetchTariffs() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val result = repository.getTariffs()
                _tariffs.value = result
            } catch (serverException: ServerException) {
                event.value =
                    Event.NotificationError(serverException)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
