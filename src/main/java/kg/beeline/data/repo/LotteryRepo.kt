/*
 * Repository that loads lottery content and the subscriber's lottery data off the main thread.
 * Card and content text come from the Strapi service in the stored language, which defaults to
 * "ru". Ticket, participation and amount calls go to the lottery service, keyed by the stored
 * subscription id and MSISDN. Every suspend method switches to Dispatchers.IO before it reads
 * preferences and calls a service.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.LotteryService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.lottery.LotteryAmount
import kg.beeline.data.models.lottery.LotteryCard
import kg.beeline.data.models.lottery.LotteryContent
import kg.beeline.data.models.lottery.TicketsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LotteryRepo(
    private val strapiService: StrapiService,
    private val lotteryService: LotteryService,
    private val prefs: SharedPreferences
) {

    suspend fun fetchLotteryCard(): List<LotteryCard> = withContext(Dispatchers.IO) {
        val lang = prefs.getString(INITIAL_LANG, "ru")!!
        strapiService.fetchLotteryCardContent(lang)
    }

    suspend fun fetchLotteryContent(): List<LotteryContent> = withContext(Dispatchers.IO) {
        val lang = prefs.getString(INITIAL_LANG, "ru")!!
        strapiService.fetchLotteryContent(lang)
    }

    suspend fun fetchNewTickets(): Int = withContext(Dispatchers.IO) {
        // If the MSISDN or subscription id was never saved, an empty string is sent to the service
        // instead of failing here.
        val subscriberId = prefs.getString(MSISDN, "")!!
        val subscriptionId = prefs.getString(SUBSCRIPTION_ID, "")!!
        // The service takes the subscription id first and the subscriber id second; the other
        // lottery calls use the same order.
        lotteryService.fetchNewTickets(subscriptionId, subscriberId)
    }

    suspend fun fetchTickets(): TicketsResponse = withContext(Dispatchers.IO) {
        val subscriberId = prefs.getString(MSISDN, "")!!
        val subscriptionId = prefs.getString(SUBSCRIPTION_ID, "")!!
        lotteryService.fetchTickets(subscriptionId, subscriberId)
    }

    suspend fun fetchParticipationStatus(): Boolean = withContext(Dispatchers.IO) {
        val subscriberId = prefs.getString(MSISDN, "")!!
        val subscriptionId = prefs.getString(SUBSCRIPTION_ID, "")!!
        lotteryService.fetchParticipationStatus(subscriptionId, subscriberId)
    }

    suspend fun fetchAmountAndTicketsCount(): LotteryAmount = withContext(Dispatchers.IO) {
        val subscriberId = prefs.getString(MSISDN, "")!!
        val subscriptionId = prefs.getString(SUBSCRIPTION_ID, "")!!
        lotteryService.fetchAmountAndTicketsCount(subscriptionId, subscriberId)
    }

    /**
     * Unlike the other reads, this runs on the caller's thread and returns the nullable result
     * without !!.
     */
    fun fetchLanguage(): String? {
        return prefs.getString(INITIAL_LANG, "ru")
    }

    /**
     * Preference keys read by this class; values must be stored under exactly these names for the
     * lookups to find them.
     */
    private companion object {
        const val INITIAL_LANG = "initial_lang"
        const val MSISDN = "msisdn"
        const val SUBSCRIPTION_ID = "subscription_id"
    }
}
