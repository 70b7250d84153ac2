/*
 * Backs a happy day screen by loading repository data into LiveData fields and reporting one-off
 * outcomes through the inherited event stream. Construction launches three loads, each in its own
 * coroutine: the cached dashboard, the remaining-time check and the first info record. Other loads
 * start only when the screen calls them, and all run in viewModelScope. Each call catches its own
 * failures, so a failed load leaves the previous LiveData value in place.
 */
package kg.beeline.odp.ui.happyday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.happyday.ExchangeToGbMinutesModel
import kg.beeline.data.models.happyday.HappyDayConnectDescriptionModel
import kg.beeline.data.models.happyday.HappyDayConnectedServicesModel
import kg.beeline.data.models.happyday.HappyDayExchangeInfoModel
import kg.beeline.data.models.happyday.HappyDayInfoModel
import kg.beeline.data.models.happyday.HappyDayStatusModel
import kg.beeline.data.models.more.PersonificationStatusResponse
import kg.beeline.data.repo.HappyDayRepoImpl
import kg.beeline.data.repo.HomeRepoImpl
import kg.beeline.data.repo.MoreRepoImpl
import kg.beeline.data.repo.OfferRepoImpl
import kg.beeline.odp.R
import kg.beeline.odp.model.event.HappyDayEvent
import kg.beeline.odp.model.event.OfferEvent

/**
 * repo is used only for accepting offers, homeRepo only for the dashboard and moreRepo only for
 * personification; every other call goes to repository.
 */
class HappyDayVM(
    private val repo: OfferRepoImpl,
    private val repository: HappyDayRepoImpl,
    private val homeRepo: HomeRepoImpl,
    private val moreRepo: MoreRepoImpl
) : BaseVM() {

    private var _dashboard = MutableLiveData<Dashboard>()
    val dashboard: LiveData<Dashboard>
        get() = _dashboard

    private val _happyDayInfo = MutableLiveData<HappyDayInfoModel>()
    val happyDayInfo: LiveData<HappyDayInfoModel>
        get() = _happyDayInfo

    private val _personificationStatus = MutableLiveData<PersonificationStatusResponse>()
    val personificationStatus: LiveData<PersonificationStatusResponse>
        get() = _personificationStatus

    private val _preRegistration = MutableLiveData<Boolean>()
    val preRegistration: LiveData<Boolean>
        get() = _preRegistration

    /**
     * These three loads are launched in this order, but each result arrives on its own; only
     * fetchHappyDayInfo toggles the loading flag.
     */
    init {
        fetchDashboard()
        fetchHappyDayAvailability()
        fetchHappyDayInfo()
    }

    /**
     * Falls back to "ru" when the repository has no stored language.
     */
    fun fetchLanguage(): String{
        return repository.fetchLanguage() ?: "ru"
    }

    /**
     * Both repository calls must succeed before either field is set. preRegistration is set first,
     * so an observer of personificationStatus already reads the new preRegistration value. A
     * ServerException is only printed and sends no event.
     */
    fun fetchPersonificationStatus() {
        viewModelScope.launch {
            try {
                val result = moreRepo.getPersonificationStatus()
                _preRegistration.value = moreRepo.fetchPredregState().preRegistration
                _personificationStatus.value = result
            } catch (e: ServerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the dashboard from the local database; only an IOException becomes the generic
     * unexpected-error notification.
     */
    private fun fetchDashboard() {
        viewModelScope.launch {
            try {
                _dashboard.value = homeRepo.fetchDashboardFromDb()
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            }
        }
    }

    /**
     * On success two events are sent in turn, the success text and then SetHappyDaySuccess. The
     * finally block clears the loading flag whether the call succeeds or fails.
     */
    fun setHappyDay(code: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repository.setHappyDay(code)
                event.value = Event.NotificationRes(R.string.successhappyday)
                event.value = HappyDayEvent.SetHappyDaySuccess
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Sets no loading flag, so this check runs without a visible spinner and reports its result
     * only as an event.
     */
    private fun fetchHappyDayAvailability() {
        viewModelScope.launch {
            try {
                val time = repository.checkHappyDay()
                event.value = HappyDayEvent.OnFetchHappyDayRemainingTime(time)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            }
        }
    }

    /**
     * Keeps only the first record the repository returns; an empty list leaves happyDayInfo
     * unchanged and sends no event.
     */
    fun fetchHappyDayInfo() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repository.getHappyDayInfo()
                    .firstOrNull()?.let { _happyDayInfo.value = it }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Accepts the offer through the offer repository and sends CVMAccepted; a ServerException
     * becomes an error notification.
     */
    fun acceptCVMOffer(offerId: Long) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.acceptCVMOffer(offerId)
                event.value = OfferEvent.CVMAccepted
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    private val _exchangeBlocks = MutableLiveData<List<ExchangeToGbMinutesModel>>()
    val exchangeBlocks: LiveData<List<ExchangeToGbMinutesModel>>
        get() = _exchangeBlocks

    private val _happyDayStatus = MutableLiveData<HappyDayStatusModel>()
    val happyDayStatus: LiveData<HappyDayStatusModel>
        get() = _happyDayStatus

    private val _connectedServices = MutableLiveData<List<HappyDayConnectedServicesModel>>()
    val connectedServices: LiveData<List<HappyDayConnectedServicesModel>>
        get() = _connectedServices

    private val _happyDayExchangeInfo = MutableLiveData<List<HappyDayExchangeInfoModel>>()
    val happyDayExchangeInfo: LiveData<List<HappyDayExchangeInfoModel>>
        get() = _happyDayExchangeInfo

    private val _dialogConnectInfo = MutableLiveData<List<HappyDayConnectDescriptionModel>>()
    val dialogConnectInfo: LiveData<List<HappyDayConnectDescriptionModel>>
        get() = _dialogConnectInfo

    /** The exchange blocks of the CMS; the screen asks for the happy day's status once they are in. */
    fun getExchangeBlocks() = viewModelEventScope { _exchangeBlocks.value = repository.getExchangeBlocks() }

    /**
     * False while no exchange blocks have been loaded (value null) and when the loaded list is
     * empty.
     */
    fun isExchangeBlockNotEmpty() = !_exchangeBlocks.value.isNullOrEmpty()

    /**
     * Fills happyDayStatus in the same wrapper that getExchangeBlocks uses.
     */
    fun getHappyDayStatus() = viewModelEventScope { _happyDayStatus.value = repository.happyDayStatus() }

    fun getConnectedServices() = viewModelEventScope { _connectedServices.value = repository.connectedServices() }

    /** The time left until the next happy day, as an OnFetchHappyDayRemainingTime event. */
    fun checkHappyDay() = fetchHappyDayAvailability()

    /**
     * The code goes to the repository unchanged; each call replaces the whole list.
     */
    fun getHappyDayExchangeInfo(code: String) =
        viewModelEventScope { _happyDayExchangeInfo.value = repository.getHappyDayExchangeInfo(code) }

    /**
     * Loads the connect-dialog description for one service code; each call replaces the previous
     * list.
     */
    fun getDialogConnectInfo(serviceCode: String) =
        viewModelEventScope { _dialogConnectInfo.value = repository.getConnectDescriptionInfo(serviceCode) }
}
