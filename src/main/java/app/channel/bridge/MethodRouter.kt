package app.channel.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

abstract class MethodRouter : MethodCallHandler {

    abstract fun getHandlers(): Map<String, MethodCallHandler>

    final override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Handlers are looked up by the method name. With no match, notImplemented is the only reply.
        val handler = getHandlers()[call.method]
        if (handler != null) {
            handler.onMethodCall(call, result)
        } else {
            result.notImplemented()
        }
    }
}
