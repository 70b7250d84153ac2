package kg.beeline.odp.ui.services

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.google.android.material.card.MaterialCardView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kg.beeline.odp.R
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.service.fragment.ServicesFragment
import kg.beeline.odp.ui.services.ServicesTestKit.click
import kg.beeline.odp.ui.services.ServicesTestKit.signIn
import kg.beeline.odp.ui.services.ServicesTestKit.texts
import kg.beeline.odp.ui.services.ServicesTestKit.viewWithText
import kg.beeline.odp.ui.services.ServicesTestKit.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/** The Services tab: tabs of the catalog, service cards, search, and a card opens the service. */
@RunWith(RobolectricTestRunner::class)
class ServicesCatalogTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun browseSearchAndOpenAService() {
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment right away, so its tab layout and pager can be found on the
        // next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ServicesFragment()).commitNow()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // The tab count is polled because the tabs come from the catalog the server sends.
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Популярные", "Развлечения", "Интернет"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        // The pager's page is changed on the UI thread; index 2 is the Интернет tab.
        activity.runOnUiThread { pager.currentItem = 2 }
        waitFor { "Ночной интернет" in texts(pager) }
        val title = viewWithText(pager, "Ночной интернет")!!
        var night: View = title
        // Climbs from the title to the card that holds it; reaching the top without a
        // MaterialCardView makes the cast fail.
        while (night !is MaterialCardView) night = night.parent as View
        // The card's background and the title's text differ in color, so the title is not drawn in
        // the same color as its card.
        assertNotEquals(night.cardBackgroundColor.defaultColor, title.currentTextColor)
        // The cinema service is not on the internet page, so finding it later shows that the
        // search looks beyond the current tab.
        assertTrue("Онлайн-кинотеатр" !in texts(pager))

        click(activity.findViewById(R.id.btn_search))
        // Opening search hides the tabs, which is awaited before typing.
        waitFor { !tabs.isShown }
        activity.findViewById<EditText>(R.id.edit_search).setText("кино")
        // The query кино must bring in the cinema card and drop the night internet card.
        waitFor { "Онлайн-кинотеатр" in texts(pager) && "Ночной интернет" !in texts(pager) }

        var card: View = viewWithText(pager, "Онлайн-кинотеатр")!!
        while (card !is MaterialCardView) card = card.parent as View
        click(card)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, next.component!!.className)
        // The card opens the service page for the code IVI.
        assertEquals("IVI", next.getStringExtra("service_id"))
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
