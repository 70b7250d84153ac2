/*
 * Wraps account-related backend calls in suspend functions. Four of them first load the current
 * user from userDataSource and pass its msisdn and subscription_id to a BaseService endpoint on
 * Dispatchers.IO. Calls that depend on language read the "initial_lang" preference and fall back
 * to "ru". Logout and clearing cached services go straight to userDataSource and the DAO without
 * switching dispatcher.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences

import kg.beeline.data.api.BaseService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.data.models.PredregState
import kg.beeline.data.models.auth.OfferPrivacyPolicies
import kg.beeline.data.models.more.PersonificationStatusResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

class MoreRepoImpl(
    private val baseService: BaseService,
    private val userDataSource: UserDataSourceImpl,
    private val servicesDao: BalanceServiceDao,
    private val prefs: SharedPreferences,
    private val strapiService: StrapiService,
) {

    suspend fun getPersonificationStatus(): PersonificationStatusResponse {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            // The elvis default only matters if getString still returns null, because a missing
            // key already yields "ru".
            val language = prefs.getString("initial_lang", "ru") ?: "ru"
            // The !! turns a null response into a NullPointerException thrown to the caller rather
            // than returning null.
            baseService.getPersonificationStatus(user.msisdn, language)!!
        }
    }

    suspend fun removeCurrentUser() {
        userDataSource.logout()
    }
    /**
     * There is no withContext here, so this runs on the caller's dispatcher and any thread switch
     * is left to the DAO.
     */
    suspend fun clearDataBaseServices() {
        servicesDao.clearAll()
    }
    suspend fun fetchContractPDF(): ResponseBody {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            baseService.fetchContractPDF(
                subscriptionId = user.subscription_id,
                msisdn = user.msisdn
            )
        }
    }

    suspend fun fetchPredregState(): PredregState {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            baseService.fetchPredregState(
                subscriptionId = user.subscription_id,
                msisdn = user.msisdn
            )
        }
    }

    suspend fun fetchOfferPrivacyPolicies(): List<OfferPrivacyPolicies> {
        return withContext(Dispatchers.IO) {
            val language = prefs.getString("initial_lang", "ru") ?: "ru"
            strapiService.fetchOfferPrivacyPolicies(language)
        }
    }
    /**
     * The arguments are positional, msisdn first, so their order must match fraudBlockStatus's
     * parameter order.
     */
    suspend fun fetchFraudBlockStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            baseService.fraudBlockStatus(user.msisdn, user.subscription_id)
        }
    }
}
