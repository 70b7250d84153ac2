// Stand-in for the LiveTex chat SDK's message handler (ru.livetex.sdk.logic), not served by Maven Central: no chat, so no messages.
package ru.livetex.sdk.logic;

public final class LiveTexMessagesHandler {
}
