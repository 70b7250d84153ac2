package app.net

import android.content.ContentResolver
import android.provider.ContactsContract.RawContacts
import app.accounts.model.ContactAccount

/**
 * Looks at the raw contacts of one account among a batch of contact ids. Mode 1 adds the contact
 * ids that have one to a collection of strings, mode 2 adds the raw contact ids to a collection
 * of longs.
 */
internal class BatchAction(
    private val mode: Int,
    private val account: ContactAccount,
    private val resolver: ContentResolver,
    private val output: MutableCollection<*>
) : (List<String>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(contactIds: List<String>) {
        val column = if (mode == 1) RawContacts.CONTACT_ID else RawContacts._ID
        resolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(column),
            "${RawContacts.ACCOUNT_TYPE} = ? AND ${RawContacts.ACCOUNT_NAME} = ? AND " +
                "${RawContacts.CONTACT_ID} IN (${contactIds.joinToString(",") { "?" }})",
            arrayOf(account.type, account.name) + contactIds,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                if (mode == 1) (output as MutableCollection<String>) += cursor.getString(0)
                else (output as MutableCollection<Long>) += cursor.getLong(0)
            }
        }
    }
}
