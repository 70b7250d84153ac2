/*
 * Holds the shared UI state of a personification flow: the chosen number and tariff, their summed
 * cost, basket validity, toolbar title, messages, loading flags, permission results and a
 * navigate-up pulse. Choosing a number or tariff stores it, recomputes the total, re-checks the
 * basket and, unless the choice is marked default, pulses navigation. Most state is exposed as
 * read-only LiveData, and many streams use distinctUntilChanged so repeated equal values do not
 * notify observers again. auth signs in to Firebase anonymously and records the outcome in
 * hasAuth.
 */
package kg.beeline.odp.ui.personification.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import common.retrofit.result.Event

import kg.beeline.core.model.ToastMessage
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.Perm
import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.models.personification.cost
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class PersonificationViewModel constructor(
    val prefs: SharePrefs,
    private val analytics: MyAnalyticsImpl
): BaseVM() {


    /**
     * Set only later by the Firebase listeners in auth, so it can still be false right after
     * auth() returns.
     */
    var hasAuth = false

    private val _infoMessage = MutableLiveData<ToastMessage>()
    val infoMessage: LiveData<ToastMessage> = _infoMessage

    private val _toolbarTitle = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = _toolbarTitle


    val _selectedNumber = MutableLiveData<SearchNumberDTO>()
    /**
     * An equal SearchNumberDTO set again will not reach observers, but setSelectedNumber still
     * recomputes the cost and pulses navigation.
     */
    val selectedNumberX  =  _selectedNumber.distinctUntilChanged()

    fun setPersonificationType(type: PersonificationType?) {
        // A null type is ignored, so the previous type stays in place.
        if (type == null) return
        personificationType.value = type
    }
    val selectedNumber: LiveData<SearchNumberDTO> =  selectedNumberX


    private val _selectedTariff = MutableLiveData<TariffDTO>()
    val selectedTariff: LiveData<TariffDTO> = _selectedTariff.distinctUntilChanged()

    private val _totalCost = MutableLiveData<Int>()
    val totalCost: LiveData<Int> = _totalCost.distinctUntilChanged()

    private val _navigateUp = MutableLiveData(false)
    val navigateUp: LiveData<Boolean> = _navigateUp.distinctUntilChanged()

    private val _permissionResult = MutableLiveData<Event<Perm>>()
    val permissionResult: LiveData<Event<Perm>> = _permissionResult.distinctUntilChanged()

    val _showPermissionResultError = MutableLiveData<Event<Boolean>>()
    val showPermissionResultError: LiveData<Event<Boolean>> = _showPermissionResultError

    fun showPermissionResultError() {
        _showPermissionResultError.value = Event(true)
    }

    private val _isBasketValid = MutableLiveData(false)
    val isBasketValid: LiveData<Boolean> = _isBasketValid.distinctUntilChanged()

    val personificationType = MutableLiveData<PersonificationType>()


    /**
     * The basket is valid once both a number and a tariff are chosen. Prices are not checked.
     */
    fun checkBasketValid() : Boolean = _selectedNumber.value != null && _selectedTariff.value != null

    private fun invalidateBasket() {
        _isBasketValid.value = checkBasketValid()
    }

    private val _loadingAnim = MutableLiveData<Boolean>()
    val loadingAnim: LiveData<Boolean> = _loadingAnim

    private val _loadingAnimBg = MutableLiveData<Boolean>()
    val loadingAnimBg: LiveData<Boolean> = _loadingAnimBg

    // Emits a one-shot navigation signal, then resets it
    fun setNavigateUp() {
        // Each write notifies observers at once, so they see true and then false. The reset lets
        // the next call emit true again past distinctUntilChanged.
        _navigateUp.value = true
        _navigateUp.value = false
    }

    fun setInfoMessage(info: String) {
        // This differs from setErrorMessage only in passing false rather than the ToastMessage
        // default as the second argument.
        _infoMessage.value = ToastMessage(info,false)
    }
    fun setErrorMessage(info: String) {
        _infoMessage.value = ToastMessage(info)
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    fun showLoadingAnim(show : Boolean) {
        // Redundant writes are skipped. The initial null matches neither true nor false, so the
        // first call always emits.
        if(loadingAnim.value != show)
            _loadingAnim.value = show
    }

    fun showLoadingAnimBg(show : Boolean) {
        if(_loadingAnimBg.value != show)
            _loadingAnimBg.value = show
    }

    fun setSelectedNumber(numberDTO: SearchNumberDTO, isDefault: Boolean = false) {
        _selectedNumber.value = numberDTO
        setTotalCost()
        invalidateBasket()
        // Default selections update the cost and basket without leaving the screen.
        if(!isDefault) setNavigateUp()
    }

    fun setSelectedTariff(tariff: TariffDTO, isDefault: Boolean = false) {
        _selectedTariff.value = tariff
        setTotalCost()
        invalidateBasket()
        if(!isDefault) setNavigateUp()
    }
    private fun setTotalCost() {
        // A missing part counts as 0. A number priced 150 with no tariff gives 150, and adding a
        // tariff costing 200 gives 350.
        val selectedNumberPrice: Int = _selectedNumber.value?.newPrice ?: 0
        val selectedTariffPrice: Int = if (_selectedTariff.value != null) {
            _selectedTariff.value!!.cost
        } else {
            0
        }
        val totalCost = selectedNumberPrice + selectedTariffPrice
        _totalCost.value = totalCost
    }
    /**
     * The returned Job finishes once sign-in has been started, not when it ends. The result
     * arrives later through the listeners.
     */
    fun auth(): Job = viewModelScope.launch {
        try {
            Firebase.auth.signInAnonymously()
                .addOnSuccessListener {
                    Timber.d("firebase auth successfully")
                    hasAuth = true
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    hasAuth = false
                }
        } catch (e: FirebaseNetworkException) {
            e.printStackTrace()
            hasAuth = false
        }
    }

    fun setPermissionResult(status: Perm) {
        _permissionResult.value = Event(status)
    }

    fun setAnalytics(logEvent: String) {
        // The event name is passed through to analytics unchanged.
        analytics.logEvent(logEvent)
    }
}
