/*
 * Drives the wallet screens end to end under Robolectric through the Wallet rule. Each test opens
 * the wallet or signs in, taps views and list rows, and takes each screen the app starts with
 * wallet.start. It then checks the screen texts, the saved preferences or the subscriber's record
 * read through wallet.subscriber. Steps that depend on background work are followed by waitFor, so
 * a test moves on only once the expected text, started intent or balance is there. Subscriber
 * 996770000001 starts at a balance of 250, and the payment tests use that to check what was
 * charged.
 */
package kg.beeline.odp.ui.wallet

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.common.ApiKeys
import kg.beeline.odp.R
import kg.beeline.odp.ui.balance.qr_code.MainPageScannerActivity
import kg.beeline.odp.ui.balance.BalanceOffersForReading
import kg.beeline.odp.ui.balance.BalancePayError
import kg.beeline.odp.ui.wallet.Wallet.Companion.click
import kg.beeline.odp.ui.wallet.Wallet.Companion.texts
import kg.beeline.odp.ui.wallet.Wallet.Companion.type
import kg.beeline.odp.ui.wallet.Wallet.Companion.waitFor
import kg.beeline.odp.utils.balance.QRUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The shadows named here replace camera analysis and barcode scanning, so the QR tests can hand
 * frames to the scanner through Camera and decode the generated code with ShadowBarcodeScanning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowImageAnalysis::class, ShadowBarcodeScanning::class])
class WalletTest {

    /**
     * As a JUnit rule it wraps every test, and each test below goes through it for sign-in,
     * preferences, screen starts and the subscriber's record.
     */
    @get:Rule
    val wallet = Wallet()

    /**
     * Most screens keep their list under recycler_view; the category screen passes
     * sub_recycler_view instead.
     */
    private fun list(activity: FragmentActivity, id: Int = R.id.recycler_view) =
        activity.findViewById<RecyclerView>(id)

    /** The rows of the list one by one, each scrolled into view as a user does. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).asSequence().map {
        // RecyclerView binds only the rows near the screen, so each position is scrolled to and
        // its holder awaited before its view is read. The sequence is lazy, so tapRow stops
        // scrolling at the first row that matches.
        list.scrollToPosition(it)
        waitFor { list.findViewHolderForAdapterPosition(it) != null }
        list.findViewHolderForAdapterPosition(it)!!.itemView
    }

    /** Taps the row of the list that shows the text. */
    private fun tapRow(list: RecyclerView, text: String) = click(rows(list).first { text in texts(it) })

    /** The wallet's own code signs in; an expired token is renewed with the refresh token. */
    @Test
    fun signInBySmsCodeAndRefresh() {
        // After openWallet the preferences must hold a non-empty token and payment method 1; the
        // default 0 in getInt makes a missing key fail the check.
        val home = wallet.openWallet()
        val token = wallet.prefs.getString("balance_token", "")!!
        assertTrue(token.isNotEmpty())
        assertEquals(1, wallet.prefs.getInt("balance_payment_method_id", 0))

        // The token is replaced by a value the test never received from sign-in, so the next
        // request goes out with it.
        wallet.prefs.edit().putString("balance_token", "expired").apply()
        // The pull-to-refresh gesture on the home.
        home.supportFragmentManager.fragments.filterIsInstance<OnRefreshListener>().single().onRefresh()
        // Passes only when the stored token is neither the placeholder nor the first token, that
        // is, a newly issued one.
        waitFor { wallet.prefs.getString("balance_token", "") !in listOf("expired", token) }
        assertTrue(texts(home).contains("Игры"))
    }

    /** The home shows the balance and the categories with services; a category its services from the Room cache. */
    @Test
    fun homeCategoriesAndCachedServices() {
        val home = wallet.openWallet()
        // The balance arrives in the background, so the wait for 250 comes before any row is read.
        waitFor { "250" in texts(home) }
        // Reads every row, scrolling each into view, and expects exactly these four category
        // titles in this order, with no other text inside the rows.
        assertEquals(listOf("Мобильные операторы", "Интернет-провайдеры", "Игры", "Коммунальные услуги"), rows(list(home)).flatMap { texts(it) }.toList())
        tapRow(list(home), "Коммунальные услуги")
        // Each wallet.start(x) comes after x was made to open a screen and returns that new
        // screen.
        val utilities = wallet.start<AppCompatActivity>(home)
        // The sub-list is read as it stands, without scrolling, and must hold exactly two texts:
        // the service title and 1.
        assertEquals(listOf("Электроэнергия", "1"), texts(list(utilities, R.id.sub_recycler_view)))
        tapRow(list(utilities, R.id.sub_recycler_view), "Электроэнергия")
        val power = wallet.start<AppCompatActivity>(utilities)
        waitFor { "Горэлектросеть" in texts(power) }
    }

