package kg.beeline.odp.ui.shell

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import kg.beeline.odp.model.event.AuthorizationEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.auth.AuthorizationVM
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The stand-in server of one test on a free port, with the app pointed at it; signIn signs a
 * subscriber in through the app's own sign-in (the code the stand-in sent, then the token).
 */
class Shell : ExternalResource() {

    lateinit var server: StandIn

    override fun before() {
        server = StandIn.start(0)
        System.setProperty("app.backend", server.url())
    }

    override fun after() {
        Pin.destroy()
        stopKoin()
        server.stop()
    }

    fun signIn(msisdn: String) {
        val koin = GlobalContext.get()
        val vm = AuthorizationVM(koin.get(), koin.get(), koin.get(), koin.get())
        val events = mutableListOf<Any?>()
        vm.event.observeForever { events.add(it) }
        vm.requestOtp(msisdn)
        waitFor { server.state.codes[msisdn] != null }
        vm.msisdn = msisdn
        vm.authorize(server.state.codes[msisdn]!!)
        waitFor { AuthorizationEvent.AuthSuccess in events }
    }

    companion object {
        /** Lets the main looper and the app's background work run until the condition holds (10 s at most). */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                Thread.sleep(10)
            }
            throw AssertionError("condition not met in 10 s")
        }

        /**
         * A tap as a person makes it: past the app's guard against double taps (500 ms since the
         * last tap, a time kept across tests while the clock starts anew in each).
         */
        fun click(view: View) {
            Class.forName("kg.beeline.core.utils.ViewExtensionsKt").getDeclaredField("lastClickTime")
                .apply { isAccessible = true }.setLong(null, 0L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            view.performClick()
        }

        /** The texts of the shown views under the root. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun texts(activity: Activity) = texts(activity.window.decorView)
    }
}
