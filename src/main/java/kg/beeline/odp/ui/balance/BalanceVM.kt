/*
 * Screens for balance, payments, OTP and service catalogues are backed by this view model, which
 * turns repository calls into LiveData values and one-off events. Most fetch methods follow one
 * pattern: launch a coroutine in viewModelScope, call setIsLoading(true), await a suspend call on
 * repository, write the result into a private MutableLiveData, and call setIsLoading(false) in
 * finally. A ServerException is translated by its HTTP-style code into either a BalanceEvent or a
 * generic Event.NotificationError on the inherited event holder. The second dependency, repo,
 * serves locally stored BalanceServices, either as LiveData returned straight through or as
 * one-shot reads and writes.
 */
package kg.beeline.odp.ui.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.balance.categories.BalanceCategoriesResponse
import kg.beeline.data.models.balance.dbmodel.BalanceServices
import kg.beeline.data.models.balance.history.HistoryInfoResponse
import kg.beeline.data.models.balance.offersForReading.BalanceOffersResponse
import kg.beeline.data.models.balance.otpRequest.BalanceOtpRequestResponse
import kg.beeline.data.models.balance.pay1.BalancePay1Response
import kg.beeline.data.models.balance.pay2.BalancePay2PostModel
import kg.beeline.data.models.balance.pay2.BalancePay2Response
import kg.beeline.data.models.balance.refreshtoken.RefreshTokenResponse
import kg.beeline.data.models.balance.services.BalanceServicesResponse
import kg.beeline.data.models.balance.services.QrPointResponse
import kg.beeline.data.models.balance.verify.BalancePaymentResponse
import kg.beeline.data.models.balance.verify.BalanceVerifyResponse
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.repo.BalanceRepoImpl
import kg.beeline.data.repo.BalanceServicesDataSourceImpl
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kotlinx.coroutines.launch

/**
 * Network-style calls and fetchServiceFromDB go through repository; name lookups, LiveData queries
 * and inserts of BalanceServices go through repo. Only ServerException is caught in these
 * coroutines, so other exception types are not handled here.
 */
