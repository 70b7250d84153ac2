/*
 * Covers the Bilim application form, the Yandex promotion on a tariff's details, and the Yandex
 * block screen, all against TariffKit's server. Setup starts TariffKit and then signs in
 * 996770000001. Teardown stops the server and Koin, so each test builds its own Koin graph. The
 * camera and the Yandex login are answered by passing their started intents to receiveResult with
 * a chosen result. Outcomes are checked in the server state, through the app's own repository, or
 * in the texts on screen.
 */
package kg.beeline.odp.ui.tariff

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.yandex.authsdk.YandexAuthSdk
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.ui.yandexBlock.YandexBlockActivity
import kg.beeline.data.utils.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Bilim application, the tariff's Yandex promotion, the Yandex landing block. */
@RunWith(RobolectricTestRunner::class)
class BilimAndYandexBlockTest {
    @Before
    fun setUp() {
        TariffKit.start()
        TariffKit.signIn("996770000001")
    }

    @After
    fun tearDown() {
        // Stops the server and Koin after each test, so no server or Koin context carries over
        // into the next test's setUp.
        TariffKit.server.stop()
        stopKoin()
    }

    /** The camera app's part: the photo lands in the file the app gave it. */
    private fun photo(screen: Activity, id: Int, side: DocSide) {
        // Tapping a photo field starts a camera intent. The test takes that intent off the queue
        // and writes the picture itself.
        TariffKit.click(screen.window.decorView, id)
        val camera = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Gets the same file the app hands the camera for this document side, through the app's
        // CacheUtils from Koin.
        val file = GlobalContext.get().get<CacheUtils>().getDocImageFile(side)
        // A 40 by 30 bitmap is written into that file as a JPEG at quality 90, as a camera would
        // do.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file.outputStream())
        // Answers the camera intent with RESULT_OK and no data, so the app reads the photo from
        // the file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        // Lets the screen handle the photo for 2.5 s before the next one is taken.
        TariffKit.idle(2500)
    }

    @Test
    fun theApplicationFormIsSentWithItsDocumentPhotos() {
        // Camera permission is granted up front, so a photo tap goes straight to the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val details = TariffKit.tariff("Bilim online")
        TariffKit.clickText(details.window.decorView, TariffKit.s(R.string.send_request))
        // Sending the request from the details opens the Bilim form as the next activity.
        val bilim = TariffKit.next().get()
        val root = bilim.window.decorView
        root.findViewById<EditText>(R.id.edit_phone).setText("770000001")
        TariffKit.click(root, R.id.radio_1)
        // The first send, with the phone and the radio choice, moves the form to its next step.
        // The 2 s idle lets that step load.
        TariffKit.click(root, R.id.btn_send)
        TariffKit.idle(2000)
        mapOf(R.id.edit_surname to "Asanova", R.id.edit_name to "Aizada", R.id.edit_edu_name to "School 5",
            R.id.edit_contact to "0555123456").forEach { (id, text) -> root.findViewById<EditText>(id).setText(text) }
        TariffKit.click(root, R.id.edit_location_linear)
        // Picks the first entry of the location dialog's list, if the list is present.
        ShadowDialog.getLatestDialog().findViewById<android.widget.ListView>(android.R.id.list)?.let { it.performItemClick(it, 0, 0) }
        TariffKit.click(root, R.id.checkbox1)
        TariffKit.click(root, R.id.checkbox2)
        photo(bilim, R.id.photo_passport_front, DocSide.FRONT)
        photo(bilim, R.id.photo_passport_back, DocSide.BACK)
        photo(bilim, R.id.doc, DocSide.DOC)
        TariffKit.click(root, R.id.btn_send)
        TariffKit.idle(2000)
        // The form moves between fragments of a NavHostFragment, so success is read from the
        // current destination.
        val host = (bilim as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
        assertEquals(R.id.bilimSuccessFragment, host.navController.currentDestination?.id)
        // Builds a filter on the phone value the form sent, 770000001, as a number.
        val check = org.json.JSONObject("""{"filter":{"path":"data.phone.iv","op":"eq","value":770000001}}""")
        // Asks the server through the app's own BilimRepoImpl for applications with that phone.
        // runBlocking is used because checkNumber suspends.
        val sent = kotlinx.coroutines.runBlocking { GlobalContext.get().get<kg.beeline.data.repo.BilimRepoImpl>().checkNumber("school2", check) }
        // single() also requires that exactly one application was stored.
        assertEquals("Новая заявка", sent.items.single().data.status)
    }

    @Test
    fun theTariffsYandexPromotionActivatesWithTheSignInToken() {
        val details = TariffKit.tariff("Super 540")
        val promotion = details.findViewById<View>(R.id.cv_yandex_promotion)
        // The message argument prints the texts found if the assertion fails.
        assertTrue(TariffKit.texts(promotion).toString(), TariffKit.texts(promotion).containsAll(listOf(TariffKit.s(R.string.not_activated), TariffKit.s(R.string.activate_free))))
        TariffKit.click(promotion, R.id.btn_action)
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(YandexAuthSdk.ACTION_LOGIN, login.action)
        // Returns a token to the details screen as the login screen would.
        shadowOf(details).receiveResult(login, Activity.RESULT_OK, Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "y-token-2"))
        TariffKit.idle()
        // The server recorded Plus as active from the token the app passed on.
        assertTrue(TariffKit.server.state.byMsisdn("996770000001").obj("yandex").get("plusActive").asBoolean)
        assertTrue(TariffKit.texts(promotion).toString(), TariffKit.texts(promotion).containsAll(listOf(TariffKit.s(R.string.activated), TariffKit.s(R.string.subscription_management))))
    }

    @Test
    fun theYandexBlockListsTheSuperTariffs() {
        // Builds the block screen directly, without navigating to it.
        val block = TariffKit.open(YandexBlockActivity::class.java).get()
        TariffKit.click(block.window.decorView, R.id.btn_action)
        assertTrue(TariffKit.texts(block.window.decorView).toString(), TariffKit.texts(block.window.decorView).contains("Выбирай бонусы"))
    }
}
