/*
 * Opens the system screen for choosing the default contacts account, and answers with an error on
 * devices below Android 13, where that action is not offered.
 */
package app.accounts

import android.content.Context
import android.content.Intent
import android.os.Build
import app.channel.bridge.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

class SetDefaultAccountHandler(context: Context, service: ExecutorService) :
    BaseMethodHandler(context, service) {

    override fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            replyError(result, "Only available on Android 13+ (API 33+)")
            return
        }
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on a Context that is
        // not necessarily an Activity.
        val intent = Intent("android.provider.action.SET_DEFAULT_ACCOUNT")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The activity is started from the main thread.
        mainHandler.post {
            context.startActivity(intent)
            // Success is sent right after the launch, not when the user finishes choosing, so the
            // reply carries no value.
            replySuccess(result, null)
        }
    }
}
