/*
 * Opens the games bottom sheet with the kids club status the service repository fetched, then
 * follows its button to the games web page. The status is fetched first because the sheet takes it
 * in its constructor. The sheet is shown in a bare host activity, and the test waits for the
 * fragment to be attached before reading its button. The intent the button starts is then used to
 * build the web-view activity, whose loaded URL is checked.
 */
package kg.beeline.odp.ui.services

import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.odp.R
import kg.beeline.odp.ui.oyundai.OyundaiBottomSheet
import kg.beeline.odp.ui.oyundai.OyundaiWebViewActivity
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/** The games sheet with the kids club's status (trial before the first connect) opens the games page. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun gamesSheetOpensTheGamesPage() {
        signIn(server)
        // runBlocking returns the status only after the server has answered.
        val status = runBlocking { GlobalContext.get().get<ServiceRepoImpl>().fetchKidsSubscriptionStatus() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A null tag is allowed, so the sheet is found below by position rather than by tag.
        OyundaiBottomSheet(status).show(host.supportFragmentManager, null)
        waitFor { host.supportFragmentManager.fragments.isNotEmpty() }
        // The sheet is the host's only fragment, so first() is the sheet.
        val sheet = host.supportFragmentManager.fragments.first() as OyundaiBottomSheet
        val play = sheet.requireView().findViewById<Button>(R.id.btn_confirm)
        // Before the first connect the status means a trial, so the button offers free play.
        assertEquals(host.getString(R.string.play_free), play.text.toString())

        click(play)
        val next = shadowOf(host).nextStartedActivity
        // The !! fails the test if the started intent names no component.
        assertEquals(OyundaiWebViewActivity::class.java.name, next.component!!.className)
        val games = Robolectric.buildActivity(OyundaiWebViewActivity::class.java, next).setup().get()
        // The page URL is built from the server's base URL, and Robolectric's shadow records the
        // last URL the WebView loaded.
        assertEquals(server.url() + "web/oyundai/", shadowOf(games.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    companion object {
        lateinit var server: StandIn

        @JvmStatic
        @BeforeClass
        fun start() {
            server = ServicesTestKit.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }
}
