package kg.beeline.odp.ui.tariff

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import kg.beeline.data.models.TokenData
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.repo.AuthorizationRepoImpl
import kg.beeline.data.repo.HomeRepoImpl
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.odp.utils.JWTUtils
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandIn

/** The part's tests: the stand-in server, a subscriber signed in as the app signs in, and screen helpers. */
object TariffKit {
    lateinit var server: StandIn

    fun start(): StandIn {
        // The app ignores a click within 500 ms of the last one; the clock starts anew each test.
        Class.forName("kg.beeline.core.utils.ViewExtensionsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        server = StandIn.start(0)
        System.setProperty("app.backend", server.url())
        return server
    }

    /** Sign-in as the login and code screens do it, then the dashboard the home screen stores. */
    fun signIn(msisdn: String) = runBlocking {
        val koin = GlobalContext.get()
        val auth = koin.get<AuthorizationRepoImpl>()
        auth.requestOtp(msisdn)
        val token = auth.authorize(msisdn, server.state.codes.getValue(msisdn))
        val data = Gson().fromJson(JWTUtils.decodedBody(token.access_token), TokenData::class.java)
        koin.get<UserDataSourceImpl>().insertUser(
            UserModel(
                msisdn = msisdn, access_token = token.access_token, expires_in = token.expires_in,
                refresh_expires_in = token.refresh_expires_in, refresh_token = token.refresh_token,
                name = data.subscription_id, subscription_id = data.name.orEmpty(), locale = data.locale,
                family_name = data.family_name, email = data.email, isCurrent = true
            )
        )
        koin.get<HomeRepoImpl>().fetchDashboard("3.27")
    }

    /** The Tariffs tab as the app shows it: the main screen opened on that tab. */
    fun tariffsTab(): Activity =
        open(kg.beeline.odp.ui.MainActivity::class.java, Intent().putExtra("navigation_id", kg.beeline.odp.R.id.tariffs_fragment)).get()

    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): ActivityController<A> =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().also { idle() }

    /** The activity the app asked to start last, started. */
    fun next(): ActivityController<out Activity> {
        idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** Lets the app's requests to the server and the main looper run until the screen settles. */
    fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The text of the last toast, as the app's own toast layout shows it. */
    fun toast(): String = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(kg.beeline.core.R.id.textView)?.text?.toString().orEmpty()

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The switch in the list row that shows the text. */
    fun switchOf(root: View, text: String): android.widget.CompoundButton {
        var v: View? = find(root, text)
        while (v != null) {
            if (v is ViewGroup) all(v).filterIsInstance<android.widget.CompoundButton>().firstOrNull()?.let { return it }
            v = v.parent as? View
        }
        error("No switch by \"$text\"")
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** As a person scrolls the lists down to a row further below. */
    private fun findScrolling(root: View, text: String): View? {
        repeat(4) {
            find(root, text)?.let { return it }
            all(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollBy(0, it.height / 2) }
            idle(200)
        }
        return find(root, text)
    }

    private fun find(root: View, text: String): View? =
        all(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    /** The app's own text, in the language the screens show. */
    fun s(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /** Positive button of the dialog on top. */
    fun confirm(ms: Long = 3000) {
        (org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(ms)
    }

    /** From the Tariffs tab to the details of the tariff titled so. */
    fun tariff(title: String): Activity {
        TariffKit.clickText(tariffsTab().window.decorView, title)
        return next().get()
    }

    fun clickText(root: View, text: String) {
        var v: View? = findScrolling(root, text) ?: error("No \"$text\" on screen: " + texts(root))
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }
}
