/*
 * Renames a contact group by writing a new title to its row in the Groups table, addressed by
 * appending the group id to the Groups content URI.
 */
package app.contacts

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

internal class UpdateGroup(
    context: Context,
    service: ExecutorService
) : BaseMethodHandler(context, service) {
    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val groupId = call.argument<String>("groupId")!!
        val name = call.argument<String>("name")!!
        val uri = Uri.withAppendedPath(ContactsContract.Groups.CONTENT_URI, groupId)
        val values = ContentValues()
        values.put(ContactsContract.Groups.TITLE, name)
        // update returns the number of rows changed, so zero means no group row matched that id
        // and the caller gets an error instead of success.
        if (context.contentResolver.update(uri, values, null, null) == 0) {
            replyError(result, "Group not found or could not be updated")
            return
        }
        replySuccess(result, null)
    }
}
