/*
 * Drives the PIN create and change screens under Robolectric with the Shell rule. Each test types
 * digits by clicking keypad views, reads the screen's message text, and then checks the stored PIN
 * through Pin.getInstance. Typing relies on the keys list order, because each digit picks its
 * button by index. Shell.click clears the app's double-tap guard before every press, and
 * Shell.waitFor lets the main looper run after the last digit. Shell's after() destroys the Pin
 * instance and stops Koin between tests.
 */
package kg.beeline.odp.ui.shell

import android.app.Activity
import android.widget.TextView
import kg.beeline.odp.R
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.pin.PinChangeActivity
import kg.beeline.odp.ui.pin.PinCreateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinTest {

    @get:Rule
    val shell = Shell()

    /**
     * The index is the digit: keys[0] is col_4_2, the zero key, keys[1] is col_1_1, and so on up
     * to keys[9], which is col_3_3.
     */
    private val keys = listOf(R.id.col_4_2, R.id.col_1_1, R.id.col_1_2, R.id.col_1_3, R.id.col_2_1,
        R.id.col_2_2, R.id.col_2_3, R.id.col_3_1, R.id.col_3_2, R.id.col_3_3)

    private fun Activity.type(pin: String) {
        // it - '0' turns a digit character into its index, so '3' - '0' = 3 picks col_1_3. A
        // non-digit character gives an index outside 0..9 and throws.
        pin.forEach { Shell.click(findViewById(keys[it - '0'])) }
        // The condition is already true, but waitFor still idles the main looper for 50 ms once,
        // so the screen can react to the last digit.
        Shell.waitFor { true }
    }

    private fun Activity.message() = findViewById<TextView>(R.id.text_message).text.toString()

    /**
     * This is a getter, so each read asks Pin.getInstance again instead of holding one instance
     * across Shell's teardown.
     */
    private val pin get() = Pin.getInstance(RuntimeEnvironment.getApplication())

    /** A PIN typed twice is kept and locks the app. */
    @Test
    fun createPin() {
        // Signs a subscriber in first, so the create screen runs with a signed-in session.
        shell.signIn("996770000001")
        val activity = Robolectric.buildActivity(PinCreateActivity::class.java).setup().get()
        activity.type("1234")
        assertEquals(activity.getString(R.string.repeat_pin), activity.message())
        activity.type("1234")
        assertTrue(activity.isFinishing)
        assertTrue(pin.isEnabledForApp && pin.comparePin("1234"))
    }

    @Test
    fun differentRepeatSavesNothing() {
        val activity = Robolectric.buildActivity(PinCreateActivity::class.java).setup().get()
        activity.type("1234")
        activity.type("4321")
        assertEquals(activity.getString(R.string.pins_do_not_match), activity.message())
        assertFalse(pin.isPinSet)
    }

    /** The current PIN first; a wrong one is refused, then the new one replaces it. */
    @Test
    fun changePin() {
        pin.savePin("1111")
        val activity = Robolectric.buildActivity(PinChangeActivity::class.java).setup().get()
        activity.type("2222")
        assertEquals(activity.getString(R.string.incorrect_pin), activity.message())
        // The error message turns back into the prompt by itself. Waiting for the prompt keeps the
        // next digits from landing while the error is still shown.
        Shell.waitFor { activity.message() == activity.getString(R.string.enter_current_pin) }
        // Types the current PIN, then the new one, then the new one again.
        listOf("1111", "2580", "2580").forEach { activity.type(it) }
        assertTrue(activity.isFinishing && pin.comparePin("2580"))
    }
}
