package kg.beeline.odp.ui.registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.time.Duration
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.repo.AuthorizationRepoImpl
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.odp.R
import kg.beeline.odp.ui.personification.PersonificationMain
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.odp.ui.registration.camera.CameraActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIn
import uz.myid.beelinekg.sdk.R as SdkR
import uz.myid.beelinekg.sdk.TestCamera
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen
import uz.myid.beelinekg.sdk.presentation.idcardDetection.IdCardDetectionScreen
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

/**
 * A registration test: its own stand-in server (the app's base address points at it), the screens
 * opened as the app's entry points open them, and the hands and eyes the tests share.
 */
abstract class RegTest {

    val server: StandIn = run {
        // The analytics singleton of an earlier test holds clients of that test's server.
        MyAnalyticsImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandIn.start(0).also { System.setProperty("app.backend", it.url()) }
    }

    val app get() = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<Activity>()

    @After
    fun closeAll() {
        opened.forEach { it.finish() }
        idle(200)
        server.stop()
        stopKoin()
    }

    /** The registration screen as More, the sign-in screen's SIM sheet and the deeplinks start it. */
    fun registration(type: RegistrationTypeEnum): Activity =
        open(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java).putExtra("REGISTRATION_TYPE", type))

    /** The older flow as the sign-in screen's Order SIM and Recover SIM buttons start it. */
    fun olderFlow(type: PersonificationType): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MlKitContext.initializeIfNeeded(app)
        return open(PersonificationMain::class.java, Intent(app, PersonificationMain::class.java).putExtra("personification_type", type))
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { opened += it; idle() }

    /** The activity the given one started last, opened as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Signs the subscriber in as the sign-in screen does: the code the server sent, then the token. */
    fun signIn(msisdn: String) = runBlocking {
        val koin = GlobalContext.get()
        val auth = koin.get<AuthorizationRepoImpl>()
        auth.requestOtp(msisdn)
        val token = auth.authorize(msisdn, server.state.codes[msisdn]!!)
        val sid = server.state.byMsisdn(msisdn).subscriptionId()
        koin.get<UserDataSourceImpl>().insertUser(
            UserModel(msisdn, token.access_token, token.expires_in, token.refresh_expires_in, token.refresh_token,
                sid, name = sid, locale = "ru", isCurrent = true)
        )
    }

    /** A stand-in data file (registration/orders.json and the like) as the server holds it now. */
    fun data(file: String): List<JsonObject> =
        (server.state.data("registration/$file") as JsonArray).map { it.asJsonObject }

    fun status(msisdn: String): String = server.state.byMsisdn(msisdn).str("personificationStatus")

    // ---- eyes

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The screen's window and the windows of its open dialogs, the top one first. */
    fun roots(activity: Activity): List<View> {
        val dialogs = (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager) }.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
        val plain = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return (listOfNotNull(plain) + dialogs.reversed() + activity.window.decorView).distinct()
    }

    fun <T : View> view(activity: Activity, id: Int): T =
        roots(activity).firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }
            ?: error("no visible view ${activity.resources.getResourceEntryName(id)}")

    fun shown(activity: Activity, id: Int): Boolean =
        roots(activity).any { it.findViewById<View>(id)?.isShown == true }

    /** The texts the user sees, top window first. */
    fun texts(activity: Activity): String = roots(activity).joinToString("\n") { collect(it) }

    private fun collect(v: View): String = if (!v.isShown) "" else when (v) {
        is ViewGroup -> (0 until v.childCount).map { collect(v.getChildAt(it)) }.filter { it.isNotBlank() }.joinToString("\n")
        is TextView -> v.text.toString()
        else -> ""
    }

    /** The screen (fragment) the activity's navigation shows now. */
    fun screen(activity: Activity): String =
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<NavHostFragment>()
            .firstNotNullOf { it.childFragmentManager.primaryNavigationFragment }.javaClass.simpleName

    /** The latest toast's text, whether a plain toast or the app's toast with its own view. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView)?.text?.toString()

    // ---- hands

    /**
     * Runs the main looper for up to ms; done early once for half a second it has had nothing to do
     * nor due within a second, and no call to the server (OkHttp names its thread after the call) nor to the
     * document recogniser (GoogleVisionClient) was under way.
     */
    fun idle(ms: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        var quiet = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val next = looper.nextScheduledTaskTime.toMillis()
            val calling = Thread.getAllStackTraces().any { (t, stack) ->
                t.name.startsWith("OkHttp http") || stack.any { it.className.endsWith(".GoogleVisionClient") }
            }
            if (!looper.isIdle || calling || next in 1 until SystemClock.uptimeMillis() + 1000) quiet = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quiet > 500) return
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }

    /** A tap as a person makes it, past the app's guard against double taps. */
    fun click(activity: Activity, id: Int) = tap(view(activity, id))

    private fun tap(v: View) {
        Class.forName("kg.beeline.core.utils.ViewExtensionsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        v.performClick()
        idle()
    }

    fun check(activity: Activity, id: Int) {
        view<CompoundButton>(activity, id).isChecked = true
        idle(300)
    }

    fun type(activity: Activity, id: Int, text: String) {
        view<TextView>(activity, id).text = text
        idle(300)
    }

    /** Taps the row of the shown list (in the top window) whose text is the given one. */
    fun clickRow(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = roots(activity).firstNotNullOfOrNull { find(it) } ?: error("no row $text")
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        tap(row)
    }

    /** Picks the tab with the given title, as a tap on it does. */
    fun selectTab(activity: Activity, id: Int, title: String) {
        val tabs = view<com.google.android.material.tabs.TabLayout>(activity, id)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        idle()
    }

    /** Taps the view with the given id inside the list row that shows the given text. */
    fun clickInRow(activity: Activity, text: String, id: Int) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = roots(activity).firstNotNullOfOrNull { find(it) } ?: error("no row $text")
        while (row.findViewById<View>(id) == null && row.parent is View) row = row.parent as View
        tap(row.findViewById(id))
    }

    /** A signature drawn on the pad. */
    fun draw(activity: Activity, id: Int) {
        val pad = view<View>(activity, id)
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 160f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 50f, 0))
        }
        idle(300)
    }

    // ---- the camera: image files through the capture SDK and the app's camera screen

    /**
     * The capture SDK's resident flow as the host started it, fed with the capture tests' pictures:
     * selfie with the ID card, selfie, ID card front and back; the host gets the SDK's answer.
     */
    fun captureResident(host: Activity) {
        val segmentIntent = shadowOf(host).peekNextStartedActivityForResult()
        val segment = TestCamera.start(host, SegmentDetectionScreen::class.java)
        TestCamera.show("selfie_card")
        TestCamera.until({ TestCamera.frame() }) { segment.findViewById<View>(SdkR.id.contentImagePreview).visibility == View.VISIBLE }
        segment.findViewById<View>(SdkR.id.btnYes).performClick()
        val faceIntent = shadowOf(segment).peekNextStartedActivityForResult()
        val face = TestCamera.start(segment, FaceDetectionScreen::class.java)
        TestCamera.show("selfie")
        TestCamera.until({ TestCamera.frame(); Thread.sleep(250) }) { face.isFinishing }
        val card = TestCamera.open(IdCardDetectionScreen::class.java, shadowOf(face).nextStartedActivity)
        val review = card.findViewById<View>(SdkR.id.contentImagePreview)
        for (side in listOf("card_front", "card_back")) {
            TestCamera.show(side)
            TestCamera.until({ TestCamera.frame() }) { review.visibility == View.VISIBLE }
            idle(1000)
            card.findViewById<View>(SdkR.id.btnYes).performClick()
        }
        val code = shadowOf(card).resultCode
        shadowOf(segment).receiveResult(faceIntent.intent, code, null)
        shadowOf(host).receiveResult(segmentIntent.intent, shadowOf(segment).resultCode, null)
        idle()
    }

    /** The capture SDK's selfie as the host started it; the host gets the SDK's answer. */
    fun captureSelfie(host: Activity) {
        val faceIntent = shadowOf(host).peekNextStartedActivityForResult()
        val face = TestCamera.start(host, FaceDetectionScreen::class.java)
        TestCamera.show("selfie")
        TestCamera.until({ TestCamera.frame(); Thread.sleep(250) }) { face.isFinishing }
        shadowOf(host).receiveResult(faceIntent.intent, shadowOf(face).resultCode, null)
        idle()
    }

    /** The app's camera screen as the host opened it: the picture (an image file) is taken and handed back. */
    fun camera(host: Activity) {
        val started = shadowOf(host).peekNextStartedActivityForResult()
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
        camera.findViewById<View>(R.id.takePhoto).performClick()
        shadowOf(host).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idle(10_000)
    }

    // ---- steps several jobs share

    /** Registration's first screens: the personal-data consent, then the age confirmation. */
    fun acceptTerms(act: Activity) {
        check(act, R.id.cb_pers_data)
        click(act, R.id.btn_proceed)
        check(act, R.id.checkBox)
        click(act, R.id.btn_confirm)
    }

    /** The document screen: a Kyrgyz ID card, scanned with the selfie through the capture SDK. */
    fun scanIdCard(act: Activity) {
        click(act, R.id.btn_scan_doc)
        check(act, R.id.kg_citizen_btn)
        captureResident(act)
    }

    /** A SIM ordered in the registration screens, delivered to a Bishkek address; choose changes the basket. */
    fun orderSim(act: Activity, choose: () -> Unit = {}) {
        click(act, R.id.btnProceed)
        choose()
        click(act, R.id.confirm)
        type(act, R.id.edit_phone, "0555123456")
        click(act, R.id.goPersonification)
        scanIdCard(act)
        click(act, R.id.btn_next)
        click(act, R.id.btn_confirm)
        click(act, R.id.city)
        clickRow(act, "Чуйская область")
        clickRow(act, "Бишкек")
        type(act, R.id.street, "Chui avenue")
        type(act, R.id.home, "12")
        click(act, R.id.confirm)
    }

    /** The older flow's basket: the offered number and tariff, the recipient's contact number. */
    fun olderBasket(act: Activity) {
        click(act, R.id.proceed)
        click(act, R.id.confirm)
        type(act, R.id.edit_phone, "0555123456")
        click(act, R.id.goPersonification)
    }

    /** The older flow's three passport steps: front, back (the recognised fields corrected by hand), face. */
    fun olderScans(act: Activity) {
        click(act, R.id.confirm)
        camera(act)
        click(act, R.id.confirm)
        camera(act)
        fillPassport(act)
        click(act, R.id.next)
        click(act, R.id.confirm)
        camera(act)
    }

    fun fillPassport(act: Activity, birth: String = "1990-05-15", number: String = "ID1234567") {
        type(act, R.id.name, "AIGUL"); type(act, R.id.surname, "SADYKOVA"); type(act, R.id.patronymic, "BAKYTOVNA")
        type(act, R.id.personalNumber, "21505199000123"); type(act, R.id.documentNumber, number)
        type(act, R.id.dateOfBirth, birth); type(act, R.id.dateOfIssue, "2020-06-01"); type(act, R.id.dateOfExpiry, "2030-06-01")
        type(act, R.id.authority, "MKK 211011")
    }

    /** The older flow's sign screen: the contract opened, a signature drawn and kept, a secret word, sent. */
    fun olderSign(act: Activity) {
        click(act, R.id.sign_create_con)
        draw(act, R.id.signView)
        click(act, R.id.btnSignSave)
        type(act, R.id.customerSecret, "secret")
        click(act, R.id.actionSend)
    }

    /** The older flow's delivery: a courier to a Bishkek address. */
    fun olderDelivery(act: Activity) {
        click(act, R.id.confirm)
        click(act, R.id.city)
        clickRow(act, "Чуйская область")
        clickRow(act, "Бишкек")
        type(act, R.id.street, "Chui avenue")
        type(act, R.id.home, "12")
        click(act, R.id.confirm)
    }
}
