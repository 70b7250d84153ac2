/*
 * Backs a service details screen. It loads one service by its code, together with the current
 * tariff, balances, connected services and user, and reports results through LiveData and one-off
 * events on the shared event stream. setCurrentService must run before fetchService or any connect
 * call. Once fetchService has filled the service and the connected list, decideServiceConnection
 * uses that state to choose USSD, CVM offer or API activation. On the API path, a service with
 * variants polls the request status until it is done and then reloads the service.
 */
package kg.beeline.odp.ui.service.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.DarygerPatientData
import kg.beeline.data.models.RequestStatusesEnum
import kg.beeline.data.models.ServiceConsts
import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.data.models.TariffConsts
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.NumberStatus
import kg.beeline.data.models.dashboard.Product
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.repo.MainRepoImpl
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.odp.R
import kg.beeline.odp.model.event.ServiceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * serviceRepo is internal rather than private because the internal inline awaitConnectionResult is
 * expanded at its call sites, and an inline function of that visibility cannot touch private
 * members.
 */
class ServiceVM(
    internal val serviceRepo: ServiceRepoImpl,
    private val userDataSource: UserDataSourceImpl,
    private val mainRepo: MainRepoImpl
) : BaseVM() {

    /**
     * Set only by setCurrentService. Reading it before then throws
     * UninitializedPropertyAccessException, so fetchService and isServiceConnected depend on that
     * call coming first.
     */
    private lateinit var serviceCode: String
    /**
     * When non-null, connectService sends this code instead of the one passed in, but only for
     * services that have variants.
     */
    internal var variantsServiceCode: String? = null

    /**
     * Filled by fetchService but never exposed or read elsewhere in this class.
     */
    private val _user = MutableLiveData<UserModel>()
    private val _service = MutableLiveData<ServiceDetailed>()
    private val _isTypeB2BSuitable = MutableLiveData<Boolean>()
    val service: LiveData<ServiceDetailed> = _service
    val isTypeB2BSuitable: LiveData<Boolean> = _isTypeB2BSuitable

    private var currentTariff: Tariff? = null
    /**
     * Supplied by setCVMOffer. Null or 0 means the service is not treated as an offer.
     */
    private var cvmOffer: Long? = null
    /**
     * Stays null until fetchService succeeds, so isServiceConnected returns false before the first
     * load.
     */
    private var connectedServices: List<Product>? = null

    /**
     * Only assigned when the loaded service has variants. Otherwise it keeps its previous value,
     * null at first.
     */
    private var subscriptionStatus: SubscriptionStatus? = null

    fun fetchService() {

        viewModelScope.launch {
            try {
                setIsLoading(true)

                // The three fetches run one after another. If any of them throws, none of the
                // fields below is updated.
                val tariff: Tariff? = serviceRepo.fetchCurrentDetailedTariff()
                val s: ServiceDetailed = serviceRepo.fetchService(serviceCode)
                val balances: List<BalanceResponse> = serviceRepo.fetchBalances()

                // Stored before the bonus check below because isServiceConnected reads this field.
                connectedServices = serviceRepo.fetchConnectedServices()
                currentTariff = tariff
                _service.postValue(s)

                val user = userDataSource.fetchUser()
                _user.postValue(user)

                connectedServices?.map { it.code }?.let {
                    if (it.contains("BEEBONUS") && isServiceConnected()) {
                        // If no balance matches, the event is posted with null.
                        val beeBonus = balances.find { it.dedicatedAccountId == "62" }
                        event.postValue(ServiceEvent.SetupBeebonus(beeBonus))
                    }
                }

                if (ServiceConsts.TV_SERVICES.contains(serviceCode)) {
                    event.postValue(ServiceEvent.Show30DaysTrialBlock)
                }

                if (serviceCode.contains("DARYGER")) {
                    event.postValue(ServiceEvent.ShowDarygerTrialBlock)
                }

                if (s.variants != null) {
                    // The first matching substring wins, so the order of these branches decides
                    // which status call runs. A code matching none of them leaves the status null.
                    subscriptionStatus =
                        when {
                            serviceCode.contains("KIDSCLUB") -> {
                                serviceRepo.fetchKidsSubscriptionStatus()
                            }
                            serviceCode.contains("SPBTV") -> {
                                serviceRepo.fetchSPBTVSubscriptionStatus()
                            }
                            serviceCode.contains("DARYGER") -> {
                                serviceRepo.fetchDarygerSubscriptionStatus()
                            }
                            serviceCode.contains("KIDSECURITY") -> {
                                serviceRepo.fetchKidsSecuritySubscriptionStatus()
                            }
                            else -> null
                        }

                    // A null status counts as not trial, so no trial block is shown.
                    if (subscriptionStatus?.isTrial == true) {
                        event.postValue(ServiceEvent.ShowTrialBlock(s.trial))
                    }
                }

            } catch (ex: ServerException) {
                // ServerException and IOException are caught here. Both events are set in turn on
                // the main thread.
                event.value = ServiceEvent.ServiceNotFound
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } catch (ex: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Reads only the cached subscription status and makes no network call. Before any status is
     * loaded, it sends SubscriptionStatus(false, false).
     */
    fun decideVariantsSheet() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                event.value = ServiceEvent.ShowVariantsBottomSheet(
                    subscriptionStatus ?: SubscriptionStatus(false, false)
                )
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Does nothing until a service has loaded. The optional code is used only on the API path;
     * USSD and CVM ignore it.
     */
    fun decideServiceConnection(serviceCode: String? = null) {
        val currentService: ServiceDetailed = service.value ?: return

        when (fetchServiceActivationWay()) {
            ActivationWayEnum.USSD -> {
                // A connected service gets its remove command and any other gets its add command,
                // matching the test in isHereCommandAfterConnect.
                val command = if (isServiceConnected()) {
                    currentService.remove_command
                } else {
                    currentService.add_command
                }

                event.value = ServiceEvent.CallUssdCommand(command)
            }
            ActivationWayEnum.CVM -> connectByCVMOffer()
            ActivationWayEnum.API -> {
                if (isServiceConnected()) {
                    disableService(serviceCode = serviceCode ?: currentService.serviceCode)
                } else {
                    connectService(serviceCode = serviceCode ?: currentService.serviceCode)
                }
            }
        }
    }

    /**
     * Success only reports that deactivation is scheduled and does not reload the service.
     */
    private fun disableService(serviceCode: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                serviceRepo.disableService(serviceCode)
                event.value = ServiceEvent.ServiceDeactivationScheduled
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } catch (ex: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

    // Polls the last request status for up to a minute and runs the action once it is done
    internal suspend inline fun awaitConnectionResult(crossinline action: suspend () -> Unit) {
        // All polling runs on the IO dispatcher, so the caller's thread is not blocked during the
        // wait.
        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()

            // Each pass fetches the status and then waits 2 s, so the 60 s window allows about 30
            // polls. If no DONE or failure status arrives in time, it throws ServerException
            // without running the action.
            while (System.currentTimeMillis() - startTime <= TimeUnit.SECONDS.toMillis(60)) {
                val lastRequest = serviceRepo.fetchLastRequestStatus()
                delay(TimeUnit.SECONDS.toMillis(2))

                // valueOf needs the status string to match an enum constant name exactly.
                when (RequestStatusesEnum.valueOf(lastRequest.status)) {
                    RequestStatusesEnum.FAILED, RequestStatusesEnum.ERROR,
                    RequestStatusesEnum.CANCELED, RequestStatusesEnum.CANCEL_REQUESTED,
                    RequestStatusesEnum.CANCEL_FAILED -> throw ServerException(
                        0,
                        ServerExceptionBody()
                    )
                    // Waits a further 2 s after DONE before running the action, so the action
                    // starts about 4 s after the last status fetch.
                    RequestStatusesEnum.DONE -> {
                        delay(TimeUnit.SECONDS.toMillis(2))
                        return@withContext action()
                    }
                    else -> Unit
                }

            }
            // Reached only when the 60 s window ends without a DONE or failure status. Callers
            // treat this the same way as a failed request.
            throw ServerException(0, ServerExceptionBody())
        }
    }

    /**
     * fetchService starts its own coroutine, so the awaited action returns at once.
     * OnDarygerConnected can therefore be posted before the reloaded service arrives.
     */
    fun connectDarygerService(patientData: DarygerPatientData) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                withContext(Dispatchers.IO) {
                    serviceRepo.connectDarygerService(patientData, serviceCode)
                    awaitConnectionResult { fetchService() }
                }

                event.value = ServiceEvent.OnDarygerConnected
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
                event.value = ServiceEvent.ServiceNotConnected
            } finally {
                setIsLoading(false)
            }
        }
    }

    private fun connectService(serviceCode: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                // With variants, the loading flag set above is cleared in
                // connectServiceAndAwaitResult's finally block. Without variants, it is cleared
                // right after the event.
                if (this@ServiceVM.service.value?.variants != null) {
                    // means service has variants
                    connectServiceAndAwaitResult(
                        serviceCode =
                        if (variantsServiceCode != null) {
                            // With variantsServiceCode "A" and serviceCode "B", "A" is sent. If
                            // the variant code is null, "B" is sent.
                            variantsServiceCode ?: serviceCode
                        } else {
                            serviceCode
                        }
                    )
                } else {
                    serviceRepo.connectService(serviceCode)
                    event.value = ServiceEvent.ConnectionScheduled
                    setIsLoading(false)
                }
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
                // There is no finally block here, so each path has to clear the loading flag
                // itself.
                setIsLoading(false)
            }
        }
    }

    private fun connectServiceAndAwaitResult(serviceCode: String) {
        // Runs in its own coroutine, so connectService's try/catch does not see errors raised
        // here. Those are handled in this method's catch.
        viewModelScope.launch {
            try {
                // The digital loader is turned off only on success. On failure, the
                // ServiceNotConnected event follows the error instead.
                event.value = ServiceEvent.DigitalLoaderState(true)

                withContext(Dispatchers.IO) {
                    serviceRepo.connectService(serviceCode)
                    awaitConnectionResult { fetchService() }
                }

                event.value = ServiceEvent.DigitalLoaderState(false)
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
                event.value = ServiceEvent.ServiceNotConnected
            } finally {
                setIsLoading(false)
            }
        }
    }

    private fun connectByCVMOffer() {
        // Returns before touching the loading flag if no service has loaded.
        service.value ?: return

        viewModelScope.launch {
            try {
                setIsLoading(true)

                // With a null offer, the coroutine only switches the loading flag on and off and
                // sends no event.
                cvmOffer?.let {
                    serviceRepo.activateByCVM(it)
                    event.value = ServiceEvent.ConnectedByCVM(it)
                }
            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } finally {
                setIsLoading(false)
            }
        }

    }

    fun getMegogoPassword() {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                serviceRepo.getMegogoPassword()
                // MegogoPasswordSent is posted first, followed by the notification.
                event.value = ServiceEvent.MegogoPasswordSent
                event.value = Event.NotificationRes(R.string.sent_new_sms_with_password)

            } catch (ex: ServerException) {
                event.value = Event.NotificationError(ex)
            } finally {
                setIsLoading(false)
            }
        }
    }

    private fun isItOfferedService(): Boolean {
        // Both null and 0 count as no offer. For example, setCVMOffer(0) leaves CVM activation
        // unused.
        return cvmOffer != null && cvmOffer != 0L
    }

    fun isFreeIvi(): Boolean {
        return service.value?.serviceCode == "FREEIVI"
    }

    fun isItBirgeTariff(): Boolean {
        return TariffConsts.BIRGE_ALL_CODES.contains(currentTariff?.serviceCode)
    }

    fun isIviTariff(): Boolean {
        return TariffConsts.BIRGE_ALL_CODES.contains(currentTariff?.serviceCode)
    }

    /**
     * Compares against serviceCode, never variantsServiceCode, so a connected variant counts only
     * if its code equals the base code.
     */
    fun isServiceConnected(): Boolean {
        return connectedServices?.find {
            it.code == serviceCode
        } != null
    }

    fun isItMegogo(): Boolean {
        val serviceTitle = service.value?.title ?: return false
        // Lowercases the title with the default locale and accepts either the Latin or the
        // Cyrillic spelling.
        return serviceTitle.lowercase(Locale.getDefault()).contains("megogo") || serviceTitle.lowercase(Locale.getDefault())
            .contains("мегого")
    }

    fun setCVMOffer(cvmOffer: Long) {
        this.cvmOffer = cvmOffer
    }

    fun fetchServiceActivationWay(): ActivationWayEnum {
        // The order of checks sets priority. For example, a service with a non-empty add command
        // and cvmOffer 5 is still activated by USSD, because the command check comes first. CVM is
        // chosen only for a service that is not connected, and API is used otherwise.
        return when {
            isHereCommandAfterConnect() -> {
                ActivationWayEnum.USSD
            }
            isItOfferedService() && !isServiceConnected() -> {
                ActivationWayEnum.CVM
            }
            else -> ActivationWayEnum.API
        }
    }

    private fun isHereCommandAfterConnect(): Boolean {
        service.value ?: return false
        // Chooses the command by connection state, so a connected service with only an add command
        // yields false here.
        val command =
            if (isServiceConnected()) service.value?.remove_command else service.value?.add_command

        // Both a null and an empty command count as absent.
        return !command.isNullOrEmpty()
    }

    /**
     * Unlike the other loaders, this does not set the loading flag.
     */
    fun fetchSubscriberStatus() {
        viewModelScope.launch {
            try {
                val subscriberStatus: NumberStatus = mainRepo.fetchNumberStatus()

                subscriberStatus.let {
                    // Suitable unless b2bType is exactly one of the two listed values. For
                    // example, "B2BPOSTPAID" gives false, while null or any other value gives
                    // true.
                    val isSuitable = !(it.b2bType == "B2BHYBRIDFULL" || it.b2bType == "B2BPOSTPAID")
                    _isTypeB2BSuitable.value = isSuitable
                }
            } catch (ex: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            }

        }
    }

    fun setCurrentService(it: String) {
        serviceCode = it
    }

    fun setVariantsServiceCode(it: String) {
        variantsServiceCode = it
    }

    fun fetchLang(): String {
        return serviceRepo.fetchLanguage()
    }

    fun isB2b(): Boolean {
        return serviceRepo.isB2b()
    }
}
