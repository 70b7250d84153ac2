/*
 * Loads the FAQ list once, when the view model is created, and publishes it through result for the
 * screen to observe. The BaseVM loading flag is raised before the request and cleared in finally,
 * whether the request succeeds or fails.
 */
package kg.beeline.odp.ui.faq

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.R
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.faq.Faq
import kg.beeline.data.repo.FaqRepoImpl
import kotlinx.coroutines.launch

class FaqViewModel(private val repo: FaqRepoImpl) : BaseVM() {
    val result = MutableLiveData<List<Faq>>()

    init {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // postValue publishes the list from whatever thread the coroutine runs on, and
                // observers receive it on the main thread.
                result.postValue(repo.fetchFaq())
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other failure is reported with a generic error.
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }
}
