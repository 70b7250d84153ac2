/*
 * A view model that loads the birthday status and the gift info from the repository into LiveData,
 * and asks the repository to activate. Each public method launches its own coroutine in
 * viewModelScope and sets the shared loading flag from BaseVM around the repository call. A
 * ServerException becomes a NotificationError event, and other exceptions are not caught here.
 */
package kg.beeline.odp.ui.beeline_birthday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.beeline_birthday.BeelineBirthday
import kg.beeline.data.models.beeline_birthday.BeelineBirthdayGiftInfo
import kg.beeline.data.repo.BeelineBirthdayRepoImpl
import kotlinx.coroutines.launch

class BeelineBirthdayVM(private val repo: BeelineBirthdayRepoImpl): BaseVM() {

    private val _status = MutableLiveData<BeelineBirthday>()
    val status: LiveData<BeelineBirthday>
        get() = _status

    private val _giftInfo = MutableLiveData<List<BeelineBirthdayGiftInfo>>()
    val giftInfo: LiveData<List<BeelineBirthdayGiftInfo>>
        get() = _giftInfo

    fun fetchGiftInfo() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Assigning value directly works because viewModelScope runs on the main
                // dispatcher, and each fetch replaces the whole list.
                _giftInfo.value = repo.getGiftInfo()
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            } finally {
                // Loading is cleared on success, on a ServerException, and when any other
                // exception propagates.
                setIsLoading(false)
            }
        }
    }

    fun fetchStatus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _status.value = repo.fetchStatus()
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun activate() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // If this throws, the status refresh is skipped; otherwise fetchStatus starts a
                // separate coroutine that sets and clears loading on its own.
                repo.activate()
                // Refresh the status after a successful activation
                fetchStatus()
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
