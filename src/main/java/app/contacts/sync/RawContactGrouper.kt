package app.contacts.sync

import android.content.ContentResolver
import android.provider.ContactsContract.RawContacts

/** Adds the raw contact ids of a batch of contact ids to each contact's list in the map. */
internal class RawContactGrouper(
    private val resolver: ContentResolver,
    private val rawIdsByContactId: MutableMap<String, MutableList<Long>>
) : (List<String>) -> Unit {
    override fun invoke(contactIds: List<String>) {
        resolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(RawContacts._ID, RawContacts.CONTACT_ID),
            "${RawContacts.CONTACT_ID} IN (${contactIds.joinToString(",") { "?" }})",
            contactIds.toTypedArray(),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) rawIdsByContactId[cursor.getString(1)]?.add(cursor.getLong(0))
        }
    }
}
