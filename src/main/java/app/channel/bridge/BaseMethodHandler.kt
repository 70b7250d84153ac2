/*
 * Moves each channel call onto the executor and brings every reply back to the main looper.
 * onMethodCall runs the subclass's dispatch on the executor, and dispatch answers through
 * replySuccess or replyError, which both post onto mainHandler.
 */
package app.channel.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.util.concurrent.ExecutorService

abstract class BaseMethodHandler(
    @JvmField val context: Context,
    @JvmField val executor: ExecutorService,
) : MethodCallHandler {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on an executor thread, so replies go through replySuccess or replyError to reach result
     * on the main looper.
     */
    abstract fun dispatch(call: MethodCall, result: MethodChannel.Result)

    final override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        executor.execute {
            // Anything dispatch throws is reported back on the main looper as one error reply.
            val error = runCatching { dispatch(call, result) }.exceptionOrNull()
            if (error != null) {
                mainHandler.post { result.error("flutter_contacts_error", "Failed to handle ${call.method}: ${error.message}", null) }
            }
        }
    }

    fun replySuccess(result: MethodChannel.Result, value: Any?) {
        mainHandler.post { result.success(value) }
    }

    fun replyError(result: MethodChannel.Result, message: String) {
        mainHandler.post { result.error("flutter_contacts_error", message, null) }
    }
}
