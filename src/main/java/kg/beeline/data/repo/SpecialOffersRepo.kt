/*
 * Gathers special-offer data: offer types and per-offer CVM entries come from the Strapi service,
 * targeted offers and offer replies go through the special-offers service, and stored pushes are
 * read from the local notification table. Each call switches to the IO dispatcher, so a coroutine
 * on the main thread can call it directly. Calls that need the subscriber first load the user for
 * its subscription id and msisdn, and language-aware calls send the saved language, or "ru" when
 * none is set.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.SpecialOffersService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.data.models.notification.PushRequest
import kg.beeline.data.models.special_offers.AdTargetModel
import kg.beeline.data.models.special_offers.DeliveryRequestModel
import kg.beeline.data.models.special_offers.DeliveryResponseModel
import kg.beeline.data.models.special_offers.InteractiveRequestDto
import kg.beeline.data.models.special_offers.InteractiveResponseDto
import kg.beeline.data.models.special_offers.OfferCvmModel
import kg.beeline.data.models.special_offers.SpecialOffers
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SpecialOffersRepo(
    private val strapiService: StrapiService,
    private val sharedPrefs: SharePrefs,
    private val specialOffersService: SpecialOffersService,
    private val userDataSource: UserDataSourceImpl,
    private val notificationDao: NotificationDao
) : BaseRepository() {

    suspend fun fetchOfferTypes(): List<SpecialOffers> {
        return withContext(Dispatchers.IO) {
            // The user is loaded here only to log its subscription id; the Strapi request does not
            // use it.
            Timber.d("subId: ${userDataSource.fetchUser().subscription_id}")
            strapiService.fetchOfferTypes(sharedPrefs.lang ?: "ru")
        }
    }

    /**
     * Requests offers targeted at the current subscriber for the main-screen view, with the
     * version fixed at "1.0".
     */
    suspend fun fetchSpecialOffers(): AdTargetModel = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
            specialOffersService.fetchSpecialOffers(
                subId = user.subscription_id,
                msisdn = user.msisdn,
                view = "MYBEELINE_MAIN",
                version = "1.0",
                lang = sharedPrefs.lang ?: "ru")
    }


    /**
     * Sends all given ids in one request along with the language.
     */
    suspend fun fetchOfferCvms(offerId: List<Int>): List<OfferCvmModel> = withContext(Dispatchers.IO) {
       strapiService.fetchOfferCvms(
           offerId,
           sharedPrefs.lang ?: "ru")
    }


    /**
     * Reports feedback for the offer identified by hashId on the MYBEELINE_MAIN channel.
     */
    suspend fun sendReviewFeedback(
        appVersionHeader: String,
        hashId: String
    ): DeliveryResponseModel = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
            specialOffersService.sendReviewFeedback(
                subId = user.subscription_id,
                user.msisdn,
                DeliveryRequestModel(
                    hashId,
                    channelName = "MYBEELINE_MAIN",
                    0
                ),
                appVersionHeader,
                sharedPrefs.lang ?: "ru")
    }

    /**
     * Builds the request like sendReviewFeedback, but adds the subscriber's responseText to the
     * body.
     */
    suspend fun interactiveCvm(
        appVersionHeader: String,
        hashId: String,
        responseText: String
    ): InteractiveResponseDto = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        specialOffersService.interactiveCvm(
            subId = user.subscription_id,
            msisdn = user.msisdn,
            appVersionHeader,
            lang = sharedPrefs.lang ?: "ru",
            body = InteractiveRequestDto(
                hashId,
                channelName = "MYBEELINE_MAIN",
                0,
                responseText
            )
        )
    }

    /**
     * Sends only the push id and event type, with no user identity or language.
     */
    suspend fun setDeliveryEvent(pushId: Long, type: String): Unit = withContext(Dispatchers.IO) {
        specialOffersService.setDeliveryEvent(
            PushRequest(
                pushId,
                type
            )
        )
    }

    /**
     * Reads the push from the local database rather than the network.
     */
    suspend fun getPushById(pushId: Int): NotificationModel = withContext(Dispatchers.IO) {
      notificationDao.getPushById(pushId)
    }

}
