package kg.beeline.odp.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.banner.Banner
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.repo.HomeRepoImpl
import kg.beeline.data.repo.MainRepoImpl
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.model.event.MainEvent
import kotlinx.coroutines.launch

/**
 * The shell's view model: the signed-in user, the number's kind (subscriber, B2B, M2M) that picks
 * the navigation, the dashboard the home screens show, bottom-bar dots, popup banners, the
 * cashback offer and the push token.
 */
class MainVM(
    private val repo: MainRepoImpl,
    private val homeRepo: HomeRepoImpl,
    private val userDataSource: UserDataSourceImpl,
    private val prefs: SharePrefs
) : BaseVM() {

    /** A dot on a bottom-bar item; color null means the default red. */
    class Dot(val isDot: Boolean, val id: Int, val color: Int?)

    val user: LiveData<UserModel?> = userDataSource.fetchUserAsLiveData()

    private val _dashboard = MutableLiveData<Dashboard?>()
    val dashboard: LiveData<Dashboard?> get() = _dashboard

    private val _dot = MutableLiveData<Dot>()
    val dot: LiveData<Dot> get() = _dot

    private val _popupBanners = MutableLiveData<List<Banner>>()
    val popupBanners: LiveData<List<Banner>> get() = _popupBanners

    private val _cashbackStatus = MutableLiveData<Boolean>()
    val cashbackStatus: LiveData<Boolean> get() = _cashbackStatus

    private val _cashbackSuccess = MutableLiveData<String>()
    val cashbackSuccess: LiveData<String> get() = _cashbackSuccess

    /** The navigation is set up once; later calls of fetchDashboard only reload the dashboard. */
    private var isNavigationSet = false

    @get:JvmName("langValue")
    val lang: String? get() = prefs.lang
    val token: String? get() = prefs.token

    init {
        viewModelScope.launch {
            // fetchUser gives an empty user when none is stored.
            if (userDataSource.fetchUser().msisdn.isEmpty()) event.value = MainEvent.NoSuchUser
        }
    }

    fun fetchDashboard() {
        viewModelScope.launch {
            try {
                if (!isNavigationSet) {
                    // Stores the number's kind in prefs, which the navigation event reads.
                    val status = repo.fetchNumberStatus()
                    isNavigationSet = true
                    event.value = if (status.isM2M == true) MainEvent.SetupM2MNavigation
                    else MainEvent.SetupSubscriberNavigation(status.isB2B == true, status.promotePayment == true)
                }
                _dashboard.value = homeRepo.fetchDashboard(APP_VERSION)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                e.printStackTrace()
                // Unreachable: the tabs from the number's kind and the dashboard stored last time.
                if (!isNavigationSet) {
                    isNavigationSet = true
                    event.value = if (prefs.isM2M) MainEvent.SetupM2MNavigation
                    else MainEvent.SetupSubscriberNavigation(prefs.isB2B, false)
                }
                _dashboard.value = homeRepo.fetchDashboardFromDb()
            }
            // Banners and the cashback offer are optional: a failure (no banners is one too) shows none.
            try {
                _popupBanners.value = repo.fetchPopUpBanners()
            } catch (e: IOException) {
            }
            try {
                _cashbackStatus.value = repo.fetchCashbackStatus()
            } catch (e: IOException) {
            }
        }
    }

    fun promotePayment(): Boolean = prefs.promotePayment

    fun getLang(): String? = prefs.lang

    fun addDotTariff(isDot: Boolean, id: Int, color: Int? = null) {
        _dot.value = Dot(isDot, id, color)
    }

    fun saveNotification(notification: NotificationModel) {
        viewModelScope.launch { repo.saveNotification(notification) }
    }

    fun sendToken(token: String) {
        viewModelScope.launch {
            try {
                repo.sendToken(token)
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun activateService(serviceCode: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.activateService(serviceCode)
                _cashbackSuccess.value = serviceCode
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }

    companion object {
        /** The app version the dashboard is asked for (the version the About page shows). */
        const val APP_VERSION = "3.75"
    }
}
