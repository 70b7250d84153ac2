/*
 * Loads cities and calendar times from the Orozo service on the IO dispatcher.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.OrozoService
import kg.beeline.data.models.OrozoCity
import kg.beeline.data.models.OrozoTime
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrozoRepo(
    private val api: OrozoService,
    private val prefs: SharePrefs
) {
    suspend fun fetchCities(region: String): List<OrozoCity> = withContext(Dispatchers.IO) {
        // Cities are requested in the saved app language.
        api.fetchCities(region, prefs.lang!!)
    }

    suspend fun fetchCalendar(city: String): List<OrozoTime> = withContext(Dispatchers.IO) {
        // The calendar request takes no language.
        api.fetchCalendar(city)
    }
}
