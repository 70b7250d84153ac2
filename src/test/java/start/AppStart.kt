package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): the stand-in server on port 8089
 * (or -Dstandin.port), then the app from its launcher under Robolectric. It does the host's part:
 * it starts each activity the app asks for, lets the main looper run, then prints the texts of the
 * top screen and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        private lateinit var server: StandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandIn.start(System.getProperty("standin.port", "8089").toInt())
            System.setProperty("app.backend", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val stack = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun start() {
        println("Application started: " + RuntimeEnvironment.getApplication().javaClass.name)
        val launcher = try {
            Class.forName("kg.beeline.odp.ui.MainActivity")
        } catch (e: ClassNotFoundException) {
            println("The launcher activity is not in the build yet.")
            return
        }
        open(Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), launcher))
        // Runs the app for up to 15 s, starting what it asks for, until nothing changes for 2 s.
        var quiet = 0
        val deadline = System.currentTimeMillis() + 15_000
        while (quiet < 20 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                open(next)
                quiet = 0
            } else {
                stack.removeAll { it.get().isFinishing }
                quiet++
                Thread.sleep(100)
            }
        }
        val top = stack.last().get()
        println("Top screen: " + top.javaClass.name)
        val root = top.window.decorView
        texts(root).forEach { println("  $it") }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.window?.decorView?.let { d -> texts(d).forEach { println("  [dialog] $it") } }
        save(root, dialog?.window?.decorView)
    }

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { if (!it.get().isFinishing) it.get().finish() }
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(root: View, dialog: View?) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            canvas.translate(0f, (root.height - dialog.height).toFloat())
            dialog.draw(canvas)
        }
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.absolutePath)
    }
}
