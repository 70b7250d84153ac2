/*
 * Repository that runs each call on the IO dispatcher and, for most calls, looks up the current
 * subscriber first so its subscription id and msisdn can be passed to the remote service. Some
 * results are also stored locally: popup banners go into the banner table under that msisdn, and
 * number-status flags go into shared preferences. The authorization check reads preferences only
 * and makes no call.
 */
package kg.beeline.data.repo

import java.io.IOException

import kg.beeline.data.api.BaseService
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.database.dao.PopupBannersDao
import kg.beeline.data.models.ConfigUser
import kg.beeline.data.models.ContactModel
import kg.beeline.data.models.DeviceConfig
import kg.beeline.data.models.banner.Banner
import kg.beeline.data.models.banner.BannerWithMsisdn
import kg.beeline.data.models.dashboard.NumberStatus
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.data.models.tariff.TaskResponse
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepoImpl(
    private val baseService: BaseService,
    private val userDataSource: UserDataSourceImpl,
    private val popupBannersDao: PopupBannersDao,
    private val notificationDao: NotificationDao,
    private val sharePrefs: SharePrefs
) {

    /**
     * Every stored user's number and tokens go into one device config together with the new push
     * token; if no user is flagged current, nothing is sent.
     */
    suspend fun sendToken(token: String) = withContext(Dispatchers.IO) {
        val users = userDataSource.fetchUsers()
        val configUsers = users.map {
            ConfigUser(
                number = it.msisdn,
                token = it.access_token,
                refreshToken = it.refresh_token
            )
        }
        val deviceConfig = DeviceConfig(pushToken = token, customerNumbers = configUsers)
        // The config is sent on behalf of the currently selected user only
        val user = users.firstOrNull { it.isCurrent }
        user?.let { baseService.sendDeviceConfig(it.msisdn, deviceConfig) }
    }

    suspend fun fetchPopUpBanners(): List<Banner> = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        val result = baseService.fetchPopupBanners(user.subscription_id, user.msisdn).firstOrNull()
        // An empty response or a null banner list throws IOException before the cache is touched.
        val data = result?.banner ?: throw IOException()
        // Each banner is wrapped with id 0 and the current msisdn before being written.
        val value = data.map { BannerWithMsisdn(0, user.msisdn, it) }
        popupBannersDao.clearAndInsert(value, user.msisdn)
        ArrayList(data)
    }

    suspend fun uploadContacts(contact: List<ContactModel>) = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        baseService.uploadContact(user.subscription_id, user.msisdn, contact)
        // Returning Unit keeps the upload's response out of this function's result.
        Unit
    }

    /**
     * True only when both a token and an msisdn are stored; their validity is not checked.
     */
    fun isUserAuthorized(): Boolean = sharePrefs.token != null && sharePrefs.msisdn != null

    suspend fun fetchNumberStatus(): NumberStatus =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            baseService.getNumberStatus(user.msisdn).apply {
                // Fields are written in order, so a null isB2B, isM2M or promotePayment throws
                // NullPointerException at that step, after earlier values were already stored.
                sharePrefs.isB2B = isB2B!!
                sharePrefs.isM2M = isM2M!!
                sharePrefs.b2bType = b2bType
                sharePrefs.promotePayment = promotePayment!!
            }
        }

    suspend fun saveNotification(notification: NotificationModel) = withContext(Dispatchers.IO) {
        notificationDao.insert(notification)
    }

    suspend fun fetchCashbackStatus(): Boolean = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        baseService.getCashbackStatus(user.subscription_id, user.msisdn)
    }

    suspend fun activateService(serviceCode: String): TaskResponse =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            // first() throws NoSuchElementException if the service returns an empty list.
            baseService.addService(user.subscription_id, user.msisdn, serviceCode).first()
        }
}
