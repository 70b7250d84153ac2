/*
 * Looks up the current user's offers and fetches the promo banner for one of them, or activates a
 * tariff through an offer. Both methods first load the user for its subscription id and msisdn.
 * They then make their network calls on the IO dispatcher.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.TariffCVMConnectBody
import kg.beeline.data.models.dashboard.OfferDetailed
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferRepoImpl(
    private val api: BaseService,
    private val strapiService: StrapiService,
    private val userDataSource: UserDataSourceImpl,
    private val sharedPreferences: SharedPreferences
) {
    suspend fun checkOfferBanner(offerId: Long): OfferDetailed? =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            val items = api.fetchOffers(
                subscriptionId = user.subscription_id,
                msisdn = user.msisdn
            )
            // Uses the stored initial language and falls back to "ru" when no value is saved.
            val initialLang = sharedPreferences.getString("initial_lang", "ru")!!
            // Returns null from the whole block when the offer list is null or has no offer with
            // this id, so no banner request is made.
            val item = items?.find { it.id==offerId } ?: return@withContext null
            // Keeps only the first banner returned; an empty list gives null.
            strapiService.fetchBanner(
                language = initialLang,
                offer_id = item.id
            ).firstOrNull()
        }

    suspend fun acceptCVMOffer(
        offerId : Long
    ): ResponseBody = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()

        api.activateTariffByCVMOffer(
            userId = user.subscription_id,
            body = TariffCVMConnectBody(offerId, 8),
            msisdn = user.msisdn
        )
    }
}
