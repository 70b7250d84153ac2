// Stand-in for the LiveTex chat SDK's connection manager (ru.livetex.sdk.network), not served by Maven Central: never connected.
package ru.livetex.sdk.network;

public final class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }
}
