/*
 * Walks the card and spending screens end to end against the server that the Wallet rule starts.
 * Each step taps or types, then polls with waitFor until the screen or the server's JSON shows the
 * expected result. This polling is needed because requests and UI updates land asynchronously.
 * Dialogs and bottom sheets are found through the fragment tree rather than through the window's
 * views.
 */
package kg.beeline.odp.ui.wallet

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import android.widget.CalendarView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.odp.R
import kg.beeline.odp.ui.details.DetailsActivity
import kg.beeline.odp.ui.freedom_pay.CardActivity
import kg.beeline.odp.ui.wallet.Wallet.Companion.click
import kg.beeline.odp.ui.wallet.Wallet.Companion.texts
import kg.beeline.odp.ui.wallet.Wallet.Companion.type
import kg.beeline.odp.ui.wallet.Wallet.Companion.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CardsAndDetailsTest {

    /**
     * The JUnit rule runs Wallet.before ahead of each test and Wallet.after once it ends, which
     * stops Koin and the server.
     */
    @get:Rule
    val wallet = Wallet()

    /**
     * Searches only the children the RecyclerView has laid out, so the row must already be on
     * screen; first() throws if no row holds the text.
     */
    private fun FragmentActivity.row(text: String, list: Int = R.id.recycler_view): View {
        val rv = findViewById<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Depth-first, each fragment comes before its own children, so the deepest-shown
     * DialogFragment comes last.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The sheet or dialog the screen shows on top. */
    private fun FragmentActivity.sheet(): View = fragments(supportFragmentManager).filterIsInstance<DialogFragment>().last().requireView()

    private fun FragmentActivity.dialogTexts() = fragments(supportFragmentManager).filterIsInstance<DialogFragment>().flatMap { texts(it.requireView()) }

    /** Taps the block once the screen has loaded the cards and armed it. */
    private fun FragmentActivity.open(block: Int) {
        // The block is present before it can be used; polling for a listener avoids a tap that the
        // screen would ignore.
        waitFor { findViewById<View?>(block)?.hasOnClickListeners() == true }
        click(findViewById(block))
    }

    private fun str(id: Int, vararg args: Any) = wallet.app.getString(id, *args)

    /**
     * getQuantityString picks the plural form by n and also formats n into it, so 2 gives the
     * app's text for two calls.
     */
    private fun calls(n: Int) = wallet.app.resources.getQuantityString(R.plurals.calls, n, n)

    /**
     * Does not wait; callers follow it with waitFor for the result.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Link a card on the bank's page, make it main, top up, set and change an auto payment, see its receipt, delete it. */
    @Test
    fun bankCards() {
        wallet.signIn("996770000001")
        // The app's start stores the dashboard, whose tariff the auto payment screen shows.
        wallet.balanceTab()
        // Polls the Room DAO until the main screen's start has stored the dashboard for this
        // number.
        waitFor { runBlocking { GlobalContext.get().get<DashboardDao>().getDashboard("996770000001") } != null }
        val cards = Robolectric.buildActivity(CardActivity::class.java, Intent(wallet.app, CardActivity::class.java)).setup().get()
        waitFor { str(R.string.card_my_cards) in texts(cards) }
        cards.open(R.id.layout_cards)
        waitFor { "4169 **** **** 1234" in texts(cards) }
        click(cards.findViewById(R.id.add_card_btn))
        click(cards.findViewById(R.id.cb_freedom_data))
        click(cards.findViewById(R.id.btn_link_card))
        waitFor { cards.findViewById<WebView?>(R.id.webView) != null }
        val web = cards.findViewById<WebView>(R.id.webView)
        val page = shadowOf(web).lastLoadedUrl
        // The bank's page, filled in as a browser sends it; its answer leads back to the app.
        val bank = (URL(page).openConnection() as HttpURLConnection).apply {
            // With redirects off, the 302 and its Location header stay visible instead of being
            // followed.
            requestMethod = "POST"; doOutput = true; instanceFollowRedirects = false
            outputStream.write("card=5555444433332222&code=1234".toByteArray())
        }
        assertEquals(302, bank.responseCode)
        // The redirect target is handed to the WebViewClient, as the WebView would do when the
        // page navigates.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, bank.getHeaderField("Location"))
        waitFor { str(R.string.card_top_up) in texts(cards) }

        cards.open(R.id.layout_cards)
        waitFor { "5555 **** **** 2222" in texts(cards) }
        click(cards.row("5555 **** **** 2222").findViewById(R.id.star))
        // Matches on the serialized JSON text, so the key order and spacing of the server's record
        // matter here.
        waitFor { wallet.subscriber("996770000001")["cards"].toString().contains("\"orderId\":1002,\"bankName\":\"Mastercard\",\"card\":\"5555 **** **** 2222\",\"mainCard\":true") }
        cards.onBackPressedDispatcher.onBackPressed()

        cards.open(R.id.top_up_balance_block)
        waitFor { cards.findViewById<View?>(R.id.choose_card) != null }
        click(cards.findViewById(R.id.choose_card))
        val sheet = cards.sheet().findViewById<RecyclerView>(R.id.rv_cards)
        // The sheet's list rows are searched the same way row() searches the screen's list.
        click((0 until sheet.childCount).map { sheet.getChildAt(it) }.first { "5555 **** **** 2222" in texts(it) })
        assertTrue("5555 **** **** 2222" in texts(cards))
        type(cards, R.id.amount, "100")
        click(cards.findViewById(R.id.btn_pay))
        waitFor { str(R.string.payment_successful) in cards.dialogTexts() }
        // Checks the server balance after the top-up of 100.
        assertEquals(350.0, wallet.subscriber("996770000001")["balance"].asDouble, 0.001)
        cards.onBackPressedDispatcher.onBackPressed()
        // Two backs unwind the screens opened on the way to the payment.
        cards.onBackPressedDispatcher.onBackPressed()

        cards.open(R.id.auto_payments_block)
        waitFor { cards.findViewById<View?>(R.id.btn_save) != null }
        type(cards, R.id.amount, "300")
        click(cards.findViewById(R.id.date_auto_payment_block))
        // The day the calendar shows is taken without a tap.
        cards.sheet().findViewById<CalendarView>(R.id.calendar_view).date = LocalDate.of(2025, 3, 5).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        click(cards.sheet().findViewById(R.id.calendar_confirm))
        // The chosen day shows up two-digit in the auto_pay_date text.
        assertTrue(str(R.string.auto_pay_date, "05") in texts(cards))
        click(cards.findViewById(R.id.date_auto_payment_block))
        val calendar = cards.sheet().findViewById<CalendarView>(R.id.calendar_view)
        val day = LocalDate.now().plusDays(1)
        // Setting the date does not call the listener, so the test fetches it from the
        // CalendarView's mDelegate field and calls it itself; onSelectedDayChange takes a month
        // that starts at 0, hence monthValue - 1.
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener")
            .onSelectedDayChange(calendar, day.year, day.monthValue - 1, day.dayOfMonth)
        click(cards.sheet().findViewById(R.id.calendar_confirm))
        click(cards.findViewById(R.id.cb_info))
        click(cards.findViewById(R.id.btn_save))
        confirm()
        waitFor { cards.findViewById<View?>(R.id.btn_save) == null && str(R.string.card_my_cards) in texts(cards) }
        // LocalDate prints as yyyy-MM-dd, the form the server stores in autoPayDate.
        assertTrue(wallet.subscriber("996770000001")["cards"].toString().contains("\"amount\":300,\"autoPayDate\":\"$day\""))
        cards.open(R.id.auto_payments_block)
        // Reopened, the saved auto payment shows the tariff period and the disable block, so the
        // screen is editing rather than creating.
        waitFor { "/ 30 дней" in texts(cards) && cards.findViewById<View>(R.id.disable_block).isShown }
        type(cards, R.id.amount, "400")
        click(cards.findViewById(R.id.btn_save))
        confirm()
        waitFor { wallet.subscriber("996770000001")["cards"].toString().contains("\"amount\":400,\"autoPayDate\":\"$day\"") }

        cards.open(R.id.layout_cards)
        waitFor { "5555 **** **** 2222" in texts(cards) }
        click(cards.row("5555 **** **** 2222"))
        // Opening the card lists its payments, among them the top-up of 100.
        waitFor { str(R.string.kgs, "100") in texts(cards) }
        click(cards.row(str(R.string.kgs, "100")))
        waitFor { str(R.string.payment_successful) in cards.dialogTexts() }
        click(cards.findViewById(R.id.delete_card))
        confirm()
        // Only the other card's bank name is left once the deleted card is gone.
        waitFor { "Visa" in texts(cards) && "5555 **** **** 2222" !in texts(cards) }
    }

    /** Spending of the week from the usage records, today's (no fee, the chart still draws its slice), the month, one kind of charges. */
    @Test
    fun spendingDetails() {
        wallet.signIn("996770000001")
        val details = Robolectric.buildActivity(DetailsActivity::class.java).setup().get()
        // The first figure shown is the week's total.
        waitFor { str(R.string.amount_som_float, "-1062.0") in texts(details) }
        assertTrue(texts(details).containsAll(listOf(str(R.string.recharges_for_period, "100.0"), str(R.string.amount_som_float, "-540.0"), str(R.string.amount_som_float, "-12.0"), calls(1), "50 Мб")))
        click(details.findViewById(R.id.layout_pick_period))
        click(details.sheet().findViewById(R.id.period_today))
        click(details.sheet().findViewById(R.id.calendar_confirm))
        waitFor { str(R.string.amount_som_float, "-12.0") in texts(details) }
        // A fresh Canvas records the arcs the pie draws; exactly one arc means the single slice
        // for today.
        waitFor { Canvas().also { details.findViewById<View>(R.id.pie).draw(it) }.let { shadowOf(it).arcPaintHistoryCount == 1 } }
        click(details.findViewById(R.id.layout_pick_period))
        click(details.sheet().findViewById(R.id.period_30_days))
        click(details.sheet().findViewById(R.id.calendar_confirm))
        // Waits for both the 30-day total and the call count, which update separately.
        waitFor { str(R.string.amount_som_float, "-1064.0") in texts(details) && calls(2) in texts(details) }
        click(details.findViewById(R.id.outgoing_calls_line))
        waitFor { "Звонок на O!" in texts(details) }
        assertTrue("Звонок на MEGA" in texts(details))
        // Only outgoing call charges stay after the filter, so internet entries must be absent.
        assertFalse("Мобильный интернет" in texts(details))
        details.onBackPressedDispatcher.onBackPressed()
        click(details.findViewById(R.id.card_view_list_details))
        // The full list screen shows its filter icon.
        assertTrue(details.findViewById<View>(R.id.image_filter).isShown)
    }
}
