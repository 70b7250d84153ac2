/*
 * Exposes the delivery status as LiveData. Each check posts loading first, then posts success with
 * the repository's string or error with the exception message. The request runs in viewModelScope.
 */
package kg.beeline.odp.ui.personification.ui.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.network.Resource
import kg.beeline.odp.common.BaseViewModel
import kotlinx.coroutines.launch

class StatusViewModel(val repository: StatusRepository) : BaseViewModel(repository) {

    private val _checkDeliveryStatus = MutableLiveData<Resource<String>>()
    val checkDeliveryStatus: LiveData<Resource<String>> get() = _checkDeliveryStatus

    fun onCheckDeliveryStatus() {
        _checkDeliveryStatus.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                _checkDeliveryStatus.value = Resource.success(repository.status())
            } catch (e: ServerException) {
                _checkDeliveryStatus.value = Resource.error(e.message)
                e.printStackTrace()
            }
        }
    }
}
