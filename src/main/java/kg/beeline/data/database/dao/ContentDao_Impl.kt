/*
 * Stores the home header and body configs in content_headers and content_bodies, one JSON row per
 * item together with its list position. Each update replaces its whole table on the IO dispatcher.
 * Each LiveData call hands liveQuery the table name and a read of that table, and read and replace
 * are shared by both lists.
 */
package kg.beeline.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import kg.beeline.data.database.liveQuery
import kg.beeline.data.database.queryList
import kg.beeline.data.database.roomGson
import kg.beeline.data.database.string
import kg.beeline.data.database.write
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.data.models.home.BodyItemConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Home headers and bodies, each list stored in order as JSON rows.
 */
class ContentDao_Impl(private val db: RoomDatabase) : ContentDao {

    /**
     * Sorting by position returns the items in the order replace wrote them. The table name is
     * spliced into the SQL text, so only the fixed table names used below belong here.
     */
    private fun <T> read(table: String, type: Class<T>): List<T> =
        db.queryList("SELECT * FROM $table ORDER BY position", emptyArray()) { roomGson.fromJson(it.string("json"), type) }

    /**
     * Deletes every row, then inserts the items with positions 0, 1, 2 and so on in list order.
     * For example, [a, b] gives the rows (0, a) and (1, b). An empty list leaves the table empty.
     */
    private fun replace(table: String, items: List<Any>) {
        db.write {
            execSQL("DELETE FROM $table")
            items.forEachIndexed { index, item ->
                execSQL("INSERT INTO $table (position, json) VALUES (?, ?)", arrayOf<Any?>(index, roomGson.toJson(item)))
            }
        }
    }

    override fun fetchHeadersAsLiveData(): LiveData<List<HeaderItemConfig>> =
        db.liveQuery(arrayOf("content_headers")) { read("content_headers", HeaderItemConfig::class.java) }

    override fun fetchBodiesAsLiveData(): LiveData<List<BodyItemConfig>> =
        db.liveQuery(arrayOf("content_bodies")) { read("content_bodies", BodyItemConfig::class.java) }

    override suspend fun updateHeaders(headers: List<HeaderItemConfig>) = withContext(Dispatchers.IO) {
        replace("content_headers", headers)
    }

    override suspend fun updateBodies(bodies: List<BodyItemConfig>) = withContext(Dispatchers.IO) {
        replace("content_bodies", bodies)
    }
}
