/*
 * Fetches the delivery status as a string from OrderSimService, passing the selected number's
 * formattedMsisdn, or null when no number is selected.
 */
package kg.beeline.odp.ui.personification.ui.status

import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.formattedMsisdn
import kg.beeline.odp.common.services.OrderSimService
import kg.beeline.data.utils.SharePrefs

class StatusRepository(
    private val orderSimService: OrderSimService,
    val prefs: SharePrefs
) : BaseRepository() {

    suspend fun status(): String =
        orderSimService.status(prefs.selectedNumber?.formattedMsisdn)
}
