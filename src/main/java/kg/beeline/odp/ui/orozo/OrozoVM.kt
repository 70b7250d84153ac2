/*
 * Holds the state for choosing a region, then a city, then showing that city's calendar of times.
 * The two selection setters only store the chosen item for observers. The two fetch methods run in
 * viewModelScope and publish repository results to LiveData. Each fetch shows loading while it
 * runs, turns a ServerException into an error event, and leaves the previous list in place when it
 * fails.
 */
package kg.beeline.odp.ui.orozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.OrozoCity
import kg.beeline.data.models.OrozoTime
import kg.beeline.data.repo.OrozoRepo
import kotlinx.coroutines.launch

class OrozoVM(
    private val repo: OrozoRepo
) : BaseVM() {

    /**
     * Region and city selections share the OrozoCity type, but nothing here passes the selected
     * region to fetchCities, so callers supply the region key themselves.
     */
    private val _selectedRegion = MutableLiveData<OrozoCity>()
    private val _cities = MutableLiveData<List<OrozoCity>>()
    private val _selectedCity = MutableLiveData<OrozoCity>()
    private val _calendar = MutableLiveData<List<OrozoTime>>()


    val selectedRegion: LiveData<OrozoCity> = _selectedRegion
    val cities: LiveData<List<OrozoCity>> = _cities
    val selectedCity: LiveData<OrozoCity> = _selectedCity
    val calendar: LiveData<List<OrozoTime>> = _calendar

    fun selectedRegion(item: OrozoCity) {
        _selectedRegion.value = item
    }

    fun selectedCity(item: OrozoCity) {
        _selectedCity.value = item
    }

    fun fetchCities(region: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val cities = repo.fetchCities(region)
                _cities.value = cities
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                // The finally block clears loading on success, on ServerException, and on any
                // other exception, which is not caught here.
                setIsLoading(false)
            }
        }
    }

    fun fetchCalendar(city: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val calendar = repo.fetchCalendar(city)
                _calendar.value = calendar
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
