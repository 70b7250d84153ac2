package kg.beeline.odp.ui.services

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kg.beeline.data.models.user.UserModel
import kg.beeline.odp.R
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.data.repo.AuthorizationRepoImpl
import kg.beeline.data.repo.UserDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIn
import standin.Subscriber

/** The stand-in server of a test class, and the sign-in and waiting its tests share. */
object ServicesTestKit {

    const val MSISDN = "996770000001"

    /**
     * Starts the server on a free port; the app's base address points at it. The analytics
     * singleton of an earlier test class (with its clients of that class's server) is let go.
     */
    fun startServer(): StandIn {
        MyAnalyticsImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return StandIn.start(0).also { System.setProperty("app.backend", it.url()) }
    }

    /**
     * Signs the subscriber in through the app's sign-in calls, as the code screen does. Picasso's
     * provider, which Robolectric does not start by itself, is started first.
     */
    fun signIn(server: StandIn, msisdn: String = MSISDN): Subscriber {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("kg.beeline.odp.com.squareup.picasso")?.close()
        val koin = GlobalContext.get()
        val auth = koin.get<AuthorizationRepoImpl>()
        val sub = server.state.byMsisdn(msisdn)
        runBlocking {
            auth.requestOtp(msisdn)
            val token = auth.authorize(msisdn, server.state.codes.getValue(msisdn))
            koin.get<UserDataSourceImpl>().insertUser(
                UserModel(
                    msisdn, token.access_token, token.expires_in, token.refresh_expires_in,
                    token.refresh_token, sub.subscriptionId(), name = sub.subscriptionId(), isCurrent = true
                )
            )
        }
        return sub
    }

    /**
     * Runs the main looper, its clock 100 ms further each round, until the condition holds (calls to
     * the server finish on other threads).
     */
    fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Clicks as a user does: past the app's guard against double clicks (half a second since the
     * last one, a time kept across tests while the clock starts anew in each).
     */
    fun click(view: View) {
        Class.forName("kg.beeline.core.utils.ViewExtensionsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /** The visible text view showing the text, or null. */
    fun viewWithText(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** A view of the showing dialogs (the last shown first), or null. */
    fun dialogView(id: Int): View? =
        ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<View>(id) }

    /** Text of the last toast the app showed (its own toast view). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView)?.text?.toString()

    /** Texts of the visible text views under the view, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
