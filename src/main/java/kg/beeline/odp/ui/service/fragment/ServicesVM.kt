/*
 * Loads the available services and their categories, and publishes both through LiveData. The full
 * service list is kept as a backup, and searches filter that copy rather than the published list,
 * so `fetchAvailableServices` must finish before search has data. Only categories used by some
 * service are shown, in display order. Loading is switched off in `finally` after success or
 * failure.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.dashboard.ServiceTab
import kg.beeline.data.repo.ServicesRepoImpl
import kotlinx.coroutines.launch

class ServicesVM(
    private val repo: ServicesRepoImpl,
    private val prefs: SharedPreferences
) : BaseVM() {

    private val _services = MutableLiveData<List<ServiceDetailed>>()
    val services: LiveData<List<ServiceDetailed>> get() = _services

    private val _categories = MutableLiveData<List<ServiceTab>>()
    val categories: LiveData<List<ServiceTab>> get() = _categories

    /**
     * Holds the list from the last successful fetch; each search starts again from this copy, so
     * earlier filters do not stack.
     */
    private var reserveServices: List<ServiceDetailed> = listOf()
    private var currentCategoryPosition: Int = 0
    var isSearchEnabled: Boolean = false

    fun fetchAvailableServices() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val services = repo.fetchAvailableServices()
                val categories = repo.fetchServiceCategories()
                // keep only categories used by at least one available service
                val filteredCategories = categories.filter { categoryTab ->
                    services.any { service ->
                        service.service_tabs.map { it.id }.contains(categoryTab.id)
                    }
                }.sortedBy { it.display_order }
                reserveServices = services
                _categories.value = filteredCategories
                _services.value = services
            } catch (e: ServerException) {
                // Only `ServerException` becomes a notification event.
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun getLanguage(): String? {
        // Returns "ru" when no language has been stored.
        return prefs.getString("initial_lang", "ru")
    }

    fun setCurrentCategoryPosition(position: Int) {
        currentCategoryPosition = position
    }

    fun searchService(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            _services.value = reserveServices
            return
        }
        // Case-insensitive substring match on the title: the query "NET" matches "Internet".
        _services.value = reserveServices.filter {
            it.title.contains(searchQuery, ignoreCase = true)
        }
    }
}
