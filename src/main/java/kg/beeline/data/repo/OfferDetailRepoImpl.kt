/*
 * Fetches one offer's details in the language saved in shared preferences and returns the first
 * entry or null.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences

import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.dashboard.OfferDetailed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferDetailRepoImpl(private val strapiService: StrapiService, private val sharedPreferences: SharedPreferences) {


    suspend fun fetchDetails(offerId: String): OfferDetailed? = withContext(Dispatchers.IO) {
        // Defaults to "ru" when the key is missing.
        val language = sharedPreferences.getString("initial_lang", "ru")!!
        // If the returned list is empty, firstOrNull gives null instead of throwing.
        val detailedOffer = strapiService
        .fetchOfferDetails(language, offerId).firstOrNull()
    detailedOffer
    }


}
