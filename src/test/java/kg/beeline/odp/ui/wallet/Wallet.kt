package kg.beeline.odp.ui.wallet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.odp.R
import kg.beeline.odp.ui.shell.Shell
import kg.beeline.odp.model.event.AuthorizationEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.auth.AuthorizationVM
import kg.beeline.odp.ui.balance.BalanceVerifyOTPActivity
import kg.beeline.odp.ui.pin.PinCreateActivity
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import standin.StandIn

/**
 * The stand-in server of one test, the device's parts Robolectric leaves out (an Android id, the
 * providers of Picasso and ML Kit), and the steps a subscriber takes to reach the wallet.
 */
class Wallet : ExternalResource() {

    lateinit var server: StandIn
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = app.getSharedPreferences("prefs", 0)

    override fun before() {
        Camera.analyzer = null
        server = StandIn.start(0)
        System.setProperty("app.backend", server.url())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        app.contentResolver.acquireContentProviderClient("kg.beeline.odp.com.squareup.picasso")?.close()
        MlKitContext.initializeIfNeeded(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    override fun after() {
        Pin.destroy()
        stopKoin()
        server.stop()
    }

    fun subscriber(msisdn: String) = server.state.byMsisdn(msisdn)!!.json

    /** Signs the subscriber in to the app, with the code the stand-in sent. */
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

    /** The app's main screen on its Balance tab. */
    fun balanceTab(): FragmentActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("navigation_id", R.id.balance_fragment)
    ).setup().get()

    /** Signed in, the Balance tab; the wallet's own sign-in by its SMS code, then the PIN it asks for. */
    fun openWallet(msisdn: String = "996770000001"): FragmentActivity {
        signIn(msisdn)
        val main = balanceTab()
        waitFor { main.findViewById<View?>(R.id.btn_get_otp) != null }
        click(main.findViewById(R.id.btn_get_otp))
        val otp = next(BalanceVerifyOTPActivity::class.java)
        type(otp, R.id.edit_otp, server.state.codes["wallet:$msisdn"]!!)
        click(otp.findViewById(R.id.btn_send))
        val again = next(MainActivity::class.java)
        val pin = next(PinCreateActivity::class.java)
        repeat(2) { "2580".forEach { click(pin.findViewById(keys[it - '0'])) } }
        waitFor { pin.isFinishing }
        waitFor { texts(again).any { it.startsWith("Мобильные операторы") } }
        // The home keeps the services in Room for the category screens.
        waitFor { runBlocking { GlobalContext.get().get<BalanceServiceDao>().fetchService(1127) } != null }
        return again
    }

    /** Starts the screen of the type once the app asks for it; others asked for on the way (a prompt) are passed by. */
    fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        waitFor {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Starts the screen the previous one asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(from: Activity): T {
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.last()
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    companion object {
        /** The keys of the PIN pad, 0 to 9. */
        private val keys = listOf(R.id.col_4_2, R.id.col_1_1, R.id.col_1_2, R.id.col_1_3, R.id.col_2_1,
            R.id.col_2_2, R.id.col_2_3, R.id.col_3_1, R.id.col_3_2, R.id.col_3_3)

        fun waitFor(condition: () -> Boolean) = Shell.waitFor(condition)

        /** A tap as Shell makes it, with the work it starts on the main looper run. */
        fun click(view: View) {
            Shell.click(view)
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun type(activity: Activity, id: Int, text: String) =
            activity.findViewById<EditText>(id).setText(text)

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun texts(activity: Activity) = texts(activity.window.decorView)

        /** The text of the last toast, plain or drawn in the app's own layout. */
        fun toast(): String = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast() ?: ""
    }
}

/** The camera: frames are the bitmaps the test shows it. */
object Camera {
    var analyzer: ImageAnalysis.Analyzer? = null
    fun frame(bitmap: Bitmap) = analyzer!!.analyze(object : ImageProxy {
        override fun close() {}
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.FLEX_RGBA_8888
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
        override fun getImage() = null
        override fun toBitmap() = bitmap
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle() = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(builder: ExifData.Builder) {}
        }
    })
}

/** Hands the scanner's analyzer to Camera, as binding it to a device would feed it. */
@Implements(ImageAnalysis::class)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) { Camera.analyzer = analyzer }
}

/** ML Kit's native barcode model does not run on the JVM: QR codes are read with zxing. */
@Implements(BarcodeScanning::class)
class ShadowBarcodeScanning {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner =
            Proxy.newProxyInstance(BarcodeScanner::class.java.classLoader, arrayOf(BarcodeScanner::class.java)) { _, m, args ->
                when (m.name) {
                    "process" -> Tasks.forResult(listOfNotNull(decode((args[0] as InputImage).bitmapInternal!!)))
                    else -> null
                }
            } as BarcodeScanner

        fun decode(b: Bitmap): Barcode? {
            val px = IntArray(b.width * b.height); b.getPixels(px, 0, b.width, 0, 0, b.width, b.height)
            val text = try { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))).text } catch (e: Exception) { return null }
            return Barcode(Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
                when (m.name) { "getRawValue", "getDisplayValue" -> text; "getFormat" -> Barcode.FORMAT_QR_CODE; "getValueType" -> Barcode.TYPE_URL; else -> null }
            } as BarcodeSource)
        }
    }
}
