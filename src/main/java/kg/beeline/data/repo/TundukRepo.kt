/*
 * Fetches passport data as a raw response body, reading the stored "msisdn" and "subscription_id"
 * values and sending the request through one of two services on the IO dispatcher.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.TemporaryTokenRegistrationService
import kg.beeline.data.api.TundukService
import kg.beeline.data.models.TundukPassportRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class TundukRepo(
    private val sharedPreferences: SharedPreferences,
    private val tundukService: TundukService,
    private val temporaryService: TemporaryTokenRegistrationService,
) {

    suspend fun fetchTundukPassport(tundukPassportRequest: TundukPassportRequest, isEsim: Boolean): ResponseBody = withContext(Dispatchers.IO) {
        val msisdn = sharedPreferences.getString("msisdn", "")!!
        val subscription = sharedPreferences.getString("subscription_id", "")!!
        // For eSIM requests, the temporary registration service is used and the msisdn is sent in
        // both identifier positions. Otherwise, the subscription id goes first.
        if (isEsim) {
            return@withContext  temporaryService.fetchTundukPassport(msisdn, msisdn, tundukPassportRequest)
        }
        return@withContext tundukService.fetchTundukPassport(subscription, msisdn, tundukPassportRequest)
    }
}
