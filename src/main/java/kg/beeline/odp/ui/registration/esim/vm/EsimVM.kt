/*
 * ViewModel for eSIM registration that keeps the chosen tariff, number, unique code, loaded number
 * pages and tariff tabs in LiveData for the UI, loads them through EsimRepo and reports failures
 * as notification events. Activation needs a prior sequence of calls: setEsimTariff, then
 * setUserEsimData, and setEsimNumber. Only then are both the number to activate and the user data
 * it sends in place. All three loaders toggle the same isLoading flag.
 */
package kg.beeline.odp.ui.registration.esim.vm

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.TabWithTariffsComposition
import kg.beeline.data.models.personification.EsimNumbers
import kg.beeline.data.models.personification.UserEsimData
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.repo.EsimRepo
import kg.beeline.odp.model.event.EsimEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EsimVM(
    private val esimRepo: EsimRepo,
    private val prefs: SharedPreferences,
) : BaseVM() {
    private val _esimTariff: MutableLiveData<Tariff?> = MutableLiveData()
    val esimSelectedTariff: LiveData<Tariff?> get() = _esimTariff
    private val _esimNumber: MutableLiveData<String?> = MutableLiveData()
    val esimSelectedNumber: LiveData<String?> get() = _esimNumber
    private val _tabs = MutableLiveData<List<TabWithTariffsComposition>>()
    val tabs: LiveData<List<TabWithTariffsComposition>> get() = _tabs
    private val _esimNumbers = MutableLiveData<EsimNumbers>()
    val esimNumbers: LiveData<EsimNumbers> get() = _esimNumbers
    private val _esimUniqueCode = MutableLiveData<String>()
    val esimUniqueCode: LiveData<String> get() = _esimUniqueCode
    fun setEsimUniqueCode(esimUniqueCode: String){
        _esimUniqueCode.value = esimUniqueCode
    }
    /**
     * Replaces the whole number list with the requested page rather than appending to it.
     */
    fun fetchRandomEsimNumber(page: Int, size: Int) {
        viewModelScope.launch {
            try {
                isLoading.value = true
                _esimNumbers.value = esimRepo.fetchRandomNumbers(page, size)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                isLoading.value = false
            }
        }
    }
    /**
     * Public and mutable, so views observe it directly. Each coroutine clears it in finally,
     * whether the call succeeded or threw ServerException.
     */
    val isLoading = MutableLiveData<Boolean>()
    private var userEsimData = MutableLiveData<UserEsimData>()
    fun activateEsimNumber() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                // With no number selected the activation call is skipped and esimResponse is null.
                // SharedPreferences treats putString with null as removing subscription_id, while
                // is_esim is still set to true.
                val esimResponse = _esimNumber.value?.let { esimRepo.activateEsimNumber(it) }
                val editor = prefs.edit()
                editor.putString("subscription_id", esimResponse?.sid)
                editor.putBoolean("is_esim", true)
                editor.apply()
                // Requires setUserEsimData to have stored data after a tariff was chosen.
                val data = userEsimData.value!!
                esimRepo.sendUserEsimData(data)
                event.value = EsimEvent.ActivateSuccess
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    fun fetchTabsAndTariffs() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                val tariffs = esimRepo.fetchTariffs()
                val tabs = esimRepo.fetchTariffsTabs()
                val tabWithTariff = mutableListOf<TabWithTariffsComposition>()
                // Tabs without an id are left out. A tariff listing several tab ids appears under
                // each of them.
                tabs.forEach {
                    it.id?.let { tabId ->
                        // Tariffs belonging to this tab, ordered by display order (unset ones last)
                        val tariffsByTab = tariffs.filter { tariff ->
                            tariff.tariff_tabs?.map { tab -> tab.id }?.contains(tabId) ?: false
                        }.sortedBy { tariff -> tariff.display_order ?: 999 }.toMutableList()
                        tabWithTariff.add(TabWithTariffsComposition(it, tariffsByTab))
                    }
                }
                _tabs.value = tabWithTariff
                // Keeps isLoading true for one more second after the tabs are published.
                delay(1000)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    fun setUserEsimData(contactNumber: String, email: String) {
        // Does nothing when no tariff has been selected, so setEsimTariff must come first.
        _esimTariff.value?.let {
            userEsimData.value = UserEsimData(
                tariffParentCode = it.parentCode,
                tariffServiceCode = it.serviceCode,
                tariffName = it.title,
                contactNumber = contactNumber,
                email = email
            )
        }
    }

    fun setEsimTariff(tariff: Tariff) {
        _esimTariff.value = tariff
    }

    fun setEsimNumber(msisdn: String) {
        _esimNumber.value = msisdn
        // Persisted at once under msisdn, independently of activation.
        prefs.edit().putString("msisdn", msisdn).apply()
    }

    /**
     * Returns ru when initial_lang has never been stored.
     */
    fun getLang(): String = prefs.getString("initial_lang", "ru")!!

    fun isEsimMsisdnFieldValid() = _esimNumber.value.isNullOrEmpty().not()
    /**
     * A tariff counts as selected only if it has a non-empty title.
     */
    fun isEsimTariffFieldValid() = _esimTariff.value?.title.isNullOrEmpty().not()
}
