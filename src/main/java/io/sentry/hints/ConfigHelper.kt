/*
 * Groups several unrelated behaviours behind one class, and its integer kind selects which branch
 * runs. The class parses a settings JSON into SettingsData, filling in defaults. It also trims
 * long stack traces, logs asset-pack sync failures, and returns a typed flag value whose type
 * depends on kind. The companion holds one shared instance per flag kind, plus static helpers that
 * marshal bundles into a Parcel byte array and search the app's APKs for native libraries.
 * getApkPaths feeds both library searches, so those searches cover exactly the paths it returns.
 */
package io.sentry.hints

import shared.FeatureFlags
import shared.PlatformViewHandle

import playcore.AssetPackLog
import playcore.ClosableHolder

import integrity.InstanceProvider
import integrity.NamedInstance

import flags.FlagProvider
import flags.FlagRegistry
import flags.FlagSupplier

import collections.ImmutableList

import session.SessionSetup

import diagnostics.MethodCall2

import loader.EntryHolder

import settings.SessionData
import settings.SettingsData
import settings.SettingsJsonParser

import stacktrace.StackTraceTrimmer

import tasks.FailureListener

import resolve.NameResolver

import callbacks.Callback

import compat.SessionConfigFilter

import runtime.RuntimeContext

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.b2_2
import com.google.android.gms.internal.measurement.n1_2
import com.google.android.gms.internal.measurement.p1_2

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.regex.Pattern
import java.util.zip.ZipFile

import org.json.JSONException
import org.json.JSONObject

/**
 * kind is the only state and is fixed at construction; createProvider and getFlagValue branch on
 * it, while every other override ignores it.
 */
