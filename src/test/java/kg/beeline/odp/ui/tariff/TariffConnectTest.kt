package kg.beeline.odp.ui.tariff

import android.app.AlertDialog
import android.content.DialogInterface
import kg.beeline.odp.ui.tariff.details.TariffActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TariffConnectTest {
    @Before
    fun setUp() {
        TariffKit.start()
    }

    @After
    fun tearDown() {
        TariffKit.server.stop()
        stopKoin()
    }

    @Test
    fun connectingATariffMakesItTheSubscribersOwn() {
        TariffKit.signIn("996770000001")
        val screen = TariffKit.open(TariffActivity::class.java, TariffActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "BEE200")).get()
        val root = screen.window.decorView
        println(TariffKit.texts(root))
        TariffKit.clickText(root, "Connect")
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TariffKit.idle(3000)
        val sub = TariffKit.server.state.byMsisdn("996770000001")
        assertEquals("BEE200", sub.obj("tariff").get("serviceCode").asString)
        assertEquals(50.0, sub.num("balance"), 0.01)
        println(TariffKit.texts(root))
    }
}
