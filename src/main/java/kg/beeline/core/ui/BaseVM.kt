/*
 * Runs suspend work in viewModelScope and reports its progress and failures through one shared
 * event LiveData. The three launchers follow the same steps: they set loading to true, run the
 * block, and set loading to false in finally. A ServerException becomes a NotificationError, and
 * any other Exception becomes the unexpected_error notification. Results reach the caller through
 * a returned Flow or LiveData. Consumers read event and reset it with clearEvent.
 */
package kg.beeline.core.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kg.beeline.core.R
import kg.beeline.core.model.event.CoreEvent
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class BaseVM : ViewModel() {

    /**
     * Holds a single value, so a newer event replaces one that was not yet observed. Null means no
     * event is pending.
     */
    val event = MutableLiveData<CoreEvent?>()

    fun setIsLoading(loading: Boolean) {
        event.value = Event.Loading(loading)
    }

    /**
     * LiveData hands its latest value to each new observer, so resetting to null stops an event
     * that was already handled from being delivered again.
     */
    fun clearEvent() {
        event.value = null
    }

    fun BaseVM.viewModelEventScope(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                block()
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other exception posts the unexpected_error notification, whether or not it
                // carries a message.
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Returns at once, before the block runs. Replay of 1 lets a collector that subscribes late
     * still get the result. On failure nothing is emitted and collectors keep waiting.
     */
    fun <ResultType> BaseVM.singleFlow(fetchFromNetwork: suspend () -> ResultType): Flow<ResultType> {
        val flow = MutableFlow<ResultType>()
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val result = fetchFromNetwork()
                // With an unbounded buffer and DROP_OLDEST, tryEmit never returns false.
                flow.tryEmit(result)
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
        return flow
    }

    /**
     * The LiveData stays without a value until createCall completes. A failure leaves it empty.
     */
    fun <ResultType> BaseVM.singleLiveData(createCall: suspend () -> ResultType): MutableLiveData<ResultType> {
        val data = MutableLiveData<ResultType>()
        viewModelScope.launch {
            try {
                setIsLoading(true)
                data.postValue(createCall())
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
        return data
    }

    // Replays the latest value; emissions never suspend, the oldest buffered ones are dropped
    fun <T> MutableFlow(): MutableSharedFlow<T> =
        MutableSharedFlow(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
}
