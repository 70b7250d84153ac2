/*
 * Wraps the sign-in network calls and moves each one onto Dispatchers.IO, so callers can use them
 * from main-thread coroutines. Header enrichment may supply the number, requestOtp asks for a
 * code, and authorize trades the number and code for a token. The only state read here is the
 * language key in preferences.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.AuthorizationService
import kg.beeline.data.api.HeaderEnrichmentService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.auth.MsisdnBody
import kg.beeline.data.models.auth.OfferPrivacyPolicies
import kg.beeline.data.models.auth.TokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthorizationRepoImpl(
    private val prefs: SharedPreferences,
    private val api: AuthorizationService,
    private val strapiService: StrapiService,
    private val headerEnrichmentApi: HeaderEnrichmentService,
) {

    suspend fun requestOtp(msisdn: String) {
        withContext(Dispatchers.IO) {
            // Only the first "+" is removed, so "+996555123456" is sent as "996555123456";
            // authorize gets the number without this change.
            api.requestOtp(MsisdnBody("${msisdn.replaceFirst("+", "")}"))
        }
    }

    suspend fun requestMsisdn(): String? {
        return withContext(Dispatchers.IO) {
            // Gives null when the service returns no body or no msisdn field.
            headerEnrichmentApi.fetchMsisdn()?.msisdn
        }
    }

    suspend fun authorize(msisdn: String, otp: String): TokenResponse {
        return withContext(Dispatchers.IO) {
            // Password grant; the last two arguments are passed by position.
            api.authorize(msisdn, otp, grantType = "password", "mobile", null)
        }
    }

    suspend fun fetchOfferPrivacyPolicies(): List<OfferPrivacyPolicies> {
        return withContext(Dispatchers.IO) {
            // Falls back to "ru" when the key is missing.
            val lang = prefs.getString("initial_lang", "ru") ?: "ru"
            strapiService.fetchOfferPrivacyPolicies(lang)
        }
    }

}
