/*
 * Fetches the default model from OrderSimService for the basket screen. It runs the suspend call
 * on Dispatchers.IO so that the network work leaves the calling thread.
 */
package kg.beeline.odp.ui.personification.ui.basket

import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.DefaultModel
import kg.beeline.odp.common.services.OrderSimService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BasketRepository(private val orderSimService: OrderSimService) : BaseRepository() {
    suspend fun default(): DefaultModel = withContext(Dispatchers.IO){orderSimService.default()}
}
