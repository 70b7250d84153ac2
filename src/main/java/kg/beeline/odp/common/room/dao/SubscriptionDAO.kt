/*
 * Room access to each user's cached subscription row, exposed both as a Flow and as LiveData of
 * the same query, with a per-user delete.
 */
package kg.beeline.odp.common.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import kg.beeline.odp.common.room.db.SubscriptionDB
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionDAO : BaseDao<SubscriptionDB> {
    /**
     * The result is nullable because it is null when the user has no row; if several rows match,
     * only the first is emitted.
     */
    @Query("SELECT * from subscriptionDB WHERE userId = :userId")
    fun getSubscription(userId: String): Flow<SubscriptionDB?>

    @Query("SELECT * from subscriptionDB WHERE userId = :userId")
    fun getSubscriptionLive(userId: String): LiveData<SubscriptionDB?>

    @Query("DELETE from subscriptionDB WHERE userId = :userId")
    fun deleteSubscription(userId: String)
}
