/*
 * Drives the lottery screens by turning repository calls into one-shot events on the inherited
 * event stream. Every public fetch or toggle launches a coroutine in viewModelScope, raises the
 * loading flag, calls LotteryRepo or ServiceRepoImpl, and posts a matching LotteryEvent on
 * success. A ServerException becomes a NotificationError event. In the methods that also catch
 * IOException, that error becomes a notification with a generic error string resource. The finally
 * blocks lower the loading flag on every exit path, including early returns. The participation
 * status is kept in a field so that isUserConnected can answer synchronously once
 * fetchParticipationStatus has completed.
 */
package kg.beeline.odp.ui.lottery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.lottery.LotteryContent
import kg.beeline.data.repo.LotteryRepo
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.odp.R
import kg.beeline.odp.model.event.LotteryEvent

class LotteryVM(private val repo: LotteryRepo, private val serviceRepo: ServiceRepoImpl) : BaseVM() {
    /**
     * Only fetchParticipationStatus writes this. It stays null until that call succeeds, and
     * isUserConnected treats null as not connected.
     */
    private val _isLotteryConnected = MutableLiveData<Boolean>()

    /**
     * Holds the last non-empty content, because an empty response leaves the previous value in
     * place.
     */
    private val _lotteryContent = MutableLiveData<LotteryContent?>()
    val lotteryContent : LiveData<LotteryContent?> get() = _lotteryContent

    fun fetchLotteryCard() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchLotteryCard()
                // An empty list ends the coroutine without posting an event, while the finally
                // block still clears the loading flag.
                val lottery = response.firstOrNull() ?: return@launch
                event.value = LotteryEvent.FetchLotteryCard(lottery)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchLotteryContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchLotteryContent()
                // The elvis return runs before the assignment, so an empty list neither overwrites
                // the stored content nor posts FetchLotteryContent.
                _lotteryContent.value = response.firstOrNull() ?: return@launch
                event.value = LotteryEvent.FetchLotteryContent(_lotteryContent.value!!)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchTickets() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchTickets()
                event.value = LotteryEvent.FetchTickets(response)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchNewTickets() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchNewTickets()
                // The repository returns a count that is reduced to a flag: 3 new tickets gives
                // true, and 0 gives false.
                event.value = LotteryEvent.FetchNewTickets(response > 0)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchParticipationStatus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The status is stored first so that the event below can carry it and
                // isUserConnected can read it later.
                _isLotteryConnected.value = repo.fetchParticipationStatus()
                event.value = LotteryEvent.FetchParticipationStatus(_isLotteryConnected.value!!)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchAmountAndTickets() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchAmountAndTicketsCount()
                event.value = LotteryEvent.FetchAmountAndTickets(response)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun connectLottery() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // disableLottery passes the same service identifier to disableService, so connect
                // and disable act on one service.
                serviceRepo.connectService("Lottery2025")
                event.value = LotteryEvent.IsLotteryConnected
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun disableLottery() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                serviceRepo.disableService("Lottery2025")
                event.value = LotteryEvent.IsLotteryDisabled
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Comparing with true makes a null value, from before any successful status fetch, count as
     * false.
     */
    fun isUserConnected(): Boolean = _isLotteryConnected.value == true

    fun fetchLang() : String {
        // Falls back to "ru" when the repository returns no language.
        return repo.fetchLanguage() ?: "ru"
    }
}
