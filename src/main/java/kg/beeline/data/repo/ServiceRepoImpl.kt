/*
 * Runs the current subscriber's service and product operations against the remote APIs, plus a few
 * reads from the cached dashboard and the preferences. Most methods first resolve the user through
 * userDataSource.fetchUser() and pass its msisdn and subscription_id on to the remote call. Each
 * suspend method runs its body on the IO dispatcher, so callers may invoke them from the main
 * thread. Catalog lookups use the "initial_lang" preference, which falls back to "ru" when unset.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import java.io.IOException
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.ProductService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.models.DarygerPatientData
import kg.beeline.data.models.MegogoMsisdn
import kg.beeline.data.models.TariffCVMConnectBody
import kg.beeline.data.models.tariff.ConnectModel
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceRepoImpl(
    private val strapiService: StrapiService,
    private val productService: ProductService,
    private val userDataSource: UserDataSourceImpl,
    private val prefs: SharedPreferences,
    private val sharePrefs: SharePrefs,
    private val dashboardDao: DashboardDao,
    private val service: BaseService
) {
    /**
     * Joins a catalog entry with the subscriber's connected products. If the connected codes are
     * ["A", "B"] and the entry's serviceCode is "B", connected becomes true. The connected list is
     * fetched even when the catalog then returns nothing.
     */
    suspend fun fetchService(serviceCode: String) = withContext(Dispatchers.IO) {
        val msisdn = userDataSource.fetchUser().msisdn
        val lang = prefs.getString("initial_lang", "ru")!!
        val connectedServices = productService.fetchConnectedProducts(msisdn)

        val service = strapiService.fetchService(serviceCode, lang).firstOrNull()

        // When the catalog returned no entry, the safe calls skip this assignment and the next
        // line throws instead.
        service?.connected = connectedServices.map { it.code }.contains(service?.serviceCode)

        service ?: throw IOException()
    }

    /**
     * Needs no user lookup, since only the codes and the language go to the catalog service.
     */
    suspend fun fetchServicesByServiceCodes(serviceCodes: List<String>) = withContext(Dispatchers.IO) {
        val lang = prefs.getString("initial_lang", "ru")!!

        strapiService.fetchServicesByServiceCodes(serviceCodes, lang)
    }

    suspend fun fetchConnectedServices() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()

        productService.fetchConnectedProducts(user.msisdn)
    }

    /**
     * Only the first element of the response list is kept, and an empty list becomes an
     * IOException.
     */
    suspend fun connectService(serviceCode: String) = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        val response =
            productService.connectService(user.msisdn, serviceCode, user.subscription_id, ConnectModel(serviceCode, "8", listOf())).firstOrNull()

        response ?: throw IOException()
    }

    /**
     * Sends a ConnectModel with a null code and no packages, and fails the same way as
     * connectService when the response list is empty.
     */
    suspend fun disableService(serviceCode: String) = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        val response = productService.disableService(user.msisdn, serviceCode, user.subscription_id, ConnectModel(null, packages = emptyList())).firstOrNull()

        response ?: throw IOException()
    }

    /**
     * The explicit Unit return type discards whatever activateByCVM returns, so callers learn of
     * failure only through exceptions.
     */
    suspend fun activateByCVM(offerId: Long): Unit = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.activateByCVM(
            user.subscription_id,
            user.msisdn,
            TariffCVMConnectBody(offerId, 8)
        )
    }

    suspend fun fetchBalances() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchBalances(user.msisdn, user.subscription_id)
    }

    /**
     * Like activateByCVM, the result of fetchMegogo is not handed back to the caller.
     */
    suspend fun getMegogoPassword(): Unit = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchMegogo(user.subscription_id, MegogoMsisdn(user.msisdn))
    }

    /**
     * Reads from the local dashboard cache, not the network. The result is null if no row exists
     * for this msisdn or a nested field is null.
     */
    suspend fun fetchCurrentTariff() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        dashboardDao.getDashboard(user.msisdn)?.dashboard?.subscription
    }

    suspend fun fetchCurrentDetailedTariff() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        dashboardDao.getDashboard(user.msisdn)?.dashboard?.currentSubscription
    }

    /**
     * Uses the BaseService client rather than productService.
     */
    suspend fun fetchLastRequestStatus() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        service.lastRequestStatus(user.msisdn, user.subscription_id)
    }

    /**
     * This and the following status queries share one pattern: resolve the user, then forward
     * msisdn and subscription_id unchanged.
     */
    suspend fun fetchKidsSubscriptionStatus() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchKidsClubSubscriptionStatus(user.msisdn, user.subscription_id)
    }

    suspend fun fetchSPBTVSubscriptionStatus() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchSPBTVSubscriptionStatus(user.msisdn, user.subscription_id)
    }

    suspend fun fetchDarygerSubscriptionStatus() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchDarygerSubscriptionStatus(user.msisdn, user.subscription_id)
    }

    suspend fun fetchKidsSecuritySubscriptionStatus() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchKidsSecuritySubscriptionStatus(user.msisdn, user.subscription_id)
    }

    suspend fun fetchEntomediaStatus() = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.fetchEntomediaStatus(user.msisdn, user.subscription_id)
    }

    /**
     * The patient data is passed through as is, together with the caller's service code.
     */
    suspend fun connectDarygerService(
        patientData: DarygerPatientData,
        serviceCode: String
    ) = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        productService.connectDarygerService(
            user.msisdn,
            serviceCode,
            user.subscription_id,
            patientData
        )
    }

    /**
     * Unlike the suspend methods, this runs synchronously on the caller's thread, and the !!
     * throws if no language is stored.
     */
    fun fetchLanguage() = sharePrefs.lang!!

    fun isB2b() = sharePrefs.isB2B

}
