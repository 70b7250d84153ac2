/*
 * Runs one status request through the repository and publishes its progress as LiveData: loading
 * first, then success with the returned string or an error carrying the server message.
 */
package kg.beeline.odp.ui.registration.order_sim.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.network.Resource
import kg.beeline.data.repo.StatusRepo
import kotlinx.coroutines.launch

class StatusVM(
    private val repository: StatusRepo
) : BaseVM() {

    private val _checkDeliveryStatus = MutableLiveData<Resource<String>>()
    val checkDeliveryStatus: LiveData<Resource<String>>
        get() = _checkDeliveryStatus

    fun onCheckDeliveryStatus() {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result.
        _checkDeliveryStatus.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                _checkDeliveryStatus.value = Resource.success(repository.status())
            } catch (e: ServerException) {
                // Only ServerException is caught; its message becomes the error payload.
                _checkDeliveryStatus.value = Resource.error(e.message)
                e.printStackTrace()
            }
        }
    }

}
