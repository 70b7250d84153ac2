/*
 * Sends a feedback object to the content service on the IO dispatcher; any exception from the call
 * reaches the caller.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackRepoImpl(
    private val strapi: StrapiService
) {
    suspend fun sendFeedback(feed: Feedback) {
        withContext(Dispatchers.IO) {
            strapi.sendFeedback(feed)
        }
    }
}
