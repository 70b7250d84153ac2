/*
 * Replies to a method-channel call with the default contacts account that RawContactQueries reads
 * through the content resolver.
 */
package app.accounts

import android.content.Context
import app.channel.bridge.BaseMethodHandler
import app.net.RawContactQueries
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

class DefaultAccountHandler(context: Context, service: ExecutorService) :
    BaseMethodHandler(context, service) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        val account = RawContactQueries.getDefaultAccount(context.contentResolver)
        // When no default account is found, the reply value is null rather than an error.
        replySuccess(result, account?.toMap())
    }
}
