package kg.beeline.data.database

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.gson.Gson
import java.util.concurrent.Callable

/**
 * Helpers for the hand-written DAOs: Room's code generator does not run in this build, so the
 * databases create their tables from the SQL below and the DAOs run plain queries with bound
 * arguments.
 */
internal val roomGson = Gson()

internal fun <T> RoomDatabase.queryList(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { cursor ->
        val result = ArrayList<T>()
        while (cursor.moveToNext()) result.add(row(cursor))
        result
    }

/**
 * Runs the statements in one transaction; Room then tells its live queries about the change.
 */
internal fun RoomDatabase.write(block: SupportSQLiteDatabase.() -> Unit) {
    runInTransaction { openHelper.writableDatabase.block() }
}

internal fun <T> RoomDatabase.liveQuery(tables: Array<String>, compute: () -> T): LiveData<T> =
    invalidationTracker.createLiveData(tables, false, Callable { compute() })

internal fun Cursor.string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

/**
 * An open helper whose schema is the given CREATE statements; a version change drops and creates
 * the tables again. onOpen starts Room's change tracking.
 */
internal fun RoomDatabase.openHelperFor(
    configuration: androidx.room.DatabaseConfiguration,
    version: Int,
    tables: Map<String, String>,
    onOpen: (SupportSQLiteDatabase) -> Unit
): SupportSQLiteOpenHelper {
    val callback = object : SupportSQLiteOpenHelper.Callback(version) {
        override fun onCreate(db: SupportSQLiteDatabase) {
            tables.values.forEach { db.execSQL(it) }
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            tables.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            onCreate(db)
        }

        override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
            onUpgrade(db, oldVersion, newVersion)

        override fun onOpen(db: SupportSQLiteDatabase) = onOpen.invoke(db)
    }
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build()
    )
}
