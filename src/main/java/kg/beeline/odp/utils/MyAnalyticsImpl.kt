/*
 * Sends each analytics event to Amplitude, Firebase Analytics, the Facebook app-events logger and
 * an injected BeelineAnalytics component, and sets user identity and properties on some of them.
 * Amplitude takes event properties as a JSONObject, while Firebase and Facebook take a Bundle, so
 * each logEvent overload builds whichever form it lacks before fanning out. The companion
 * getInstance keeps one shared instance, created from the first context it is given.
 */
package kg.beeline.odp.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kg.beeline.data.utils.MyAnalytics
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class MyAnalyticsImpl(ctx: Context?) : MyAnalytics {
    /**
     * Resolved lazily, so Koin only has to provide BeelineAnalytics by the first logEvent call,
     * not when this object is built.
     */
    private val mBeelineAnalytics: Lazy<BeelineAnalytics> = KoinJavaComponent.inject(BeelineAnalytics::class.java)
    /**
     * The context must be non-null; the !! here throws otherwise, before any client exists.
     */
    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx!!)
    private val mAmplitudeAnalytics: AmplitudeClient = Amplitude.getInstance()
    private val mFacebookAnalytics: AppEventsLogger = AppEventsLogger.newLogger(ctx!!)

    companion object {
        private lateinit var instance: MyAnalyticsImpl
        const val SCREEN_REQUEST_OTP: String = "login"
        const val SCREEN_VERIFY_OTP: String = "verify_otp"

        fun getInstance(context: Context): MyAnalyticsImpl {
            // Later calls return the existing instance and ignore their context argument.
            if (!::instance.isInitialized) {
                instance = MyAnalyticsImpl(context)
            }

            return instance
        }
    }

    override fun logEvent(event: String, bundle: Bundle) {
        val json = JSONObject()
        // If a put fails, the JSON keeps only the keys copied before the failure, and the event is
        // still sent everywhere.
        try {
            for (key in bundle.keySet()) {
                json.put(key, bundle.get(key))
            }
        } catch (e: Exception) {
        }
        mAmplitudeAnalytics.logEvent(event, json)
        mFirebaseAnalytics.logEvent(event!!, bundle)
        mFacebookAnalytics.logEvent(event, bundle)

        mBeelineAnalytics.value.logEvent(event, bundle)
    }


    override fun logEvent(event: String, key: String, value: String) {
        val json = JSONObject()
        try {
            json.put(key, value)
        } catch (e: Exception) {
        }
        val bundle = Bundle().apply {
            putString(key, value)
        }

        mAmplitudeAnalytics.logEvent(event, json)
        mFirebaseAnalytics.logEvent(event!!, bundle)
        mFacebookAnalytics.logEvent(event, bundle)

        mBeelineAnalytics.value.logEvent(event, key!!, value)
    }


    override fun logEvent(event: String) {
        mAmplitudeAnalytics.logEvent(event)
        // Sent with null parameters, so Firebase records the bare event name.
        mFirebaseAnalytics.logEvent(event!!, null)
        mFacebookAnalytics.logEvent(event)

        mBeelineAnalytics.value.logEvent(event)

    }

    /**
     * Only Amplitude and Firebase get the user ID; the other two clients are not told.
     */
    fun setUserID(userID: String?) {
        mAmplitudeAnalytics.setUserId(userID)
        mFirebaseAnalytics.setUserId(userID)
    }

    fun setUserProperty(key: String?, value: String?) {
        mAmplitudeAnalytics.identify(Identify().set(key, value))
        // key must be non-null here even though the parameter allows null.
        mFirebaseAnalytics.setUserProperty(key!!, value)
    }

    fun setCurrentScreen(activity: Activity?, screen: String?) {
        activity?.let {
            // With a null activity no screen is recorded.
            mFirebaseAnalytics.setCurrentScreen(it, screen, null)
        }
    }

    fun addProperty(property: String?, value: Int) {
        // Adds value to the numeric Amplitude user property instead of replacing it.
        mAmplitudeAnalytics.identify(Identify().add(property, value))
    }
}
