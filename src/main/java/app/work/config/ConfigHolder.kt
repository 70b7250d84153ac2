/*
 * Bundles many unrelated interface implementations into one class. kind records which role an
 * instance plays, and value holds the object that role forwards to or reads from, set by whichever
 * constructor built it. Most methods cast value to the type their role needs and delegate, so a
 * method used on an instance whose value has another type fails at the cast. get, onSuccess,
 * equals, hashCode and toString branch on kind. The segment-timing methods return fixed numbers
 * and ignore value, except segment.
 */
package app.work.config

import B.ProviderFactory
import C4.ReferrerStateListener
import F.ConcurrentSequencer
import F.SessionState
import F3.Logger
import F5.StateHolder
import F7.SettingsData
import F7.SettingsParser
import G1.MediaSession
import G4.ReferrerClient
import H5.LazyFactory
import I6.SessionFactory
import J1.LogUtil
import K3.ConstraintsLog
import K3.ControllerName
import L.CaptureSession
import L.TransformInfo
import L3.ConstraintController
import L3.SharedStateController
import L3.SharedStatusController
import L3.TrackerController
import L6.SessionHandle
import L6.SessionWrapper
import M3.ConstraintTracker
import M3.SharedConstraintTracker
import N6.SubscriberFactory
import N6.SubscriberSource
import O3.MultiDispatcher
import O3.WorkSpec
import O5.FailureReporter
import O5.ResultListener
import O5.TaskQueue
import O8.RequestChannel
import O9.StateMachine
import P1.PlayerHolder
import P1.PlayerRunnable
import P7.DefaultSettingsParser
import Q1.Timing
import R1.Segment
import S5.SettingsSource
import S5.SuccessListener
import S5.TaggedSource
import S5.TaggedWrapper
import W.CompletionCallback
import X7.MethodCall2
import X8.BinaryMessenger
import X8.BinaryReply
import X8.MessageCallback
import X8.MessageRequest
import Y9.Container
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.util.Size
import io.sentry.hints.j_2
import j1.TimeProvider
import java.nio.ByteBuffer
import java.util.Objects
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

