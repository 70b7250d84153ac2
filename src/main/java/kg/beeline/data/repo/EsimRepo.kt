/*
 * Gives callers suspend access to the eSIM service and to the Strapi tariff tabs, running every
 * call on Dispatchers.IO through withContext so callers need not switch threads themselves. Some
 * calls take the language or the msisdn from SharedPreferences rather than from parameters, so
 * those preferences must be stored before these calls are made. Errors from the services are not
 * caught here and reach the caller.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.EsimService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.EsimStatus
import kg.beeline.data.models.personification.Esim
import kg.beeline.data.models.personification.EsimNumbers
import kg.beeline.data.models.personification.UserEsimData
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TariffTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class EsimRepo(
    private val prefs: SharedPreferences,
    private val esimService: EsimService,
    private val strapi: StrapiService,
) {
    suspend fun fetchTariffs(): List<Tariff> =
        withContext(Dispatchers.IO) {
            // The language falls back to "ru" when the key is absent, and the msisdn falls back to
            // its given default.
            val lang = prefs.getString("initial_lang", "ru")
            val msisdn = prefs.getString("msisdn", "")
            esimService.getEsimTariffs(msisdn!!, lang!!)
        }

    suspend fun fetchTariffsTabs(): List<TariffTab> =
        withContext(Dispatchers.IO) { strapi.getTariffTabs() }

    suspend fun fetchRandomNumbers(page: Int, size: Int): EsimNumbers =
        withContext(Dispatchers.IO) { esimService.getEsimNumbers(page, size) }

    suspend fun fetchActualStatusEsim(code: String): EsimStatus =
        withContext(Dispatchers.IO) { esimService.getActualStatusEsim(code) }

    /**
     * Returns the raw Retrofit response, so checking the status code and parsing the body are left
     * to the caller.
     */
    suspend fun fetchEsimInfo(msisdn: String): Response<ResponseBody> =
        withContext(Dispatchers.IO) { esimService.getEsinInfo(msisdn) }

    suspend fun activateEsimNumber(esimNumber: String): Esim =
        withContext(Dispatchers.IO) {
            val lang = prefs.getString("initial_lang", "ru")
            esimService.activateEsimNumber(esimNumber, lang!!)
        }

    /**
     * The target msisdn comes from preferences, not from the userEsimData passed in.
     */
    suspend fun sendUserEsimData(userEsimData: UserEsimData): Esim =
        withContext(Dispatchers.IO) {
            val msisdn = prefs.getString("msisdn", "")
            esimService.addUserEsimData(msisdn!!, userEsimData)
        }
}
