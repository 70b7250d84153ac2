/*
 * Supplies the home screen with the dashboard, content blocks, the unread-notification count and
 * user data, drawing on network services and local DAOs. Remote fetches run on the IO dispatcher,
 * write their result to the matching DAO and then return it, so LiveData readers of those DAOs see
 * the new data. The msisdn comes from SharedPreferences, as does the language, which defaults to
 * "ru" under "initial_lang".
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import java.io.IOException
import kg.beeline.data.R
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.PromotionsApi
import kg.beeline.data.api.StrapiService
import kg.beeline.data.database.dao.ContentDao
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.dashboard.DashboardComposition
import kg.beeline.data.models.home.BodyItemConfig
import kg.beeline.data.models.user.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FakeHomeRepoImpl(
    private val userDataSource: UserDataSourceImpl,
    private val baseService: BaseService,
    private val sharedPreferences: SharedPreferences,
    private val strapiService: StrapiService,
    private val dashboardDao: DashboardDao,
    private val resources: Resources,
    private val notificationDao: NotificationDao,
    private val contentDao: ContentDao,
    private val promotionsApi: PromotionsApi
) {

    /**
     * Loads the user and requests the dashboard with the subscription id, msisdn, app version and
     * language. It caches the result keyed by msisdn, then returns the remote copy. A null
     * response throws NullPointerException at the !!, before anything is stored.
     */
    suspend fun fetchDashboard(appVersionName: String): Dashboard {
        return withContext(Dispatchers.IO) {
            val r = userDataSource.fetchUser()
            val remote = baseService.getDashboard(r.subscription_id, r.msisdn, appVersionName, fetchLanguage())!!
            dashboardDao.insert(
                DashboardComposition(
                    dashboard = remote,
                    msisdn = r.msisdn
                )
            )
            remote
        }
    }

    /**
     * Reads only the cache for the current user's msisdn and returns null when no row exists.
     */
    suspend fun fetchDashboardFromDb(): Dashboard? {
        return withContext(Dispatchers.IO) {
            val r = userDataSource.fetchUser()
            dashboardDao.getDashboard(r.msisdn)?.dashboard
        }
    }

    /**
     * Observes the cached dashboard for the msisdn saved in preferences, using an empty string if
     * it is absent. On each emission it gives two balances localized names before passing the
     * dashboard on.
     */
    fun fetchDashboardAsLiveData(): LiveData<Dashboard?> {
        val msisdn = sharedPreferences.getString("msisdn", "")
        val dashboard = dashboardDao.getDashboardAsLiveData(msisdn ?: "")
        return dashboard.map {
            val d = it?.dashboard
            // Only the first balance matching each condition gets the new name. If none matches,
            // or the dashboard is null, the step is skipped.
            d?.balances?.firstOrNull {
                it.dedicatedAccountId == "730091"
            }?.balanceName?.setNames(resources.getString(R.string.gift_internet_package))

            d?.balances?.firstOrNull {
                // Matches on the Russian name containing this text. The result is false when the
                // name or its ru part is null.
                it.balanceName?.ru?.contains("Abonkafee") == true
            }?.balanceName?.setNames(
                resources.getString(R.string.discount_fee_balance_name)
            )
            d
        }

    }

    fun fetchHeadersAsLiveData(): LiveData<List<HeaderItemConfig>> {
        return contentDao.fetchHeadersAsLiveData()
    }

    fun fetchBodiesAsLiveData(): LiveData<List<BodyItemConfig>> {
        return contentDao.fetchBodiesAsLiveData()
    }

    /**
     * Follows the same fetch, store, return order as fetchDashboard. Headers in the saved language
     * replace the cached ones through updateHeaders, which feeds fetchHeadersAsLiveData.
     */
    suspend fun fetchHeaders(): List<HeaderItemConfig> {
        return withContext(Dispatchers.IO) {
            val lang = sharedPreferences.getString(
                "initial_lang",
                "ru"
            )!!
            val headers = strapiService.getHeaders(lang)
            contentDao.updateHeaders(headers)
            headers
        }
    }

    /**
     * Does the same as fetchHeaders for body blocks, feeding fetchBodiesAsLiveData.
     */
    suspend fun fetchBodies(): List<BodyItemConfig> {
        return withContext(Dispatchers.IO) {
            val lang = sharedPreferences.getString(
                "initial_lang",
                "ru"
            )!!
            val bodies = strapiService.getBody(lang)
            contentDao.updateBodies(bodies)
            bodies
        }
    }

    /**
     * Returns the DAO's unread count for the msisdn in preferences; nothing is written here.
     */
    fun storeAndReturnUnreadCount(): LiveData<Int> {
        val msisdn = sharedPreferences.getString("msisdn", "")
        return notificationDao.countUnreadMessages(msisdn)
    }

    /**
     * Reads the same key and default as fetchHeaders and fetchBodies, so dashboard and content
     * requests use one language.
     */
    fun fetchLanguage(): String {
        return sharedPreferences.getString(
            "initial_lang",
            "ru"
        )!!

    }

    @Throws(IOException::class)
    fun fetchUserLiveData(): LiveData<UserModel?> {
        return userDataSource.fetchUserAsLiveData()
    }
}
