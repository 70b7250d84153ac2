package kg.beeline.odp.ui.shell

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import java.time.Duration
import kg.beeline.odp.model.event.AuthorizationEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.auth.AuthorizationVM
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import kg.beeline.odp.R
import standin.StandIn

/**
 * The stand-in server of one test on a free port, with the app pointed at it; signIn signs a
 * subscriber in through the app's own sign-in (the code the stand-in sent, then the token).
 */
class Shell : ExternalResource() {

    lateinit var server: StandIn

    override fun before() {
        ShadowChoreographer.setPaused(true)
        // FileProvider keeps the paths of the first test's data folder; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = StandIn.start(0)
        System.setProperty("app.backend", server.url())
    }

    override fun after() {
        // A screen may have asked to be recreated (a language change) just before the end.
        runCatching { stack.toList().forEach { close(it) } }
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        Pin.destroy()
        stopKoin()
        server.stop()
    }

    private val stack = mutableListOf<ActivityController<out Activity>>()

    /** The screen on top after the app has run its course from [intent] (the host starts what it asks for). */
    val top: Activity get() = stack.last().get()

    fun start(intent: Intent): Activity {
        open(intent)
        var quiet = 0
        val deadline = System.currentTimeMillis() + 10_000
        while (quiet < 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) open(next).also { quiet = 0 } else quiet++.also { Thread.sleep(20) }
            stack.filter { it.get().isFinishing }.forEach { close(it) }
        }
        return top
    }

    fun start(cls: Class<out Activity>) = start(Intent(RuntimeEnvironment.getApplication(), cls))

    private fun open(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { close(it) }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    private fun close(controller: ActivityController<out Activity>) {
        stack.remove(controller)
        controller.get().finish()
        controller.pause().stop().destroy()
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
            view.isPressed = true
            view.performClick()
            view.isPressed = false
        }

        /** The texts of the shown views under the root. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun texts(activity: Activity) = texts(activity.window.decorView)

        /** What a person taps to act on the text: the nearest view that takes taps around it. */
        fun find(root: View, text: String): View {
            fun search(v: View): List<View> = when {
                !v.isShown -> emptyList()
                v is TextView && v.text.toString() == text -> listOf(v)
                v is ViewGroup -> (0 until v.childCount).flatMap { search(v.getChildAt(it)) }
                else -> emptyList()
            }
            fun tappable(v: View): View? =
                if (v.hasOnClickListeners()) v else (v.parent as? View)?.let(::tappable)
            return search(root).firstNotNullOfOrNull(::tappable) ?: throw AssertionError("no \"$text\" to tap")
        }

        fun find(activity: Activity, text: String) = find(activity.window.decorView, text)

        /** The text of the app's last toast. */
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView)?.text?.toString()
    }
}
