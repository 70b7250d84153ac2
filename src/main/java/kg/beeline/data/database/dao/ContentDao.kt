/*
 * Declares storage of the home screen's header and body configs. Each list is observed as LiveData
 * and replaced as a whole by its suspend update.
 */
package kg.beeline.data.database.dao

import androidx.lifecycle.LiveData
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.data.models.home.BodyItemConfig

interface ContentDao {
    fun fetchHeadersAsLiveData(): LiveData<List<HeaderItemConfig>>

    fun fetchBodiesAsLiveData(): LiveData<List<BodyItemConfig>>

    /** Replaces the stored headers. */
    suspend fun updateHeaders(headers: List<HeaderItemConfig>)

    /** Replaces the stored bodies. */
    suspend fun updateBodies(bodies: List<BodyItemConfig>)
}
