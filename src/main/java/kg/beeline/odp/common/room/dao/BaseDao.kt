/*
 * Generic suspending insert, delete and update operations that the DAOs here inherit for their own
 * entity types.
 */
package kg.beeline.odp.common.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * REPLACE removes any row with the same primary key and then inserts. The returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(type: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(list: List<T>)

    @Delete
    suspend fun delete(type: T)

    @Update
    suspend fun update(type: T)
}
