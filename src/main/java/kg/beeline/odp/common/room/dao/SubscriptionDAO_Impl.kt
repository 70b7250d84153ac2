/*
 * Implements the subscription queries on the SubscriptionDB table, one row per user: writes go
 * through ContentValues inside Room transactions, and find serves both the Flow and the LiveData
 * reads, which Room runs again after the table changes.
 */
package kg.beeline.odp.common.room.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kg.beeline.odp.common.room.db.SubscriptionDB
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of SubscriptionDAO, written by hand for the queries the DAO declares.
 */
@Suppress("ClassName")
class SubscriptionDAO_Impl(private val db: RoomDatabase) : SubscriptionDAO {

    private val writable get() = db.openHelper.writableDatabase

    private fun SubscriptionDB.values() = ContentValues().apply { put("userId", userId); put("title", title) }

    /**
     * userId is NOT NULL, so it is read directly; title may be NULL and then maps to null.
     */
    private fun Cursor.toSubscription() = SubscriptionDB(
        getString(getColumnIndexOrThrow("userId")),
        getColumnIndexOrThrow("title").let { if (isNull(it)) null else getString(it) }
    )

    /**
     * Gives the user's row, or null when the user has none.
     */
    private fun find(userId: String): SubscriptionDB? =
        db.query("SELECT * from subscriptionDB WHERE userId = ?", arrayOf(userId)).use { c -> if (c.moveToFirst()) c.toSubscription() else null }

    /**
     * With userId as the key, inserting for a user who already has a row replaces that row.
     */
    override suspend fun insert(type: SubscriptionDB): Long =
        db.withTransaction { writable.insert("SubscriptionDB", SQLiteDatabase.CONFLICT_REPLACE, type.values()) }

    override suspend fun insertList(list: List<SubscriptionDB>) =
        db.withTransaction { list.forEach { writable.insert("SubscriptionDB", SQLiteDatabase.CONFLICT_REPLACE, it.values()) } }

    override suspend fun delete(type: SubscriptionDB) {
        db.withTransaction { writable.delete("SubscriptionDB", "userId = ?", arrayOf(type.userId)) }
    }

    override suspend fun update(type: SubscriptionDB) {
        db.withTransaction { writable.update("SubscriptionDB", SQLiteDatabase.CONFLICT_ABORT, type.values(), "userId = ?", arrayOf(type.userId)) }
    }

    /**
     * Emits null while the user has no row, and a new value after every change to the table,
     * whichever user's row changed.
     */
    override fun getSubscription(userId: String): Flow<SubscriptionDB?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("subscriptionDB")) { find(userId) }

    override fun getSubscriptionLive(userId: String): LiveData<SubscriptionDB?> =
        db.invalidationTracker.createLiveData(arrayOf("subscriptionDB"), false) { find(userId) }

    /**
     * Runs synchronously on the calling thread, unlike the suspend writes, and Room's transaction
     * start rejects the main thread unless main-thread queries are allowed.
     */
    override fun deleteSubscription(userId: String) =
        db.runInTransaction { writable.execSQL("DELETE from subscriptionDB WHERE userId = ?", arrayOf(userId)) }
}
