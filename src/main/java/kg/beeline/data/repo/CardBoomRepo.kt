/*
 * Supplies CardBoom data: four localized content lists from StrapiService, plus card submission,
 * points, participation and ratings from CardBoomService for the current user. Content calls need
 * a stored language. User calls fetch the user first and pass its subscription_id and msisdn.
 * Every suspend call runs on Dispatchers.IO. SharePrefs holds the tooltip flag, which both
 * setTooltipAsSeen and the participation check write.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.CardBoomService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.card_boom.CardBoomContent
import kg.beeline.data.models.card_boom.CardBoomParticipationContent
import kg.beeline.data.models.card_boom.CardBoomPointsResponse
import kg.beeline.data.models.card_boom.CardBoomRatingsResponse
import kg.beeline.data.models.card_boom.CardBoomRequestBody
import kg.beeline.data.models.card_boom.CardBoomResponse
import kg.beeline.data.models.card_boom.CardBoomSheetContent
import kg.beeline.data.models.card_boom.CardBoomStageContent
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardBoomRepo(
        private val strapiService: StrapiService,
        private val service: CardBoomService,
        private val userDataSourceImpl: UserDataSourceImpl,
        private val prefs: SharePrefs
) {

    /**
     * Throws NullPointerException if the language preference is unset, and the content fetchers
     * below follow the same rule through their own !!.
     */
    fun fetchLanguage(): String = prefs.lang!!

    fun isTooltipShown(): Boolean = prefs.isCardBoomTooltipShown

    fun setTooltipAsSeen() { prefs.isCardBoomTooltipShown = true }

    suspend fun fetchContent(): List<CardBoomContent> = withContext(Dispatchers.IO) {
        strapiService.fetchCardBoomContent(prefs.lang!!)
    }

    suspend fun fetchSheetContent(): List<CardBoomSheetContent> = withContext(Dispatchers.IO) {
        strapiService.fetchCardBoomSheetContent(prefs.lang!!)
    }

    suspend fun fetchParticipationContent(): List<CardBoomParticipationContent> = withContext(Dispatchers.IO) {
        strapiService.fetchCardBoomParticipationContent(prefs.lang!!)
    }

    suspend fun fetchStagesContent(): List<CardBoomStageContent> = withContext(Dispatchers.IO) {
        strapiService.fetchCardBoomStagesContent(prefs.lang!!)
    }

    suspend fun sendSelectedCards(cards: CardBoomRequestBody) : CardBoomResponse = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run {
            service.sendSelectedCards(cards, subscription_id, msisdn)
        }
    }

    suspend fun fetchPoints(): CardBoomPointsResponse = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run {
            service.fetchPoints(subscription_id, msisdn)
        }
    }

    /**
     * The result also overwrites the tooltip flag. A participating user counts as having seen the
     * tooltip, and false clears a flag set earlier by setTooltipAsSeen. If the service call
     * throws, the flag stays unchanged.
     */
    suspend fun fetchParticipationStatus(): Boolean = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run {
            service.fetchParticipationStatus(subscription_id, msisdn)
        }.also { status ->
            prefs.isCardBoomTooltipShown = status
        }
    }

    suspend fun fetchRatings(): CardBoomRatingsResponse = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run {
            service.fetchRatings(subscription_id, msisdn)
        }
    }

}