    /** Account and amount, confirmation, receipt; the money leaves the phone balance. */
    @Test
    fun payForAServiceInThreeSteps() {
        val home = wallet.openWallet()
        tapRow(list(home), "Интернет-провайдеры")
        val services = wallet.start<AppCompatActivity>(home)
        waitFor { "HomeNet" in texts(services) }
        tapRow(list(services), "HomeNet")
        // The service row opens the payment screen asynchronously, so the start is awaited before
        // wallet.start; the same wait-then-start pair follows each later button.
        waitFor { shadowOf(services).peekNextStartedActivity() != null }
        val pay1 = wallet.start<AppCompatActivity>(services)
        // The account typed as 123456 comes back formatted as 12-3456 on the confirmation.
        type(pay1, R.id.edit_requisite, "123456")
        type(pay1, R.id.edit_amount, "100")
        click(pay1.findViewById(R.id.btn_next))
        waitFor { shadowOf(pay1).peekNextStartedActivity() != null }
        val pay2 = wallet.start<AppCompatActivity>(pay1)
        // Worked numbers: an amount of 100 is shown as 101.0 to pay, and the same 101 leaves the
        // balance, so 250 − 101 = 149 is checked below.
        assertTrue(texts(pay2).containsAll(listOf("12-3456", "Asanov A.", "101.0")))
        // The agreement link opens its own screen, whose text must carry the total 101.0; pay2
        // stays below it, and its next button is tapped afterwards.
        click(pay2.findViewById(R.id.text_agreement))
        val agreement = wallet.start<AppCompatActivity>(pay2)
        assertTrue(wallet.app.getString(R.string.balance_application_2, "101.0") in texts(agreement))
        click(pay2.findViewById(R.id.btn_next))
        waitFor { shadowOf(pay2).peekNextStartedActivity() != null }
        val receipt = wallet.start<AppCompatActivity>(pay2)
        waitFor { wallet.app.getString(R.string.payment_successful_, 101.0) in texts(receipt) }
        // The subscriber record is read on each call; the 0.001 tolerance absorbs rounding in the
        // double.
        assertEquals(149.0, wallet.subscriber("996770000001")["balance"].asDouble, 0.001)
        // The wallet part of the record must name the formatted account as the destination.
        assertTrue(wallet.subscriber("996770000001")["wallet"].toString().contains("\"destination\":\"12-3456\""))
    }

    /** The month's orders, the incoming ones, a receipt. */
    @Test
    fun historyIncomingAndReceipt() {
        val home = wallet.openWallet()
        // img_btn_topup opens the order history here.
        click(home.findViewById(R.id.img_btn_topup))
        val history = wallet.start<AppCompatActivity>(home)
        waitFor { "HomeNet" in texts(history) }
        // The first list must not contain the game store entry.
        assertFalse("Игровой магазин" in texts(history))
        click(history.findViewById(R.id.incoming_btn))
        // Switching to incoming replaces the list; waiting until the earlier order is gone shows
        // that the new list has loaded.
        waitFor { "HomeNet" !in texts(history) }
        tapRow(list(history), "Beeline")
        // An incoming row opens its receipt as a dialog rather than a new activity, so the receipt
        // is taken from ShadowDialog.
        val check = ShadowDialog.getLatestDialog()
        // The receipt must show the sender label, the sender's number and the success text for
        // 100.0.
        assertTrue(texts(check.window!!.decorView).containsAll(listOf(wallet.app.getString(R.string.sender), "996770000002", wallet.app.getString(R.string.payment_successful_, 100.0))))
    }

