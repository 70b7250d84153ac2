/*
 * Reads one group's row and, when asked, counts its members by scanning the group's membership
 * data rows. findGroup calls countContacts only after the group row is found, so a missing group
 * costs one query.
 */
package app.net

import android.content.ContentResolver
import android.provider.ContactsContract
import app.accounts.model.ContactAccount
import app.channel.bridge.getStringOrEmpty
import app.channel.bridge.getStringOrNull
import app.contacts.model.ContactGroup

/** Group lookups shared by the group handlers. */
object GroupQueries {
    /** The group with this row id, or null when there is none. */
    fun findGroup(resolver: ContentResolver, groupId: String, withCount: Boolean): ContactGroup? =
        resolver.query(
            ContactsContract.Groups.CONTENT_URI,
            arrayOf(
                ContactsContract.Groups._ID,
                ContactsContract.Groups.TITLE,
                ContactsContract.Groups.ACCOUNT_TYPE,
                ContactsContract.Groups.ACCOUNT_NAME
            ),
            "${ContactsContract.Groups._ID} = ?",
            arrayOf(groupId),
            null
        )?.use { c ->
            if (!c.moveToFirst()) return@use null
            // The account is built only when both type and name are present. A group missing
            // either gets a null account.
            val type = c.getStringOrNull(ContactsContract.Groups.ACCOUNT_TYPE)
            val name = c.getStringOrNull(ContactsContract.Groups.ACCOUNT_NAME)
            // contactCount stays null unless withCount is set; a count costs a second query over
            // the data table.
            ContactGroup(
                c.getStringOrEmpty(ContactsContract.Groups._ID),
                c.getStringOrEmpty(ContactsContract.Groups.TITLE),
                if (type != null && name != null) ContactAccount(type, name) else null,
                if (withCount) countContacts(resolver, groupId) else null
            )
        }

    /** Number of distinct contacts with a membership row in the group. */
    fun countContacts(resolver: ContentResolver, groupId: String): Int =
        resolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.CONTACT_ID),
            "${ContactsContract.Data.MIMETYPE} = ? AND " +
                "${ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID} = ?",
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId),
            null
        )?.use { c ->
            val ids = HashSet<String>()
            // The set counts each contact once, even when several of its raw contacts hold
            // membership rows; for example, rows for contacts 7, 7 and 9 give 2. Rows with a null
            // contact id are skipped, and a null cursor gives 0.
            while (c.moveToNext()) c.getStringOrNull(ContactsContract.Data.CONTACT_ID)?.let(ids::add)
            ids.size
        } ?: 0
}
