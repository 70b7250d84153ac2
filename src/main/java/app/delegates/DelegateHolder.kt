/*
 * Implements many unrelated callback interfaces in one class. The Int type picks the role, and
 * target holds the object that each method casts and acts on. The constructor used fixes both
 * values, and that decides which methods can be called: the casts throw when target holds another
 * class. Some roles keep state in target. An ArrayList serves as a stack for peekLast, removeLast,
 * addValue and popEntry. A HeaderBuilder is filled by addHeader and addHeaderLines. A Layout is
 * read by d, j, l, m, s and p.
 */
package app.delegates

import accessibility.ViewCommand
import android.animation.Animator
import android.content.ClipDescription
import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import app.media.TrackGroup
import async.ResultCallback
import audio.AudioSource
import callbacks.HolderCallback
import chain.ChainCallback
import chain.FutureChain
import chain.ListFuture
import channels.MessageChannel
import check.StateChecks
import codec.BufferEnqueuer
import codecs.EngineMessenger
import codecs.JsonCodec
import codecs.MethodCodec
import collect.EntryChecks
import collect.ValueList
import collect.ValueLists
import collect.ValueMap
import com.google.android.gms.internal.measurement.G0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z7_2
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.mlkit.common.sdkinternal.SharedPrefManager
import crypto.CryptoData
import futures.Completer
import futures.Resolver
import headers.HeaderBuilder
import inject.Factory
import inject.Provider
import input.InputContentApi25
import insets.PaddingInsetsListener
import io.flutter.plugin.common.MethodChannel
import io.sentry.E0_2
import io.sentry.H_2
import io.sentry.IScopes
import io.sentry.I_2
import io.sentry.J_2
import io.sentry.K_2
import io.sentry.L_2
import io.sentry.M_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.t_2
import io.sentry.protocol.u
import io.sentry.r0_2
import java.io.File
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import keyboard.ViewTask
import logging.Logger
import messaging.Messenger
import outbox.DirectoryTask
import padding.InitialPadding
import profile.DiagnosticsCallback
import provision.Dependency
import provision.DependencyHolder
import rtsp.HeaderNames
import sensitive.SensitiveContentHandler
import source.Loader
import source.LoaderCallback
import source.TrackGroupList
import stack.StackFrameFactory
import telemetry.TelemetryHolder
import viewcompat.InsetsListener
import viewcompat.WindowInsetsData

/**
 * Holder that implements several small callbacks at once; [type] selects the
 * behaviour and [target] is the wrapped object the callbacks work on.
 */