    /** A merchant's code seen by the camera opens its payment, filled in; a person's code pays their number. */
    @Test
    fun payByScannedQr() {
        val home = wallet.openWallet()
        click(home.findViewById(R.id.qr_fab))
        val scanner = wallet.start<AppCompatActivity>(home)
        // A non-null analyzer means the scanner screen has bound its camera analysis, so frames
        // can now be fed to it.
        waitFor { Camera.analyzer != null }
        // A 300-pixel QR image of the merchant link is handed to the analyzer as a single camera
        // frame.
        Camera.frame(QRUtil.makeQrFromText("https://balance.kg/#COFFEE01", 300)!!)
        waitFor { shadowOf(scanner).peekNextStartedActivity() != null }
        val pay1 = wallet.start<AppCompatActivity>(scanner)
        waitFor { "Кофейня" in texts(pay1) }
        // The payment screen is already filled in from the code, with the merchant id and the
        // amount 150.0.
        assertTrue(texts(pay1).containsAll(listOf("COFFEE01", "150.0")))
        click(pay1.findViewById(R.id.btn_next))
        waitFor { shadowOf(pay1).peekNextStartedActivity() != null }
        val pay2 = wallet.start<AppCompatActivity>(pay1)
        click(pay2.findViewById(R.id.btn_next))
        // 250 − 150 = 100: the merchant payment takes exactly its amount, without the extra 1 seen
        // in the service payment.
        waitFor { wallet.subscriber("996770000001")["balance"].asDouble == 100.0 }
        waitFor { shadowOf(pay2).peekNextStartedActivity() != null }

        // Clearing the analyzer makes the next wait see only the new scanner's analyzer, not the
        // one left from the first scanner.
        Camera.analyzer = null
        // Drains every start still queued, so the later peek sees only what the new scanner
        // starts.
        generateSequence { shadowOf(home).nextStartedActivity }.count()
        // This second scanner is built directly rather than through the home button.
        val again = Robolectric.buildActivity(MainPageScannerActivity::class.java).setup().get()
        waitFor { Camera.analyzer != null }
        // A person-to-person code; the screen it opens must show the payee 996770000002.
        Camera.frame(QRUtil.makeQrFromText("https://balance.kg/#c2c.balance.kg0112996770000002", 300)!!)
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        val person = wallet.start<AppCompatActivity>(again)
        waitFor { "996770000002" in texts(person) }
        // The payee's balance is read before paying, so the check below needs no fixed starting
        // value: the balance must grow by exactly 50.
        val before = wallet.subscriber("996770000002")["balance"].asDouble
        type(person, R.id.edit_amount, "50")
        click(person.findViewById(R.id.btn_next))
        waitFor { shadowOf(person).peekNextStartedActivity() != null }
        // The next button on the confirmation screen sends the payment.
        click(wallet.start<AppCompatActivity>(person).findViewById(R.id.btn_next))
        waitFor { wallet.subscriber("996770000002")["balance"].asDouble == before + 50 }
    }

