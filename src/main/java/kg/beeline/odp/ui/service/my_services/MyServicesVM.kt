/*
 * Loads the connected and recommended service lists from the repository and publishes them as two
 * LiveData values, marking each recommendation whose service code is already connected. Connecting
 * a service calls the repository, emits a scheduled-connection event, waits two seconds and then
 * reloads both lists through fetchData. Both operations run in viewModelScope, set the shared
 * loading flag around their work and turn a ServerException into an error notification event.
 */
package kg.beeline.odp.ui.service.my_services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.repo.MyServicesRepoImpl
import kg.beeline.odp.model.event.ServiceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyServicesVM(private val myServicesRepo: MyServicesRepoImpl) : BaseVM() {
    private val _connectedServices = MutableLiveData<List<ServiceDetailed>>()
    val connectedServices: LiveData<List<ServiceDetailed>>
        get() = _connectedServices
    private val _recommendedServices = MutableLiveData<List<ServiceDetailed>>()
    val recommendedServices: LiveData<List<ServiceDetailed>>
        get() = _recommendedServices


    fun fetchData() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The two fetches run one after another, so a ServerException from either leaves
                // both published lists unchanged.
                val connectedServices = myServicesRepo.fetchConnectedServices()
                val recommendedServices = myServicesRepo.fetchRecommendedServices()
                val codes = connectedServices.map { it.serviceCode }
                // Mark each recommended service by whether it is already connected
                recommendedServices.forEach {
                    // For example, connected codes A and B with recommended services B and C give
                    // B connected = true and C connected = false.
                    it.connected = codes.contains(it.serviceCode)
                }
                _connectedServices.value = connectedServices
                _recommendedServices.value = recommendedServices
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun connectService(serviceCode: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                myServicesRepo.connectService(serviceCode)
                event.value = ServiceEvent.ConnectionScheduled
                Dispatchers.IO
                delay(2000)
                // Reloads both lists so the newly connected service can show up; the reload runs
                // in its own coroutine and reports its own errors.
                fetchData()
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
