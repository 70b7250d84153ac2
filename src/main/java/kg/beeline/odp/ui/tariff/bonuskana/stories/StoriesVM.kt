/*
 * Fetches stories from BonuskanaRepo in viewModelScope, sorts them and publishes them through
 * stories, raising BaseVM's loading flag during the request and turning a ServerException into a
 * notification event.
 */
package kg.beeline.odp.ui.tariff.bonuskana.stories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.bonuskana.BonuskanaStories
import kg.beeline.data.repo.bonuskana.BonuskanaRepo

class StoriesVM(private val repo: BonuskanaRepo) : BaseVM() {

    private val _stories = MutableLiveData<List<BonuskanaStories>>()
    val stories: LiveData<List<BonuskanaStories>> get() = _stories

    fun fetchStories() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Sorts by ascending order, so a story with order 1 comes before one with order 3.
                _stories.value = repo.fetchStories().sortedBy { it.order }
            }catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            }finally {
                // Runs both on success and after a ServerException, so the loading flag is cleared
                // either way.
                setIsLoading(false)
            }
        }
    }

}
