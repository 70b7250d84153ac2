/*
 * Passes number-search requests straight to the SearchNumberService and returns its response, so
 * any result or exception from the service reaches the caller unchanged.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.SearchNumberService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.SearchNumberRequest
import kg.beeline.data.models.personification.SearchNumberResponse

class ChangeNumberRepo(
    private val searchApi: SearchNumberService,
) : BaseRepository() {
    suspend fun search(request: SearchNumberRequest): SearchNumberResponse =
        searchApi.search(request)
}
