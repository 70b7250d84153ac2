// Stand-in for the LiveTex chat SDK (ru.livetex.sdk), not served by Maven Central: the client is built once and then handed out; it connects nowhere.
package ru.livetex.sdk;

import ru.livetex.sdk.logic.LiveTexMessagesHandler;

public final class LiveTex {

    private static LiveTex instance;

    private final String touchpoint;
    private final String deviceToken;
    private final LiveTexMessagesHandler messagesHandler = new LiveTexMessagesHandler();

    private LiveTex(String touchpoint, String deviceToken) {
        this.touchpoint = touchpoint;
        this.deviceToken = deviceToken;
    }

    /** The client the last Builder built; it must be built first. */
    public static LiveTex getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LiveTex is not built yet");
        }
        return instance;
    }

    public LiveTexMessagesHandler getMessagesHandler() {
        return messagesHandler;
    }

    public static final class Builder {
        private final String touchpoint;
        private String deviceToken;

        public Builder(String touchpoint) {
            this.touchpoint = touchpoint;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setWebsocketLoggingEnabled() {
            return this;
        }

        public Builder setNetworkLoggingEnabled() {
            return this;
        }

        public LiveTex build() {
            instance = new LiveTex(touchpoint, deviceToken);
            return instance;
        }
    }
}
