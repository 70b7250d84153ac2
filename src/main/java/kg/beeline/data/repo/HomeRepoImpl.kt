package kg.beeline.data.repo

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.database.dao.ContentDao
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.data.models.QazCodeVersion
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.dashboard.DashboardComposition
import kg.beeline.data.models.home.BodyItemConfig
import kg.beeline.data.models.victorina.VictorinaDialogContent
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeRepoImpl(
    private val userDataSource: UserDataSourceImpl,
    private val baseService: BaseService,
    private val sharedPreferences: SharedPreferences,
    private val strapiService: StrapiService,
    private val dashboardDao: DashboardDao,
    private val notificationDao: NotificationDao,
    private val contentDao: ContentDao,
    private val sharePrefs: SharePrefs
) {

    /**
     * Falls back to 3 while no counter has been stored yet.
     */
    fun fetchVictorinaDialogCounter() = sharedPreferences.getInt("VICTORINA_COUNTER", 3)

    fun setVictorinaDialogCounter(number: Int) {
        sharedPreferences.edit().putInt("VICTORINA_COUNTER", number).apply()
    }

    suspend fun fetchDashboard(appVersionName: String): Dashboard = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        // Throws if sharePrefs.lang is null, before any request is sent.
        val dashboard = baseService.getDashboard(
            user.subscription_id,
            user.msisdn,
            appVersionName,
            sharePrefs.lang!!
        )!!
        // The dashboard is cached under the user's msisdn, so fetchDashboardFromDb only returns a
        // copy saved for the same user.
        dashboardDao.insert(DashboardComposition(dashboard, user.msisdn))
        dashboard
    }


    suspend fun fetchDashboardFromDb(): Dashboard? = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        // Null when no dashboard has been cached yet for the current msisdn.
        dashboardDao.getDashboard(user.msisdn)?.dashboard
    }

    fun fetchHeadersAsLiveData(): LiveData<List<HeaderItemConfig>> =
        contentDao.fetchHeadersAsLiveData().map { headers -> headers.map { h -> h } }
    fun fetchBodiesAsLiveData(): LiveData<List<BodyItemConfig>> =
        contentDao.fetchBodiesAsLiveData().map { bodies -> bodies.map { b -> b } }

    suspend fun fetchHeaders(): List<HeaderItemConfig> = withContext(Dispatchers.IO) {
        val headers = strapiService.getHeaders(sharePrefs.lang!!)

        // Headers are stored before they are returned, so observers of fetchHeadersAsLiveData also
        // get the fresh list.
        contentDao.updateHeaders(headers)

        headers.map { it }
    }

    suspend fun fetchVictorinaDialogContent(): List<VictorinaDialogContent> =
        withContext(Dispatchers.IO) {
            // This uses the "initial_lang" preference with a default of "ru", not sharePrefs.lang
            // like the other Strapi calls.
            strapiService.fetchVictorinaDialogContent(
                sharedPreferences.getString("initial_lang", "ru")!!
            )
        }

    suspend fun fetchQazCodeVersion(): List<QazCodeVersion> = withContext(Dispatchers.IO) {
        strapiService.fetchQazCodeVersion()
    }

    fun storeAndReturnUnreadCount() = notificationDao.countUnreadMessages(sharePrefs.msisdn)

    suspend fun setPaymentStatus() {
        withContext(Dispatchers.IO) {
            // Throws if no msisdn is stored.
            baseService.setPaymentStatus(sharePrefs.msisdn!!)

        }
    }

    fun fetchLanguage() = sharePrefs.lang!!

    fun fetchB2BType() = sharePrefs.b2bType

    fun isB2b() = sharePrefs.isB2B
}