    /** My code to be paid, its link copied, the picture shared. */
    @Test
    fun myQrCopiedAndShared() {
        val home = wallet.openWallet()
        click(home.findViewById(R.id.qr_fab))
        val scanner = wallet.start<AppCompatActivity>(home)
        // qr_btn on the scanner opens the screen that shows the user's own code.
        click(scanner.findViewById(R.id.qr_btn))
        val mine = wallet.start<AppCompatActivity>(scanner)
        val qr = mine.findViewById<ImageView>(R.id.qr_code_generation)
        waitFor { qr.drawable != null }
        // The shown bitmap is decoded back, so the checks apply to what the picture encodes, not
        // to a text field.
        val text = ShadowBarcodeScanning.decode((qr.drawable as BitmapDrawable).bitmap)!!.rawValue!!
        assertTrue(text.contains("c2c.balance.kg") && text.contains("996770000001"))
        click(mine.findViewById(R.id.qr_code_read_share_link))
        // The copy button must put exactly the decoded text on the clipboard.
        assertEquals(text, mine.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        click(mine.findViewById(R.id.qr_code_read_share_qr_btn))
        // Sharing starts a chooser, and the intent it wraps in EXTRA_INTENT carries the picture's
        // type.
        val shared = shadowOf(mine).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", shared.type)
    }

    /** A refused subscriber sees the notice; the wallet's documents open on the web, before and after the wallet's sign-in. */
    @Test
    fun refusedSubscriberAndOffers() {
        // This number signs into the app, but the get-code button must end in the wallet's refusal
        // notice rather than a code screen.
        wallet.signIn("996770000002")
        val main = wallet.balanceTab()
        // The button exists only once the tab has loaded, so the lookup is typed View? and can
        // return null until then.
        waitFor { main.findViewById<View?>(R.id.btn_get_otp) != null }
        click(main.findViewById(R.id.btn_get_otp))
        waitFor { wallet.app.getString(R.string.wallet_refused_title) in texts(main) }

        // Pass 0 runs before the wallet sign-in and pass 1 after openWallet, and both must open
        // the same address.
        repeat(2) {
            if (it == 1) wallet.openWallet()
            val offers = Robolectric.buildActivity(BalanceOffersForReading::class.java).setup().get()
            waitFor { "Политика конфиденциальности" in texts(offers) }
            tapRow(list(offers), "Публичная оферта кошелька")
            // The offer row starts an intent whose data string is the web base URL plus the offer
            // path.
            assertEquals(ApiKeys.webUrl() + "offers/wallet-public-offer", shadowOf(offers).nextStartedActivity.dataString)
        }
    }

    /** A wrong SMS code shows the wallet's answer and saves no token. */
    @Test
    fun wrongCodeIsRefused() {
        wallet.signIn("996770000001")
        val main = wallet.balanceTab()
        waitFor { main.findViewById<View?>(R.id.btn_get_otp) != null }
        click(main.findViewById(R.id.btn_get_otp))
        // This subscriber is accepted, so the get-code button opens the code screen.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val otp = wallet.start<AppCompatActivity>(main)
        // The code the server issued for this number is read from its state.
        val code = wallet.server.state.codes["wallet:996770000001"]!!
        // Types a code that cannot match the issued one: 1111 when the issued code is 0000,
        // otherwise 0000.
        type(otp, R.id.edit_otp, if (code == "0000") "1111" else "0000")
        click(otp.findViewById(R.id.btn_send))
        // The server's refusal reaches the user as a toast.
        waitFor { Wallet.toast() == "Неверный SMS-код" }
        // An empty string means no token was saved.
        assertEquals("", wallet.prefs.getString("balance_token", ""))
    }

    /** The payment needs the account: next stays off until it is typed; an unknown one is refused. */
    @Test
    fun emptyOrWrongAccount() {
        val home = wallet.openWallet()
        tapRow(list(home), "Интернет-провайдеры")
        val services = wallet.start<AppCompatActivity>(home)
        waitFor { "HomeNet" in texts(services) }
        tapRow(list(services), "HomeNet")
        waitFor { shadowOf(services).peekNextStartedActivity() != null }
        val pay1 = wallet.start<AppCompatActivity>(services)
        type(pay1, R.id.edit_amount, "100")
        // With only the amount typed, the next button stays disabled.
        assertFalse(pay1.findViewById<View>(R.id.btn_next).isEnabled)
        type(pay1, R.id.edit_requisite, "999999")
        assertTrue(pay1.findViewById<View>(R.id.btn_next).isEnabled)
        // The unknown account is rejected only on next: the toast shows it formatted as 99-9999,
        // and no further screen opens.
        click(pay1.findViewById(R.id.btn_next))
        waitFor { Wallet.toast() == "Счёт 99-9999 не найден" }
        assertEquals(null, shadowOf(pay1).peekNextStartedActivity())
    }

    /** An order above the balance is refused and opens the error screen; nothing is charged. */
    @Test
    fun tooLittleMoneyShowsTheErrorScreen() {
        val home = wallet.openWallet()
        // The number is typed without 996, and the arrow opens a payment to it.
        type(home, R.id.edit_phone, "770000002")
        click(home.findViewById(R.id.image_go_to_pay))
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val pay1 = wallet.start<AppCompatActivity>(home)
        // 300 is above the starting balance of 250, so sending must fail.
        type(pay1, R.id.edit_amount, "300")
        click(pay1.findViewById(R.id.btn_next))
        waitFor { shadowOf(pay1).peekNextStartedActivity() != null }
        val pay2 = wallet.start<AppCompatActivity>(pay1)
        click(pay2.findViewById(R.id.btn_next))
        waitFor { shadowOf(pay2).peekNextStartedActivity() != null }
        val error = wallet.start<AppCompatActivity>(pay2)
        // The failed send opens BalancePayError instead of a receipt.
        assertTrue(error is BalancePayError)
        waitFor { texts(error).any { it.startsWith("Недостаточно средств") } }
        // The balance is still 250, so nothing was charged.
        assertEquals(250.0, wallet.subscriber("996770000001")["balance"].asDouble, 0.001)
        // assertNotEquals(true, …) passes for a disabled button.
        assertNotEquals(true, error.findViewById<View>(R.id.btn_next).isEnabled)
    }
}
