/*
 * Holds the state of the tariff screens and runs their requests. showTariff is the hub that
 * setTariff and the fetchers end in: it first makes sure the subscriber's current tariff is known,
 * sets isTariffConnected by comparing service codes, then publishes the tariff and fetches only
 * the parts the tariff carries. Connect actions go through connect, which polls the last request
 * status until it is done and then records the shown tariff as current. Most actions run in
 * launchWithErrors, which toggles the loading flag and turns a ServerException into a notification
 * event; results reach the screens through the LiveData fields and the shared event.
 */
package kg.beeline.odp.ui.tariff.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.RequestStatusesEnum
import kg.beeline.data.models.TariffComponent
import kg.beeline.data.models.TariffComponentComposition
import kg.beeline.data.models.YandexPromotion
import kg.beeline.data.models.YandexService
import kg.beeline.data.models.more.PersonificationStatusResponse
import kg.beeline.data.models.tariff.FamilyComponent
import kg.beeline.data.models.tariff.Power
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TaskResponse
import kg.beeline.data.repo.BusinessBonusRepo
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.data.repo.bonuskana.BonuskanaRepo
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.model.event.TariffEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The tariff screens' state: the tariff shown (one by service code, or the subscriber's own), its
 * powers, bonuses, business bonuses, family group and promotions, and every connect action on
 * them. The tariff counts as connected when its service code is the subscriber's current one.
 */
