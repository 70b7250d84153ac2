/*
 * Removes the given contacts from a group by deleting their group membership rows in the Data
 * table, then replies with null.
 */
package app.contacts

import android.content.Context
import android.provider.ContactsContract
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

internal class RemoveContactsFromGroup(
    context: Context,
    service: ExecutorService
) : BaseMethodHandler(context, service) {
    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val groupId = call.argument<String>("groupId")!!
        // Non-string entries are skipped
        val contactIds = call.argument<Iterable<Any?>>("contactIds")!!.mapNotNull { it as? String }
        val contentResolver = context.contentResolver

        // One placeholder per contact id; for ids [a, b] this yields ?,? and the argument array
        // becomes the membership mime type, the group id, then a and b, matching the order of the
        // three conditions.
        val placeholders = contactIds.joinToString(",") { "?" }
        contentResolver.delete(
            ContactsContract.Data.CONTENT_URI,
            "${ContactsContract.Data.MIMETYPE} = ? AND " +
                "${ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID} = ? AND " +
                "${ContactsContract.Data.CONTACT_ID} IN ($placeholders)",
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId) +
                contactIds.toTypedArray()
        )
        // The reply is null whatever number of rows the delete removed.
        replySuccess(result, null)
    }
}
