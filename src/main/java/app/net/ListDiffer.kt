package app.net

import android.content.ContentProviderOperation

internal object ListDiffer {
    /**
     * Rows are matched by data id: an old row whose id the new list lacks is deleted, a new row
     * without a known id is inserted for rawContactId, and a matched row that differs is updated.
     */
    fun <T> applyDiff(
        ops: ArrayList<ContentProviderOperation>,
        old: List<T>,
        new: List<T>,
        rawContactId: Long,
        dataId: (T) -> String?,
        insert: (T, Long) -> ContentProviderOperation,
        update: (T) -> ContentProviderOperation,
        delete: (T) -> ContentProviderOperation
    ) {
        val oldById = old.associateBy(dataId)
        val newIds = new.mapNotNull(dataId).toSet()
        old.filter { dataId(it) !in newIds }.mapTo(ops, delete)
        for (item in new) {
            val previous = dataId(item)?.let(oldById::get)
            if (previous == null) ops += insert(item, rawContactId) else if (previous != item) ops += update(item)
        }
    }
}
