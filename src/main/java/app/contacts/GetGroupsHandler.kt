/*
 * Lists contact groups, optionally limited to given accounts, sorted by title, and replies with
 * one map per group. Account pairs become an OR of type-and-name matches, which is ANDed with
 * fixed filters on the groups table. Each row becomes a ContactGroup. If requested, the group also
 * gets a member count, which costs one extra query per group.
 */
package app.contacts

import app.accounts.model.ContactAccount
import app.bridge.MethodCallArgs
import android.content.Context
import android.provider.ContactsContract
import app.channel.bridge.BaseMethodHandler
import app.channel.bridge.getStringOrEmpty
import app.channel.bridge.getStringOrNull
import app.contacts.model.ContactGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.net.GroupQueries
import java.util.concurrent.ExecutorService

/** Handles retrieving contact groups. */
class GetGroupsHandler(context: Context, service: ExecutorService) :
    BaseMethodHandler(context, service) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        // Non-map entries, and maps whose name or type is missing or empty, are dropped; the
        // result is null when the argument is absent.
        val accounts = call.argument<List<*>>("accounts")?.filterIsInstance<Map<*, *>>()?.mapNotNull {
            val name = it["name"] as? String
            val type = it["type"] as? String
            if (name.isNullOrEmpty() || type.isNullOrEmpty()) null else ContactAccount(type, name)
        }
        val withContactCount = MethodCallArgs.getBoolArgument(call, "withContactCount", false)

        val resolver = context.contentResolver
        val selectionParts = ArrayList<String>()
        val selectionArgs = ArrayList<String>()

        // With no usable accounts, no account filter is added and groups from every account are
        // returned.
        if (!accounts.isNullOrEmpty()) {
            // Two accounts yield "((type = ? AND name = ?) OR (type = ? AND name = ?))". The loop
            // below appends type then name per account, in the same order, so every placeholder
            // gets its value.
            val sa = accounts.joinToString(" OR ") {
                "(${ContactsContract.Groups.ACCOUNT_TYPE} = ? AND ${ContactsContract.Groups.ACCOUNT_NAME} = ?)"
            }
            selectionParts.add("($sa)")
            for (a in accounts) {
                selectionArgs.add(a.type)
                selectionArgs.add(a.name)
            }
        }

        // Auto-add, favorites, deleted and invisible groups are always excluded, whatever accounts
        // were given.
        selectionParts.add("${ContactsContract.Groups.AUTO_ADD} = 0")
        selectionParts.add("${ContactsContract.Groups.FAVORITES} = 0")
        selectionParts.add("${ContactsContract.Groups.DELETED} = 0")
        selectionParts.add("${ContactsContract.Groups.GROUP_VISIBLE} = 1")

        val selection = selectionParts.joinToString(" AND ")
        // No placeholders exist without an account filter, so null is passed instead of an empty
        // array.
        val selectionArgsArray = if (selectionArgs.isEmpty()) null else selectionArgs.toTypedArray()

        val projection = arrayOf(
            ContactsContract.Groups._ID,
            ContactsContract.Groups.TITLE,
            ContactsContract.Groups.ACCOUNT_TYPE,
            ContactsContract.Groups.ACCOUNT_NAME
        )

        val cursor = resolver.query(
            ContactsContract.Groups.CONTENT_URI,
            projection,
            selection,
            selectionArgsArray,
            ContactsContract.Groups.TITLE
        )

        val groups = cursor?.use { c ->
            if (!c.moveToFirst()) return@use emptyList<ContactGroup>()
            buildList {
                do {
                    val id = c.getStringOrEmpty(ContactsContract.Groups._ID)
                    val title = c.getStringOrEmpty(ContactsContract.Groups.TITLE)
                    val acctType = c.getStringOrNull(ContactsContract.Groups.ACCOUNT_TYPE)
                    val acctName = c.getStringOrNull(ContactsContract.Groups.ACCOUNT_NAME)
                    // The account is set only when both type and name are present; otherwise the
                    // group has no account.
                    val acct = if (acctType != null && acctName != null) ContactAccount(acctType, acctName) else null
                    val count = if (withContactCount) GroupQueries.countContacts(resolver, id) else null
                    add(ContactGroup(id, title, acct, count))
                } while (c.moveToNext())
            }
        } ?: emptyList()

        val dataList = groups.map { it.toMap() }
        replySuccess(result, dataList)
    }
}
