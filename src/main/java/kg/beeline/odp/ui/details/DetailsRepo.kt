/*
 * Fetches spending details for a date range on the IO dispatcher, reading the subscriber's msisdn
 * and subscription id from shared preferences and passing them to the details service.
 */
package kg.beeline.odp.ui.details

import android.content.SharedPreferences
import kg.beeline.data.api.DetailsService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.details.SpendingDetailsDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailsRepo(
    private val detailsService: DetailsService,
    val sharedPreferences: SharedPreferences
) : BaseRepository() {
    suspend fun getDetails(from: String, to: String): SpendingDetailsDTO = withContext(Dispatchers.IO) {
        val msisdn = sharedPreferences.getString("msisdn", "")
        val subscriptionId = sharedPreferences.getString("subscription_id", "")
        // The subscription id goes before the msisdn here, the reverse of the order they are read,
        // and the dates are passed on as already formatted strings.
        detailsService.getDetails(subscriptionId!!, msisdn!!, from, to)
    }

}
