/*
 * Runs OrderSimService.default() on Dispatchers.IO and returns its DefaultModel, needing no user
 * data, unlike the other repositories.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.OrderSimService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.DefaultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NumberSelectionRepo(
    private val orderSimService: OrderSimService
) : BaseRepository() {

    suspend fun default(): DefaultModel {
        return withContext(Dispatchers.IO) { orderSimService.default() }
    }
}
