/*
 * Keeps notifications in the notifications table, where each row holds an id, the msisdn, an
 * isRead flag and the whole model as JSON. The notification helper rebuilds a model from a row and
 * takes the id and read state from their own columns rather than from the JSON, so updateRead
 * changes what readers see without rewriting the JSON. Writes and one-off reads run on the IO
 * dispatcher. The LiveData calls hand liveQuery the notifications table and the query to run.
 */
package kg.beeline.data.database.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import kg.beeline.data.database.liveQuery
import kg.beeline.data.database.long
import kg.beeline.data.database.queryList
import kg.beeline.data.database.roomGson
import kg.beeline.data.database.string
import kg.beeline.data.database.write
import kg.beeline.data.models.notification.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notifications are stored as JSON; the row id and the read flag have their own columns.
 */
class NotificationDao_Impl(private val db: RoomDatabase) : NotificationDao {

    private fun notification(cursor: Cursor): NotificationModel =
        roomGson.fromJson(cursor.string("json"), NotificationModel::class.java).apply {
            // The column values replace the JSON copy. A model inserted with a null id gets its
            // row id here, and a flag set by updateRead shows even though the stored JSON still
            // says false.
            id = cursor.long("id").toInt()
            isRead = cursor.long("isRead") != 0L
        }

    override suspend fun insert(notification: NotificationModel): Long = withContext(Dispatchers.IO) {
        // Holds -1 until the write block assigns it; SQLiteDatabase-style insert itself also
        // reports -1 on error.
        var rowId = -1L
        db.write {
            // With CONFLICT_REPLACE, inserting a model whose id already exists replaces that row
            // instead of failing.
            rowId = insert("notifications", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                // When the id is null the column is left out of the values, and the returned row
                // id is whatever insert reports.
                notification.id?.let { put("id", it) }
                put("msisdn", notification.msisdn)
                put("isRead", if (notification.isRead) 1 else 0)
                put("json", roomGson.toJson(notification))
            })
        }
        rowId
    }

    override fun getAllNotificationsByMsisdn(msisdn: String): LiveData<List<NotificationModel>> =
        db.liveQuery(arrayOf("notifications")) {
            // Rows come back with the highest id first.
            db.queryList("SELECT * FROM notifications WHERE msisdn = ? ORDER BY id DESC", arrayOf(msisdn), ::notification)
        }

    override fun countUnreadMessages(msisdn: String): LiveData<Int> =
        db.liveQuery(arrayOf("notifications")) {
            // COUNT(*) always yields exactly one row, so first() has a value even when there are
            // no notifications.
            db.queryList("SELECT COUNT(*) FROM notifications WHERE msisdn = ? AND isRead = 0", arrayOf(msisdn)) { it.getInt(0) }.first()
        }

    override suspend fun getPushById(id: Int): NotificationModel = withContext(Dispatchers.IO) {
        // first() throws NoSuchElementException when no row has this id.
        db.queryList("SELECT * FROM notifications WHERE id = ?", arrayOf(id), ::notification).first()
    }

    override suspend fun updateRead(id: Int?) = withContext(Dispatchers.IO) {
        // A null id binds SQL NULL, and id = NULL matches no row, so nothing is updated.
        db.write { execSQL("UPDATE notifications SET isRead = 1 WHERE id = ?", arrayOf<Any?>(id)) }
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        db.write { execSQL("DELETE FROM notifications") }
    }
}
