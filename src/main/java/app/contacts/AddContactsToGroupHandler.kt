/*
 * Adds each given contact to one group by inserting a group-membership data row for every raw
 * contact of that contact that belongs to the group's account. The group and its account are
 * looked up first, then raw contacts are fetched per contact. All inserts are collected before any
 * write, then applied in batches of 200, and the call replies null.
 */
package app.contacts

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.provider.ContactsContract
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.net.GroupQueries
import app.net.RawContactQueries
import java.util.concurrent.ExecutorService

/** Handles adding contacts to a group. */
class AddContactsToGroupHandler(context: Context, service: ExecutorService) :
    BaseMethodHandler(context, service) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        // The group id is required; the !! throws if the argument is missing.
        val groupId = call.argument<String>("groupId")!!
        // Entries that are not strings are dropped silently, so ["5", 7] becomes ["5"].
        val contactIds = call.argument<Iterable<*>>("contactIds")!!.mapNotNull { it as? String }
        // With no contacts there is nothing to insert, so the reply is sent before any query runs.
        if (contactIds.isEmpty()) {
            replySuccess(result, null)
            return
        }

        val resolver = context.contentResolver

        // Find the group and its account
        val contactGroup = GroupQueries.findGroup(resolver, groupId, withCount = false)
            ?: error("Group not found: $groupId")
        val account = contactGroup.account
            ?: error("Group has no account: $groupId")

        // Create GroupMembership inserts for all contacts
        val operations = ArrayList<ContentProviderOperation>()
        for (contactId in contactIds) {
            // The group's account is passed so that membership rows are only added to raw contacts
            // from that account.
            val rawContactIds = RawContactQueries.queryRawContactIdsForContact(account, resolver, contactId)
            // A single contact with no matching raw contact aborts the whole call before any
            // insert is applied.
            if (rawContactIds.isEmpty()) {
                error("No raw contacts found for contact: $contactId matching group account: ${account.type}/${account.name}")
            }

            for (rawContactId in rawContactIds) {
                operations.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                        )
                        .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
                        .withYieldAllowed(true)
                        .build()
                )
            }
        }

        try {
            if (operations.isNotEmpty()) {
                // For example, 450 inserts become batches of 200, 200 and 50, each sent in its own
                // applyBatch call.
                for (batch in operations.chunked(200)) {
                    resolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(batch))
                }
            }
        } catch (e: OperationApplicationException) {
            // Batches applied before the failing one are not undone here.
            throw IllegalStateException("Failed to add contacts to group: ${e.message}", e)
        }

        replySuccess(result, null)
    }
}
