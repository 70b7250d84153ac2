/*
 * Loads promotion data from CardBoomRepo in coroutines on viewModelScope and publishes it in two
 * ways: content, sheet, stage and points results go into LiveData fields, while send,
 * participation-status and rating results go out as one-off values on the event stream inherited
 * from BaseVM. Every launched coroutine sets the loading flag before its repo call and clears it
 * in finally. Some loaders start others: fetchStagesContent starts fetchParticipationContent,
 * which starts fetchSheetContent, and fetchContent starts sendSelectedCards and fetchSheetContent.
 */
package kg.beeline.odp.ui.card_boom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.card_boom.CardBoomContent
import kg.beeline.data.models.card_boom.CardBoomParticipationContent
import kg.beeline.data.models.card_boom.CardBoomPointsResponse
import kg.beeline.data.models.card_boom.CardBoomRequestBody
import kg.beeline.data.models.card_boom.CardBoomSheetContent
import kg.beeline.data.models.card_boom.CardBoomStageContent
import kg.beeline.data.repo.CardBoomRepo
import kg.beeline.odp.R
import kg.beeline.odp.model.event.CardBoomEvent
import kotlinx.coroutines.launch

class CardBoomVM(private val repo: CardBoomRepo) : BaseVM() {
    /**
     * Mutable backing fields written only inside this class; the UI reads them through the
     * read-only LiveData getters below.
     */
    private val _participationContent = MutableLiveData<CardBoomParticipationContent>()
    private val _content = MutableLiveData<CardBoomContent>()
    private val _sheetContent = MutableLiveData<CardBoomSheetContent>()
    private val _stagesContent = MutableLiveData<List<CardBoomStageContent>>()
    private val _pointsAndRank = MutableLiveData<CardBoomPointsResponse>()

    val participationContent: LiveData<CardBoomParticipationContent>
        get() = _participationContent

    val content: LiveData<CardBoomContent>
        get() = _content

    val sheetContent: LiveData<CardBoomSheetContent>
        get() = _sheetContent

    val stagesContent: LiveData<List<CardBoomStageContent>>
        get() = _stagesContent

    val pointsAndRank: LiveData<CardBoomPointsResponse>
        get() = _pointsAndRank

    /**
     * Reads, writes and language lookups go straight to the repo with no coroutine or loading
     * flag, so they run on the caller's thread.
     */
    fun isTooltipShowed(): Boolean {
        return repo.isTooltipShown()
    }

    fun fetchLang(): String {
        return repo.fetchLanguage()
    }

    fun setTooltipAsSeen() {
        repo.setTooltipAsSeen()
    }

    /**
     * Only IOException is caught and turned into a no-connection notification; a ServerException
     * is not handled here, unlike in the fetch methods.
     */
    fun sendSelectedCards(cards: CardBoomRequestBody) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.sendSelectedCards(cards)
                // The server response goes out as an event value instead of being stored in a
                // LiveData field.
                event.value = CardBoomEvent.OnSendSelectedCards(response)
            } catch (io: IOException) {
                event.value = Event.NotificationRes(R.string.no_inernet_connection, true)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchCurrentPoints() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchPoints()
                // Keeping points in LiveData means an observer that subscribes later still
                // receives the latest value.
                _pointsAndRank.value = response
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
                val response = repo.fetchParticipationStatus()
                event.value = CardBoomEvent.OnFetchParticipationStatus(response)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchRatings() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchRatings()
                event.value = CardBoomEvent.OnFetchRatings(response)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchParticipationContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Only the first element is used; an empty list leaves the previously published
                // participation content unchanged.
                val response = repo.fetchParticipationContent().firstOrNull()
                if (response != null) {
                    _participationContent.value = response
                }
                // The sheet fetch runs as its own coroutine and is started even when the list was
                // empty.
                fetchSheetContent()
            } catch (e: ServerException) {
                // Two values are set in order on the same event LiveData, NoSuchElement first and
                // then the server error.
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchContent().firstOrNull()
                if (response != null) {
                    _content.value = response
                    // The empty-body send runs only when content was found, and starts as a
                    // separate coroutine.
                    sendSelectedCards(CardBoomRequestBody("", ""))
                }
                fetchSheetContent()
            } catch (e: ServerException) {
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Private, so the sheet is loaded only through fetchContent or fetchParticipationContent.
     */
    private fun fetchSheetContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchSheetContent().firstOrNull()
                if (response != null) {
                    _sheetContent.value = response
                }
            } catch (e: ServerException) {
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchStagesContent() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repo.fetchStagesContent()
                // The whole list is published as returned, including an empty one.
                _stagesContent.value = (response)
                // This chain means one call fills three LiveData fields in sequence: stages, then
                // participation content, then sheet content.
                fetchParticipationContent()
            } catch (e: ServerException) {
                event.value = Event.NoSuchElement
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
