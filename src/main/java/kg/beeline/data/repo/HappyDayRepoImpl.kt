/*
 * Routes Happy Day requests to two backends: per-subscriber actions and checks go to
 * HappyDayService, identified by the current user's subscription_id and msisdn, while descriptive
 * content comes from StrapiService keyed by the stored language. Every method wraps its work in
 * withContext(Dispatchers.IO), so callers can invoke it from any coroutine context. Each content
 * call force-unwraps the language preference with !!.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.HappyDayService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.happyday.ExchangeToGbMinutesModel
import kg.beeline.data.models.happyday.HappyDayConnectDescriptionModel
import kg.beeline.data.models.happyday.HappyDayConnectedServicesModel
import kg.beeline.data.models.happyday.HappyDayExchangeInfoModel
import kg.beeline.data.models.happyday.HappyDayInfoModel
import kg.beeline.data.models.happyday.HappyDayStatusModel
import kg.beeline.data.models.happyday.HappyDaySuggestionsModel
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HappyDayRepoImpl(
    private val happyDayService: HappyDayService,
    private val happyDayInfo: StrapiService,
    private val userDataSource: UserDataSourceImpl,
    private val sharedPreferences: SharePrefs,
) {

    /**
     * The value may be null; the content methods below unwrap it with !!.
     */
    fun fetchLanguage() = sharedPreferences.lang

    suspend fun setHappyDay(code: String): Unit =
        withContext(Dispatchers.IO) {
            // The user is fetched again for every call, so each request uses whatever user data
            // the source returns at that moment.
            val user = userDataSource.fetchUser()
            happyDayService.setHappyDay(user.subscription_id, user.msisdn, code)
        }

    suspend fun checkHappyDay(): Int =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            happyDayService.checkHappyDay(user.subscription_id, user.msisdn)
        }

    suspend fun happyDayStatus(): HappyDayStatusModel =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            happyDayService.checkHappyDayStatus(user.subscription_id, user.msisdn)
        }

    suspend fun connectedServices(): List<HappyDayConnectedServicesModel> =
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            // Only the msisdn is passed here; the other HappyDayService calls also send
            // subscription_id.
            happyDayService.checkConnectedServices(user.msisdn)
        }

    suspend fun happyDaySuggestions(): List<HappyDaySuggestionsModel> =
        withContext(Dispatchers.IO) {
            // If no language is saved, !! throws NullPointerException, which surfaces to the
            // calling coroutine.
            happyDayInfo.getHappyDaySuggestions(fetchLanguage()!!)
        }

    suspend fun getHappyDayExchangeInfo(code: String): List<HappyDayExchangeInfoModel> =
        withContext(Dispatchers.IO) {
            happyDayInfo.getHappyDayInfo(fetchLanguage()!!, code)
        }

    suspend fun getExchangeBlocks(): List<ExchangeToGbMinutesModel> =
        withContext(Dispatchers.IO) {
            happyDayInfo.getExchangeBlocks(fetchLanguage()!!)
        }

    suspend fun getConnectDescriptionInfo(serviceCode: String): List<HappyDayConnectDescriptionModel> =
        withContext(Dispatchers.IO) {
            happyDayInfo.getConnectDescriptionInfo(fetchLanguage()!!, serviceCode)
        }

    suspend fun getHappyDayInfo(): List<HappyDayInfoModel> =
        withContext(Dispatchers.IO) {
            // Reads the preference directly instead of through fetchLanguage, with the same null
            // behaviour.
            val lang = sharedPreferences.lang!!
            happyDayInfo.happyDayInfo(lang)
        }

}
