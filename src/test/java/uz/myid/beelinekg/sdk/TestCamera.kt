/*
 * Robolectric shadow classes route ImageAnalysis.setAnalyzer, ImageCapture.takePicture and
 * TextRecognition.getClient into the shared TestCamera object, so no real camera or recognizer
 * runs. A test loads a resource pair with show, opens a screen with open or start, which grant the
 * camera permission and wait until the screen has registered its analyzer, then pushes the loaded
 * picture through frame or lets the screen take a photo. Every frame, photo and recognition reads
 * the object's mutable fields at the moment of the call. That means show must come before frame or
 * a capture, and each open drops the previous screen's analyzer. Outcome records which listener
 * callback the screen fired.
 */
package uz.myid.beelinekg.sdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.Executor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import uz.myid.beelinekg.sdk.capture.BeelineException
import uz.myid.beelinekg.sdk.capture.BeelineResult
import uz.myid.beelinekg.sdk.capture.BeelineResultListener

/**
 * The camera of the capture tests: the frame shown is an image file of src/test/resources/capture,
 * the photo taken is that frame, and the text read in it is the file's .txt (the printed zone).
 */
object TestCamera {
    /**
     * Set by ShadowImageAnalysis and cleared by open, and frame dereferences it with !!, so
     * calling frame before any screen has bound an analyzer throws.
     */
    var analyzer: ImageAnalysis.Analyzer? = null
    /**
     * Read with !! by the proxy's size and toBitmap, so show has to run before any frame or
     * capture.
     */
    var bitmap: Bitmap? = null
    /**
     * Without a .txt resource this stays empty, and the recognizer then reports a text with no
     * characters.
     */
    var text = ""

    fun show(name: String) {
        bitmap = BitmapFactory.decodeStream(javaClass.getResourceAsStream("/capture/$name.png"))
        text = javaClass.getResourceAsStream("/capture/$name.txt")?.bufferedReader()?.readText() ?: ""
    }

    /**
     * The frame is analysed synchronously on the calling thread, because the shadow drops the
     * executor the screen gave to setAnalyzer.
     */
    fun frame() = analyzer!!.analyze(proxy())

    /**
     * Each call builds a new proxy over the current bitmap, with no planes and no media image, so
     * pixels come only through toBitmap; close does nothing, so a consumer may close it freely.
     */
    fun proxy(): ImageProxy = object : ImageProxy {
        override fun close() {}
        // The crop always covers the whole picture, e.g. a 640 x 480 bitmap gives Rect(0, 0, 640,
        // 480).
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.FLEX_RGBA_8888
        override fun getHeight() = bitmap!!.height
        override fun getWidth() = bitmap!!.width
        override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
        override fun getImage() = null
        // A new immutable ARGB_8888 copy on each call, so a consumer that recycles or alters it
        // leaves the shared bitmap intact.
        override fun toBitmap() = bitmap!!.copy(Bitmap.Config.ARGB_8888, false)
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle() = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            // A rotation of 0 tells consumers the picture is already upright.
            override fun getRotationDegrees() = 0
            override fun populateExifData(builder: ExifData.Builder) {}
        }
    }

    /**
     * Text is read when process is called, not when the proxy is built, so a later show changes
     * what the screen reads; every process overload gets an already completed task.
     */
    val recognizer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TextRecognizer::class.java)) { _, m, _ ->
        when (m.name) {
            "process" -> Tasks.forResult(Text(text, emptyList<Text.TextBlock>()))
            "hashCode" -> 0
            else -> null
        }
    } as TextRecognizer

    /** Runs the main looper and the screens' threads until the condition holds (or 5 s pass). */
    fun until(step: () -> Unit = {}, condition: () -> Boolean) {
        // On timeout the loop just ends without failing, so callers must check the condition
        // themselves.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            step()
            // Advances Robolectric's main looper by 50 ms, then sleeps 30 ms of real time so the
            // screens' background threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }

    /** Starts the screen the host asked for, with the camera permission given. */
    fun <T : Activity> start(host: Activity, type: Class<T>): T {
        // If the host started no screen for a result, this is null and the access throws.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // A different screen fails with IllegalStateException naming the component that was
        // started.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return open(type, intent)
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        // Granted before the activity is built so its camera permission check passes during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Cleared so the wait below sees the analyzer of the new screen, not the one left by an
        // earlier screen.
        analyzer = null
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        // If no analyzer arrives within 5 s the screen is still returned, and a later frame
        // throws.
        until { analyzer != null }
        return screen
    }

    /**
     * A bare FragmentActivity that launches the screens under test and receives their results.
     */
    fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
}

/**
 * Until a callback fires, result and failure stay null and canceled stays false; each callback
 * overwrites only its own field.
 */
class Outcome : BeelineResultListener {
    var result: BeelineResult? = null
    var failure: BeelineException? = null
    var canceled = false

    override fun onCanceled() {
        canceled = true
    }

    override fun onCompleted(result: BeelineResult) {
        this.result = result
    }

    override fun onFailed(exception: BeelineException) {
        failure = exception
    }
}

/**
 * Keeps the analyzer for TestCamera and ignores the executor, so frames run on the caller's
 * thread.
 */
@Implements(ImageAnalysis::class)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        TestCamera.analyzer = analyzer
    }
}

@Implements(ImageCapture::class)
class ShadowImageCapture {
    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        // Always succeeds, passing a proxy of the current bitmap on the screen's executor; onError
        // is never called.
        executor.execute { callback.onCaptureSuccess(TestCamera.proxy()) }
    }
}

@Implements(TextRecognition::class)
class ShadowTextRecognition {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TestCamera.recognizer
    }
}
