package app.channel.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.a_2

abstract class MethodRouter : MethodCallHandler {

    abstract fun getHandlers(): Map<String, MethodCallHandler>

    final override fun onMethodCall(call: MethodCall, result: a_2) {
        // Handlers are looked up by call.a. With no match, result.a() is the only reply.
        val handler = getHandlers()[call.a]
        if (handler != null) {
            handler.onMethodCall(call, result)
        } else {
            result.a()
        }
    }
}
