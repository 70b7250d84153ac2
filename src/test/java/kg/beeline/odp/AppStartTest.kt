/*
 * Checks that the application Robolectric starts is wired correctly. Every Koin definition except
 * view models must resolve, each named Retrofit client must point at the configured backend with
 * the expected interceptors, and starting Firebase and analytics must reach no outside host. The
 * tests rely on Koin already being started when they run, and tearDown stops it after each test. A
 * ProxySelector installed for the whole class records every non-loopback host that connection code
 * asks it about.
 */
package kg.beeline.odp

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import kg.beeline.data.common.ApiKeys
import kg.beeline.odp.utils.MyAnalyticsImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.livetex.sdk.LiveTex

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheStartedAppResolves() {
        // A LiveTex instance is built before any definition is resolved.
        LiveTex.Builder("touchpoint").build()
        val koin = GlobalContext.get()
        // Each distinct definition is resolved once, and view models are skipped. A failure is
        // reported by type, qualifier and the innermost cause in its exception chain.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filterNot { ViewModel::class.java.isAssignableFrom(it.primaryType.java) }
            .mapNotNull { def ->
                runCatching { koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()
                    ?.let { "${def.primaryType.simpleName} ${def.qualifier ?: ""}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        // Comparing against an empty string puts every failure, one per line, into the assertion
        // message at once.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun everyRetrofitCallsTheConfiguredBackendWithItsOwnInterceptors() {
        val koin = GlobalContext.get()
        val interceptors = mutableMapOf<String, List<String>>()
        listOf(
            "AUTHORIZATION", "BALANCE", "MY_BEELINE_NO_AUTH", "STRAPI_SERVICE", "HEADER_ENRICHMENT_SERVICE",
            "BEELINE_URL", "personification_order_sim", "coin:numberSearchService", "coin:bilim", "MY_BEELINE",
            "MS_MY_BEELINE", "LIVETEX", "TOKEN_REFRESH", "REGISTRATION_SECRET_AUTHORIZATION"
        ).forEach {
            val retrofit = koin.get<Retrofit>(named(it))
            val url = retrofit.baseUrl().toString()
            // The client name comes first in the message, so a failing check names the client and
            // its URL.
            assertTrue("$it: $url", url.startsWith(ApiKeys.backend()))
            // Records interceptor class names in the order the client applies them.
            interceptors[it] = (retrofit.callFactory() as OkHttpClient).interceptors.map { i -> i.javaClass.simpleName }
        }
        // Only these two clients have their interceptor lists checked, and the order matters.
        assertEquals(listOf("LanguageInterceptor", "StrapiErrorInterceptor"), interceptors["STRAPI_SERVICE"])
        assertEquals(listOf("LanguageInterceptor", "BalanceErrorInterceptor", "BalanceInterceptor"), interceptors["BALANCE"])
    }

    @Test
    fun firebaseAndAnalyticsStartWithoutTheNetwork() {
        FirebaseMessaging.getInstance()
        FirebaseRemoteConfig.getInstance()
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        MyAnalyticsImpl.getInstance(RuntimeEnvironment.getApplication()).logEvent("app_start")
        // Gives background start-up work half a second to attempt any connection.
        Thread.sleep(500)
        // The list collects hosts since the class started, so a host contacted during an earlier
        // test also fails this one.
        assertEquals(emptyList<String>(), outsideHosts)
    }

    companion object {
        /** Hosts other than loopback that anything in the app tried to reach since the class started. */
        private val outsideHosts = mutableListOf<String>()
        /**
         * Captured at class load, before the watcher replaces it, so select can delegate to it and
         * restoreConnections can put it back.
         */
        private val system = ProxySelector.getDefault()

        @JvmStatic
        @BeforeClass
        fun watchConnections() = ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                // Hosts are only recorded. The lookup still goes to the system selector, so
                // connections proceed as they normally would.
                if (uri.host != "127.0.0.1" && uri.host != "localhost") outsideHosts.add(uri.host)
                return system.select(uri)
            }

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })

        @JvmStatic
        @AfterClass
        fun restoreConnections() = ProxySelector.setDefault(system)
    }
}
