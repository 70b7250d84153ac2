/*
 * Checks the FAQ and feedback screens in Robolectric through the Shell rule, which supplies the
 * server, sign-in, waiting, text collection and clicks. The FAQ test waits for the questions,
 * compares the list's texts in order and taps the first row until its answer shows. The feedback
 * test types an idea, sends it, waits for the success layout and reads the first feedback the
 * server's CMS state kept.
 */
package kg.beeline.odp.ui.shell

import kg.beeline.odp.R
import kg.beeline.odp.ui.faq.FaqActivity
import kg.beeline.odp.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaqFeedbackTest {

    @get:Rule
    val shell = Shell()

    /** The FAQ lists the CMS questions in order; a tap opens the answer. */
    @Test
    fun faqOpensAnAnswer() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        Shell.waitFor { "Как сменить тариф?" in Shell.texts(activity) }
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Exactly these two texts, in this order, means no answer is expanded yet.
        assertEquals(listOf("Как узнать баланс?", "Как сменить тариф?"), Shell.texts(list))
        Shell.click(list.getChildAt(0))
        Shell.waitFor { Shell.texts(list).any { it.startsWith("Баланс показан") } }
    }

    /** A signed-in subscriber sends an idea; the CMS keeps it with the number. */
    @Test
    fun feedbackIsSent() {
        shell.signIn("996770000001")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.edit_text).setText("Добавьте тёмную тему")
        Shell.click(activity.findViewById(R.id.btn_send))
        Shell.waitFor { activity.findViewById<android.view.View>(R.id.layout_success).isShown }
        val sent = shell.server.state.cms("feedbacks")[0].asJsonObject
        assertEquals("Добавьте тёмную тему", sent["text"].asString)
        // Only the ending is compared, so the stored number passes with any prefix before
        // "770000001".
        assertTrue(sent["msisdn"].asString.endsWith("770000001"))
    }
}
