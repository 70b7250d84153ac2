/*
 * Depending on which constructor built it, this single class plays one of many roles, chosen by
 * the integer kind and by the runtime type stored in value. Every role-specific method casts value
 * without checking, so calling a method that does not match the constructor used fails with
 * ClassCastException. The largest role is a stack-based object writer. Here value is an ArrayDeque
 * that holds open maps, open lists and pending key strings: writeObject picks a branch by type,
 * writeCollection and writeMap push a container, fill it recursively, then pop it, and writeValue
 * attaches each finished value to the list or pending key below. A second role reads notification
 * parameters out of a copied Bundle, accepting both the "gcm.n." and "gcm.notification." key
 * spellings. Other roles resume a continuation from a finished task, react to configuration
 * success or failure per kind, parse XML manifests, assemble output options, and turn stack traces
 * into frame objects.
 */
package app.core

import B.ActionCallback
import B.CallbackAdapter
import D0.Completer
import F5.AppLog
import F5.ChannelHolder
import F5.FutureFactory
import F5.MainThreadChecker
import F7.SubscriptionHolder
import G1.CancelableState
import G3.Preconditions
import G5.TimeFormat
import J1.CallArguments
import L.InitState
import L.SurfaceHolderRef
import L1.SourceInputStream
import O8.MessageBus
import P9.AwaitContinuation
import R.ClosableCallbackUtils
import T1.LatchRunnable
import T1.TuningParams
import T4.ObjectFactory
import U.UncheckedInterruptedException
import W.CompletedFuture
import W.ResultCallback
import X4.SwitchRunnable
import X7.MethodCall2
import X8.ChannelCodec
import Y4.EventsDatabase
import b6.ObjectSource
import b8.SharedState
import b8.StateHolder
import c1.ContentPayload
import c2.ParsedManifest
import c2.XmlManifestParser
import d8.InstanceSource
import d8.LazyFactory
import g2.DirectorySender
import h2.UriParser
import app.tasks2.OutputTarget
import app.tasks2.OutputTargetSpec
import i8.IndexedEvaluator
import p9.ValueSource
import com.google.android.gms.internal.measurement.G0_2
import com.google.common.util.concurrent.ListenableFuture
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import io.sentry.E0_2
import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.IVersionDetector
import io.sentry.O_2
import io.sentry.ObjectWriter
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.N_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.T_2
import io.sentry.android.core.q_2
import io.sentry.b0_2
import io.sentry.b1_2
import io.sentry.protocol.r_2
import io.sentry.util.LazyEvaluator
import io.sentry.util.a_2
import io.sentry.util.e_2
import io.sentry.v_2
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import org.json.JSONArray
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class TaggedWrapper : ResultCallback<Any?>, ObjectFactory<Any>, CompletionListener<Any?>, ObjectSource<Any>,
    LazyFactory<Any>, ContentPayload, UriParser<Any>, IVersionDetector, E0_2, ObjectWriter {
    /**
     * Selects which branch runs in the shared methods (onConfigurationFailed, onSuccess, get,
     * toString); it never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Role-specific state whose runtime type must match the methods the caller uses, since each of
     * them casts it unconditionally.
     */
    @JvmField
    var value: Any? = null

    /**
     * Generic constructor: the caller is responsible for pairing kind with an object of the type
     * the matching methods will cast to.
     */
    constructor(kind: Int, obj: Any?) {
        this.kind = kind
        value = obj
    }

    /**
     * Kind 6: wraps the bus in a method call on the "flutter/system" channel using the shared
     * ChannelCodec instance.
     */
    constructor(obj: MessageBus) {
        kind = 6
        value = MethodCall2(obj, "flutter/system", ChannelCodec.INSTANCE, null)
    }

    /**
     * Builds the state for kinds that need no argument. Kind 3 leaves value null, kind 15 creates
     * the factory that parse uses, kinds 27 and 28 build library objects, and any other kind gets
     * TuningParams(1.0f, 5, false).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {}
            15 -> try {
                value = XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                // Factory creation failure is wrapped unchecked, so the problem surfaces at
                // construction instead of at the first parse.
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }

            27 -> value = N_2(b0_2.X)
            28 -> value = LazyEvaluator(IndexedEvaluator(26))
            else -> value = TuningParams(1.0f, 5, false)
        }
    }

    constructor(value: ClosableCallbackUtils) {
        kind = 9
        this.value = value.get(IncorrectJpegMetadataQuirk::class.java)
    }

    constructor(value: Bundle?) {
        kind = 7
        // A null bundle is rejected with an exception named "data" before anything is copied.
        if (value == null) {
            throw NullPointerException("data")
        }
        // Copies the mappings, so later edits to the caller's bundle do not change what
        // getRawParam and getAnalyticsExtras read.
        this.value = Bundle(value)
    }

    constructor(value: HashMap<*, *>) {
        kind = 29
        // The given map becomes the bottom of the writer stack. Each top-level field must push its
        // name with x before its value arrives, because writeValue rejects a bare map on top.
        val deque = ArrayDeque<Any>()
        this.value = deque
        deque.addLast(value)
    }

    constructor(value: File?) {
        kind = 21
        // Kind 21: both limits start at 0L, so with a non-null file buildOutputOptions finds
        // nothing missing.
        val builder = G0_2(17)
        builder.Y = 0L
        builder.Z = 0L
        // Rejects a null file here rather than later, when buildOutputOptions runs.
        Preconditions.checkNotNull(value, "File can't be null.")
        this.value = builder
        builder.w0 = value
    }

    constructor(value: ContentInfo) {
        kind = 14
        this.value = value
    }

    override fun onComplete(task: PendingResult<Any?>) {
        // The exception is checked first, so a failed task resumes with failure even if it is also
        // marked canceled.
        val e = task.exception
        if (e == null) {
            // Assumes the task is the concrete PendingResultImpl; cancellation cancels the
            // continuation instead of resuming it.
            if ((task as PendingResultImpl<*>).canceled) {
                (value as AwaitContinuation<Any?>).cancel(null)
                return
            }
            val continuation = value as AwaitContinuation<Any?>
            continuation.resumeWith(Result.success(task.result))
            return
        }
        val continuation = value as AwaitContinuation<Any?>
        continuation.resumeWith(Result.failure(e))
    }

    override fun t(b_: Boolean?): ObjectWriter {
        // Like b, h, j, m and q, writes a scalar through writeValue and returns this so calls can
        // be chained.
        writeValue(b_)
        return this
    }

    override fun getSource(): Int = (value as ContentInfo).source

    override fun getClip(): ClipData {
        val clip = (value as ContentInfo).clip
        return clip
    }

    override fun getFlags(): Int = (value as ContentInfo).flags

    override fun getWrappedInfo(): ContentInfo = value as ContentInfo

    override fun onConfigurationFailed(e: Throwable) {
        // Kind 4 fails the completer, kind 19 shuts the session holder down, and every other kind
        // logs the error and notifies the channel holder.
        when (kind) {
            4 -> (value as Completer).fail(e)
            19 -> {
                val sessionHolder = value as SubscriptionHolder
                // The runnable must run on the main thread: it runs directly when already there,
                // otherwise it is posted and this thread blocks until it finishes.
                val runnable = SwitchRunnable(16, sessionHolder)
                if (MainThreadChecker.isMainThread()) {
                    runnable.run()
                } else {
                    val countDownLatch = CountDownLatch(1)
                    // Handler.post returns false when the message cannot be queued, and checkState
                    // then throws with the given message.
                    Preconditions.checkState(
                        "Unable to post to main thread",
                        Handler(Looper.getMainLooper()).post(LatchRunnable(1, runnable, countDownLatch))
                    )
                    try {
                        // await returns false after 30000 ms (30 seconds) without the latch
                        // reaching zero, and check turns that into an IllegalStateException.
                        check(countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                            "Timeout to wait main thread execution"
                        }
                    } catch (e1: InterruptedException) {
                        // Interruption is rethrown unchecked, so callers are not forced to handle
                        // InterruptedException.
                        throw UncheckedInterruptedException(e1)
                    }
                }
                val surfaceHolder = sessionHolder.holderRef as SurfaceHolderRef?
                val future: ListenableFuture<*>
                if (surfaceHolder != null) {
                    kotlin.collections.o_2.o(surfaceHolder.listeners.items, CallbackAdapter(12, sessionHolder))
                    val holder = sessionHolder.holderRef as SurfaceHolderRef
                    future = synchronized(holder.lock) {
                        // Under the holder's lock, messages posted with the "retry_token" token
                        // are dropped first, so a queued retry cannot run after shutdown starts.
                        holder.handler.removeCallbacksAndMessages("retry_token")
                        val ordinal = holder.state.ordinal
                        // The state ordinal picks the outcome. 0 marks the holder shut down and
                        // returns an already-completed future, 1 throws, and 2 or 3 mark shutdown,
                        // clear pending tasks and create a fresh shutdown future. Higher ordinals
                        // return whatever shutdownFuture already holds.
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            }
                            if (ordinal == 2 || ordinal == 3) {
                                holder.state = InitState.SHUTDOWN
                                SurfaceHolderRef.clearPending(holder.pendingTasks)
                                holder.shutdownFuture = FutureFactory.create(ActionCallback(14, holder))
                            }
                            holder.shutdownFuture
                        } else {
                            holder.state = InitState.SHUTDOWN
                            CompletedFuture.NULL_RESULT
                        }
                    }
                } else {
                    // With no holder attached there is nothing to shut down, so an
                    // already-completed future stands in as the result.
                    future = CompletedFuture.NULL_RESULT
                }
                // The session's bookkeeping is reset under its own lock, so readers see either the
                // old state or the cleared state, never a mix. update then runs after the lock is
                // released.
                synchronized(sessionHolder.lock) {
                    sessionHolder.initFuture = null
                    sessionHolder.shutdownFuture = future
                    (sessionHolder.entries as HashMap<*, *>).clear()
                    (sessionHolder.activeKeys as HashSet<*>).clear()
                }
                sessionHolder.update(null, null)
            }

            else -> {
                AppLog.error("VideoEncoderSession", "VideoEncoder configuration failed.", e)
                (value as ChannelHolder).notifyFailure()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
                val completer = value as Completer
                // If complete itself throws, that error is passed to the same completer instead of
                // propagating to the caller.
                try {
                    completer.complete(result)
                } catch (e: Throwable) {
                    completer.fail(e)
                }
            }

            else -> {}
        }
    }

    override fun get(): Any {
        // Builds a new object on every call. Kind 8 opens the events database with the current
        // schema version for the supplied context, and any other kind wraps the shared state in a
        // StateHolder.
        return when (kind) {
            8 -> {
                val context = (value as ValueSource<*>).get() as Context
                val schemaVersion = EventsDatabase.SCHEMA_VERSION
                EventsDatabase(schemaVersion, context, "com.google.android.datatransport.events")
            }

            else -> {
                val sharedState = (value as InstanceSource<*>).get() as SharedState
                StateHolder(sharedState)
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Any {
        try {
            // A fresh parser is taken from the shared factory on each call; a null encoding lets
            // the parser detect it from the stream.
            val parser = (value as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            return XmlManifestParser(uri.toString()).parseDocument(parser) as ParsedManifest
        } catch (e: XmlPullParserException) {
            // An I/O error wrapped inside the XML exception is rethrown as itself; any other XML
            // error becomes a parse failure.
            if (e.detail is IOException) {
                throw e.detail as IOException
            }
            throw CancelableState.createParseFailure(null, e)
        }
    }

    override fun c(): Boolean {
        return b1_2.d().c((value as SentryAndroidOptions).getFatalLogger())
    }

    override fun n(scopes: IScopes, options: SentryOptions): DirectorySender? {
        // Both arguments are required. A sender is returned only when a cache directory path
        // exists and E0_2.w accepts it; otherwise an error is logged and null returned.
        a_2.s(scopes, "Scopes are required")
        a_2.s(options, "SentryOptions is required")
        val cacheDirPath = (value as q_2).Y.getCacheDirPath()
        if (cacheDirPath != null && E0_2.w(cacheDirPath, options.getLogger())) {
            val sender = v_2(
                scopes, options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(),
                options.getMaxQueueSize()
            )
            val logger = options.getLogger()
            val file = File(cacheDirPath)
            return DirectorySender(logger, sender, file, cacheDirPath)
        }
        // The same message is logged whether the path is absent or present but rejected by the
        // check above.
        options.getLogger().g(SentryLevel.ERROR, "No cache dir path is defined in options.")
        return null
    }

    override fun b(l: Long): ObjectWriter {
        writeValue(l)
        return this
    }

    override fun g(): ObjectWriter {
        // Closes the innermost open container (such as a map opened by i) and hands it to
        // writeValue, attaching it to its parent. Example: i(), x("a"), j("b"), g() adds {a=b} to
        // the list or key below.
        writeValue((value as ArrayDeque<Any>).removeLast())
        return this
    }

    override fun h(d: Double): ObjectWriter {
        writeValue(d)
        return this
    }

    override fun i(): ObjectWriter {
        (value as ArrayDeque<Any>).addLast(HashMap<Any?, Any?>())
        return this
    }

    override fun j(s: String?): ObjectWriter {
        writeValue(s)
        return this
    }

    override fun m(z: Boolean): ObjectWriter {
        writeValue(z)
        return this
    }

    override fun q(number: Number?): ObjectWriter {
        writeValue(number)
        return this
    }

    override fun r(): ObjectWriter {
        // Returns this without touching the stack.
        return this
    }

    @Throws(IOException::class)
    override fun s(logger: ILogger, o: Any?): ObjectWriter {
        writeObject(logger, o)
        return this
    }

    override fun x(s: String): ObjectWriter {
        (value as ArrayDeque<Any>).add(s)
        return this
    }

    override fun f(z: Boolean) {}

    override fun p(s: String) {}

    override fun l(): String? {
        return null
    }

    override fun toString(): String {
        return when (kind) {
            // Only ContentInfo wrappers (kind 14) get a custom text form.
            14 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    fun checkGrantUriPermission(provider: T_2) {
        val sdkInt = Build.VERSION.SDK_INT
        // The calling package is checked only on SDK 26 through 28; on other versions any caller
        // passes. context!! throws if the provider has no context.
        if (sdkInt >= 26 && sdkInt <= 28) {
            val callingPackage = provider.callingPackage
            val packageName = provider.context!!.packageName
            if (callingPackage == null || callingPackage != packageName) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
        }
    }

    fun buildOutputOptions(): OutputTarget {
        val builder = value as G0_2
        // Collects every missing property before throwing, so one message names them all. Example:
        // null Y and w0 give "Missing required properties: fileSizeLimit file".
        var missing = if ((builder.Y as Long?) == null) " fileSizeLimit" else ""
        if ((builder.Z as Long?) == null) {
            missing = missing + " durationLimitMillis"
        }
        if ((builder.w0 as File?) == null) {
            missing = CallArguments.concat(missing, " file")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        val fileSizeLimit = builder.Y as Long
        val durationLimitMillis = builder.Z as Long
        val file = builder.w0 as File
        val spec = OutputTargetSpec(fileSizeLimit, durationLimitMillis, file)
        return OutputTarget(spec)
    }

    fun toStackFrames(elements: Array<StackTraceElement?>?, includeSentryFrames: Boolean): ArrayList<r_2>? {
        // Returns null for a null or empty array; null entries are skipped.
        if (elements != null && elements.size > 0) {
            val list = ArrayList<r_2>()
            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    // Frames from the library's own "io.sentry." packages are dropped unless
                    // requested, except those under its samples and mobile subpackages.
                    if (includeSentryFrames || !className.startsWith("io.sentry.") ||
                        className.startsWith("io.sentry.samples.") || className.startsWith("io.sentry.mobile.")
                    ) {
                        val frame = r_2()
                        val options = value as SentryOptions
                        // The in-app flag comes from the options' include and exclude prefix
                        // lists; null means neither list matched.
                        frame.D0 = isInApp(className, options.getInAppIncludes(), options.getInAppExcludes())
                        frame.y0 = className
                        frame.x0 = element.methodName
                        frame.w0 = element.fileName
                        // Negative line numbers are left unset on the frame.
                        if (element.lineNumber >= 0) {
                            frame.z0 = element.lineNumber
                        }
                        frame.F0 = element.isNativeMethod
                        list.add(frame)
                        // Collection stops after 100 kept frames, counted from the start of the
                        // array, so later frames are lost.
                        if (list.size >= 100) {
                            break
                        }
                    }
                }
            }
            // Reverses the kept frames, so the first array element ends up last.
            Collections.reverse(list)
            return list
        }
        return null
    }

    fun getAnalyticsExtras(): Bundle {
        val bundle = value as Bundle
        val extras = Bundle(bundle)
        // Iterates the original's keys while removing from the copy, which avoids modifying the
        // set being iterated. Only "google.c.a." keys and "from" survive.
        for (s in bundle.keySet()) {
            if (!s.startsWith("google.c.a.") && s != "from") {
                extras.remove(s)
            }
        }
        return extras
    }

    // Attaches a finished value to the list or to the pending map key on top of the stack.
    fun writeValue(o: Any?) {
        val deque = value as ArrayDeque<Any>
        // An empty deque gives a null top, which takes the "expected array or string" error path.
        // A key on top must have a map directly beneath it.
        val top = deque.peekLast()
        if (top is MutableList<*>) {
            (top as MutableList<Any?>).add(o)
            return
        }
        if (top !is String) {
            throw IllegalStateException("Invalid stack state, expected array or string on top")
        }
        val name = deque.removeLast() as String
        val parent = deque.peekLast() ?: throw IllegalStateException("Stack is empty.")
        if (parent !is MutableMap<*, *>) {
            throw IllegalStateException("Stack element is not a Map.")
        }
        (parent as MutableMap<Any?, Any?>).put(name, o)
    }

    @Throws(IOException::class)
    fun writeCollection(logger: ILogger, collection: Collection<*>) {
        val deque = value as ArrayDeque<Any>
        // The new list sits on top while elements are written, so each element, nested containers
        // included, is appended to it. It is then popped and attached to its parent.
        deque.add(ArrayList<Any?>())
        for (o in collection) {
            writeObject(logger, o)
        }
        writeValue(deque.removeLast())
    }

    @Throws(IOException::class)
    fun writeMap(logger: ILogger, map: Map<*, *>) {
        val deque = value as ArrayDeque<Any>
        deque.addLast(HashMap<Any?, Any?>())
        // Non-String keys are skipped silently. Each String key is pushed before its value, so the
        // value write pops it and fills the map entry.
        for (key in map.keys) {
            if (key is String) {
                deque.add(key)
                writeObject(logger, map[key])
            }
        }
        writeValue(deque.removeLast())
    }

    @Throws(IOException::class)
    fun writeObject(logger: ILogger, o: Any?) {
        // Checks run in this order, so types implementing O_2 use their own serialize before the
        // generic Collection and Map branches are reached.
        if (o == null) {
            writeValue(null)
            return
        }
        if (o is Char) {
            writeValue(o.toString())
            return
        }
        if (o is String) {
            writeValue(o)
            return
        }
        if (o is Boolean) {
            writeValue(o)
            return
        }
        if (o is Number) {
            writeValue(o)
            return
        }
        if (o is Date) {
            try {
                writeValue(TimeFormat.formatMillis(o.time))
            } catch (e: Exception) {
                logger.f(SentryLevel.ERROR, "Error when serializing Date", e)
                writeValue(null)
            }
            return
        }
        if (o is TimeZone) {
            try {
                writeValue(o.id)
            } catch (e: Exception) {
                logger.f(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                writeValue(null)
            }
            return
        }
        if (o is O_2) {
            o.serialize(this, logger)
            return
        }
        if (o is Collection<*>) {
            writeCollection(logger, o)
            return
        }
        if (o.javaClass.isArray) {
            writeCollection(logger, (o as Array<*>).asList())
            return
        }
        if (o is Map<*, *>) {
            writeMap(logger, o)
            return
        }
        if (o is Locale) {
            writeValue(o.toString())
            return
        }
        if (o is AtomicIntegerArray) {
            // Atomic integer arrays and, further down, Calendars are first converted by e_2
            // helpers into a collection or a map, then written as those.
            writeCollection(logger, e_2.a(o))
            return
        }
        if (o is AtomicBoolean) {
            writeValue(o.get())
            return
        }
        if (o is URI) {
            writeValue(o.toString())
            return
        }
        if (o is InetAddress) {
            writeValue(o.toString())
            return
        }
        if (o is UUID) {
            writeValue(o.toString())
            return
        }
        if (o is Currency) {
            writeValue(o.toString())
            return
        }
        if (o is Calendar) {
            writeMap(logger, e_2.b(o))
            return
        }
        // Enum constants are written by their toString text.
        if (o.javaClass.isEnum) {
            writeValue(o.toString())
            return
        }
        // Unknown types are only logged; no value is written.
        logger.g(SentryLevel.WARNING, "Failed serializing unknown object.", o)
    }

    fun getBooleanParam(key: String): Boolean {
        val rawParam = getRawParam(key)
        // True for "1" or any case of "true"; a missing key yields false.
        return "1" == rawParam || java.lang.Boolean.parseBoolean(rawParam)
    }

    fun getInteger(key: String): Int? {
        val rawParam = getRawParam(key)
        // Returns null for a missing or empty value and for text that is not an int. Example: "42"
        // gives 42, while "4x" logs a warning and gives null.
        return if (TextUtils.isEmpty(rawParam)) {
            null
        } else {
            try {
                rawParam!!.toInt()
            } catch (ignored: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix(key)}($rawParam) into an int"
                )
                null
            }
        }
    }

    // Falls back to the "gcm.notification." spelling of a "gcm.n." key when only that one is present.
    fun getRawParam(key: String): String? {
        val bundle = value as Bundle
        var s = key
        // An exact key match wins; the long spelling is tried only when the short one is absent.
        if (!bundle.containsKey(s)) {
            if (s.startsWith("gcm.n.")) {
                val sb = s.replace("gcm.n.", "gcm.notification.")
                if (bundle.containsKey(sb)) {
                    s = sb
                }
            }
        }
        // Bundle.getString yields null for absent keys or non-String values.
        return bundle.getString(s)
    }

    fun getJsonArray(key: String): JSONArray? {
        val rawParam = getRawParam(key)
        // Returns null for a missing or empty value, and for malformed JSON after logging a
        // warning.
        return if (TextUtils.isEmpty(rawParam)) {
            null
        } else {
            try {
                JSONArray(rawParam)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key ${stripNotificationPrefix(key)}: $rawParam, falling back to default"
                )
                null
            }
        }
    }

    fun getLocalizationKey(key: String): String? {
        // Looks up the key with "_loc_key" appended, using the same spelling fallback.
        return getRawParam(key + "_loc_key")
    }

    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val jsonArray = getJsonArray(key + "_loc_args")
        return if (jsonArray == null) {
            null
        } else {
            val length = jsonArray.length()
            val arrayOfNulls = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                // optString turns each entry into text, so [3, "x"] becomes ["3", "x"].
                arrayOfNulls[i] = jsonArray.optString(i)
            }
            arrayOfNulls
        }
    }

    fun getEventTime(): Long? {
        // Same rules as getInteger, applied to a fixed key and parsed as a long.
        val rawParam = getRawParam("gcm.n.event_time")
        return if (TextUtils.isEmpty(rawParam)) {
            null
        } else {
            try {
                rawParam!!.toLong()
            } catch (ignored: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix("gcm.n.event_time")}($rawParam) into a long"
                )
                null
            }
        }
    }

    fun getLightSettings(): IntArray? {
        val jsonArray = getJsonArray("gcm.n.light_settings")
        if (jsonArray == null) {
            return null
        }
        val iArr = IntArray(3)
        try {
            // Exactly three entries are required: a color string, then two ints read with optInt,
            // where non-numeric entries become 0.
            if (jsonArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for unknown color text, which the
            // second catch logs. One specific parsed value is also rejected, as the message
            // states.
            val parseColor = Color.parseColor(jsonArray.optString(0))
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            iArr[0] = parseColor
            iArr[1] = jsonArray.optInt(1)
            iArr[2] = jsonArray.optInt(2)
            return iArr
        } catch (ignored: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $jsonArray. Skipping setting LightSettings"
            )
        } catch (e2: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $jsonArray. ${e2.message}. Skipping setting LightSettings"
            )
        }
        return null
    }

    fun getVibrateTimings(): LongArray? {
        val jsonArray = getJsonArray("gcm.n.vibrate_timings")
        if (jsonArray == null) {
            return null
        }
        return try {
            // At least two timings are required; optLong gives 0 for entries that are not numeric.
            if (jsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArray.length()
            val jArr = LongArray(length)
            for (i in 0 until length) {
                jArr[i] = jsonArray.optLong(i)
            }
            jArr
        } catch (e5: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings."
            )
            null
        } catch (e6: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings."
            )
            null
        }
    }

    fun resolveLocalizedString(
        resources: Resources,
        packageName: String,
        key: String
    ): String? {
        // Resolution order: the literal value, then the resource named by the "_loc_key" entry,
        // formatted with the "_loc_args" entries when they are present.
        val rawParam = getRawParam(key)
        if (!TextUtils.isEmpty(rawParam)) {
            return rawParam
        }
        val localizationKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(localizationKey)) {
            return null
        }
        val identifier = resources.getIdentifier(localizationKey, "string", packageName)
        // getIdentifier returns 0 when no such string resource exists, so the default is used.
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                stripNotificationPrefix("${key}_loc_key") + " resource not found: $key Default value will be used."
            )
            return null
        }
        val localizationArgs = getLocalizationArgs(key)
        if (localizationArgs == null) {
            return resources.getString(identifier)
        }
        return try {
            // Too few arguments for the resource's format specifiers throws
            // MissingFormatArgumentException, and null is returned.
            resources.getString(identifier, *localizationArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for ${stripNotificationPrefix(key)}: ${
                    Arrays.toString(
                        localizationArgs
                    )
                } Default value will be used.", e
            )
            null
        }
    }

    companion object {
        @JvmStatic
        fun isInApp(className: String?, includes: List<String>, excludes: List<String>): Boolean? {
            // Include prefixes are checked first, so they win over exclude prefixes. Example:
            // "com.a.B" with includes ["com.a"] and excludes ["com"] gives true. A null or empty
            // name gives true, and no match gives null.
            if (className != null && !className.isEmpty()) {
                for (prefix in includes) {
                    if (className.startsWith(prefix)) {
                        return true
                    }
                }
                for (prefix in excludes) {
                    if (className.startsWith(prefix)) {
                        return false
                    }
                }
                return null
            }
            return true
        }

        // Digits, '#' and '*'.
        @JvmStatic
        fun isDialableChar(c: Int): Boolean {
            return 48 <= c && c <= 57 || c == 35 || c == 42
        }

        @JvmStatic
        fun isNotificationBundle(bundle: Bundle): Boolean {
            // Checks both spellings directly instead of going through getRawParam.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title"; keys with the long
            // spelling are returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}
