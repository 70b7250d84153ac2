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
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheStartedAppResolves() {
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filterNot { ViewModel::class.java.isAssignableFrom(it.primaryType.java) }
            .mapNotNull { def ->
                runCatching { koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()
                    ?.let { "${def.primaryType.simpleName} ${def.qualifier ?: ""}: $it" }
            }
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun everyRetrofitCallsTheConfiguredBackend() {
        val koin = GlobalContext.get()
        listOf(
            "AUTHORIZATION", "BALANCE", "MY_BEELINE_NO_AUTH", "STRAPI_SERVICE", "HEADER_ENRICHMENT_SERVICE",
            "BEELINE_URL", "personification_order_sim", "coin:numberSearchService", "coin:bilim", "MY_BEELINE",
            "MS_MY_BEELINE", "LIVETEX", "TOKEN_REFRESH", "REGISTRATION_SECRET_AUTHORIZATION"
        ).forEach {
            val url = koin.get<Retrofit>(named(it)).baseUrl().toString()
            assertTrue("$it: $url", url.startsWith(ApiKeys.backend()))
        }
    }

    @Test
    fun firebaseStartsWithoutTheNetwork() {
        val hosts = mutableListOf<String>()
        val system = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                if (uri.host != "127.0.0.1" && uri.host != "localhost") hosts.add(uri.host)
                return system.select(uri)
            }

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        try {
            FirebaseMessaging.getInstance()
            FirebaseRemoteConfig.getInstance()
            FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
            Thread.sleep(500)
        } finally {
            ProxySelector.setDefault(system)
        }
        assertEquals(emptyList<String>(), hosts)
    }
}
