/*
 * Backs the advent calendar screens. Each public method except fetchMsisdn starts a coroutine in
 * viewModelScope and sets the loading flag inherited from BaseVM for the length of one repository
 * call. It then publishes the result to a LiveData or sends a one-off event. Only ServerException
 * is caught, and it is turned into Event.NotificationError on the shared event LiveData. No method
 * depends on another having run first.
 */
package kg.beeline.odp.ui.advent_calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.CalendarRanking
import kg.beeline.data.models.CalendarTasks
import kg.beeline.data.models.ParticipationStatus
import kg.beeline.data.repo.AdventCalendarRepo
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.model.event.AdventCalendarEvent
import kotlinx.coroutines.launch

/**
 * Depends on the repository for every network call and on SharePrefs only for the stored msisdn.
 */
class CalendarVM(
    private val repo: AdventCalendarRepo,
    private val prefs: SharePrefs
) : BaseVM() {
    /**
     * Holds a value only for an instant, because it is reset to null straight after being set, so
     * observers must ignore null.
     */
    private val _participationStatus = MutableLiveData<ParticipationStatus>()
    val participationStatus: LiveData<ParticipationStatus> = _participationStatus

    /**
     * Holds the description of the first terms item returned by the repository.
     */
    private val _terms = MutableLiveData<String>()
    val terms: LiveData<String> = _terms

    private val _ranking = MutableLiveData<List<CalendarRanking>>()
    val ranking: LiveData<List<CalendarRanking>> = _ranking

    private val _tasks = MutableLiveData<CalendarTasks>()
    val tasks: LiveData<CalendarTasks> = _tasks

    private val _visit = MutableLiveData<Boolean>()
    val visit: LiveData<Boolean> = _visit

    /**
     * Set and then cleared like participationStatus, so it never keeps a description for observers
     * that attach later.
     */
    private val _claimTerms = MutableLiveData<String>()
    val claimTerms: LiveData<String> = _claimTerms

    fun fetchUserParticipationStatus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // viewModelScope runs on the main dispatcher, so setValue notifies active
                // observers at once, before the null assignment below. An observer that starts
                // later receives only null.
                _participationStatus.value = repo.fetchParticipationStatus()
                // Clear the value right after it has been delivered to observers
                _participationStatus.value = null
            } catch (e: ServerException) {
                // Any other exception type is not caught here and escapes the coroutine.
                event.value = Event.NotificationError(e)
            } finally {
                // Runs after success, failure or cancellation, so the loading indicator is always
                // switched off.
                setIsLoading(false)
            }
        }
    }

    fun fetchTerms() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // If the list is empty, _terms keeps its previous value and no error is reported.
                repo.fetchTerms().firstOrNull()?.let { _terms.value = it.description }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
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
                // Success is sent through the same one-off event channel as errors rather than as
                // stored state.
                event.value = AdventCalendarEvent.OnSuccessParticipation
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchRanking() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _ranking.value = repo.fetchRanking()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Reads synchronously from preferences without touching the loading flag.
     */
    fun fetchMsisdn(): String {
        return prefs.msisdn
    }

    fun fetchTasks() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _tasks.value = repo.fetchCalendarTasks()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun visit(deeplink: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Publishes the repository's Boolean result for the given deeplink. Each call
                // overwrites the previous result.
                _visit.value = repo.visit(deeplink)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchClaimTerms() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // If the list is empty, nothing is emitted, so observers get no signal either way.
                repo.fetchClaimTerms().firstOrNull()?.let {
                    _claimTerms.value = it.description
                    // Clear the value right after it has been delivered to observers
                    _claimTerms.value = null
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
