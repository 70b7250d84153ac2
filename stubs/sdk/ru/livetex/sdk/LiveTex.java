// Stand-in for the LiveTex chat SDK (ru.livetex.sdk), not served by Maven Central: the client is built once and then handed out; it connects nowhere.
package ru.livetex.sdk;

import ru.livetex.sdk.logic.LiveTexMessagesHandler;

/** The SDK's entry point: built once with a touchpoint and the push token, then got anywhere. */
public final class LiveTex {

    private static LiveTex instance;

    private final LiveTexMessagesHandler messagesHandler = new LiveTexMessagesHandler();

    /** The instance last built; one with no push token before any build. */
    public static synchronized LiveTex getInstance() {
        if (instance == null) instance = new Builder("").build();
        return instance;
    }

    public LiveTexMessagesHandler getMessagesHandler() {
        return messagesHandler;
    }

    public static final class Builder {
        /** The touchpoint and the push token are only for the real chat service. */
        public Builder(String touchpoint) {
        }

        public Builder setDeviceToken(String deviceToken) {
            return this;
        }

        public Builder setWebsocketLoggingEnabled() {
            return this;
        }

        public Builder setNetworkLoggingEnabled() {
            return this;
        }

        public LiveTex build() {
            synchronized (LiveTex.class) {
                instance = new LiveTex();
                return instance;
            }
        }
    }
}