class BalanceVM constructor(
    private val repository: BalanceRepoImpl,
    private val repo: BalanceServicesDataSourceImpl
) : BaseVM() {

    /**
     * Written only by getService, through postValue rather than a direct assignment.
     */
    private val _balanceService = MutableLiveData<BalanceServices>()
    /**
     * Each public getter returns the backing MutableLiveData instance itself, so its inferred type
     * is MutableLiveData, not LiveData.
     */
    val balanceService get() = _balanceService

    private val _balanceCategories = MutableLiveData<BalanceCategoriesResponse>()
    val balanceCategories get() = _balanceCategories

    private val _balanceServices = MutableLiveData<BalanceServicesResponse>()
    val balanceServices get() = _balanceServices

    private val _refreshToken = MutableLiveData<RefreshTokenResponse>()
    val refreshToken get() = _refreshToken

    private val _verifyOtp = MutableLiveData<BalanceVerifyResponse>()
    val verifyOtp get() = _verifyOtp

    private val _paymentMethod = MutableLiveData<BalancePaymentResponse>()
    val paymentMethod get() = _paymentMethod

    private val _offersForReading = MutableLiveData<BalanceOffersResponse>()
    val offersForReading get() = _offersForReading

    private val _otpRequest = MutableLiveData<BalanceOtpRequestResponse>()
    val otpRequest get() = _otpRequest

    private val _getPayInfo = MutableLiveData<BalancePay1Response>()
    val getPayInfo get() = _getPayInfo

    private val _getQrPoint = MutableLiveData<QrPointResponse>()
    val getQrPoint get() = _getQrPoint

    private val _balancePay = MutableLiveData<BalancePay2Response>()
    val balancePay get() = _balancePay

    /**
     * Holds the payment check loaded by fetchPaymentCheck.
     */
    private val _check = MutableLiveData<HistoryInfoResponse>()
    val check get() = _check

    /**
     * Loads the check for a bill. A 401 maps to FetchCategoriesExpiredError, the same event
     * fetchBalanceCategories uses, rather than ExpiredTokenError.
     */
    fun fetchPaymentCheck(bill: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val data = repository.fetchCheck(bill)
                _check.value = data
            } catch (ex: ServerException) {
                when (ex.code) {
                    401 -> event.value = BalanceEvent.FetchCategoriesExpiredError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                // Running in finally clears the loading flag after success and after a caught
                // error alike, and also when the coroutine is cancelled.
                setIsLoading(false)
            }
        }
    }

    /**
     * Returns the repository's LiveData directly, so no loading flag is set and no error mapping
     * happens here.
     */
    fun fetchBalanceAmount(): LiveData<BalanceResponse?> =
        repository.fetchBalanceAmount()

    /**
     * On success _balanceCategories is updated. A 401 raises FetchCategoriesExpiredError and any
     * other code raises NotificationError.
     */
    fun fetchBalanceCategories() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val balanceCategories = repository.fetchCategories()
                _balanceCategories.value = balanceCategories
            } catch (ex: ServerException) {
                when (ex.code) {
                    401 -> event.value = BalanceEvent.FetchCategoriesExpiredError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * There is no code-specific branch: every ServerException becomes NotificationError.
     */
    fun fetchBalanceServices() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val balanceServices = repository.fetchServices()
                _balanceServices.value = balanceServices
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Wraps the token refresh in a second progress signal beside the loading flag.
     * ResetExpiredTokenProgress(true) is emitted before the call and (false) in finally, so a UI
     * driven by it is switched off on every path.
     */
    fun fetchUpdateToken(password: String, msisdn: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                event.value = BalanceEvent.ResetExpiredTokenProgress(true)
                val refreshToken = repository.updateToken(password, msisdn)
                _refreshToken.value = refreshToken
            } catch (ex: ServerException) {
                when (ex.code) {
                    // Here a 401 means the refresh itself was rejected, reported as
                    // ExpiredTokenError.
                    401 -> event.value = BalanceEvent.ExpiredTokenError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                // Because finally runs after catch, this progress-off event is set after any error
                // event from the catch block.
                event.value = BalanceEvent.ResetExpiredTokenProgress(false)
                setIsLoading(false)
            }
        }
    }

    /**
     * Sends the password and msisdn for verification. Any ServerException is reported generically.
     */
    fun fetchVerifyOtp(password: String, msisdn: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val verifyResponse = repository.balanceVerify(password, msisdn)
                _verifyOtp.value = verifyResponse
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchPaymentMethod() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val pMethodResponse = repository.paymentMethod()
                _paymentMethod.value = pMethodResponse
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * The result goes to _offersForReading through repository.fetchSoftwareOffers.
     */
    fun fetchOffersForReading() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val offerForReading = repository.fetchSoftwareOffers()
                _offersForReading.value = offerForReading
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Codes 404 and 403 share FetchOtpRequestError. For example, a 403 yields
     * FetchOtpRequestError, while a 500 yields NotificationError carrying the exception.
     */
    fun fetchOtpRequest(msisdn: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val requestResponse = repository.fetchOtpRequest(msisdn)
                _otpRequest.value = requestResponse
            } catch (ex: ServerException) {
                when (ex.code) {
                    404, 403 -> event.value = BalanceEvent.FetchOtpRequestError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * First payment step: all arguments, including the nullable qrLink, are passed to
     * repository.getPayInfo unchanged, and the response lands in _getPayInfo.
     */
    fun getPayInfo(
        serviceId: Int,
        account: String,
        amount: String,
        paymentMethodId: Int,
        qrLink: String?
    ) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val balancePay1Response =
                    repository.getPayInfo(serviceId, account, amount, paymentMethodId, qrLink)
                _getPayInfo.value = balancePay1Response
            } catch (ex: ServerException) {
                when (ex.code) {
                    401 -> event.value = BalanceEvent.ExpiredTokenError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Resolves a QR link into a QrPointResponse. A 401 raises ExpiredTokenError, like the payment
     * calls.
     */
    fun getQrPoints(link: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val qrPointResponse = repository.getQrPoint(link)
                _getQrPoint.value = qrPointResponse
            } catch (ex: ServerException) {
                when (ex.code) {
                    401 -> event.value = BalanceEvent.ExpiredTokenError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Second payment step: the caller builds the BalancePay2PostModel, and the response is
     * published on _balancePay.
     */
    fun balancePay(body: BalancePay2PostModel) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val balancePay2Response = repository.balancePay(body)
                _balancePay.value = balancePay2Response
            } catch (ex: ServerException) {
                when (ex.code) {
                    401 -> event.value = BalanceEvent.ExpiredTokenError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Reads a service by operator name from repo, without a loading flag or try/catch, so a
     * failure here is not turned into an event.
     */
    fun getService(operator: String) {
        viewModelScope.launch {
            val services = repo.getServiceFromName(operator)
            _balanceService.postValue(services)
        }
    }

    /**
     * Delivers its result as the OnServiceFetched event instead of through a LiveData field, so an
     * observer receives it through event. It still maps ServerException codes like the network
     * calls, with 401 becoming ExpiredTokenError.
     */
    fun fetchServiceFromDB(serviceId: Int) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val service = repository.fetchServiceFromDB(serviceId)
                event.value = BalanceEvent.OnServiceFetched(service)
            }  catch (ex: ServerException) {
                when (ex.code) {
                    401 -> event.value = BalanceEvent.ExpiredTokenError
                    else -> event.value = Event.NotificationError(ex)
                }
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Returns repo's LiveData for the category as is, so updates arrive through whatever that
     * LiveData emits.
     */
    fun getServicesFromDataBase(categoryId: Int) : LiveData<List<BalanceServices>> {
     return repo.getServicesAsLiveData(categoryId)
    }

    /**
     * Unlike getServicesFromDataBase, yields a single BalanceServices for the given id.
     */
    fun getServiceFromDataBase(categoryId: Int): LiveData<BalanceServices> {
        return repo.getServiceAsLiveData(categoryId)
    }

    /**
     * The LiveData form of the name lookup. getService performs the same kind of lookup once and
     * pushes its result into _balanceService.
     */
    fun getServiceFromName(name: String): LiveData<BalanceServices> {
        return repo.getServiceFromNameAsLiveData(name)
    }



    /**
     * Fire-and-forget insert in viewModelScope: no loading flag, result or error event, and the
     * caller is not told when it finishes.
     */
    fun insertBalanceServices(balanceServices: ArrayList<BalanceServices>) {
        viewModelScope.launch { repo.insertServices(balanceServices) }
    }

}
