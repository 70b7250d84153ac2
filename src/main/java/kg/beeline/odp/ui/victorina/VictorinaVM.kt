/*
 * Backs a game screen by loading content, participation status and rating from VictorinaRepo into
 * LiveData, sending a chosen box position, and registering participation. Each request runs in
 * viewModelScope between setIsLoading(true) and setIsLoading(false) in a finally block, so the
 * flag is cleared on success, early return or failure. A ServerException is turned into events on
 * the shared event stream, usually NoSuchElement followed by NotificationError. participate()
 * registers the user, then polls TariffRepoImpl for the last request status until it settles or a
 * timeout ends the wait.
 */
package kg.beeline.odp.ui.victorina

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.RequestStatusesEnum
import kg.beeline.data.models.victorina.VictorinaContent
import kg.beeline.data.models.victorina.VictorinaRatingContent
import kg.beeline.data.models.victorina.VictorinaStatus
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.data.repo.VictorinaRepo
import kg.beeline.odp.model.event.VictorinaEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VictorinaVM(
    private val repo: VictorinaRepo,
    private val tariffRepo: TariffRepoImpl
) : BaseVM() {

    /**
     * Set only by fetchData, which pairs the first content item with the participation status
     * fetched after it.
     */
    private val _status = MutableLiveData<Pair<VictorinaStatus, VictorinaContent>>()
    private val _participationStatus = MutableLiveData<VictorinaStatus>()
    private val _ratingContent = MutableLiveData<VictorinaRatingContent>()

    val status: LiveData<Pair<VictorinaStatus, VictorinaContent>>
        get() = _status

    val participationStatus: LiveData<VictorinaStatus>
        get() = _participationStatus

    val ratingContent: LiveData<VictorinaRatingContent>
        get() = _ratingContent

    fun fetchParticipationStatus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val status = repo.fetchParticipationStatus()
                // An expired game posts only NoSuchElement, so participationStatus keeps its
                // previous value.
                if (status.isGameExpired) {
                    event.value = Event.NoSuchElement
                } else {
                    _participationStatus.value = status
                }
            } catch (e: ServerException) {
                // NoSuchElement is set first and NotificationError second, so the error is the
                // last value left on event.
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // An empty content list ends the coroutine here without fetching the status or
                // updating _status. The finally block still clears loading.
                val content = repo.fetchContent().firstOrNull() ?: return@launch
                val participationStatus = repo.fetchParticipationStatus()
                _status.value = Pair(participationStatus, content)
            } catch (e: ServerException) {
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun sendBoxPosition(position: Int) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Every box send waits a fixed 300 ms before the request.
                delay(300)
                event.value = VictorinaEvent.OnSendBoxSuccess(repo.sendBox(position))
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
                // The error event carries the same position that was sent.
                event.value = VictorinaEvent.OnSendBoxError(position)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun participate() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.participate()
                // The clock starts after participate() returns, so the 60 s limit covers only
                // polling.
                val startTime = System.currentTimeMillis()
                val timeOutMillis = TimeUnit.SECONDS.toMillis(60)
                // Poll the last request status until it settles or the timeout passes
                do {
                    val status = tariffRepo.fetchLastRequestStatus()
                    // Each round waits 2 s, so the 60 s limit allows about 30 polls. The limit is
                    // checked only after a full round. If it passes with no settled status, a
                    // ServerException is thrown like a failure status.
                    delay(TimeUnit.SECONDS.toMillis(2))
                    // The status string must match an enum constant name exactly for valueOf to
                    // map it.
                    when (RequestStatusesEnum.valueOf(status.status)) {
                        // These failure states throw, and the catch below reports them as a
                        // NotificationError.
                        RequestStatusesEnum.ERROR,
                        RequestStatusesEnum.FAILED,
                        RequestStatusesEnum.CANCELED,
                        RequestStatusesEnum.CANCEL_REQUESTED,
                        RequestStatusesEnum.CANCEL_FAILED -> throw ServerException(
                            0,
                            ServerExceptionBody()
                        )
                        RequestStatusesEnum.DONE -> {
                            // After DONE, a further 2 s pass before success is posted, and the
                            // return ends the poll.
                            delay(TimeUnit.SECONDS.toMillis(2))
                            // Unlike the other events, which are set with value, this one uses
                            // postValue.
                            event.postValue(VictorinaEvent.OnSuccessParticipation)
                            // Returning here skips the timeout throw below. The finally block
                            // still clears loading.
                            return@launch
                        }
                        else -> continue
                    }
                } while ((System.currentTimeMillis() - startTime) <= timeOutMillis)
                // Reached only when the loop ends because the time limit passed.
                throw ServerException(0, ServerExceptionBody())
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchRatingContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val ratingContent = repo.fetchRatingContent().firstOrNull()
                // An empty list yields null, so the previous rating stays in place.
                ratingContent?.let { _ratingContent.value = it }
            } catch (e: ServerException) {
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setCounter(number: Int) {
        // A direct synchronous call to repo that does not change the loading flag or emit an
        // event.
        repo.setCounter(number)
    }
}
