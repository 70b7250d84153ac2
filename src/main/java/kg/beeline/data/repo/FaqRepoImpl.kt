/*
 * Fetches the FAQ list from the content service on the IO dispatcher, in the language saved under
 * "initial_lang" ("ru" by default), without caching it.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.faq.Faq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaqRepoImpl(
    private val strapi: StrapiService,
    private val prefs: SharedPreferences
) {
    suspend fun fetchFaq(): List<Faq> {
        return withContext(Dispatchers.IO) {
            val lang = prefs.getString(
                "initial_lang",
                "ru"
            )!!
            strapi.fetchFaq(lang)

        }
    }

}
