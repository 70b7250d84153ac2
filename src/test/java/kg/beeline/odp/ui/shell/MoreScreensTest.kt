package kg.beeline.odp.ui.shell

import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import kg.beeline.chat_platform.chat.ChatActivity
import kg.beeline.odp.R
import kg.beeline.odp.ui.more.imei.ImeiActivity
import kg.beeline.odp.ui.more.settings.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {

    @get:Rule
    val shell = Shell()

    /** About shows the version; the offer row opens the offer page the CMS names. */
    @Test
    fun aboutOpensTheOffer() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.app_version, "3.75", "200300328"), activity.findViewById<TextView>(R.id.text_version).text)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Shell.waitFor {
            Shell.click(activity.findViewById(R.id.layout_offer))
            app.peekNextStartedActivity() != null
        }
        assertEquals(shell.server.url() + "web/offer", app.nextStartedActivity.dataString)
    }

    /** The IMEI check page is loaded from the web pages of the backend setting. */
    @Test
    fun imeiPageLoads() {
        val activity = Robolectric.buildActivity(ImeiActivity::class.java).setup().get()
        assertEquals(shell.server.url() + "web/imei", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** The chat gets a visitor token kept for the number, and shows what the subscriber writes. */
    @Test
    fun chatKeepsTheVisitorAndShowsMessages() {
        shell.signIn("996770000001")
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        Shell.waitFor { shell.server.state.byMsisdn("996770000001").str("chatToken") != null }
        activity.findViewById<EditText>(R.id.edit_message).setText("Здравствуйте")
        Shell.click(activity.findViewById(R.id.btn_send_message))
        assertEquals("Здравствуйте", activity.findViewById<TextView>(R.id.text_messages).text.toString())
    }
}
