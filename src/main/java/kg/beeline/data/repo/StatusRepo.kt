/*
 * Fetches a status string from the SIM-order service for the number selected in preferences,
 * running the request on the IO dispatcher.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.OrderSimService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.formattedMsisdn
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatusRepo(
    private val orderSimService: OrderSimService,
    val prefs: SharePrefs
) : BaseRepository() {

    suspend fun status(): String {
        return withContext(Dispatchers.IO) {
            // When no number is selected, null is sent as the number.
            orderSimService.status(
                prefs.selectedNumber?.formattedMsisdn
            )
        }
    }

}
