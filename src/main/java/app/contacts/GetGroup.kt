/*
 * Fetches a single contact group by id and replies with its map form, or with null when
 * GroupQueries.findGroup returns no group.
 */
package app.contacts

import android.content.Context
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import app.bridge.MethodCallArgs
import app.net.GroupQueries

internal class GetGroup(
    context: Context,
    service: ExecutorService
) : BaseMethodHandler(context, service) {
    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val groupId = call.argument<String>("groupId")!!
        // withContactCount defaults to false when the caller omits it and is passed straight
        // through to the lookup.
        val withContactCount = MethodCallArgs.getBoolArgument(call, "withContactCount", false)
        val contentResolver = context.contentResolver
        val group = GroupQueries.findGroup(contentResolver, groupId, withContactCount)
        replySuccess(result, group?.toMap())
    }
}
