package kg.beeline.odp.ui.home.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.data.models.YandexPromotion
import kg.beeline.data.models.home.BodyItemConfig
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.repo.HomeRepoImpl
import kg.beeline.data.repo.MainRepoImpl
import kg.beeline.data.repo.RemindersRepoImpl
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.data.repo.TariffsRepoImpl
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.data.repo.VictorinaRepo
import kg.beeline.odp.model.event.MainEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeVM(
    internal val repo: HomeRepoImpl,
    private val tariffsRepo: TariffsRepoImpl,
    private val userDataSource: UserDataSourceImpl,
    internal val tariffRepo: TariffRepoImpl,
    internal val remindersRepo: RemindersRepoImpl,
    private val serviceRepo: ServiceRepoImpl,
    private val victorinaRepo: VictorinaRepo,
    private val mainRepo: MainRepoImpl
) : BaseVM() {

    /**
     * Headers, body and the unread count come straight from the repository, so they update
     * whenever it does.
     */
    val headers: LiveData<List<HeaderItemConfig>> = repo.fetchHeadersAsLiveData()
    val body: LiveData<List<BodyItemConfig>> = repo.fetchBodiesAsLiveData()
    private val _users = MutableLiveData<List<UserModel>>()
    /**
     * Read-only view. Only this class writes the list.
     */
    val users: LiveData<List<UserModel>> get() = _users
    private val _tariffs = MutableLiveData<List<Tariff>>()
    val tariffs: LiveData<List<Tariff>> get() = _tariffs
    val fetchUnreadNotificationsCount: LiveData<Int> = repo.storeAndReturnUnreadCount()

    fun fetchVictorinaStatus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val fetchCounter = repo.fetchVictorinaDialogCounter()
                // A counter of -1 skips the quiz dialog entirely. Values 0, 1 and 2 only count
                // this call up, so from 0 the dialog check first runs on the fourth call.
                if (fetchCounter != -1) {
                    if (fetchCounter < 3) {
                        repo.setVictorinaDialogCounter(fetchCounter + 1)
                    } else {
                        // At exactly 3 the counter is left unchanged, so participation is
                        // re-checked on every later call. A value above 3 does nothing.
                        if (fetchCounter == 3){
                            val fetchStatus = victorinaRepo.fetchParticipationStatus()
                            // Participants get null, so no event is sent. A non-participant with
                            // an empty content list gets none either.
                            val victorinaDialogContent = if (!fetchStatus.isParticipant) {
                                repo.fetchVictorinaDialogContent().firstOrNull()
                            } else {
                                null
                            }

                            victorinaDialogContent?.let {
                                event.value = MainEvent.OnUserNotParticipatedInVictorina(it)
                            }
                        }
                    }
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            }
            finally {
                setIsLoading(false)
            }

        }
    }

    fun fetchUsers() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = userDataSource.fetchUsers()
                event.value = MainEvent.UsersFetched(response)
            } catch (e: IOException) {
                event.value = MainEvent.NoSuchUser
            } finally {
                setIsLoading(false)
            }

        }
    }

    fun setPaymentStatus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.setPaymentStatus()
                event.value = MainEvent.CheckPaymentStatus
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun getMainPageDesignConfigs() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The result reaches the screen through the headers LiveData, not an event.
                // Connection errors are reported as NoSuchUser.
                repo.fetchHeaders()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = MainEvent.NoSuchUser
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun getLang() = repo.fetchLanguage()

    fun isB2b() = repo.isB2b()

    fun getB2BType() = repo.fetchB2BType()

    fun switchAccountTo(msisdn: String) {
        viewModelScope.launch {
            // The activity is only recreated after the switch returns, so it restarts with the new
            // account.
            userDataSource.switchUserTo(msisdn)
            event.value = MainEvent.RecreateActivity
        }
    }

    fun fetchTariffs() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val v = tariffsRepo.fetchTariffs()
                _tariffs.value = v
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = MainEvent.NoSuchUser
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                // RecreateActivity is sent only when logout completes. Any failure leaves the
                // screen as it is.
                userDataSource.logout()
                event.value = MainEvent.RecreateActivity
            } catch (e: Exception) {
                // logout failures are ignored
            }
        }
    }

    fun decideYandexBlockNavigation() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val dashboard = withContext(Dispatchers.IO) { repo.fetchDashboardFromDb() }
                val reminders = withContext(Dispatchers.IO) { remindersRepo.getLocalReminders().orEmpty() }
                // The promotion is only fetched when the stored reminders include it. Otherwise it
                // stays null, and the ACTIVATED check below cannot pass.
                val isYandexPromotionAllowedInReminders = reminders.any {
                    it.code == RemindersEnum.YANDEX_PLUS_PROMOTION
                }

                val yandexPromotion: YandexPromotion? = if (isYandexPromotionAllowedInReminders) {
                    tariffRepo.fetchYandexPromotion()
                } else {
                    null
                }

                // A null dashboard or subscription counts as no digital tariff and leads to the
                // generic Yandex block.
                var isUserHasDigitalTariff =
                    dashboard?.currentSubscription?.powers_container != null || dashboard?.currentSubscription?.superpower != null

                if (isUserHasDigitalTariff) {
                    val yandexState = withContext(Dispatchers.IO) { tariffRepo.fetchYandexState() }
                    // Cleared before the navigation event is posted, so the next screen does not
                    // open under a loader. The finally block clears it again on every path.
                    setIsLoading(false)
                    // An existing Yandex connection takes precedence over the promotion state.
                    event.value = if (yandexState.isYandexConnected()) {
                        // navigate to ManageYandexScreen
                        MainEvent.NavigateToManageYandexScreen(
                            yandexState.yandexLogin
                        )
                    } else {
                        if (yandexPromotion?.subscriptionState == "ACTIVATED") {
                            // navigate to ManageYandexScreen
                            MainEvent.NavigateToManageYandexScreen(
                                yandexState.yandexLogin
                            )
                        } else {
                            // navigate to DigitalTariffState
                            MainEvent.NavigateToDigitalTariffStateScreen
                        }
                    }

                } else {
                    event.value = MainEvent.NavigateToYandexBlock
                }
            } catch (e: Throwable) {
                event.value = MainEvent.NavigateToYandexBlock
            } finally {
                setIsLoading(false)
            }

        }
    }

    fun decideOyundayNavigation(){
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val fetch = serviceRepo.fetchKidsSubscriptionStatus()
                event.value = MainEvent.OnGetKidsSubscriptionStatus(SubscriptionStatus(fetch.isActive, fetch.isTrial))
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchQazCodeVersion(){
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val resultList = repo.fetchQazCodeVersion()
                // An empty result is passed on as null.
                event.value = MainEvent.FetchQazCodeBlockVersion(resultList.firstOrNull())
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
