/*
 * Reads typed column values from a Cursor by name and returns null instead of failing. Each
 * cursor's column indexes are looked up once per name and kept in columnIndexCache. Each getter
 * turns a negative index, meaning the column is absent, or any exception from the read into null.
 */
package app.channel.bridge

import android.database.Cursor
import java.util.WeakHashMap

/**
 * Weak keys let an entry go once its cursor is no longer referenced elsewhere. The outer map is
 * only touched under its own lock.
 */
val columnIndexCache = WeakHashMap<Cursor, MutableMap<String, Int>>()

fun Cursor.getColumnIndexCached(columnName: String): Int {
    val cursorCache = synchronized(columnIndexCache) {
        columnIndexCache.getOrPut(this) { LinkedHashMap() }
    }
    return cursorCache.getOrPut(columnName) { getColumnIndex(columnName) }
}

fun Cursor.getStringOrNull(columnName: String): String? =
    getColumnIndexCached(columnName).takeIf { it >= 0 }?.let { runCatching { getString(it) }.getOrNull() }

/**
 * For example, a missing column gives index -1, then null, then an empty string.
 */
fun Cursor.getStringOrEmpty(columnName: String): String =
    getStringOrNull(columnName).orEmpty()

fun Cursor.getLongOrNull(columnName: String): Long? =
    getColumnIndexCached(columnName).takeIf { it >= 0 }?.let { runCatching { getLong(it) }.getOrNull() }

fun Cursor.getIntOrNull(columnName: String): Int? =
    getColumnIndexCached(columnName).takeIf { it >= 0 }?.let { runCatching { getInt(it) }.getOrNull() }

/** The same reads for callers that name the file's functions through an object. */
object CursorUtils {
    fun getColumnIndexCached(cursor: Cursor, columnName: String) = cursor.getColumnIndexCached(columnName)
    fun getStringOrNull(cursor: Cursor, columnName: String) = cursor.getStringOrNull(columnName)
    fun getStringOrEmpty(cursor: Cursor, columnName: String) = cursor.getStringOrEmpty(columnName)
    fun getLongOrNull(cursor: Cursor, columnName: String) = cursor.getLongOrNull(columnName)
    fun getIntOrNull(cursor: Cursor, columnName: String) = cursor.getIntOrNull(columnName)
}
