package app.net

import android.content.ContentResolver
import android.net.Uri
import app.channel.bridge.getStringOrNull

internal object ContactQuery {
    /** The distinct values of idColumn in the matching rows, in row order; none for a null cursor. */
    fun queryIds(
        resolver: ContentResolver,
        uri: Uri,
        idColumn: String,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?
    ): List<String> =
        resolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            buildList { while (cursor.moveToNext()) cursor.getStringOrNull(idColumn)?.let(::add) }.distinct()
        }.orEmpty()
}
