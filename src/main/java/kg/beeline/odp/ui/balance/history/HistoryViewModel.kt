/*
 * Loads balance history for a date range and publishes it through LiveData, starting with all
 * entries when the view model is created. The three loaders differ only in which repository query
 * they call, passing fixed arguments 0 and 100. They share one job slot, so starting a load
 * cancels the one before it. Each result is enriched with a service image from a local lookup
 * before it is posted.
 */
package kg.beeline.odp.ui.balance.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.balance.history.HistoryInfo
import kg.beeline.data.models.balance.history.HistoryResponse
import kg.beeline.data.repo.BalanceRepoImpl
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kg.beeline.odp.utils.balance.DateUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HistoryViewModel(private val repo: BalanceRepoImpl) : BaseVM() {
    /**
     * Shared by all three loaders; cancel-then-replace keeps an older, slower request from posting
     * over a newer one.
     */
    private var loadHistoryJob: Job? = null
    private val _balanceHistory: MutableLiveData<List<HistoryInfo>> = MutableLiveData()
    val balanceHistory: MutableLiveData<List<HistoryInfo>> = _balanceHistory

    /**
     * Initial query covers the range from DateUtil.lastMonth() through DateUtil.today().
     */
    init {
        getAllHistory(
            DateUtil.formatLongMidnight(DateUtil.lastMonth()),
            DateUtil.formatLongOneMinuteBeforeMidnight(DateUtil.today())
        )
    }

    fun getAllHistory(from: String, to: String) {
        loadHistoryJob?.cancel()
        loadHistoryJob = viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.getAllHistory(from, to, 0, 100)
                setHistory(response)
            } catch (e: ServerException) {
                // Only code 401 becomes ExpiredTokenError; any other ServerException is shown as a
                // generic notification, and other exception types are not caught here.
                if (e.code == 401)
                    event.value = BalanceEvent.ExpiredTokenError
                else
                    event.value = Event.NotificationError(e)
            } finally {
                // Runs on success, error and cancellation, so the loading flag is reset on every
                // path out of the request.
                setIsLoading(false)
            }
        }
    }

    /**
     * Same flow as getAllHistory, but it queries incoming entries.
     */
    fun getIncomingHistory(from: String, to: String) {
        loadHistoryJob?.cancel()
        loadHistoryJob = viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.getIncomingHistory(from, to, 0, 100)
                setHistory(response)
            } catch (e: ServerException) {
                if (e.code == 401)
                    event.value = BalanceEvent.ExpiredTokenError
                else
                    event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Same flow as getAllHistory, but it queries outgoing entries.
     */
    fun getOutgoingHistory(from: String, to: String) {
        loadHistoryJob?.cancel()
        loadHistoryJob = viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.getOutgoingHistory(from, to, 0, 100)
                setHistory(response)
            } catch (e: ServerException) {
                if (e.code == 401)
                    event.value = BalanceEvent.ExpiredTokenError
                else
                    event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
    private suspend fun setHistory(orders: HistoryResponse) {
        // This runs inside the caller's coroutine, held in loadHistoryJob, so cancelling a load
        // stops it too.
        coroutineScope {
            try {
                _balanceHistory.postValue(
                    orders.data?.orders?.map {
                        // An order with no serviceId gets a null serviceIcon and skips the lookup.
                        it.copy(
                            serviceIcon = it.serviceId?.let { id -> repo.fetchServiceFromDB(id).image }
                        )
                    }.orEmpty()
                )
            } catch (e: Exception) {
                // A failed lookup leaves the current history untouched
            }
        }
    }

}