// Shared implementation of several callbacks; `kind` selects the behaviour and `value` holds its target.
class ConfigHolder : ReferrerStateListener, SessionFactory, CompletionCallback, SubscriberFactory, ResultListener,
    BinaryMessenger, Timing, SuccessListener {

    companion object {
        /**
         * Volatile, so a write from one thread is seen by readers on others. pendingInstance has
         * no such guarantee.
         */
        @Volatile
        @JvmField
        var cachedInstance: ConfigHolder? = null

        @JvmField
        var pendingInstance: ConfigHolder? = null
    }

    @JvmField
    val kind: Int

    /**
     * Mutable. The kind-and-flag constructor leaves it null, and the kind-only constructor fills
     * it with a fresh object chosen by kind.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * These fixed answers describe a single segment numbered 0 that starts at time 0 and spans the
     * whole period. For example, durationUs(0, 5_000_000) returns 5_000_000.
     */
    override fun firstSegmentNum(): Long {
        return 0L
    }

    override fun segmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    override fun availableSegmentCount(periodDurationUs: Long, nowUs: Long): Long {
        return 1L
    }

    override fun onComplete(error: Throwable?) {
        (value as CaptureSession).close()
    }

    /**
     * Kind 10 forwards to another SessionFactory. Every other kind reads a SubscriberSource and
     * wraps its result, which must be a SessionHandle, in a new SessionWrapper on each call.
     */
    override fun get(): Any? {
        return when (kind) {
            10 -> (value as SessionFactory).get()
            else -> {
                val session = (value as SubscriberSource).get()
                SessionWrapper(session as SessionHandle)
            }
        }
    }

    override fun timeUs(segmentNum: Long): Long {
        return 0L
    }

    /**
     * All the BinaryMessenger methods forward to a RequestChannel in value. The overloads without
     * a callback or task queue pass null for it.
     */
    override fun send(channel: String?, message: ByteBuffer?, callback: BinaryReply?) {
        (value as RequestChannel).send(channel, message, callback)
    }

    override fun durationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    /**
     * Kind 13 only checks that result is a Void. Other kinds also notify the source of the
     * SettingsSource reached through value.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            13 -> {
                result as Void?
            }
            else -> {
                result as Void?
                ((value as TaggedSource).settings as SettingsSource).source.notifyChanged()
            }
        }
    }

    /**
     * Kind 14 delegates equals, hashCode and toString to its TransformInfo, so the three stay
     * consistent. Other kinds keep identity-based behaviour.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            14 -> (value as TransformInfo).equals(other)
            else -> super.equals(other)
        }
    }

    override fun onSetupFinished(code: Int) {
        ReferrerClient.handleSetup(value as ReferrerClient, code)
    }

    override fun segmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun hashCode(): Int {
        return when (kind) {
            14 -> (value as TransformInfo).hashCode()
            else -> super.hashCode()
        }
    }

    override fun nextSegmentAvailableTimeUs(periodDurationUs: Long, nowUs: Long): Long {
        return -9223372036854775807L
    }

    override fun segment(segmentNum: Long): Segment {
        return value as Segment
    }

    override fun setMessageHandler(channel: String?, handler: MessageCallback?) {
        (value as RequestChannel).setMessageHandler(channel, handler, null)
    }

    override fun send(channel: String?, message: ByteBuffer?) {
        (value as RequestChannel).send(channel, message, null)
    }

    override fun makeBackgroundTaskQueue(options: MessageRequest?): TaskQueue {
        return (value as RequestChannel).makeBackgroundTaskQueue(options)
    }

    override fun setMessageHandler(channel: String?, handler: MessageCallback?, taskQueue: TaskQueue?) {
        (value as RequestChannel).setMessageHandler(channel, handler, taskQueue)
    }

    override fun firstAvailableSegmentNum(periodDurationUs: Long, nowUs: Long): Long {
        return 0L
    }

    override fun onResult(name: String?, code: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (value as FailureReporter).report(name, code, error, body, headers)
    }

    override fun onServiceDisconnected() {
        Log.w("InstallReferrer", "Retry failed, service disconnected again.")
    }

    /**
     * Only a true flag selects the index. A false flag leaves the session untouched.
     */
    fun update(index: Int, enabled: Boolean) {
        val session = value as MediaSession
        if (enabled) {
            session.select(index)
            return
        }
    }

    /**
     * Collects every controller that applies to the spec and reports it constrained from its
     * tracker's current state. The spec passes only when none do. For example, if two controllers
     * match, both are logged by name and false is returned.
     */
    fun areAllConstraintsMet(workSpec: WorkSpec): Boolean {
        val controllers = value as List<*>
        val constrained = ArrayList<Any?>()
        for (item in controllers) {
            val controller = item as ConstraintController
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.readState())) {
                constrained.add(item)
            }
        }
        if (constrained.isNotEmpty()) {
            Logger.get().debug(
                ConstraintsLog.TAG,
                "Work " + workSpec.id + " constrained by " + constrained.joinToString(transform = ControllerName.INSTANCE)
            )
        }
        return constrained.isEmpty()
    }

    suspend fun create() {
        // Always fails with a null dereference.
        throw NullPointerException()
    }

    override fun toString(): String {
        return when (kind) {
            14 -> (value as TransformInfo).toString()
            else -> super.toString()
        }
    }

    /**
     * Logs first, then posts a PlayerRunnable with code 8 to the dispatcher's handler. With no
     * handler, the error is only logged.
     */
    fun onAudioSinkError(error: Exception?) {
        LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher: MultiDispatcher = (value as PlayerHolder).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(PlayerRunnable(dispatcher, error, 8))
        }
    }

    /**
     * Only settings_version 3 uses j_2. Any other version is logged and parsed by
     * DefaultSettingsParser, and both parsers read times through the TimeProvider in value. A
     * missing or non-integer settings_version makes getInt throw JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        val version = json.getInt("settings_version")
        val parser: SettingsParser
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            parser = DefaultSettingsParser(4)
        } else {
            parser = j_2(4)
        }
        return parser.buildFromJson(value as TimeProvider, json)
    }

    /**
     * Swaps the state to CREATED atomically through stateUpdater and checks the state it replaced.
     */
    fun markCreated() {
        val machine = value as StateMachine
        if (StateMachine.stateUpdater.getAndSet(machine, SessionState.CREATED) == SessionState.CREATING) {
            throw NullPointerException()
        }
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * Leaves value null, and the flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Fixes kind at 28. wrapper is only checked for null, so a null wrapper throws after value is
     * already set.
     */
    constructor(wrapper: TaggedWrapper?, source: TaggedSource?) {
        kind = 28
        value = source
        Objects.requireNonNull(wrapper)
    }

    /**
     * kind selects a fresh object: 6 gives a MediaSession, 8 a Container, 18 a HashMap, 23 a lazy
     * factory given this instance while it is still being constructed, and anything else a
     * HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            6 -> MediaSession()
            8 -> Container()
            18 -> HashMap<Any?, Any?>()
            23 -> LazyFactory.of(ProviderFactory(8, this))
            else -> HashSet<Any?>()
        }
    }

    constructor(rotation: Int, cropRect: Rect?, size: Size?) {
        kind = 14
        value = TransformInfo(rotation, cropRect, size)
    }

    /**
     * Builds the controller list that areAllConstraintsMet walks. Three single-tracker controllers
     * use first, second and fourth, then four controllers share the tracker in third.
     */
    constructor(trackers: MethodCall2) {
        kind = 12
        val sharedTracker = trackers.third as SharedConstraintTracker
        val controllers = listOf<ConstraintController>(
            TrackerController(trackers.first as ConstraintTracker),
            TrackerController(trackers.second as ConstraintTracker, 0.toByte()),
            TrackerController(trackers.fourth as ConstraintTracker, '\u0000'),
            TrackerController(sharedTracker, 2),
            TrackerController(sharedTracker, 3),
            SharedStateController(sharedTracker),
            SharedStatusController(sharedTracker),
        )
        value = controllers
    }

    /**
     * Starts as PENDING, and the sequencer argument is not kept.
     */
    constructor(concurrentSequencer: ConcurrentSequencer) {
        kind = 2
        value = StateHolder.create(SessionState.PENDING)
    }

    /**
     * Keeps only the UUID. version, data and keyIds are not stored.
     */
    constructor(uuid: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        kind = 3
        value = uuid
    }
}