open class DelegateHolder(
    @JvmField var type: Int,
    @JvmField var target: Any?
) : LoaderCallback,
    Resolver,
    BufferEnqueuer,
    InsetsListener,
    ViewCommand,
    DiagnosticsCallback,
    Factory,
    HolderCallback,
    ResultCallback,
    PaddingInsetsListener,
    ChainCallback,
    io.flutter.plugin.editing.a_2,
    E0_2,
    io.sentry.android.replay.util.k {

    constructor(context: Context) : this(1, null) {
        // Both flag bits are set, so the check passes and target becomes a type-5 TelemetryHolder
        // built from the context and its SharedPrefManager; the builder branch lists each property
        // whose bit is clear.
        val setFlags = 1 or 2
        if (setFlags == 3) {
            val options = w7_2()
            target = TelemetryHolder(5, z7_2(context, SharedPrefManager(context), x7_2(context, options, 0)))
        } else {
            val builder = StringBuilder()
            if ((setFlags and 1) == 0) {
                builder.append(" enableFirelog")
            }
            if ((setFlags and 2) == 0) {
                builder.append(" firelogEventType")
            }
            throw IllegalStateException("Missing required properties:" + builder.toString())
        }
    }

    /**
     * Role 5 wraps a MessageChannel named "flutter/keyevent" that uses the JSON codec over the
     * given messenger.
     */
    constructor(messenger: EngineMessenger) : this(
        5,
        MessageChannel(messenger, "flutter/keyevent", JsonCodec.INSTANCE, null)
    )

    /**
     * Picks the container stored in target from the type; for example, 11 gives an empty
     * AtomicReference, and any unlisted type such as 9 falls through to a HeaderBuilder, which
     * addHeader then casts target to.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            11 -> AtomicReference<Any?>(null)
            18 -> io.sentry.util.g_2(8)
            20 -> ConcurrentHashMap<Any, Any>(16)
            21 -> CopyOnWriteArrayList<Any?>()
            // Type 26 gives the ArrayList that peekLast, removeLast, addValue and popEntry treat
            // as a stack.
            26 -> ArrayList<Any?>()
            else -> HeaderBuilder(26, false)
        }
    )

    /**
     * Delegates to the type-9 constructor so target is a HeaderBuilder before any addHeader call.
     */
    constructor(userAgent: String, session: String?, sequence: Int) : this(9) {
        addHeader("User-Agent", userAgent)
        // The sequence number is stored as its decimal text, so 3 becomes the CSeq value "3";
        // Session is added only when a session is given.
        addHeader("CSeq", sequence.toString())
        if (session != null) {
            addHeader("Session", session)
        }
    }

    constructor(messenger: Messenger) : this(6, null) {
        // Target stays null; the handler gets this holder, and the channel
        // "flutter/sensitivecontent" uses the standard method codec.
        val handler = SensitiveContentHandler(this)
        MethodChannel(messenger, "flutter/sensitivecontent", MethodCodec.INSTANCE, null).b(handler)
    }

    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        16,
        if (Build.VERSION.SDK_INT >= 25) {
            InputContentApi25(uri, description, linkUri)
        } else {
            G0_2(9, uri, description, linkUri)
        }
    )

    constructor(layout: Layout) : this(29, layout)

    /**
     * Adds a value to the container token on top of the stack; returns `true`
     * when the value became the root value.
     */
    fun addValue(column: H_2): Boolean {
        // The value is taken from the column once, before the stack is inspected.
        val value = column.b()
        // An empty stack with a non-null value starts the root: an M_2 is pushed and true is
        // returned. An empty stack with a null value stores nothing and ends with false.
        if (peekLast() == null && value != null) {
            val entry = M_2(value)
            @Suppress("UNCHECKED_CAST")
            (target as ArrayList<Any?>).add(entry)
            return true
        }
        // When an L_2 is on top, it is popped and the value goes into the K_2 below it under the
        // L_2's a. A non-K_2 entry below makes the cast throw.
        if (peekLast() is L_2) {
            val entry = peekLast() as L_2
            removeLast()
            val delta = peekLast() as K_2
            delta.a.put(entry.a, value)
        } else if (peekLast() is J_2) {
            val delta = peekLast() as J_2
            delta.a.add(value)
        }
        // Also reached when the top is neither L_2 nor J_2, in which case the value is dropped.
        return false
    }

    fun hideKeyboard() {
        // A null target skips the call; hiding uses the view's window token with no flags.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun finishBatch() {
        val m = target as StreamPeriod
        // Only the call that drops the pending count to zero or below builds the groups; earlier
        // calls return at once.
        m.pendingPrepareCount--
        if (m.pendingPrepareCount > 0) {
            return
        }
        // Two passes over the streams: the first sizes the array, the second copies each stream's
        // groups in order.
        var total = 0
        for (r in m.sampleStreams) {
            r.checkPrepared()
            total += r.trackGroups.length
        }
        // For example, streams with 2 and 3 groups give an array of 5, with the first stream's
        // groups at indices 0–1 and the second's at 2–4.
        val ranges: Array<TrackGroup?> = arrayOfNulls<TrackGroup>(total)
        var k = 0
        for (r in m.sampleStreams) {
            r.checkPrepared()
            val count: Int = r.trackGroups.length
            for (i in 0 until count) {
                r.checkPrepared()
                ranges[k++] = r.trackGroups.get(i)
            }
        }
        // The track groups are set before onPrepared, so the callback can read them.
        m.trackGroups = TrackGroupList(ranges)
        m.callback.onPrepared(m)
    }

    fun removeLast() {
        val list = target as MutableList<*>
        if (list.isEmpty()) return
        list.removeAt(list.size - 1)
    }

    fun removeChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        val view = recyclerView.getChildAt(index)
        if (view != null) {
            // When a child exists at that index, it is passed to RecyclerView.I and its animation
            // is cleared before it is detached; removeViewAt runs even when getChildAt returned
            // null.
            RecyclerView.I(view)
            view.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    fun restoreFocus() {
        //Return if there is no underlying view
        val underlying = target as View? ?: return

        //If in edit mode simply request focus, else use the current focus
        var focusTarget: View?
        if (!underlying.isInEditMode && !underlying.onCheckIsTextEditor()) {
            // A view that is neither in edit mode nor a text editor leaves focus where it is and
            // uses whatever holds focus in its root hierarchy.
            focusTarget = underlying.rootView.findFocus()
        } else {
            underlying.requestFocus()
            focusTarget = underlying
        }

        if (focusTarget == null) //Fall back to the content view
            focusTarget = underlying.rootView.findViewById<View>(android.R.id.content)

        //Run the follow-up task on the view once it has window focus
        if (focusTarget != null && focusTarget.hasWindowFocus()) {
            // Nothing is posted when the chosen view lacks window focus.
            focusTarget.post(
                ViewTask(
                    focusTarget, 1
                )
            )
        }
    }

    /**
     * Logs the source's hash code in hex, for example 255 as 0xff; the !! throws if target is
     * null.
     */
    override fun onReleaseError(error: Throwable) {
        Logger.debug(
            "Recorder", String.format(
                "An error occurred while attempting to release audio source: 0x%x",
                (target as AudioSource?)!!.hashCode()
            )
        )
    }

    /**
     * Stores insets on the bottom app bar, and redoes its layout work only when the left or right
     * inset changed.
     */
    override fun applyInsets(view: View, insets: WindowInsetsData, initialPadding: InitialPadding): WindowInsetsData {
        val bar = target as BottomAppBar
        // The bottom inset is copied into I1 when B1 is set, but a bottom-only change never
        // triggers the cancel and the G/F calls below.
        if (bar.B1) {
            bar.I1 = insets.bottomInset()
        }
        // For example, K1 holding 0 and a new left inset of 24 makes leftChanged true, which
        // cancels both animators.
        var leftChanged = false
        if (bar.C1) {
            leftChanged = bar.K1 != insets.leftInset()
            bar.K1 = insets.leftInset()
        }
        var rightChanged = false
        if (bar.D1) {
            rightChanged = bar.J1 != insets.rightInset()
            bar.J1 = insets.rightInset()
        }
        // The same insets object is returned on both paths; nothing is consumed.
        if (!leftChanged && !rightChanged) {
            return insets
        }
        val s1: Animator? = bar.s1
        if (s1 != null) s1.cancel()
        val r1: Animator? = bar.r1
        if (r1 != null) r1.cancel()
        bar.G()
        bar.F()
        return insets
    }

    /**
     * Swipe-dismisses the view when the behaviour's w check passes; returns false and leaves the
     * view alone otherwise.
     */
    override fun perform(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.w(view)) {
            // A layout direction of 1 is right-to-left.
            val rtl = view.layoutDirection == 1
            val direction = behavior.w0
            // Slide the view out towards the swipe direction and hide it
            val offset = if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
            // A w0 of 0 in RTL or 1 in LTR moves the view left by its width; otherwise it moves
            // right, so with LTR, w0 0 and width 300 the offset is +300.
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * The buffer offset is fixed at 0, and the crypto data's framework info must be a
     * MediaCodec.CryptoInfo.
     */
    override fun queueSecureInput(index: Int, cryptoInfo: CryptoData, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(
            index, 0, cryptoInfo.frameworkInfo as MediaCodec.CryptoInfo, presentationTimeUs, flags
        )
    }

    /**
     * d, j and l read line top, line bottom and line count directly from the wrapped Layout.
     */
    override fun d(line: Int): Int {
        val l = target as Layout
        return l.getLineTop(line)
    }

    override fun onReleased(result: Any?) {
        Logger.debug(
            "Recorder",
            String.format(
                "Released audio source successfully: 0x%x",
                (target as AudioSource?)!!.hashCode()
            )
        )
    }

    override fun setCodecParameters(parameters: Bundle) {
        (target as MediaCodec).setParameters(parameters)
    }

    override fun flush() {
    }

    /**
     * Queues size bytes starting at offset 0 of the input buffer.
     */
    override fun queueInputBuffer3(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Each call asks the provider again and wraps the result in a new DependencyHolder; a
     * non-Dependency result makes the cast throw.
     */
    override fun get(): Any {
        val dependency = (target as Provider).get() as Dependency
        return DependencyHolder(dependency)
    }

    override fun logDiagnosticProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the install result code to its name, logs it, and passes the code to the receiver.
     */
    override fun reportResult(i: Int, obj: Any?) {
        var message = ""
        when (i) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the throwable, so obj must then be a
        // Throwable or null; codes without a name, such as 9, keep the initial message.
        if (i == 6 || i == 7 || i == 8) {
            Log.e(
                "ProfileInstaller", message,
                obj as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", message)
        }
        // The receiver gets the raw code whatever was logged.
        val p = target as ProfileInstallReceiver
        p.setResultCode(i)
    }

    override fun j(line: Int): Int {
        val l = target as Layout
        return l.getLineBottom(line)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val l = target as AppBarLayout
        // Insets are kept only when the layout fits system windows, so a layout that does not fit
        // stores null.
        val newInsets: WindowInsetsData? = if (l.fitsSystemWindows) insets else null
        // Equal insets skip the update; a change refreshes the will-not-draw flag, which stays
        // cleared only while S0 is set and the top inset is positive, and then requests layout.
        if (!Objects.equals(l.C0, newInsets)) {
            l.C0 = newInsets
            l.setWillNotDraw(
                !(l.S0 != null &&
                    l.topInset > 0)
            )
            l.requestLayout()
        }
        return insets
    }

    override fun l(): Int {
        val l = target as Layout
        return l.lineCount
    }

    /**
     * When the layout is ellipsized to less than its full width, m returns that ellipsized width
     * for every line, and s returns 0. For width 500 and ellipsized width 320, a line spans 0 to
     * 320.
     */
    override fun m(line: Int): Float {
        val l = target as Layout
        return if (l.ellipsizedWidth > 0 && l.ellipsizedWidth < l.width) l.ellipsizedWidth.toFloat() else l.getLineRight(
            line
        )
    }

    /**
     * Builds a task that sends what is stored in the outbox directory.
     */
    override fun n(
        scopes: IScopes, sentryOptions: SentryOptions
    ):
            DirectoryTask? {

        io.sentry.util.a_2.s(scopes, "Scopes are required")
        io.sentry.util.a_2.s(sentryOptions, "SentryOptions is required")
        // The outbox path comes from the Y of the q_2 held in target.
        val outboxPath: String? =
            (target as io.sentry.android.core.q_2).Y.getOutboxPath()
        // Both a null path and a false E0_2.w result take the error branch, so the caller gets
        // null either way.
        if (outboxPath != null && E0_2.w(
                outboxPath,
                sentryOptions.getLogger()
            )
        ) {
            // The sender takes the envelope reader, serializer, logger, flush timeout and maximum
            // queue size from the options.
            val sender = r0_2(
                scopes, sentryOptions.getEnvelopeReader(),
                sentryOptions.getSerializer(), sentryOptions.getLogger(),
                sentryOptions.getFlushTimeoutMillis(),
                sentryOptions.getMaxQueueSize()
            )

            return DirectoryTask(
                sentryOptions.getLogger(), sender, File(outboxPath), outboxPath
            )
        } else {
            sentryOptions.getLogger()
                .g(SentryLevel.ERROR, "No outbox dir path is defined in options.")
            return null
        }
    }

    /**
     * The loader argument is ignored; the period itself is passed on to its callback.
     */
    override fun notifyCompleted(loader: Loader) {
        val l = target as StreamPeriod
        l.callback.notifyCompleted(l)
    }

    /** Colour of the longest foreground colour span, made fully opaque. */
    override fun p(): Int? {
        // Plain, non-Spanned text, or text with no foreground spans, yields null.
        val l = target as Layout
        if (l.text !is Spanned) return null
        val spanned = l.text as Spanned
        val spans =
            spanned.getSpans(
                0, l.text.length, ForegroundColorSpan::class.java
            )
        // Starting at Int.MIN_VALUE lets even a zero-length span be chosen; on equal lengths the
        // first span found wins.
        var maxLength = Int.MIN_VALUE
        var color: Int? = null
        for (span in spans) {
            val start: Int = (l.text as Spanned).getSpanStart(span)
            val end: Int = (l.text as Spanned).getSpanEnd(span)
            // A start or end of -1 means the span is no longer attached to the text, so it is
            // skipped.
            if (start == -1 || end == -1) continue

            val length = end - start
            if (length > maxLength) {
                maxLength = length
                color = span.foregroundColor
            }
        }
        // Forces the alpha byte to 0xFF, so a span colour of 0x80FF0000 is returned as 0xFFFF0000.
        return color?.or(0xFF000000.toInt())
    }

    override fun onClose() {
    }

    /**
     * Type 2 treats target as a FutureChain and every other type as a ListFuture.
     */
    override fun setFutureResult(completer: Completer): Any? {
        return when (type) {
            2 -> {
                val chain = target as FutureChain
                // A second call finds the completer already set and fails the state check, so each
                // future accepts one completer.
                StateChecks.check("The result can only set once!", chain.completer == null)
                chain.completer = completer
                "FutureChain[$chain]"
            }
            else -> {
                val future = target as ListFuture
                StateChecks.check("The result can only set once!", future.completer == null)
                // The returned tag embeds this holder's string form, while the chain branch embeds
                // the chain's.
                future.completer = completer
                "ListFuture[$this]"
            }
        }
    }

    /**
     * Pairs with m: see the ellipsis case there.
     */
    override fun s(line: Int): Float {
        val l = target as Layout
        return if (l.ellipsizedWidth > 0 && l.ellipsizedWidth < l.width) 0f else l.getLineLeft(line)
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    fun addHeader(name: String, value: String) {
        val builder = target as HeaderBuilder
        // Both name and value are trimmed, so "  Session " with " 12 " stores "12" under the
        // normalized "Session".
        val headerName = HeaderNames.normalize(name.trim())
        val headerValue = value.trim()
        EntryChecks.checkNotNull(headerName, headerValue)
        // The header map is created on first use.
        var map = builder.headerMap as ValueMap?
        if (map == null) {
            map = ValueMap.create()
            builder.headerMap = map
        }
        // Each name keeps a list of values starting at capacity 4, so adding the same header twice
        // keeps both values in order.
        var values = map.get(headerName) as ValueList?
        if (values == null) {
            values = ValueLists.newWithCapacity(4)
            // The map is read from the builder again before the new list is stored, and created if
            // absent.
            var currentMap = builder.headerMap as ValueMap?
            if (currentMap == null) {
                currentMap = ValueMap.create()
                builder.headerMap = currentMap
            }
            currentMap.put(headerName, values)
        }
        values.append(headerValue)
    }

    /** Adds every "name: value" line; lines without a separator are skipped. */
    fun addHeaderLines(lines: List<*>) {
        // Every element must be a String, or the cast throws.
        for (i in 0 until lines.size) {
            val line = lines[i] as String
            // Splits at the first colon followed by at most one whitespace; the limit of 2 keeps
            // later colons in the value, so "X: a:b" gives name "X" and value "a:b".
            val parts = line.split(":\\s?".toRegex(), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    fun collectThreads(
        threads: MutableMap<Thread, Array<StackTraceElement>>,
        threadIds: ArrayList<Long>?,
        ignoreCurrent: Boolean,
        attachStackTrace: Boolean
    ): ArrayList<u>? {
        // Converts each thread in the map into a u record, with stack frames when asked.
        val current = Thread.currentThread()
        // An empty map gives null rather than an empty list.
        if (!threads.isEmpty()) {
            val result = ArrayList<u>()
            // The caller's map is changed: the calling thread is added with its own stack if it
            // was missing.
            if (!threads.containsKey(current)) {
                threads[current] = current.stackTrace
            }
            for (entry in threads.entries) {
                val key = entry.key
                // A thread is marked current when it is the calling thread or its id is in
                // threadIds, and never when ignoreCurrent is true.
                val isCurrent = key === current && !ignoreCurrent ||
                    threadIds != null && threadIds.contains(key.id) && !ignoreCurrent
                val value = entry.value
                val thread = entry.key
                val sentryThread = u()
                sentryThread.Z = thread.name
                sentryThread.Y = thread.priority
                sentryThread.X = thread.id
                sentryThread.z0 = thread.isDaemon
                sentryThread.w0 = thread.state.name
                sentryThread.x0 = isCurrent
                if (attachStackTrace) {
                    // Frames are built with false as the second argument; a null or empty frame
                    // list leaves the thread without a stack trace.
                    val frames = (target as StackFrameFactory).getStackFrames(value, false)
                    if (frames != null && !frames.isEmpty()) {
                        val stackTrace = t_2(frames)
                        stackTrace.Z = true
                        sentryThread.B0 = stackTrace
                    }
                }
                result.add(sentryThread)
            }
            return result
        }
        return null
    }

    /**
     * An empty stack yields null without calling a2_2.j; otherwise its result is cast to I_2, so a
     * non-I_2 element throws.
     */
    fun peekLast(): I_2? {
        val list = target as ArrayList<*>
        return if (list.isEmpty()) null else a2_2.j(1, list) as I_2
    }

    /**
     * Moves the top token into its parent container; returns `true` when only
     * one token is left on the stack.
     */
    fun popEntry(): Boolean {
        // With exactly one token the stack is left untouched; an empty stack falls through and
        // returns false.
        if ((target as ArrayList<*>).size == 1) return true
        val last = peekLast()
        removeLast()
        // Popping a value that sits under an L_2 also pops the L_2 and stores the value in the K_2
        // beneath, under the L_2's a.
        if (peekLast() is L_2) {
            val list = peekLast() as L_2?
            removeLast()
            val map = peekLast() as K_2?
            if (list != null && last != null && map != null) {
                map.a.put(list.a, last.value)
            }
        } else if (peekLast() is J_2) {
            // Otherwise a J_2 parent gets the value appended; any other parent leaves the popped
            // token discarded.
            val arr = peekLast() as J_2?
            if (last != null && arr != null) {
                arr.a.add(last.value)
            }
        }
        return false
    }
}
