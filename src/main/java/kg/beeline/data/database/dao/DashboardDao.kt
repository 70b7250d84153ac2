/*
 * Declares storage of each subscriber's dashboard composition, keyed by msisdn: insert, clear, a
 * one-off read that may return null, and a LiveData read.
 */
package kg.beeline.data.database.dao

import androidx.lifecycle.LiveData
import kg.beeline.data.models.dashboard.DashboardComposition

interface DashboardDao {
    suspend fun insert(userInsert: DashboardComposition)

    suspend fun clear(msisdn: String)

    suspend fun getDashboard(msisdn: String): DashboardComposition?

    fun getDashboardAsLiveData(msisdn: String): LiveData<DashboardComposition>
}
