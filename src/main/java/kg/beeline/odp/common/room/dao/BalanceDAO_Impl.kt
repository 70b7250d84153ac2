/*
 * Implements the balance queries on the BalanceDB table with the platform SQLite API: writes map a
 * row to ContentValues inside Room transactions, reads map cursor rows back to BalanceDB, and the
 * observable reads use Room's invalidation tracking to query again after the table changes.
 */
package kg.beeline.odp.common.room.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kg.beeline.odp.common.room.db.BalanceDB
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of BalanceDAO, written by hand for the queries the DAO declares.
 */
@Suppress("ClassName")
class BalanceDAO_Impl(private val db: RoomDatabase) : BalanceDAO {

    /**
     * A getter, so the writable database is fetched from the open helper on each use rather than
     * kept.
     */
    private val writable get() = db.openHelper.writableDatabase

    private fun BalanceDB.values() = ContentValues().apply {
        put("id", id); put("userId", userId); put("balanceName", balanceName); put("totalAmount", totalAmount)
        put("amount", amount); put("availableAmount", availableAmount); put("dedicatedAccountId", dedicatedAccountId)
        put("unit", unit); put("expiryAt", expiryAt); put("productId", productId); put("type", type)
        put("hasPhoneBalance", hasPhoneBalance)
    }

    /**
     * Reads any column as a nullable String, null for SQL NULL; toBalance parses the numeric
     * columns from this text.
     */
    private fun Cursor.string(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    /**
     * id and userId are NOT NULL in the schema, so the !! holds for stored rows; hasPhoneBalance
     * is read as an Int, with 1 marking the phone balance row.
     */
    private fun Cursor.toBalance() = BalanceDB(
        string("id")!!, string("userId")!!, string("balanceName"), string("totalAmount")?.toFloat(),
        string("amount"), string("availableAmount"), string("dedicatedAccountId")?.toInt(), string("unit"),
        string("expiryAt"), string("productId"), string("type"), getInt(getColumnIndexOrThrow("hasPhoneBalance"))
    )

    /**
     * CONFLICT_REPLACE overwrites a row with the same (id, userId); the result is the new row id,
     * or -1 when the insert fails.
     */
    override suspend fun insert(type: BalanceDB): Long =
        db.withTransaction { writable.insert("BalanceDB", SQLiteDatabase.CONFLICT_REPLACE, type.values()) }

    /**
     * The whole list goes in one transaction, so an exception partway leaves none of it written.
     */
    override suspend fun insertList(list: List<BalanceDB>) =
        db.withTransaction { list.forEach { writable.insert("BalanceDB", SQLiteDatabase.CONFLICT_REPLACE, it.values()) } }

    override suspend fun delete(type: BalanceDB) {
        db.withTransaction { writable.delete("BalanceDB", "id = ? AND userId = ?", arrayOf(type.id, type.userId)) }
    }

    override suspend fun update(type: BalanceDB) {
        db.withTransaction {
            writable.update("BalanceDB", SQLiteDatabase.CONFLICT_ABORT, type.values(), "id = ? AND userId = ?", arrayOf(type.id, type.userId))
        }
    }

    /**
     * The flow emits the user's rows when collected and again after each write to the table;
     * tracking is per table, so a write for another user also triggers a new query.
     */
    override fun getBalances(userId: String): Flow<List<BalanceDB>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("balanceDB")) {
            db.query("SELECT * FROM balanceDB WHERE userId = ?", arrayOf(userId)).use { c ->
                generateSequence { if (c.moveToNext()) c.toBalance() else null }.toList()
            }
        }

    /**
     * Not suspend, so it runs on the calling thread, and Room's transaction start rejects the main
     * thread unless main-thread queries are allowed.
     */
    override fun deleteAll(userId: String) =
        db.runInTransaction { writable.execSQL("DELETE FROM balanceDB WHERE userId = ?", arrayOf(userId)) }

    /**
     * Yields the amount of the first row flagged hasPhoneBalance=1 for the user, or null when
     * there is none or its amount is NULL, and queries again after table changes while observed.
     */
    override fun getPhoneBalance(userId: String): LiveData<String> =
        db.invalidationTracker.createLiveData(arrayOf("balanceDB"), false) {
            db.query("SELECT amount from balanceDB where userId = ? and hasPhoneBalance=1", arrayOf(userId))
                .use { c -> if (c.moveToFirst()) c.string("amount") else null }
        }
}
