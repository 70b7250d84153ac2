/*
 * Drives the bonus tariff connect wizard. On creation it loads the current tariff's service code,
 * the first-step content and the tariff list. The screens then pick a tariff with setTariff, load
 * categories and call connect or connectFamily with the chosen bonuses. Both connect calls send
 * the request, then poll the last request status until DONE, a failure status or 60 seconds have
 * passed, before updating the stored tariff and emitting events. Loading calls share
 * launchWithErrors, which toggles the loading flag and turns ServerException into a notification;
 * connecting maps its own errors and leaves the loading flag alone.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.RequestStatusesEnum
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.bonuskana.BonusCategory
import kg.beeline.data.models.bonuskana.BonuskanaEvent
import kg.beeline.data.models.bonuskana.BonuskanaFirstStepContent
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.data.repo.bonuskana.BonuskanaRepo
import kg.beeline.odp.model.event.TariffEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The bonus tariff connect wizard: step one picks a tariff, step two fills its bonus cart, then
 * the tariff is connected with the chosen bonuses.
 */
class ConnectionVM(
    private val repo: BonuskanaRepo,
    private val tariffRepo: TariffRepoImpl
) : BaseVM() {

    private val _tariffs = MutableLiveData<List<Tariff>>()
    val tariffs: LiveData<List<Tariff>> = _tariffs

    private val _content = MutableLiveData<BonuskanaFirstStepContent>()
    val content: LiveData<BonuskanaFirstStepContent> = _content

    private val _categories = MutableLiveData<List<BonusCategory>>()
    val categories: LiveData<List<BonusCategory>> = _categories

    private val _tariffServiceCode = MutableLiveData<String?>()
    val tariffServiceCode: LiveData<String?> = _tariffServiceCode

    /**
     * connect and connectFamily do nothing while this is null.
     */
    var selectedTariff: Tariff? = null
        private set
    /**
     * Service code of the tariff already on the line, loaded at init; it is null until loaded or
     * when no current tariff comes back.
     */
    private var currentServiceCode: String? = null

    val isTariffTooltipShowed: Boolean get() = repo.isTariffTooltipShowed()

    init {
        launchWithErrors {
            // The steps run in order, and a ServerException stops the rest: if this fetch fails,
            // content and tariffs stay unset.
            currentServiceCode = tariffRepo.fetchCurrentTariff()?.serviceCode
            // Only the first content item is used; an empty list leaves content unset.
            repo.fetchFirstStepContent().firstOrNull()?.let { _content.value = it }
            _tariffs.value = repo.fetchTariffs()
        }
    }

    fun isB2B(): Boolean = tariffRepo.fetchIsB2B()

    fun isBonusTooltipShowed(): Boolean = repo.isBonusTooltipShowed()

    fun setTooltipTariffAsSeen() = repo.setTooltipTariffAsSeen()

    fun setTooltipBonusAsSeen() = repo.setTooltipBonusAsSeen()

    fun setTariff(tariff: Tariff) {
        selectedTariff = tariff
    }

    fun setTariffServiceCode(serviceCode: String?) {
        _tariffServiceCode.value = serviceCode
    }

    /**
     * False whenever the selected code is null, and false if only the current code is null, so two
     * missing codes never count as connected.
     */
    fun isTariffConnected(): Boolean =
        selectedTariff?.serviceCode != null && selectedTariff?.serviceCode == currentServiceCode

    /** Weekly tariffs choose from the week's categories. */
    fun fetchCategories() = launchWithErrors {
        // Reads selectedTariff when it runs, so setTariff must come first; with no tariff the
        // regular categories load.
        _categories.value = if (selectedTariff?.bonuskana?.isWeeklyTariff == true) repo.fetchWeekCategories()
        else repo.fetchCategories()
    }

    /**
     * Connects the chosen tariff with the cart's bonuses. A bonus the backend refuses because a
     * paid service of the same kind is connected comes back as a conflict naming that service.
     */
    fun connect(selectedBonuses: List<Bonus>, hashId: String? = null) {
        // A missing parentCode falls back to the tariff's own service code.
        val tariff = selectedTariff ?: return
        launchConnect {
            tariffRepo.activateTariff(
                tariff.serviceCode.orEmpty(),
                tariff.parentCode ?: tariff.serviceCode.orEmpty(),
                selectedBonuses.map { it.service_code },
                hashId
            )
        }
    }

    /**
     * Same flow as connect, through the family bonuses call and without a hash id.
     */
    fun connectFamily(selectedBonuses: List<Bonus>) {
        val tariff = selectedTariff ?: return
        launchConnect {
            tariffRepo.activateFamilyBonuses(
                tariff.serviceCode.orEmpty(),
                tariff.parentCode ?: tariff.serviceCode.orEmpty(),
                selectedBonuses.map { it.service_code }
            )
        }
    }

    /**
     * Only ServerException is caught. TariffConnecting(false) is sent only on success, so after a
     * caught error the screen gets a conflict or failure event instead.
     */
    private fun launchConnect(request: suspend () -> Unit) = viewModelScope.launch {
        try {
            event.value = TariffEvent.TariffConnecting(true)
            request()
            awaitLastRequest()
            // The stored current tariff changes only after the backend reports DONE.
            selectedTariff?.let { tariffRepo.updateCurrentTariff(it) }
            event.value = TariffEvent.TariffConnecting(false)
            event.value = TariffEvent.DigitalTariffConnected(null)
        } catch (e: ServerException) {
            // A conflict needs both this code and this exception type; a conflict without a
            // message emits nothing.
            if (e.errorBody.code == "DT_COMMON_ERROR" && e.errorBody.exceptionType == "PaidProductConnectedException") {
                e.errorBody.message?.let { event.value = BonuskanaEvent.OnConflict(it) }
            } else {
                // The failure event is sent first, then the error notification.
                event.value = TariffEvent.DigitalTariffConnectionFailure
                event.value = Event.NotificationError(e)
            }
        }
    }

    /**
     * Checks at once, then about every two seconds plus request time, while under 60 seconds have
     * passed. A status outside RequestStatusesEnum makes valueOf throw IllegalArgumentException,
     * which is not a ServerException.
     */
    private suspend fun awaitLastRequest() {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start <= TimeUnit.SECONDS.toMillis(60)) {
            when (RequestStatusesEnum.valueOf(tariffRepo.fetchLastRequestStatus().status.uppercase())) {
                RequestStatusesEnum.DONE -> return
                // Failure statuses end the wait at once with an empty ServerException, which
                // launchConnect turns into a failure event.
                RequestStatusesEnum.ERROR, RequestStatusesEnum.FAILED, RequestStatusesEnum.CANCELED,
                RequestStatusesEnum.CANCEL_REQUESTED, RequestStatusesEnum.CANCEL_FAILED ->
                    throw ServerException(0, ServerExceptionBody())
                else -> delay(TimeUnit.SECONDS.toMillis(2))
            }
        }
        // A timeout is reported the same way as a failed status.
        throw ServerException(0, ServerExceptionBody())
    }

    private fun launchWithErrors(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            setIsLoading(true)
            block()
        } catch (e: ServerException) {
            event.value = Event.NotificationError(e)
        } finally {
            // Runs in finally, so the loading flag drops even when the block throws.
            setIsLoading(false)
        }
    }
}
