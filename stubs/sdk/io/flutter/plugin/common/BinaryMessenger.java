// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the engine side of every channel); messages are passed as objects, not encoded.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
