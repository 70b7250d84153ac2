package kg.beeline.odp.ui.shell

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kg.beeline.odp.R
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.ContentGiftActivity
import kg.beeline.odp.ui.IviOffersActivity
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.auth.AuthorizationActivity
import kg.beeline.odp.ui.feedback.FeedbackActivity
import kg.beeline.odp.ui.home.bottom_sheet.SwitchAccountBottomSheet
import kg.beeline.odp.ui.more.MoreVM
import kg.beeline.odp.ui.more.pers_contract.PersonificationContractActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kg.beeline.odp.ui.more.settings.SettingsActivity
import kg.beeline.odp.ui.pin.PinCreateActivity
import kg.beeline.odp.ui.pin.PinEnterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    @get:Rule
    val shell = Shell()

    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Waits for either tariff name, so the helper serves both the first number and the second.
     */
    private fun main(msisdn: String = "996770000001"): Activity {
        shell.signIn(msisdn)
        val main = shell.start(MainActivity::class.java)
        Shell.waitFor { "Super 540" in Shell.texts(main) || "Birge Internet Pro" in Shell.texts(main) }
        return main
    }

    private fun Activity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation_menu).selectedItemId = id
        Shell.waitFor { true }
    }

    /**
     * Peeking leaves the intent queued while waiting; nextStartedActivity then takes it, so the
     * same intent is not started twice.
     */
    private fun opened(): Activity {
        Shell.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shell.start(shadowOf(app).nextStartedActivity)
    }

    /** A second number is added; the sheet of numbers switches back to the first. */
    @Test
    fun switchAccount() {
        // A number still to be registered would be sent to registration first.
        shell.server.state.byMsisdn("996770000002").json.addProperty("personificationStatus", "APPROVED")
        // The first number is signed in before the second, so the sheet of numbers has another one
        // to switch to.
        shell.signIn("996770000001")
        val main = main("996770000002")
        Shell.click(main.findViewById(R.id.layout_my_number))
        lateinit var sheet: SwitchAccountBottomSheet
        // The sheet is a child fragment of a top-level fragment, so each fragment's child manager
        // is searched; the match is stored in sheet inside the condition.
        Shell.waitFor {
            (main as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<SwitchAccountBottomSheet>().firstOrNull()?.also { sheet = it } != null
        }
        // The number is shown formatted with spaces, so that form is searched.
        Shell.waitFor { "+996 770 000 001" in Shell.texts(sheet.dialog!!.window!!.decorView) }
        Shell.click(Shell.find(sheet.dialog!!.window!!.decorView, "+996 770 000 001"))
        val again = opened()
        Shell.waitFor { "Super 540" in Shell.texts(again) }
    }

    /** More shows the approved registration and opens its contract; logout signs out. */
    @Test
    fun moreContractAndLogout() {
        val main = main()
        // The contract is looked for once the registration status is known.
        val more = (main as FragmentActivity).getViewModel<MoreVM>()
        Shell.waitFor { more.personificationStatus.value != null }
        main.tab(R.id.more_fragment)
        Shell.waitFor { main.getString(R.string.confirmed) in Shell.texts(main) && main.getString(R.string.contract) in Shell.texts(main) }
        Shell.click(main.findViewById(R.id.btn_contract))
        val contract = opened()
        assertTrue(contract is PersonificationContractActivity)
        Shell.waitFor { (contract.findViewById<PDFView>(R.id.pdfView).getChildAt(0) as ViewGroup).childCount == 1 }
        Shell.click(Shell.find(main, main.getString(R.string.logout)))
        // The confirmation button carries the same text as the logout row, so it is searched in
        // the latest dialog's window, not on the screen.
        Shell.click(Shell.find(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.logout)))
        assertTrue(opened() is AuthorizationActivity)
    }

    /** A contract that cannot be read leaves no loader over the screen. */
    @Test
    fun contractUnreadable() {
        // The URI points at a file that does not exist; no dialog may still be showing afterwards.
        shell.start(Intent(app, PersonificationContractActivity::class.java).putExtra("pdfUri", Uri.parse("file:///missing.pdf")))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** Settings turn the PIN on (creating one) and push notifications off. */
    @Test
    fun settings() {
        main().tab(R.id.more_fragment)
        Shell.click(Shell.find(shell.top, app.getString(R.string.settings)))
        val settings = opened()
        assertTrue(settings is SettingsActivity)
        Shell.click(settings.findViewById(R.id.switch_push_notifications))
        // The default true means a missing key fails the check; only a stored false passes.
        assertEquals(false, app.getSharedPreferences("prefs", 0).getBoolean("is_push_notification_active", true))
        Shell.click(settings.findViewById(R.id.switch_pin_code))
        assertTrue(opened() is PinCreateActivity)
    }

    /** The PIN-off dialog cancelled leaves the PIN on, and the switch shows it on. */
    @Test
    fun pinOffCancelled() {
        shell.signIn("996770000001")
        Pin.getInstance(app).savePin("1379")
        Pin.getInstance(app).setPinEnabledForApp(true)
        val switch = shell.start(SettingsActivity::class.java).findViewById<CompoundButton>(R.id.switch_pin_code)
        Shell.click(switch)
        // The dialog is cancelled rather than answered through a button.
        ShadowDialog.getLatestDialog().cancel()
        Shell.waitFor { true }
        assertTrue(switch.isChecked)
    }

    /** With the PIN on, the app opens on the PIN; the right one lets the subscriber in. */
    @Test
    fun pinLocksTheApp() {
        shell.signIn("996770000001")
        Pin.getInstance(app).savePin("1379")
        Pin.getInstance(app).setPinEnabledForApp(true)
        shell.start(MainActivity::class.java)
        val lock = shell.top
        assertTrue(lock is PinEnterActivity)
        // Presses the keys in the order of the saved PIN 1379.
        listOf(R.id.col_1_1, R.id.col_1_3, R.id.col_3_1, R.id.col_3_3).forEach { Shell.click(lock.findViewById(it)) }
        // The lock finishing shows the PIN was accepted.
        assertTrue(lock.isFinishing)
    }

    /** App links open the IVI offers, the feedback form and the More tab. */
    @Test
    fun deeplinks() {
        main()
        // The class is set to MainActivity, so which screen results depends only on the link's
        // path.
        fun link(path: String) = shell.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://operator.example/p/$path"))
            .setClass(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        assertTrue(link("ivioffers") is IviOffersActivity)
        assertTrue(link("feedback") is FeedbackActivity)
        val more = link("more")
        // The more link gives no other activity, so the test waits for the selected tab instead.
        Shell.waitFor { more.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu).selectedItemId == R.id.more_fragment }
    }

    /** The content gift of the home's offers shows its texts, details and button, which opens its service. */
    @Test
    fun contentGift() {
        // Picasso's provider is set up by hand, since Robolectric does not start it by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = main()
        // Moves the offers pager to page 3, where the content gift sits.
        main.findViewById<ViewPager2>(R.id.vp_offers).currentItem = 3
        Shell.waitFor { "Фильмы и сериалы для вас" in Shell.texts(main) }
        Shell.click(Shell.find(main, "Онлайн-кинотеатр"))
        val gift = opened()
        assertTrue(gift is ContentGiftActivity)
        assertTrue(Shell.texts(gift).containsAll(listOf("Онлайн-кинотеатр", "Фильмы и сериалы на телефоне и в Smart TV за 150 сом в месяц",
            "Как подключить", "Как смотреть", "Перейти к услуге")))
        Shell.click(Shell.find(gift, "Перейти к услуге"))
        val service = shadowOf(app).nextStartedActivity
        assertEquals("IVI", service.getStringExtra("service_id"))
        // A default of 0 makes a missing extra fail against 302.
        assertEquals(302L, service.getLongExtra("cvm_offer_id", 0))
    }
}