class TariffVM(
    private val repo: TariffRepoImpl,
    private val bonuskanaRepo: BonuskanaRepo,
    private val businessBonusRepo: BusinessBonusRepo,
    private val sharePrefs: SharePrefs
) : BaseVM() {

    /**
     * The tariff on screen, which may differ from the subscriber's own in _currentTariff;
     * showTariff sets it only after the connected check.
     */
    private val _tariff = MutableLiveData<Tariff>()
    val tariff: LiveData<Tariff> = _tariff

    /**
     * The subscriber's tariff: showTariff fills it from the stored one only while it is empty,
     * fetchMyTariff replaces it with server details, and connect sets it to the shown tariff after
     * success.
     */
    private val _currentTariff = MutableLiveData<Tariff>()
    val currentTariff: LiveData<Tariff> = _currentTariff

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _components = MutableLiveData<TariffComponentComposition>()
    val components: LiveData<TariffComponentComposition> = _components

    private val _powersComposition = MutableLiveData<PowerComposition>()
    val powersComposition: LiveData<PowerComposition> = _powersComposition

    private val _bonuskanaComposition = MutableLiveData<BonuskanaStateComposition>()
    val bonuskanaComposition: LiveData<BonuskanaStateComposition> = _bonuskanaComposition

    private val _businessBonusComposition = MutableLiveData<BusinessBonusStateComposition>()
    val businessBonusComposition: LiveData<BusinessBonusStateComposition> = _businessBonusComposition

    private val _yandexPromotion = MutableLiveData<YandexPromotion?>()
    val yandexPromotion: LiveData<YandexPromotion?> = _yandexPromotion

    private val _personificationStatus = MutableLiveData<PersonificationStatusResponse?>()
    val personificationStatus: LiveData<PersonificationStatusResponse?> = _personificationStatus

    private val _yandexServices = MutableLiveData<List<YandexService>>()
    val yandexSerices: LiveData<List<YandexService>> = _yandexServices

    /**
     * Set in showTariff and by a finished connect; the compositions and the family fetch read it
     * to decide whether to ask for the subscriber's own state.
     */
    var isTariffConnected = false
        private set
    var isFromEsim = false
        private set
    /**
     * Stays null until fetchTundukStatus succeeds, and is null again after a failed fetch.
     */
    var isGovEmployee: Boolean? = null
        private set
    /**
     * Set from the Yandex state by fetchPowersComposition when connected, and by fetchXmaxState.
     */
    var yandexLogin: String? = null
        private set

    val tariffServiceCode: String? get() = tariff.value?.serviceCode
    val tariffName: String? get() = tariff.value?.title
    /**
     * Read from the repository on each access, not cached.
     */
    val isB2b: Boolean get() = repo.fetchIsB2B()
    private val isM2M: Boolean get() = repo.fetchIsM2M()

    /** The current tariff may be connected again (e.g. when its fee could not be charged). */
    val canReconnectTariff: Boolean get() = currentTariff.value?.canRefreshLeftovers == true
    val isHereDialogAfterConnect: Boolean get() = tariff.value?.after_request_title != null
    val isItBonuskana: Boolean get() = tariff.value?.bonuskana != null
    val isItSuperpowersTariff: Boolean get() = tariff.value?.powers_container != null
    val isItBusinessBonus: Boolean get() = tariff.value?.business_bonus_quota != null
    /**
     * Substring match on the code, so any code containing BILIM counts; a null code gives false.
     */
    val isItBilimOnlineTariff: Boolean get() = tariffServiceCode?.contains("BILIM") == true
    val isItBirgeInternetTariff: Boolean get() = tariffServiceCode?.contains("BIRGE") == true
    val isMyTariffSuperpower: Boolean get() = isTariffConnected && isItSuperpowersTariff

    /**
     * A null state gives false here and in isBonuskanaClaimed; only the claimed check skips the
     * connected test.
     */
    val isBonusNotClaimed: Boolean
        get() = isTariffConnected && bonuskanaComposition.value?.bonuskanaState?.isNeedToClaimBonuses() == true
    val isBonuskanaClaimed: Boolean
        get() = bonuskanaComposition.value?.bonuskanaState?.isNeedToClaimBonuses() == false
    val isPowersNotClaimed: Boolean
        get() = isTariffConnected && powersComposition.value?.powersState?.isNeedToClaimPowers() == true

    /**
     * Unlike the checks above, a missing composition or state counts as not claimed, since only an
     * explicit false gives false.
     */
    fun isBusinessBonusNotClaimed(): Boolean =
        businessBonusComposition.value?.businessBonusState?.isNeedToClaimBonuses != false

    fun setTitle(title: String) {
        _title.value = title
    }

    fun setIsFromEsim(isFromEsim: Boolean) {
        this.isFromEsim = isFromEsim
    }

    fun fetchCurrentMsisdn(): String = sharePrefs.msisdn

    fun setTariff(tariff: Tariff) = launchWithErrors { showTariff(tariff) }

    fun fetchTariffByServiceCode(serviceCode: String) = launchWithErrors {
        showTariff(repo.fetchTariffByServiceCode(serviceCode))
    }

    /** The subscriber's own tariff: its code from the stored dashboard, its details from the server. */
    fun fetchMyTariff() = launchWithErrors {
        // With no stored current tariff the call ends with NoSuchElement and nothing is shown.
        val current = repo.fetchCurrentTariff() ?: run {
            event.value = Event.NoSuchElement
            return@launchWithErrors
        }
        // With no service code the stored tariff itself is shown.
        val details = current.serviceCode?.let { repo.fetchTariffByServiceCode(it) } ?: current
        // Keeps the stored reconnect flag on the shown object, which canReconnectTariff reads
        // through _currentTariff.
        details.canRefreshLeftovers = current.canRefreshLeftovers
        _currentTariff.value = details
        event.value = TariffEvent.FetchCurrentTariff(details)
        showTariff(details)
    }

    fun tryToFetchTariff() {
        // Does nothing before any tariff is shown; a connected tariff is refetched as the
        // subscriber's own, so the current one is refreshed too.
        val code = tariffServiceCode ?: return
        if (isTariffConnected) fetchMyTariff() else fetchTariffByServiceCode(code)
    }

    private suspend fun showTariff(tariff: Tariff) {
        // Loads the subscriber's tariff first so the comparison below has a code; with none
        // stored, nothing counts as connected.
        if (_currentTariff.value == null) repo.fetchCurrentTariff()?.let { _currentTariff.value = it }
        // Two null codes never match, so a tariff without a code is never connected.
        isTariffConnected = tariff.serviceCode != null && tariff.serviceCode == currentTariff.value?.serviceCode
        _tariff.value = tariff
        event.value = TariffEvent.HideAllTariffs(isB2b)
        // The others list is wrapped as components, each with the false flag; a null list gives an
        // empty one.
        _components.value = TariffComponentComposition(
            isTariffConnected,
            tariff.others.orEmpty().map { TariffComponent(false, it) }
        )
        // Powers and the Yandex promotion are suspend calls and finish in order within this
        // coroutine; the bonus, business bonus and family fetches launch their own coroutines and
        // are not awaited. All of them read isTariffConnected, so it must be set above first.
        if (tariff.powers_container != null) fetchPowersComposition(tariff)
        // A family component with bonuses also loads bonus categories even when the tariff has no
        // bonuskana block.
        if (tariff.bonuskana != null || tariff.familyComponent?.bonuses != null) fetchBonuskanaComposition(tariff)
        if (tariff.business_bonus_quota != null) fetchBusinessBonusComposition(tariff)
        if (tariff.familyComponent != null) fetchFamilyComponent(tariff)
        if (tariff.is_yandex_promotion_available == true) fetchYandexPromotion()
    }

    private suspend fun fetchPowersComposition(tariff: Tariff) {
        val composition = PowerComposition(tariff)
        if (isTariffConnected) {
            // Only the powers state is required; a Yandex or Ukmush failure leaves that part null
            // instead of failing the composition.
            composition.powersState = repo.fetchPowerState()
            composition.yandexState = runCatching { repo.fetchYandexState() }.getOrNull()
            composition.ukmushState = runCatching { repo.fetchUkmushState() }.getOrNull()
            yandexLogin = composition.yandexState?.yandexLogin
        }
        _powersComposition.value = composition
    }

    fun fetchBonuskanaComposition(tariff: Tariff) = launchWithErrors {
        val composition = BonuskanaStateComposition(tariff)
        val weekly = tariff.bonuskana?.isWeeklyTariff == true
        // Weekly tariffs load the weekly categories; the rest, including family-only tariffs with
        // no bonuskana block, load the regular ones.
        composition.categories = if (weekly) bonuskanaRepo.fetchWeekCategories() else bonuskanaRepo.fetchCategories()
        // Categories load for any tariff; the subscriber's state loads only when connected.
        if (isTariffConnected) {
            composition.bonuskanaState = bonuskanaRepo.fetchState()
            composition.yandexState = runCatching { repo.fetchYandexState() }.getOrNull()
            composition.ukmushState = runCatching { repo.fetchUkmushState() }.getOrNull()
        }
        _bonuskanaComposition.value = composition
    }

    /** Publishes the bonus composition again after a screen changed it in place. */
    fun updateComposition() {
        // LiveData dispatches on every set, even of the same object, so observers rebind with the
        // changed content.
        _bonuskanaComposition.value = bonuskanaComposition.value
    }

    fun fetchBusinessBonusComposition(tariff: Tariff) = launchWithErrors {
        val composition = BusinessBonusStateComposition(tariff)
        composition.bonusContent = businessBonusRepo.fetchBonusesContent()
        if (isTariffConnected) {
            composition.businessBonusState = businessBonusRepo.fetchState()
            composition.yandexState = runCatching { repo.fetchYandexState() }.getOrNull()
        }
        _businessBonusComposition.value = composition
    }

    fun fetchFamilyComponent(tariff: Tariff) = launchWithErrors {
        // When not connected, reports no members and not main, without a server call.
        if (!isTariffConnected) {
            event.value = TariffEvent.TariffFamilyMembers(tariff, emptyList(), false)
            return@launchWithErrors
        }
        val (members, isMain) = repo.fetchFamilyMembers()
        event.value = TariffEvent.TariffFamilyMembers(tariff, members.resultData.orEmpty(), isMain)
    }

    /** The main number deletes the group; any other member leaves it. */
    fun deleteFamilyComponent(familyComponent: FamilyComponent?) = launchWithErrors {
        val (members, isMain) = repo.fetchFamilyMembers()
        // An empty or missing member list is treated like the main number, so the group is
        // deleted.
        if (isMain || members.resultData.isNullOrEmpty()) {
            repo.deleteFamilyGroup()
            event.value = TariffEvent.TariffFamilyDeleted
        } else {
            leave()
        }
    }

    fun leaveFamilyGroup() = launchWithErrors { leave() }

    private suspend fun leave() {
        repo.leaveFamilyGroup()
        event.value = TariffEvent.TariffFamilyMemberLeft
    }

    fun fetchPersonificationStatus() = viewModelScope.launch {
        // Runs outside launchWithErrors: no loading flag, and any failure just publishes null.
        _personificationStatus.value = runCatching { repo.getPersonificationStatus() }.getOrNull()
    }

    fun fetchTundukStatus() = viewModelScope.launch {
        isGovEmployee = runCatching { repo.fetchTundukStatus() }.getOrNull()
    }

    /** The Ukmush and Yandex states of the tariff's promotions. */
    fun fetchXmaxState() {
        val promotions = tariff.value?.promotions?.filterNotNull().orEmpty()
        // No promotions means no request and no event.
        if (promotions.isEmpty()) return
        viewModelScope.launch {
            // Any ukmush_tv promotion switches to the combined XMax events, which also need the
            // Ukmush state.
            val hasTv = promotions.any { it.type == "ukmush_tv" }
            try {
                // Not connected is routed to the failure path, so the screen shows the undefined
                // state without a request.
                if (!isTariffConnected) throw IllegalStateException("not connected")
                val yandexState = repo.fetchYandexState()
                yandexLogin = yandexState.yandexLogin
                event.value = if (hasTv) TariffEvent.OnFetchXMaxStates(repo.fetchUkmushState(), yandexState, promotions)
                else TariffEvent.OnFetchYandexStates(yandexState, promotions)
            } catch (e: Exception) {
                // Covers a Yandex or Ukmush failure as well as not connected.
                event.value = if (hasTv) TariffEvent.ShowUndefinedXMaxState(promotions)
                else TariffEvent.ShowUndefinedYandexState
            }
        }
    }

    private suspend fun fetchYandexPromotion() {
        try {
            _yandexPromotion.value = repo.fetchYandexPromotion()
        } catch (e: Exception) {
            // On failure the last published promotion stays.
            event.value = TariffEvent.ShowUndefinedYandexPromotionState
        }
    }

    fun activateTariff() {
        val tariff = tariff.value ?: return
        connect {
            // Without a parent code the service code is sent as both; a null code becomes an empty
            // string.
            repo.activateTariff(tariff.serviceCode.orEmpty(), tariff.parentCode ?: tariff.serviceCode.orEmpty())
        }
    }

    fun activateFamilyTariff() = connect {
        repo.activateFamilyTariff()
        // The connect flow needs a TaskResponse, so an empty one is built here.
        TaskResponse()
    }

    fun activateCVMTariff(offerId: Long?, channel: Int) = launchWithErrors {
        // This path does not poll the request status or change the current tariff; the finally
        // clears the connecting state even when the request fails.
        event.value = TariffEvent.TariffConnecting(true)
        try {
            // A null offer id is sent as 0.
            repo.activateTariffAndAcceptOffer(offerId ?: 0, channel)
            event.value = TariffEvent.TariffByCVMEnabled
        } finally {
            event.value = TariffEvent.TariffConnecting(false)
        }
    }

    fun activateService(serviceCode: String?) = launchWithErrors {
        // A null code returns before any request, though the loading flag still toggles.
        event.value = TariffEvent.ServiceEnabled(repo.activateService(serviceCode ?: return@launchWithErrors))
    }

    /** Connects the digital tariff with the powers chosen on the powers screen. */
    fun activateDigitalTariff(powers: List<Power>) {
        val tariff = tariff.value ?: return
        // Null power codes become empty strings; the same list is sent and reported in
        // DigitalTariffConnected.
        val codes = powers.map { it.service_code.orEmpty() }
        connect(digital = codes) {
            repo.activateTariff(tariff.serviceCode.orEmpty(), tariff.parentCode ?: tariff.serviceCode.orEmpty(), codes)
        }
    }

    /**
     * Changes the powers of the connected tariff: at once when the state allows it, otherwise as
     * a change delayed to the next charge.
     */
    fun connectOrDelayPowers(superpowers: List<String>) = launchWithErrors {
        // Read before the change request because the refetch below replaces the state; the event
        // reflects whether the change could apply at once.
        val changeable = powersComposition.value?.powersState?.isSuperPowerChangeable == true
        repo.changeSuperpowers(superpowers)
        event.value = if (changeable) TariffEvent.SuperpowersChanged(superpowers)
        else TariffEvent.SuperpowersScheduled(superpowers)
        // Refetched so the composition holds the powers state after the change.
        tariff.value?.let { fetchPowersComposition(it) }
    }

    fun cancelDelayedPowers() = launchWithErrors {
        repo.cancelDelayedPowers()
        event.value = TariffEvent.DelayedPowersCancelled
        tariff.value?.let { fetchPowersComposition(it) }
    }

    /** An unconfirmed call asks (M2M: the recharge sheet, others: a dialog); the confirmed call reconnects. */
    fun decideReconnectAction(confirmed: Boolean = false) {
        // M2M always shows its sheet, whatever confirmed is; otherwise a confirmed call reconnects
        // the subscriber's own tariff, or the shown one when that is unknown.
        if (isM2M) {
            event.value = TariffEvent.ShowM2MReconnectDialog
        } else if (!confirmed) {
            event.value = TariffEvent.ShowRegularReconnectDialog
        } else {
            (currentTariff.value ?: tariff.value)?.let { current ->
                connect { repo.activateTariff(current.serviceCode.orEmpty(), current.parentCode ?: current.serviceCode.orEmpty()) }
            }
        }
    }

    fun assignYandexToken(token: String) = launchWithErrors {
        repo.assignYandex(token)
        event.value = TariffEvent.YandexActivated(true)
        // Refreshes the compositions the shown tariff carries, so their Yandex state picks up the
        // new link.
        tariff.value?.let { refreshStates(it) }
    }

    fun assignYandexPromotionToken(token: String) = launchWithErrors {
        repo.assignYandexPromotion(token)
        fetchYandexPromotion()
    }

    fun enableYandexSubscription() = launchWithErrors {
        repo.enableYandexSubscription()
        event.value = TariffEvent.YandexActivated(true)
        tariff.value?.let { refreshStates(it) }
    }

    fun disableYandexSubscription() = launchWithErrors {
        repo.disableYandexSubscription()
        event.value = TariffEvent.YandexDisabled(true)
    }

    fun fetchYandexServices() = launchWithErrors {
        _yandexServices.value = repo.fetchYandexServices()
    }

    fun activateUkmush(tvType: TvEnum) = launchWithErrors {
        repo.activateUkmush(tvType)
        event.value = TariffEvent.UkmushConnected
    }

    fun activateKids() = launchWithErrors {
        repo.activateKids()
        event.value = TariffEvent.KidsConnected
    }

    fun activateEtnomedia(serviceCode: String) = launchWithErrors {
        repo.activateEtnomedia(serviceCode)
        event.value = TariffEvent.EtnomediaActivated
    }

    /**
     * Unlike showTariff, bonuses reload only for a bonuskana block, not for family bonuses; powers
     * is awaited, the others are launched.
     */
    private suspend fun refreshStates(tariff: Tariff) {
        if (tariff.powers_container != null) fetchPowersComposition(tariff)
        if (tariff.bonuskana != null) fetchBonuskanaComposition(tariff)
        if (tariff.business_bonus_quota != null) fetchBusinessBonusComposition(tariff)
    }

    /**
     * Sends a connect request, then waits for the subscriber's last request to finish; a done
     * request makes the tariff the subscriber's current one.
     */
    private fun connect(digital: List<String>? = null, request: suspend () -> TaskResponse?) = launchWithErrors {
        event.value = TariffEvent.TariffConnecting(true)
        try {
            // A null response becomes an empty TaskResponse for the connected event.
            val task = request() ?: TaskResponse()
            // A successful send is not enough: only a done last request makes the tariff current.
            awaitLastRequest()
            // The shown tariff becomes current in the repository and here, so later showTariff
            // calls treat it as connected.
            tariff.value?.let {
                repo.updateCurrentTariff(it)
                _currentTariff.value = it
                isTariffConnected = true
            }
            event.value = TariffEvent.TariffConnecting(false)
            event.value = if (digital != null) TariffEvent.DigitalTariffConnected(digital)
            else TariffEvent.TariffConnected(task)
        } catch (e: Exception) {
            // Any failure, including one from the wait, sends the failure event and rethrows; a
            // ServerException then also becomes a notification in launchWithErrors.
            event.value = TariffEvent.DigitalTariffConnectionFailure
            throw e
        }
    }

    private suspend fun awaitLastRequest() {
        val start = System.currentTimeMillis()
        // Polls about every 2 s while at most 60 s have passed, so at most about 30 polls, fewer
        // if the requests are slow; past that it fails as a server error.
        while (System.currentTimeMillis() - start <= TimeUnit.SECONDS.toMillis(60)) {
            // The status string is upper-cased to match the enum name; for example done becomes
            // DONE.
            when (RequestStatusesEnum.valueOf(repo.fetchLastRequestStatus().status.uppercase())) {
                RequestStatusesEnum.DONE -> return
                RequestStatusesEnum.ERROR, RequestStatusesEnum.FAILED, RequestStatusesEnum.CANCELED,
                RequestStatusesEnum.CANCEL_REQUESTED, RequestStatusesEnum.CANCEL_FAILED ->
                    throw ServerException(0, ServerExceptionBody())
                else -> delay(TimeUnit.SECONDS.toMillis(2))
            }
        }
        // A timeout is reported like a failed status.
        throw ServerException(0, ServerExceptionBody())
    }

    /**
     * Only ServerException is turned into an event; other exceptions leave the coroutine after the
     * finally clears loading.
     */
    private fun launchWithErrors(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            setIsLoading(true)
            block()
        } catch (e: ServerException) {
            event.value = Event.NotificationError(e)
        } finally {
            setIsLoading(false)
        }
    }
}
