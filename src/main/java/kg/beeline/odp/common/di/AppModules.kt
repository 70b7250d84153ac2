/*
 * Registers a Koin module that supplies storage, analytics, a blur view and LiveTex chat objects
 * for injection. Entries declared with single are built once and reused, while factory entries run
 * their lambda on every request, though some of them just return getInstance results.
 */
package kg.beeline.odp.common.di

import android.content.Context
import android.content.SharedPreferences
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.MyAnalytics
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.ui.registration.custom.BlurView
import kg.beeline.odp.utils.BeelineAnalytics
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.dsl.module
import ru.livetex.sdk.LiveTex
import ru.livetex.sdk.logic.LiveTexMessagesHandler
import ru.livetex.sdk.network.NetworkManager

val appModule = module {
    factory { SharePrefs(get()) }
    single { CacheUtils(get(), get()) }
    // This and the next entry both resolve to the MyAnalyticsImpl instance for the injected
    // Context, exposed under the MyAnalytics and MyAnalyticsImpl types.
    single { provideAnalytics(get()) }
    single { sendAnalytics(get()) }
    single { BlurView(get()) }
    factory { BeelineAnalytics(get(), get()) }
    factory { provideSharedPreferences(get()) }
    factory { provideLiveTex() }
    // Takes its LiveTex from the factory above and hands back that object's messagesHandler.
    factory { provideMessagesHandler(get()) }
    factory { provideNetworkManager() }
}

private fun provideAnalytics(context: Context): MyAnalytics = MyAnalyticsImpl.getInstance(context)

private fun sendAnalytics(context: Context): MyAnalyticsImpl = MyAnalyticsImpl.getInstance(context)

private fun provideLiveTex(): LiveTex = LiveTex.getInstance()

private fun provideMessagesHandler(liveTex: LiveTex): LiveTexMessagesHandler = liveTex.messagesHandler

private fun provideNetworkManager(): NetworkManager = NetworkManager.getInstance()

fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
