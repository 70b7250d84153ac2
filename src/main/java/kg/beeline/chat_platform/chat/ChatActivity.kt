/*
 * Runs the support chat screen: onCreate wires the back, send and message views to the chat SDK's
 * messages handler, then fetches the stored visitor token through the repository and connects with
 * it. When the repository has no token, the token that connect returns is sent back to be stored,
 * so later visits can reuse it. onDestroy detaches the message listener and cancels pending
 * requests.
 */
package kg.beeline.chat_platform.chat

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import kg.beeline.core.ui.activity.CoreActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.repo.LiveTexRepo
import kg.beeline.odp.R
import org.koin.android.ext.android.inject
import ru.livetex.sdk.LiveTex
import ru.livetex.sdk.network.NetworkManager

/**
 * Support chat on the chat SDK: connects with the visitor token the operator's API keeps for this
 * number (a new one is assigned there on the first visit) and shows the dialogue.
 */
class ChatActivity : CoreActivity() {

    private val repo: LiveTexRepo by inject()
    private val liveTex: LiveTex by inject()
    private val networkManager: NetworkManager by inject()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        repo.setDefaultNotificationCount()
        findViewById<TextView>(R.id.btn_back).setOnClick { finish() }
        val messages = findViewById<TextView>(R.id.text_messages)
        val input = findViewById<EditText>(R.id.edit_message)
        // Each update replaces the whole text with the received items joined by newlines, so
        // nothing is appended.
        liveTex.messagesHandler.setMessagesListener { messages.text = it.joinToString("\n") }
        findViewById<TextView>(R.id.btn_send_message).setOnClick {
            // If the trimmed input is empty, nothing is sent and the field is not cleared.
            input.text.toString().trim().takeIf { it.isNotEmpty() }?.let {
                liveTex.messagesHandler.sendTextEvent(it)
                input.text.clear()
            }
        }
        disposables.add(repo.fetchToken().subscribe({ response ->
            val known = response.body()?.token
            val token = networkManager.connect(known)
            // The new token is assigned only when none came back; a failure there is only printed.
            if (known == null) disposables.add(repo.assignToken(token).subscribe({}, { it.printStackTrace() }))
        }, { it.printStackTrace() }))
    }

    override fun onDestroy() {
        liveTex.messagesHandler.setMessagesListener(null)
        disposables.clear()
        super.onDestroy()
    }
}
