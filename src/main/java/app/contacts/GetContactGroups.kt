/*
 * Looks up which contact groups a given contact belongs to and returns them over the method
 * channel. The handler first reads the contact's group membership rows from the Data table to
 * collect group row ids. It then queries the Groups table for those ids, keeping only visible
 * groups that are not auto-add, favorites or deleted, sorted by title. Each row becomes a
 * ContactGroup, and the list is sent back as maps.
 */
package app.contacts

import app.accounts.model.ContactAccount
import android.content.Context
import android.provider.ContactsContract
import app.channel.bridge.BaseMethodHandler
import app.channel.bridge.getStringOrEmpty
import app.channel.bridge.getStringOrNull
import app.contacts.model.ContactGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

internal class GetContactGroups(
    context: Context,
    service: ExecutorService
) : BaseMethodHandler(context, service) {
    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        // The double-bang throws before any query runs if the caller sends no contactId.
        val contactId = call.argument<String>("contactId")!!
        val contentResolver = context.contentResolver

        // Row ids of the groups the contact is a member of
        val groupIds = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID),
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE),
            null
        )?.use { cursor ->
            when {
                // moveToFirst returns false on an empty cursor, so the do-while only runs when
                // there is a first row to read; a null cursor falls through to the outer
                // emptyList.
                cursor.moveToFirst() -> buildList<String> {
                    do {
                        add(cursor.getStringOrEmpty(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID))
                    } while (cursor.moveToNext())
                }
                else -> emptyList<String>()
            }.filter(String::isNotEmpty)
        } ?: emptyList()

        // Only visible, user-made groups are returned
        val groups = if (groupIds.isNotEmpty()) {
            // With groupIds of [3, 7] the selection becomes _ID IN (?,?) and the two ids are bound
            // as arguments, so the ids are never spliced into the SQL text.
            contentResolver.query(
                ContactsContract.Groups.CONTENT_URI,
                arrayOf(
                    ContactsContract.Groups._ID,
                    ContactsContract.Groups.TITLE,
                    ContactsContract.Groups.ACCOUNT_TYPE,
                    ContactsContract.Groups.ACCOUNT_NAME
                ),
                "${ContactsContract.Groups._ID} IN (${groupIds.joinToString(",") { "?" }})" +
                    " AND auto_add = 0 AND favorites = 0 AND deleted = 0 AND group_visible = 1",
                groupIds.toTypedArray(),
                ContactsContract.Groups.TITLE
            )?.use { cursor ->
                when {
                    cursor.moveToFirst() -> buildList<ContactGroup> {
                        do {
                            val id = cursor.getStringOrEmpty(ContactsContract.Groups._ID)
                            val title = cursor.getStringOrEmpty(ContactsContract.Groups.TITLE)
                            val accountType = cursor.getStringOrNull(ContactsContract.Groups.ACCOUNT_TYPE)
                            val accountName = cursor.getStringOrNull(ContactsContract.Groups.ACCOUNT_NAME)
                            add(
                                ContactGroup(
                                    id,
                                    title,
                                    if (accountType != null && accountName != null) {
                                        // An account is attached only when both type and name are
                                        // non-null; a group with either one missing gets a null
                                        // account.
                                        ContactAccount(accountType, accountName)
                                    } else {
                                        null
                                    },
                                    null
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                    else -> emptyList<ContactGroup>()
                }
            } ?: emptyList()
        } else {
            // A contact with no memberships skips the second query entirely.
            emptyList()
        }

        // Each group is converted with toMap, so the reply is a list of maps, empty when nothing
        // matched.
        replySuccess(result, groups.map(ContactGroup::toMap))
    }
}
