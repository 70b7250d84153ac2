/*
 * A view model that loads bonus content, changes or clears bonuses, and connects a service. Each
 * action runs in viewModelScope, turns the shared loading flag on and then off, and reports its
 * outcome through the inherited event LiveData. A service connection sends the request and then
 * polls the last request status. On DONE it waits and posts a connected event. Failure statuses or
 * a 60 s timeout throw ServerException, which becomes an error notification followed by
 * ServiceNotConnected.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.DarygerPatientData
import kg.beeline.data.models.RequestStatusesEnum
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.bonuskana.BonuskanaSecondStepContent
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.data.repo.bonuskana.BonuskanaRepo
import kg.beeline.odp.model.event.ServiceEvent
import kg.beeline.odp.model.event.TariffEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BonuskanaVM(
    private val repo: BonuskanaRepo,
    private val serviceRepo: ServiceRepoImpl
) : BaseVM() {

    private val _content = MutableLiveData<BonuskanaSecondStepContent>()
    /**
     * Exposes the mutable holder as read-only LiveData so only this view model can write content.
     */
    val content get() = _content as LiveData<BonuskanaSecondStepContent>

    /**
     * Building the view model starts the content request at once.
     */
    init {
        fetchContent()
    }

    fun fetchContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Only the first element is used; on an empty result _content keeps its previous
                // value, or none.
                val contentList = repo.fetchSecondStepContent().firstOrNull()
                if (contentList != null) {
                    _content.value = contentList
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun changeBonuses(selectedBonuses: ArrayList<Bonus>) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.changeBonuses(selectedBonuses)
                // The BonusesChanged event is emitted 4 s after the change request returns.
                delay(4000)
                event.value = TariffEvent.BonusesChanged
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun cancelDelayedBonuses() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.clearDelayedBonuses()
                event.value = TariffEvent.DelayedBonusesCleared
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun connectDarygerService(patientData: DarygerPatientData, serviceCode: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The request and the polling run on the IO dispatcher, so the event inside the
                // block is posted with postValue, since setValue must be called on the main
                // thread.
                withContext(Dispatchers.IO) {
                    serviceRepo.connectDarygerService(patientData, serviceCode)

                    awaitConnectionResult {
                        delay(4000)
                        event.postValue(ServiceEvent.OnDarygerConnected)
                    }
                }
                setIsLoading(false)
            } catch (e: ServerException) {
                // Back on the main thread, the error notification is set first and
                // ServiceNotConnected second, so observers receive both in that order.
                event.value = Event.NotificationError(e)
                event.value = ServiceEvent.ServiceNotConnected
            } finally {
                setIsLoading(false)
            }
        }
    }

    // Polls the last request status until it is done, fails or the timeout elapses.
    private suspend fun awaitConnectionResult(action: suspend () -> Unit) {
        withContext(Dispatchers.IO) {
            // The start time is taken once, so the 60 s limit covers all polls together.
            val currentTimeMillis = System.currentTimeMillis()

            // Loops while at most 60 s have passed since the first poll; on timeout it throws
            // ServerException without running action.
            while (System.currentTimeMillis() - currentTimeMillis <= TimeUnit.SECONDS.toMillis(60L)) {
                val lastRequestStatus =
                    serviceRepo.fetchLastRequestStatus()
                // Each status result is checked only after a 2 s pause. With fast requests that
                // allows roughly 30 polls within the limit.
                delay(TimeUnit.SECONDS.toMillis(2L))
                // valueOf throws IllegalArgumentException for a status string that matches no
                // constant.
                when (RequestStatusesEnum.valueOf(lastRequestStatus.status)) {
                    RequestStatusesEnum.ERROR,
                    RequestStatusesEnum.FAILED,
                    RequestStatusesEnum.CANCELED,
                    RequestStatusesEnum.CANCEL_REQUESTED,
                    RequestStatusesEnum.CANCEL_FAILED -> throw ServerException(0, ServerExceptionBody())
                    RequestStatusesEnum.DONE -> {
                        delay(TimeUnit.SECONDS.toMillis(2L))
                        // On DONE it waits another 2 s, runs action and returns, which leaves the
                        // loop. Any other status keeps polling.
                        return@withContext action()
                    }
                    else -> Unit
                }
            }
            throw ServerException(0, ServerExceptionBody())
        }
    }
}
