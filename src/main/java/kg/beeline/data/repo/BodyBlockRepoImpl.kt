package kg.beeline.data.repo

import kg.beeline.data.api.ContentService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.BodyBlock
import kg.beeline.data.models.HomeActionComponent
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the content and Strapi services. Both fetches switch to the IO dispatcher, so callers may
 * invoke them from the main thread.
 */
class BodyBlockRepoImpl(
    private val commonService: ContentService,
    private val strapiService: StrapiService,
    private val sharePrefs: SharePrefs
) {


    /**
     * Fetches a list of body blocks from the content service on the IO dispatcher.
     *
     * @param appVersionHeader A string representing the version of the app, passed on to the content service.
     * @return The list of [BodyBlock] objects returned by the content service.
     */
    suspend fun getBodyBlock(appVersionHeader: String): List<BodyBlock> {
        return withContext(Dispatchers.IO) {
            commonService.getBodyBlocks(appVersionHeader)
        }
    }

    suspend fun fetchHomeComponents(type: String): List<HomeActionComponent> {
        return withContext(Dispatchers.IO) {
            // lang is asserted non-null, so this throws NullPointerException if no language has
            // been stored yet.
            strapiService.fetchHomeComponents(sharePrefs.lang!!, type)
        }
    }
}
