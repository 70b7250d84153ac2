/*
 * Loads tariff data for the current user, with each call run on the IO dispatcher. Tariff tabs and
 * service-code lookups come from StrapiService, the user's tariffs from BaseService, and offers
 * and popup banners from local DAOs. Language-dependent calls read "initial_lang" from
 * preferences.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.database.dao.PopupBannersDao
import kg.beeline.data.models.banner.Banner
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TariffTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TariffsRepoImpl(
    private val strapi: StrapiService,
    private val baseService: BaseService,
    private val userDataSource: UserDataSourceImpl,
    private val prefs: SharedPreferences,
    private val popupBannersDao: PopupBannersDao,
    private val dashboardDao: DashboardDao
) {
    suspend fun fetchTariffsTabs(): List<TariffTab> =
        withContext(Dispatchers.IO) { strapi.getTariffTabs() }

    suspend fun fetchTariffs(): List<Tariff> = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        // getString returns the "ru" default when the key is absent, so tariffs are requested in
        // that language until another is saved.
        val lang = prefs.getString("initial_lang","ru")!!
        baseService.getTariffs(user.msisdn, user.subscription_id, lang)
    }

    suspend fun fetchOffers(): List<OfferDetailed> =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            val dash = dashboardDao.getDashboard(user.msisdn)
            // A missing dashboard row, or one without a dashboard body, gives an empty list, so
            // callers need no null check.
            dash?.dashboard?.offers ?: listOf()
        }

    suspend fun fetchTariffByServiceCode(serviceCode: String): List<Tariff> = withContext(Dispatchers.IO) {
        val lang = prefs.getString("initial_lang", "ru")!!
        strapi.getTariffByServiceCode(serviceCode, lang)
    }

    suspend fun fetchTariffsByServiceCodes(serviceCodes: List<String>): List<Tariff> =
        withContext(Dispatchers.IO) {
            strapi.getTariffsByServiceCodes(serviceCodes, prefs.getString("initial_lang", "ru")!!)
        }

    suspend fun fetchPopupBanners(): List<Banner> = withContext(Dispatchers.IO) {
        val msisdn = prefs.getString("msisdn","")!!
        // Banners are looked up by the msisdn saved in preferences, not by the fetched user, and a
        // null DAO result becomes an empty list.
        popupBannersDao.getPopupBanners(msisdn)?.map { it.banner } ?: listOf()
    }
}
