// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: replies as the standard method codec's envelopes ([result], [code, message, details], null when not implemented).
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // Unlike Flutter, the message is cast to MethodCall rather than decoded, and a
        // RuntimeException thrown by the handler propagates instead of becoming an error reply.
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall((MethodCall) message, new Result() {
                    public void success(Object result) { reply.reply(Collections.singletonList(result)); }
                    public void error(String code, String message, Object details) { reply.reply(Arrays.asList(code, message, details)); }
                    public void notImplemented() { reply.reply(null); }
                }));
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
