// Stand-in for the LiveTex chat SDK message handler (ru.livetex.sdk.logic), not served by Maven Central: the messages of this session, in memory.
package ru.livetex.sdk.logic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Keeps the visitor's messages of this session and tells the listener of each new one. */
public final class LiveTexMessagesHandler {

    private final List<String> messages = new ArrayList<>();
    private Consumer<List<String>> listener;

    public void sendTextEvent(String text) {
        messages.add(text);
        if (listener != null) listener.accept(new ArrayList<>(messages));
    }

    /** The listener gets the messages so far at once and after each new one. */
    public void setMessagesListener(Consumer<List<String>> listener) {
        this.listener = listener;
        if (listener != null) listener.accept(new ArrayList<>(messages));
    }
}
