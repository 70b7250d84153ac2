/*
 * Builds a selection for contacts in a visible group, optionally narrowed to the given contact
 * ids.
 */
package app.contacts.sync

import android.provider.ContactsContract
import app.contacts.sync.QuerySelection

object VisibleContactQuery {
    fun build(ids: List<String>?): QuerySelection {
        val selectionIds = ids.orEmpty()
        val clauses = mutableListOf("${ContactsContract.Contacts.IN_VISIBLE_GROUP} = 1")
        if (selectionIds.isNotEmpty()) {
            // One placeholder per id, e.g. three ids give "?,?,?", so ids are bound as arguments.
            val placeholders = selectionIds.joinToString(",", transform = { "?" })
            clauses += "${ContactsContract.Contacts._ID} IN ($placeholders)"
        }

        // With null or empty ids the selection is only the visible-group clause and the arguments
        // are null, not an empty array.
        return QuerySelection(
            clauses.joinToString(" AND "),
            selectionIds.toTypedArray().takeIf { selectionIds.isNotEmpty() }
        )
    }
}
