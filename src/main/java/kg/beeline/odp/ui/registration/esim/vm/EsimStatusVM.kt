/*
 * Keeps eSIM registration screen state in LiveData: a unique code set by the caller, an activation
 * code loaded by msisdn, and the current eSIM status loaded by code. Status loads run between
 * setIsLoading(true) and setIsLoading(false) and save msisdn and subscription id to prefs;
 * ServerException from either load becomes a notification event.
 */
package kg.beeline.odp.ui.registration.esim.vm

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.EsimStatus
import kg.beeline.data.repo.EsimRepo

import kotlinx.coroutines.launch

class EsimStatusVM(
    private val esimRepo: EsimRepo,
    private val prefs: SharedPreferences
) : BaseVM() {

    private val _uniqueCode = MutableLiveData<String>()
    private val _esimActivationCode = MutableLiveData<String>()
    private val _actualStatus = MutableLiveData<EsimStatus>()

    val uniqueCode: LiveData<String> = _uniqueCode
    val esimActivationCode: LiveData<String> = _esimActivationCode
    val actualStatus: LiveData<EsimStatus> = _actualStatus

    fun fetchActualStatusEsim(code: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val esimStatus = esimRepo.fetchActualStatusEsim(code)
                // The status is published before the prefs write because that write reads both
                // values back from _actualStatus.
                _actualStatus.value = esimStatus
                prefs.edit {
                    // A null msisdn or sid passed to putString removes that key rather than
                    // storing a value.
                    putString("msisdn", _actualStatus.value?.msisdn)
                    putString("subscription_id", _actualStatus.value?.sid)
                }
            } catch (error: ServerException) {
                event.value = Event.NotificationError(error)
            } finally {
                // Runs on success and on every exception, so the loading flag is cleared even when
                // an exception other than ServerException escapes.
                setIsLoading(false)
            }
        }
    }

    fun fetchEsimInfo(msisdn: String) {
        viewModelScope.launch {
            try {
                esimRepo.fetchEsimInfo(msisdn)
                    .let {
                        // A null response body sets the activation code to null.
                        _esimActivationCode.value = it.body()?.string()
                    }
            } catch (error: ServerException) {
                event.value = Event.NotificationError(error)
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun setUniqueCode(code: String) {
        _uniqueCode.value = code
    }
}
