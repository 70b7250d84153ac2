// Stand-in for the LiveTex chat SDK connection manager (ru.livetex.sdk.network), not served by Maven Central: connects nowhere.
package ru.livetex.sdk.network;

import java.util.UUID;

/** Connects a visitor: the token known from before, or a new one to be kept for the next time. */
public final class NetworkManager {

    private static NetworkManager instance;

    public static synchronized NetworkManager getInstance() {
        if (instance == null) instance = new NetworkManager();
        return instance;
    }

    /** Returns the visitor token of the connection: the given one, else a new one. */
    public String connect(String knownToken) {
        return knownToken != null && !knownToken.isEmpty() ? knownToken : UUID.randomUUID().toString();
    }
}
