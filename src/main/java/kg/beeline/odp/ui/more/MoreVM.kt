/*
 * ViewModel for the more screen. It loads the personification status into LiveData and, when
 * pre-registration is on, turns that status into a MainEvent that sets whether a view is shown and
 * clickable. It also fetches, caches and clears a contract PDF, deletes the current user, loads
 * the offer privacy policy and stores a fraud-block flag. Each network call runs in viewModelScope
 * and handles ServerException by printing it or posting a NotificationError event.
 * fetchContractPDF reads the status stored by fetchPersonificationStatus, so it does nothing until
 * that fetch has succeeded.
 */
package kg.beeline.odp.ui.more

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.auth.OfferPrivacyPolicies
import kg.beeline.data.models.more.PersonificationStatus
import kg.beeline.data.models.more.PersonificationStatusResponse
import kg.beeline.data.repo.MoreRepoImpl
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.model.event.MainEvent
import kg.beeline.odp.model.event.MoreEvent
import kotlinx.coroutines.launch

class MoreVM(
    private val repository: MoreRepoImpl,
    private val cacheUtils: CacheUtils,
    private val prefs: SharePrefs,
    private val preferences: SharedPreferences
) : BaseVM() {

    /**
     * Keeps the last status response and stays null until the first successful fetch;
     * fetchContractPDF reads its value.
     */
    private val _personificationStatus = MutableLiveData<PersonificationStatusResponse>()
    val personificationStatus: LiveData<PersonificationStatusResponse> get() = _personificationStatus

    private val _agreementContent = MutableLiveData<OfferPrivacyPolicies>()
    val agreementContent: LiveData<OfferPrivacyPolicies> get() = _agreementContent

    fun fetchPersonificationStatus() {
        viewModelScope.launch {
            try {
                val response = repository.getPersonificationStatus()
                _personificationStatus.value = response
                // Runs only after the status has been posted, so observers still get the status if
                // this call throws; a ServerException here means no event is sent.
                val predregState = repository.fetchPredregState()
                if (predregState.preRegistration) {
                    // Maps the personification status to the pre-registration pop-up behaviour
                    event.value = when {
                        // For example, WAITING with pre-registration on gives a view that is
                        // visible and clickable.
                        response.personificationStatus == PersonificationStatus.WAITING ->
                            MainEvent.OnFetchPredregState(isViewVisible = true, isViewClickable = true)

                        // These statuses show the view but make it not clickable.
                        response.personificationStatus == PersonificationStatus.PENDING ||
                                response.personificationStatus == PersonificationStatus.IN_PROGRESS ->
                            MainEvent.OnFetchPredregState(isViewVisible = true, isViewClickable = false)

                        // APPROVED hides the view, as does any status not listed below.
                        response.personificationStatus == PersonificationStatus.APPROVED ->
                            MainEvent.OnFetchPredregState(isViewVisible = false, isViewClickable = false)

                        (response.personificationStatus == PersonificationStatus.INELIGIBLE
                                || response.personificationStatus == PersonificationStatus.ERROR_DURING_PERSONIFICATION) ->
                            MainEvent.OnFetchPredregState(isViewVisible = true, isViewClickable = true)

                        else -> MainEvent.OnFetchPredregState(isViewVisible = false, isViewClickable = false)
                    }
                }
            } catch (exception: ServerException) {
                exception.printStackTrace()
            }

        }
    }

    fun fetchContractPDF() {
        viewModelScope.launch {
            try {
                // Leaves unless the stored status is APPROVED; a null status, before any fetch,
                // also leaves without a request.
                if (_personificationStatus.value?.personificationStatus != PersonificationStatus.APPROVED) return@launch
                val response = repository.fetchContractPDF()
                // Saves the PDF before building the event, so getPdfUri refers to the newly
                // written file.
                cacheUtils.savePdfDoc(response)
                event.value = MoreEvent.OnFetchPDFContract(cacheUtils.getPdfUri())
            } catch (exception: ServerException) {
                exception.printStackTrace()
            }
        }
    }

    fun clearContractPDF() {
        val pdfFile = cacheUtils.getPdfFile()
        // Deletes only when the file exists; the result of delete is not checked.
        if (pdfFile.exists()) pdfFile.delete()
    }

    fun deleteCurrentUser() {
        viewModelScope.launch {
            try {
                // The finally block resets this on success and on any exception, so the loading
                // state cannot stay on.
                setIsLoading(true)
                repository.removeCurrentUser()
                event.value = MoreEvent.UserSuccessfullyDeleted
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun clearServicesDataBase() {
        viewModelScope.launch {
            // Unlike the other calls, this one has no try/catch.
            repository.clearDataBaseServices()
        }
    }

    fun fetchOfferPrivacyPolicies() {
        viewModelScope.launch {
            try {
                val response = repository.fetchOfferPrivacyPolicies()
                // Only the first policy is kept; an empty list posts null.
                _agreementContent.value = response.firstOrNull()
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            }
        }
    }

    fun fetchMsisdn(): String? = prefs.msisdn
    fun fetchFraudBlockStatus() {
        viewModelScope.launch {
            try {
                val isFraudBlocked = repository.fetchFraudBlockStatus()
                with(preferences.edit()) {
                    // apply() writes the value asynchronously, without waiting for the disk.
                    putBoolean("isFraudBlocked", isFraudBlocked)
                    apply()
                }
            } catch (exception: ServerException) {
                event.value = Event.NotificationError(exception)
            }
        }
    }

    fun isFraudBlocked(): Boolean = prefs.isFraudBlocked
}
