package app.channel.bridge

import B.DispatchTask
import T1.PlatformViewHandle
import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.a_2
import java.io.Serializable
import java.util.concurrent.ExecutorService

/**
 * Subclasses implement dispatch, which runs on the executor and never on the thread that delivered
 * the call.
 */
abstract class BaseMethodHandler(
    @JvmField val context: Context,
    @JvmField val executor: ExecutorService,
) : MethodCallHandler {
    /**
     * Replies are posted to the main looper, whichever executor thread produced them.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    abstract fun dispatch(call: MethodCall, result: a_2)

    final override fun onMethodCall(call: MethodCall, result: a_2) {
        // The call is only queued on the executor, so it returns before any reply is sent.
        executor.execute(DispatchTask(13, this, call, result))
    }

    fun replySuccess(result: MethodChannel.Result, value: Serializable?) {
        mainHandler.post(PlatformViewHandle(12, result, value))
    }

    fun replyError(result: MethodChannel.Result, message: String) {
        mainHandler.post(PlatformViewHandle(13, result, message))
    }
}
