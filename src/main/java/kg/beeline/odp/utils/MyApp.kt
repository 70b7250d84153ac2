package kg.beeline.odp.utils

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kg.beeline.core.utils.LocaleUtil
import kg.beeline.odp.common.di.koinModulesPersonification
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * The application: its Koin graph, logging, light theme, the language kept in prefs and the
 * handler of uncaught errors.
 */
class MyApp : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtil.onAttachBaseContext(base))
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Local options only: push, remote config and analytics get an app to talk to but no
        // project on the network.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setProjectId("local-app")
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("local-api-key")
                    .build()
            )
        }
        // The app-events logger is built from the ids in the manifest; its events wait for an
        // explicit flush, which the app never asks for.
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        startKoin {
            androidContext(this@MyApp)
            modules(koinModulesPersonification)
        }
        Thread.getDefaultUncaughtExceptionHandler()?.let {
            Thread.setDefaultUncaughtExceptionHandler(AppExceptionHandler(this, it, it))
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