class ConfigHelper(@JvmField val kind: Int) : SettingsJsonParser, StackTraceTrimmer, FailureListener, NameResolver,
    Callback, InstanceProvider, SessionConfigFilter, FlagSupplier, FlagProvider {

    /**
     * Kind 6 yields a ClosableHolder; every other kind, including all flag kinds in the companion,
     * yields a NamedInstance built from the fixed name.
     */
    override fun createProvider(): Any = when (kind) {
        6 -> ClosableHolder()
        else -> NamedInstance("StandardIntegrity")
    }
    /**
     * Rejects every session configuration, whatever the kind or input.
     */
    override fun isSessionSupported(sessionConfig: SessionSetup): Boolean = false

    @Throws(JSONException::class)
    override fun parseSettings(reader: RuntimeContext, json: JSONObject): SettingsData {
        json.optInt("settings_version", 0)
        // cache_duration is in seconds and is only used below, to derive an expiry when expires_at
        // is absent.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRPM = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object the fallback reads from an empty JSONObject, so
        // max_custom_exception_events is 8 unless the object is present and sets it.
        val sessionSettings: SessionData = if (json.has("session")) {
            val sessionSettingsJson = json.getJSONObject("session")
            val maxCustomExceptionEvents = sessionSettingsJson.optInt("max_custom_exception_events", 8)
            SessionData(maxCustomExceptionEvents)
        } else {
            val defaultSessionSettingsJSON = JSONObject()
            val maxCustomExceptionEvents = defaultSessionSettingsJSON.optInt("max_custom_exception_events", 8)
            SessionData(maxCustomExceptionEvents)
        }
        // features is required: getJSONObject throws JSONException when it is absent or not an
        // object, and the method passes that to its caller. Within it, report collection defaults
        // to on, while ANR and build-id collection default to off.
        val featuresJson = json.getJSONObject("features")
        val collectReportsEnabled = featuresJson.optBoolean("collect_reports", true)
        val collectAnrEnabled = featuresJson.optBoolean("collect_anrs", false)
        val captureNativeModuleBuildIdEnabled = featuresJson.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(
            collectReportsEnabled,
            collectAnrEnabled,
            captureNativeModuleBuildIdEnabled
        )

        // An explicit expires_at is used as is; otherwise expiry is now plus cache_duration in
        // milliseconds, e.g. the default 3600 gives now + 3,600,000. The 1000L literal makes the
        // product a Long, so large durations do not overflow Int.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return SettingsData(
            expiresAt,
            sessionSettings,
            featureFlags,
            onDemandUploadRPM,
            onDemandBackoffBase,
            onDemandBackoffStepDuration
        )
    }
    // Keeps the first and the last 512 frames of traces longer than 1024 frames.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer come back as the same array, not a copy; e.g. 1500 frames
        // yield frames 0-511 followed by 988-1499.
        return if (elements.size <= 1024) {
            elements
        } else {
            val topFrames = 512
            val bottomFrames = 512

            val trimmedStackTrace = arrayOfNulls<StackTraceElement>(topFrames + bottomFrames)
            System.arraycopy(elements, 0, trimmedStackTrace, 0, topFrames)
            System.arraycopy(elements, elements.size - bottomFrames, trimmedStackTrace, topFrames, bottomFrames)
            // The two arraycopy calls together fill all 1024 slots, so the cast from the nullable
            // array holds no null elements.
            trimmedStackTrace as Array<StackTraceElement>
        }
    }
    /**
     * Returns null for every file id and locale, so callers never get a name from this resolver.
     */
    override fun resolveName(fileId: String, locale: String): String? {
        return null
    }
    override fun onFailure(e: Exception) {
        // Only logs a warning containing the exception text; nothing is rethrown, so the caller
        // continues normally.
        AssetPackLog.logger.warn(String.format("Could not sync active asset packs. %s", e))
    }
    /**
     * Each branch returns a Boolean, String, Int or Long depending on kind, so callers must cast
     * to the type of the kind they hold. The Int branches narrow a Long read with toInt, which
     * keeps only the low 32 bits.
     */
    override fun getFlagValue(): Any? = when (kind) {
        15 -> {
            D1_2.Y.X.X as E1_2
            F1_2.a.get() as Boolean
        }
        16 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.h("measurement.edpb.events_cached_in_no_data_mode", 14, "_f,_v,_cmp").get() as String
        }
        17 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            (p1_2.a.f(1000L, "measurement.upload.max_error_events_per_day", 69).get() as Long).toInt()
        }
        18 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            (p1_2.a.f(100000L, "measurement.store.max_stored_events_per_app", 20).get() as Long).toInt()
        }
        19 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.h("measurement.sgtm.upload.backoff_http_codes", 45, "404,429,503,504").get() as String
        }
        20 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            // Unlike kinds 17, 18, 21 and the else branch, the Long branches such as this one
            // return the value without conversion.
            p1_2.a.f(1800000L, "measurement.sgtm.batch.retry_interval", 41).get() as Long
        }
        21 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            (p1_2.a.f(5L, "measurement.sgtm.upload.batches_retrieval_limit", 46).get() as Long).toInt()
        }
        22 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.f(240000L, "measurement.sgtm.batch.long_queuing_threshold", 40).get() as Long
        }
        23 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.f(3600000L, "measurement.upload.interval", 65).get() as Long
        }
        24 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.f(60000L, "measurement.alarm_manager.minimum_interval", 27).get() as Long
        }
        25 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.h("measurement.config.url_scheme", 8, "https").get() as String
        }
        26 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.f(605000L, "measurement.upload.google_signal_max_queue_time", 15).get() as Long
        }
        27 -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            p1_2.a.f(1000L, "measurement.service_client.reconnect_millis", 38).get() as Long
        }
        // Kind 28 is the only branch that reads through Z1_2 and b2_2 instead of n1_2 and p1_2.
        28 -> {
            FlagRegistry.defaults
            Z1_2.Y.get()
            b2_2.a.f(-1L, "measurement.test.long_flag", 4).get() as Long
        }
        else -> {
            FlagRegistry.defaults
            n1_2.Y.get()
            (p1_2.a.f(50L, "measurement.experiment.max_ids", 21).get() as Long).toInt()
        }
    }

    /**
     * One shared instance per flag kind; each name matches the key its kind reads in getFlagValue,
     * while fallbackFlag (14) has no branch of its own.
     */
    companion object {
        @JvmField val fallbackFlag: ConfigHelper = ConfigHelper(14)
        @JvmField val booleanFlag: ConfigHelper = ConfigHelper(15)
        @JvmField val eventsCachedInNoDataFlag: ConfigHelper = ConfigHelper(16)
        @JvmField val maxErrorEventsPerDay: ConfigHelper = ConfigHelper(17)
        @JvmField val maxStoredEventsPerApp: ConfigHelper = ConfigHelper(18)
        @JvmField val sgtmBackoffHttpCodes: ConfigHelper = ConfigHelper(19)
        @JvmField val sgtmBatchRetryInterval: ConfigHelper = ConfigHelper(20)
        @JvmField val sgtmBatchesRetrievalLimit: ConfigHelper = ConfigHelper(21)
        @JvmField val sgtmLongQueuingThreshold: ConfigHelper = ConfigHelper(22)
        @JvmField val uploadInterval: ConfigHelper = ConfigHelper(23)
        @JvmField val alarmManagerMinimumInterval: ConfigHelper = ConfigHelper(24)
        @JvmField val configUrlScheme: ConfigHelper = ConfigHelper(25)
        @JvmField val googleSignalMaxQueueTime: ConfigHelper = ConfigHelper(26)
        @JvmField val reconnectMillis: ConfigHelper = ConfigHelper(27)
        @JvmField val testLongFlag: ConfigHelper = ConfigHelper(28)
        @JvmField val experimentMaxIds: ConfigHelper = ConfigHelper(29)

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is ignored and an IOException from close is swallowed; any other
            // exception still propagates.
            if (closeable == null) return
            try { closeable.close() } catch (_: IOException) { }
        }
        @JvmStatic
        fun marshallBundles(elapsedRealtime: Long, bundles: ImmutableList<*>): ByteArray {
            // Each element is converted by a PlatformViewHandle of kind 4 and must come back as a
            // Bundle, or the cast throws ClassCastException.
            val pco = PlatformViewHandle(4)

            val bundleList = ArrayList<Bundle>(bundles.size)
            for (bundle in bundles) {
                bundleList.add(pco.apply(bundle) as Bundle)
            }

            val container = Bundle()
            // The list goes under key c and the timestamp under d, so whatever unmarshals these
            // bytes must read the same keys.
            container.putParcelableArrayList("c", bundleList)
            container.putLong("d", elapsedRealtime)

            // marshall runs before recycle, because a recycled Parcel goes back to the pool and
            // must not be used again.
            val parcel = Parcel.obtain()
            parcel.writeBundle(container)
            val bytes = parcel.marshall()
            parcel.recycle()

            return bytes
        }
        // Opens each APK with up to five attempts and returns the first lib/<abi>/<libName> entry found;
        // the returned holder keeps the archive open.
        @JvmStatic
        fun findNativeLibrary(context: Context, supportedAbis: Array<String>, libName: String, logger: MethodCall2): EntryHolder? {
            val packageApks = getApkPaths(context)
            for (apk in packageApks) {
                var zipFile: ZipFile? = null
                // Each APK gets up to five open attempts; a path that fails all five is skipped
                // and the search moves on.
                for (attempt in 0 until 5) {
                    try {
                        zipFile = ZipFile(File(apk), ZipFile.OPEN_READ)
                        break
                    } catch (_: IOException) { }
                }
                if (zipFile == null) continue
                for (round in 0 until 5) {
                    // ABIs are tried in the order given, so an earlier ABI wins when the APK
                    // contains the library for several.
                    for (supportedAbi in supportedAbis) {
                        // Entry names are built with File.separatorChar, e.g.
                        // lib/arm64-v8a/libfoo.so on Android, where the separator is '/'.
                        val zipEntryName = "lib" + File.separatorChar + supportedAbi + File.separatorChar + libName
                        logger.verbose("Looking for %s in APK %s...", zipEntryName, apk)
                        val zipEntry = zipFile.getEntry(zipEntryName) ?: continue
                        val holder = EntryHolder(8, false)
                        holder.zipFile = zipFile
                        holder.zipEntry = zipEntry
                        return holder
                    }
                }
                // An archive without a match is closed before the next APK is tried; only an
                // archive handed out in a holder stays open.
                try { zipFile.close() } catch (_: IOException) { }
            }
            // Reaching here means no openable APK held the library under any of the given ABIs.
            return null
        }
        @JvmStatic
        fun listLibraryAbis(context: Context, libName: String): Array<String> {
            // The group captures the single folder name between lib and libName, e.g.
            // lib/x86/libfoo.so adds x86. Because matches() must fit the whole entry name, entries
            // in deeper folders or with other file names are ignored.
            val supportedAbis = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName)
            val supportedAbisSet = HashSet<String>()
            for (apk in getApkPaths(context)) {
                val zipFile: ZipFile
                try { zipFile = ZipFile(File(apk), ZipFile.OPEN_READ) }
                catch (_: IOException) {
                    // skip invalid zip archives
                    continue
                }
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement().name
                    val matcher = supportedAbis.matcher(entry)
                    if (matcher.matches()) {
                        supportedAbisSet.add(matcher.group(1))
                    }
                }
                closeQuietly(zipFile)
            }
            // The HashSet drops ABIs found in several APKs; the order of the returned array is
            // unspecified.
            return supportedAbisSet.toTypedArray()
        }
        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            // With splits present, the base sourceDir comes first, followed by the splits in the
            // order the system lists them; a null or empty split list yields just the base path.
            if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                val apkPaths = arrayOfNulls<String>(splitSourceDirs.size + 1)

                apkPaths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.size)
                return apkPaths as Array<String>
            }
            return arrayOf(applicationInfo.sourceDir)
        }

    }
}
