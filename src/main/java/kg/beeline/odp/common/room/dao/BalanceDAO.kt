/*
 * Room access to a user's cached balances: a Flow of all their rows, a wipe of them, and LiveData
 * holding the amount of the phone balance row.
 */
package kg.beeline.odp.common.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import kg.beeline.odp.common.room.db.BalanceDB
import kotlinx.coroutines.flow.Flow

@Dao
interface BalanceDAO : BaseDao<BalanceDB> {
    @Query("SELECT * FROM balanceDB WHERE userId = :userId")
    fun getBalances(userId: String): Flow<List<BalanceDB>>

    @Query("DELETE FROM balanceDB WHERE userId = :userId")
    fun deleteAll(userId: String)

    /**
     * Only rows with hasPhoneBalance set to 1 match. If several match, the first row returned is
     * used.
     */
    @Query("SELECT amount from balanceDB where userId = :userId and hasPhoneBalance=1")
    fun getPhoneBalance(userId: String): LiveData<String>
}
