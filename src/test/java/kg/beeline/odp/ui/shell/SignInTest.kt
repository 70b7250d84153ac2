/*
 * Runs the sign-in flow from MainActivity through the authorization screen against the test
 * server. The one-time codes are read from the server's state.codes map, and buttons are tapped
 * with Shell.click. Shell.start opens an activity and keeps opening whatever that activity starts
 * until things are quiet, so the screen it returns is the one the app settled on. Results are
 * checked through Shell.texts, Shell.toast, the next activity started on the application shadow,
 * and the server's per-subscriber JSON state.
 */
package kg.beeline.odp.ui.shell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import android.widget.EditText
import kg.beeline.odp.R
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.auth.AuthorizationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val shell = Shell()

    /**
     * Sets the text directly on the field, without any key events.
     */
    private fun Activity.enter(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** From the start with no stored user: welcome, Login, the number, then the code. */
    private fun signInByHand(code: (String) -> String): Activity {
        val welcome = shell.start(MainActivity::class.java)
        assertTrue(welcome is AuthorizationActivity)
        Shell.click(welcome.findViewById(R.id.btn_login))
        // The phone field appears only after the Login tap shows the next step, so the test polls
        // for the view instead of reading it at once.
        Shell.waitFor { welcome.findViewById<EditText>(R.id.edit_phone) != null }
        // Nine digits are typed here. The server records the code under the number with 996 in
        // front, which is why the lookup below uses "996770000001".
        welcome.enter(R.id.edit_phone, "770000001")
        Shell.click(welcome.findViewById(R.id.btn_send))
        Shell.waitFor { welcome.findViewById<EditText>(R.id.edit_otp) != null }
        // code receives the real code and returns what to type, which lets a test type a wrong
        // code on purpose.
        welcome.enter(R.id.edit_otp, code(shell.server.state.codes.getValue("996770000001")))
        Shell.click(welcome.findViewById(R.id.btn_send))
        // Returns the welcome activity itself, because the code screen lives inside it.
        return welcome
    }

    /** Sign-in with the code the stand-in sent lands on home with balance, tariff and CMS blocks. */
    @Test
    fun signInShowsHome() {
        signInByHand { it }
        // The app starts home, but Shell has not opened it. The test waits until a started intent
        // is queued and then hands that intent to shell.start.
        Shell.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val home = shell.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        Shell.waitFor { "Super 540" in Shell.texts(home) }
        // These values come from the server's subscriber data as the home screen formats them: the
        // number in groups, the balance, and the minutes used out of the total with the unit
        // string.
        assertTrue(listOf("+996 770 000 001", "250", "300 из 500 " + home.getString(R.string.min_unit)).all { it in Shell.texts(home) })
        Shell.waitFor { listOf("Мой тариф", "Чат с оператором").all { it in Shell.texts(home) } }
    }

    /** A number added while signed in, as the quest asks, marks the quest's add-account task done. */
    @Test
    fun addedNumberDoesTheQuestTask() {
        shell.signIn("996770000001")
        // The add_account extra opens the authorization screen to add a second number while
        // 996770000001 stays signed in.
        val add = shell.start(Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity::class.java).putExtra("add_account", true))
        Shell.waitFor { add.findViewById<EditText>(R.id.edit_phone) != null }
        add.enter(R.id.edit_phone, "770000002")
        Shell.click(add.findViewById(R.id.btn_send))
        Shell.waitFor { add.findViewById<EditText>(R.id.edit_otp) != null }
        add.enter(R.id.edit_otp, shell.server.state.codes.getValue("996770000002"))
        Shell.click(add.findViewById(R.id.btn_send))
        // Polls the first subscriber's quest JSON, as a string, until the task shows status 1 with
        // its 3072 MB award after the second number has signed in.
        Shell.waitFor { "\"awardMb\":3072,\"taskStatus\":1" in shell.server.state.byMsisdn("996770000001").json["quest"]?.toString().orEmpty() }
    }

    /** A wrong code shows the sign-in error and the code screen stays. */
    @Test
    fun wrongCodeShowsError() {
        // Types "1111" when the real code is "0000" and "0000" otherwise, so the typed code never
        // matches.
        val screen = signInByHand { if (it == "0000") "1111" else "0000" }
        Shell.waitFor { Shell.toast() != null }
        // The toast shows the error text the server returned.
        assertEquals("invalid_grant", Shell.toast())
        assertTrue(screen.findViewById<EditText>(R.id.edit_otp).isShown)
    }

    /** The welcome's language switch keeps the choice. */
    @Test
    fun welcomeSwitchesLanguage() {
        val welcome = shell.start(MainActivity::class.java)
        Shell.click(welcome.findViewById(R.id.btn_ky))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The choice is stored in the "prefs" file under the initial_lang key.
        assertEquals("ky", prefs.getString("initial_lang", null))
    }

    /** The consent's offer and privacy phrases open the pages the CMS names. */
    @Test
    fun consentLinksOpenTheirPages() {
        val welcome = shell.start(MainActivity::class.java)
        Shell.click(welcome.findViewById(R.id.btn_login))
        // Returns the text's ClickableSpans. The list is empty while the view is missing or its
        // text is not yet Spanned.
        fun spans() = welcome.findViewById<TextView>(R.id.text_login_problem)?.text.let { it as? Spanned }
            ?.let { it.getSpans(0, it.length, ClickableSpan::class.java) }.orEmpty()
        // Waits until both links are present, since they arrive with the consent text.
        Shell.waitFor { spans().size == 2 }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clicks each span in getSpans order and reads the URL of the activity it started. That
        // order decides which page comes first in the list.
        val opened = spans().map { it.onClick(welcome.findViewById(R.id.text_login_problem)); app.nextStartedActivity.dataString }
        // Each expected page is the server URL with the path appended.
        assertEquals(listOf("web/offer", "web/privacy").map { shell.server.url() + it }, opened)
    }
}
