/*
 * Packs many unrelated behaviours into one class that implements many callback, provider and
 * builder interfaces. Each constructor fixes `kind` and usually stores one collaborator in
 * `target`, and each method casts `target` to the type it needs before acting on it. Calling a
 * method whose cast does not match the stored collaborator throws ClassCastException, so only the
 * methods that fit the constructor used are usable on an instance. Some constructors create the
 * collaborator themselves (a latch, sparse array, parse buffer, node provider, insets controller
 * or ContentInfo builder), and two of them register a Flutter method channel handler instead.
 * Companion helpers convert org.json trees into nested maps and lists, and build a styled
 * calendar-item instance from theme attributes.
 */
package app.bridge2

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.ContextThemeWrapper
import android.view.PointerIcon
import android.view.View
import android.view.WindowInsetsController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.l_2
import app.a11y.AccessibilityChannel
import app.bridge.AppLog
import app.bridge.CheckUtils
import app.bridge.TelemetryLogTask
import app.capture.CaptureActivity
import app.capture.CaptureType
import app.capture.ConfigSnapshot
import app.capture.MutableConfig
import app.capture.ReadableConfig
import app.capture.UseCaseConfigSpec
import app.contacts.ParseOptions
import app.contacts.ScheduledWork
import app.contacts.TimedCues
import app.context.ContextHolder
import app.contentcompat.ContentInfoApi31
import app.contentinfo.ContentBuilder
import app.contentinfo.ContentPayload
import app.contentinfo.InsetsControllerImpl
import app.cues.Cue
import app.cues.CueBuilder
import app.delegates.DelegateHolder
import app.dispatch3.HostView
import app.dispatch3.ImmutableMap
import app.drm.DrmRequest
import app.drm.DrmSessionEvent
import app.editing.InputTarget
import app.engine.EngineMessenger
import app.facedetect.FaceOptionsBuilder
import app.firebase.FirebaseAppRef
import app.function.SyncFunction
import app.futures.AsyncTransform
import app.futures.FutureListener
import app.futures.FutureUtils
import app.geometry.BoundsAccumulator
import app.inject.InstanceFactory
import app.inject.ValueProvider
import app.localization.LocalizationPlugin
import app.logging.LogEvent
import app.mouse.MouseCursorPlugin
import app.nodes.NodeInfo
import app.nodes.NodeProviderApi26
import app.nodes.NodeProviderLegacy
import app.options.OptionSet
import app.pointer.PointerIconTarget
import app.printing.PrintTask
import app.provider.ContextSource
import app.recycler.UpdateOp
import app.schemes.DrmSchemes
import app.sessions.SessionsProvider
import app.shape.CornerSize
import app.shape.ShapeModel
import app.streaming.StreamSharing
import app.streaming.StreamSharingConfig
import app.styleable.Styleables
import app.supply.InstanceSupplier
import app.targets.TargetConfig
import app.tasks.CancelListener
import app.tasks.ContentInfoWrapper
import app.tasks.FailureListener
import app.tasks.SuccessListener
import app.tasks2.CameraController
import app.telemetry.DetectorInfoBuilder
import app.telemetry.TelemetryEventBuilder
import app.text.CueConsumer
import app.text.ParsableBuffer
import app.text.TextEncodings
import app.textinput.KeyboardHandler
import app.textinput.SpellCheckHandler
import app.textinput.TextEditState
import app.textinput.TextInputConfiguration
import app.util.ThemeColors
import app.validation.ArgumentChecks
import app.version.VersionResolver
import media.stream.BinaryMessenger
import media.stream.CodecRegistry
import media.stream.MessageHandler
import com.google.android.gms.internal.mlkit_vision_face_bundled.F7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Q4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.R4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.T4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.U4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.V4
import com.google.android.gms.internal.mlkit_vision_face_bundled.l5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z7_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.common.sdkinternal.MLTaskExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.q_2
import io.sentry.IVersionDetector
import io.sentry.SentryOptions
import io.sentry.b1_2
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.jar.Manifest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every interface method is implemented on every instance, but each one works only when `target`
 * holds the type that method casts to; a few methods also branch on `kind`.
 */
class DispatchAdapter : ScheduledWork, SuccessListener, CancelListener, FailureListener, AsyncTransform, MessageHandler,
    ValueProvider, InstanceSupplier, ContentBuilder, CaptureActivity, FutureListener, IVersionDetector {

    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * Holds the collaborator for the current kind. The two messenger constructors and kind 24
     * leave it null, and getPreferences fills it lazily when it is null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Used when the caller already owns the collaborator, for example a RecyclerView for the
     * item-update methods or a CameraController for the recording callbacks; nothing checks that
     * kind and target agree.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * On API 30 and above the view is wrapped in InsetsControllerImpl and also stored as its
     * hostView; below 30 DelegateHolder is used instead. Both paths report kind 18.
     */
    constructor(view: View) {
        this.kind = 18
        target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl(13, view).apply {
                hostView = view
            }
        } else {
            DelegateHolder(13, view)
        }
    }

    /**
     * Registers a KeyboardHandler that receives this instance on the "flutter/keyboard" channel
     * with the default codec; target stays null.
     */
    constructor(messenger: BinaryMessenger) {
        this.kind = 8
        val handler = KeyboardHandler(this)
        MethodChannel(messenger, "flutter/keyboard", CodecRegistry.defaultCodec, null).b(handler)
    }

    /**
     * Builds the API 30 style wrapper around an existing WindowInsetsController with no view; the
     * controller is assigned after construction.
     */
    constructor(controller: WindowInsetsController) {
        this.kind = 18
        val impl = InsetsControllerImpl(13, null)
        impl.controller = controller
        target = impl
    }

    /**
     * Normalises a config for stream sharing: a target class other than StreamSharing is rejected,
     * then capture type and target class are forced, and a target name is generated only when none
     * is set.
     */
    constructor(config: MutableConfig) {
        this.kind = 23
        target = config
        val option = TargetConfig.OPTION_TARGET_CLASS
        val targetClass = config.retrieveOption(option, null) as Class<*>?
        if (targetClass != null && targetClass != StreamSharing::class.java) {
            // The check runs before any option is written, so a rejected config is left as it was.
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        val captureType = CaptureType.STREAM_SHARING
        config.insertOption(UseCaseConfigSpec.OPTION_CAPTURE_TYPE, captureType)
        config.insertOption(option, StreamSharing::class.java)
        val nameOption = TargetConfig.OPTION_TARGET_NAME
        // An existing name is kept; otherwise the name is StreamSharing's canonical name, a dash
        // and a random UUID, so two configs built this way get different names.
        if (config.retrieveOption(nameOption, null) == null) {
            config.insertOption(nameOption, StreamSharing::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    /**
     * Chooses target from kind: 2 gets a latch, 4 an empty SparseArray, 20 a node provider chosen
     * by API level, 24 nothing (getInstance uses this), and every other kind a ParsableBuffer,
     * which parse depends on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                // A count of one means the first of onSuccess, onCanceled or onFailure releases
                // any waiter; later countDown calls have no further effect.
                target = CountDownLatch(1)
            }
            4 -> {
                target = SparseArray<Any?>()
            }
            20 -> {
                // API 26 and later get NodeProviderApi26, older devices NodeProviderLegacy; both
                // receive this instance.
                target = if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderLegacy(this)
                }
            }
            24 -> {
            }
            else -> {
                target = ParsableBuffer()
            }
        }
    }

    /**
     * Each inset goes through ArgumentChecks.checkDimension before the shape model is stored, so a
     * rejected inset stops construction before target is set.
     */
    constructor(
        backgroundColor: ColorStateList?,
        textColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int,
        shapeModel: ShapeModel,
        insets: Rect
    ) {
        this.kind = 19
        ArgumentChecks.checkDimension(insets.left)
        ArgumentChecks.checkDimension(insets.top)
        ArgumentChecks.checkDimension(insets.right)
        ArgumentChecks.checkDimension(insets.bottom)
        target = shapeModel
    }

    /**
     * Registers a SpellCheckHandler that receives this instance on the "flutter/spellcheck"
     * channel; target stays null.
     */
    constructor(messenger: EngineMessenger) {
        this.kind = 9
        val handler = SpellCheckHandler(this)
        MethodChannel(messenger, "flutter/spellcheck", CodecRegistry.defaultCodec, null).b(handler)
    }

    /**
     * Starts a ContentInfo builder for the clip and flags. setLinkUri, setFlags and setExtras
     * change that same builder, so they have to run before build for their values to reach the
     * payload.
     */
    constructor(clip: ClipData, flags: Int) {
        this.kind = 17
        this.target = ContentInfoApi31.createBuilder(clip, flags)
    }

    companion object {
        /**
         * Filled lazily by getInstance with a kind-24 adapter; assigning it directly replaces the
         * shared instance.
         */
        @JvmField
        var instance: DispatchAdapter? = null

        /**
         * Walks every key and converts nested arrays and objects recursively, so the result holds
         * only HashMaps, ArrayLists and scalar JSON values. Example: {"a":[1,{"b":2}]} becomes a
         * map whose "a" is a list holding 1 and a map from b to 2.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // JSON null comes back from get as JSONObject.NULL and is stored as that sentinel,
                // not as Kotlin null.
                var value: Any? = json.get(key)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                map[key] = value
            }
            return map
        }

        /**
         * Reads a calendar-item style resource into insets, colours, stroke width and a shape
         * model; a styleResId of 0 fails the argument check before anything is read.
         */
        @JvmStatic
        fun create(context: Context, styleResId: Int): DispatchAdapter {
            ArgumentChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val array = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // The inset indices are not in rectangle order: left is read from index 0, right from
            // 1, top from 2 and bottom from 3.
            val left = array.getDimensionPixelOffset(0, 0)
            val top = array.getDimensionPixelOffset(2, 0)
            val right = array.getDimensionPixelOffset(1, 0)
            val bottom = array.getDimensionPixelOffset(3, 0)
            val insets = Rect(left, top, right, bottom)
            val backgroundColor = ThemeColors.getColorStateList(context, array, 4)
            val textColor = ThemeColors.getColorStateList(context, array, 9)
            val strokeColor = ThemeColors.getColorStateList(context, array, 7)
            val strokeWidth = array.getDimensionPixelSize(8, 0)
            val shapeAppearanceResId = array.getResourceId(5, 0)
            val shapeOverlayResId = array.getResourceId(6, 0)
            val cornerSize = CornerSize(0)
            // The shape appearance becomes the theme of a wrapper context. A non-zero overlay is
            // applied on top with force true, so its values override the appearance's.
            val themedContext: Context = ContextThemeWrapper(context, shapeAppearanceResId)
            if (shapeOverlayResId != 0) {
                themedContext.theme.applyStyle(shapeOverlayResId, true)
            }
            val shapeModel = ShapeModel.fromAttributes(
                themedContext.obtainStyledAttributes(Styleables.shapeAppearance),
                cornerSize
            ).build()
            // All reads from the array happen before this recycle, because a recycled TypedArray
            // must not be read.
            array.recycle()
            return DispatchAdapter(backgroundColor, textColor, strokeColor, strokeWidth, shapeModel, insets)
        }

        /**
         * Creates the kind-24 adapter on first call and returns that same instance afterwards.
         */
        @JvmStatic
        fun getInstance(): DispatchAdapter {
            if (instance == null) {
                instance = DispatchAdapter(24)
            }
            return instance!!
        }

        /**
         * Does the same as jsonObjectToMap for arrays and keeps index order; an empty array gives
         * an empty list.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (i in 0 until array.length()) {
                var value: Any? = array.get(i)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                list.add(value)
            }
            return list
        }
    }

    /**
     * Runs the SyncFunction in target on the calling thread and wraps its result in an
     * already-completed future. Because transform is evaluated before the wrapping call, any
     * exception it throws reaches the caller directly.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        return FutureUtils.immediateFuture((target as SyncFunction).transform(input))
    }

    /**
     * Returns the same config that the kind-23 constructor normalised, not a copy made here.
     */
    override fun getConfig(): ReadableConfig {
        return target as MutableConfig
    }

    /**
     * Builds the platform ContentInfo from the builder's current state and wraps it for the
     * payload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    /**
     * Scans every META-INF/MANIFEST.MF visible to the system class loader for Sentry and
     * OpenTelemetry attributes, at most once per holder, and then returns a result computed from
     * the fatal logger of the SentryOptions in target.
     */
    override fun c(): Boolean {
        // The null test is repeated after d2.a(), so a holder assigned between the two tests is
        // not replaced. d2.close() runs on both the normal and the failing path, and a close
        // failure is attached to the original error as suppressed.
        if (io.sentry.internal.a_2.c == null) {
            val d2 = io.sentry.internal.a_2.d
            d2.a()
            try {
                if (io.sentry.internal.a_2.c == null) {
                    io.sentry.internal.a_2.c = io.sentry.internal.a_2()
                }
            } catch (e: Throwable) {
                try {
                    d2.close()
                } catch (e1: Throwable) {
                    e.addSuppressed(e1)
                }
                throw e
            }
            d2.close()
        }
        val c = io.sentry.internal.a_2.c!!
        // Skips the whole scan once the flag is set. The flag is tested again after b.a(), in the
        // same way as the holder creation above.
        if (!c.a) {
            try {
                val b = c.b
                b.a()
                try {
                    if (!c.a) {
                        val resources = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF")
                        while (resources.hasMoreElements()) {
                            // Each manifest is read in its own try, so a malformed or unreadable
                            // entry is skipped and the remaining manifests are still scanned.
                            try {
                                val manifest = resources.nextElement().openStream().use { Manifest(it) }
                                val value = manifest.mainAttributes
                                if (value != null) {
                                    val value2 = value.getValue("Sentry-Opentelemetry-SDK-Name")
                                    val value3 = value.getValue("Implementation-Version")
                                    val value4 = value.getValue("Sentry-SDK-Name")
                                    val value5 = value.getValue("Sentry-SDK-Package-Name")
                                    // OpenTelemetry entries are handled only when both the SDK
                                    // name and Implementation-Version are present. Each optional
                                    // version attribute is then passed on separately with its
                                    // Maven coordinate, followed by a label.
                                    if (value2 != null && value3 != null) {
                                        val value6 = value.getValue("Sentry-Opentelemetry-Version-Name")
                                        if (value6 != null) {
                                            b1_2.d().b("maven:io.opentelemetry:opentelemetry-sdk", value6)
                                            b1_2.d().a("OpenTelemetry")
                                        }
                                        val value7 = value.getValue("Sentry-Opentelemetry-Javaagent-Version-Name")
                                        if (value7 != null) {
                                            b1_2.d().b("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", value7)
                                            b1_2.d().a("OpenTelemetry-Agent")
                                        }
                                        if (value2 == "sentry.java.opentelemetry.agentless") {
                                            b1_2.d().a("OpenTelemetry-Agentless")
                                        }
                                        if (value2 == "sentry.java.opentelemetry.agentless-spring") {
                                            b1_2.d().a("OpenTelemetry-Agentless-Spring")
                                        }
                                    }
                                    // Only manifests whose Sentry-SDK-Name starts with
                                    // "sentry.java" contribute their package name and
                                    // Implementation-Version, and all three attributes must be
                                    // present.
                                    if (value4 != null && value3 != null && value5 != null && value4.startsWith("sentry.java")) {
                                        b1_2.d().b(value5, value3)
                                    }
                                }
                            } catch (e3: Exception) {
                            }
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        b.close()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                b.close()
            } catch (e: IOException) {
            } finally {
                // The flag is set in finally, so the scan is not repeated after an IOException or
                // any other failure.
                c.a = true
            }
        }
        // This return is reached whether or not the scan found anything.
        return b1_2.d().c((target as SentryOptions).getFatalLogger())
    }

    /**
     * Changes the builder created by the ClipData constructor.
     */
    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Kind 2 only releases the latch. Every other kind treats target as a CameraController and
     * finishes recording with the error code and cause already stored on the controller, not with
     * anything taken from result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                (target as CountDownLatch).countDown()
            }
            else -> {
                val results = result as List<*>?
                AppLog.debug("Recorder", "Encodings end successfully.")
                val recorder = target as CameraController
                recorder.finishRecording(recorder.pendingErrorCode, recorder.pendingErrorCause)
            }
        }
    }

    /**
     * Builds from the config as normalised by the kind-23 constructor, so its capture type and
     * target class already name stream sharing.
     */
    override fun buildConfig(): UseCaseConfigSpec {
        return StreamSharingConfig(ConfigSnapshot.from(target as MutableConfig))
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Kind 11 returns the package name of the Context supplied through target and throws rather
     * than return null. Any other kind takes the Firebase app from the InstanceFactory and creates
     * a sessions provider for it.
     */
    override fun get(): Any? {
        when (kind) {
            11 -> {
                val packageName = ((target as ContextSource).get() as Context).packageName
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
            else -> {
                val app = (target as InstanceFactory).instance as FirebaseAppRef
                val provider = SessionsProvider.instance
                return SessionsProvider.create(app)
            }
        }
    }

    /**
     * Handles accessibility channel messages. When no handler is attached, every message type is
     * ignored, and reply.s(null) is reached after the type switch either way.
     */
    override fun onMessage(obj: Any?, reply: io.sentry.internal.debugmeta.b_2) {
        val channel = target as AccessibilityChannel
        if (channel.accessibilityHandler != null) {
            val map = obj as HashMap<*, *>
            // type and nodeId are read from the top-level map. tooltip and announce read their
            // text from the nested data map, and any other type string matches no branch.
            val type = map.get("type")
            val data = map.get("data") as HashMap<*, *>?
            when (type as String) {
                "tooltip" -> {
                    val str = data!!.get("message") as String?
                    if (str != null) {
                        val q = (channel.accessibilityHandler as io.flutter.view.b_2).a as q_2
                        // Tooltips are delivered only below API 28; on later versions this branch
                        // does nothing.
                        if (Build.VERSION.SDK_INT < 28) {
                            val e = q.e(0, 32)
                            e.text.add(str)
                            q.i(e)
                        }
                    }
                }
                "announce" -> {
                    val str2 = data!!.get("message") as String?
                    if (str2 != null) {
                        val handler = channel.accessibilityHandler as io.flutter.view.b_2
                        // Both branches announce the text; from API 36 a deprecation warning is
                        // logged first.
                        if (Build.VERSION.SDK_INT < 36) {
                            (handler.a as q_2).a.announceForAccessibility(str2)
                        } else {
                            Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)")
                            (handler.a as q_2).a.announceForAccessibility(str2)
                        }
                    }
                }
                "tap" -> {
                    // tap, focus and longPress differ only in the action number passed with the
                    // node id, and a missing nodeId skips the call.
                    val num = map.get("nodeId") as Int?
                    if (num != null) {
                        val handler = channel.accessibilityHandler as io.flutter.view.b_2
                        (handler.a as q_2).h(num, 1)
                    }
                }
                "focus" -> {
                    val num2 = map.get("nodeId") as Int?
                    if (num2 != null) {
                        val handler = channel.accessibilityHandler as io.flutter.view.b_2
                        (handler.a as q_2).h(num2, 8)
                    }
                }
                "longPress" -> {
                    val num3 = map.get("nodeId") as Int?
                    if (num3 != null) {
                        val handler = channel.accessibilityHandler as io.flutter.view.b_2
                        (handler.a as q_2).h(num3, 2)
                    }
                }
            }
        }
        reply.s(null)
    }

    /**
     * Decodes an MP4-embedded WebVTT sample held in bArr from offset i for i2 bytes, and emits it
     * as exactly one TimedCues. Each top-level box is a 4-byte size, which counts its own 8-byte
     * header, followed by a 4-byte type; vttc boxes become cues and any other box is skipped by
     * its size minus 8.
     */
    override fun parse(bArr: ByteArray, i: Int, i2: Int, options: ParseOptions, output: CueConsumer) {
        val buffer = target as ParsableBuffer
        // The buffer's limit is set to i + i2 and its position to i, so bytesLeft counts only this
        // sample's remaining bytes.
        buffer.reset(i + i2, bArr)
        buffer.setPosition(i)
        val arrayList = ArrayList<Cue>()
        while (buffer.bytesLeft() > 0) {
            // Fewer than 8 remaining bytes cannot hold a size and type, so the check fails instead
            // of reading past the sample.
            CheckUtils.check("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8)
            val m = buffer.readInt()
            // 'vttc' cue box
            if (buffer.readInt() == 1987343459) {
                // i3 counts the unread bytes of this vttc box after its header. Example: a 40-byte
                // box holding a 20-byte settings child and a 12-byte payload child starts at 32,
                // drops to 12 after the first child and to 0 after the second.
                var i3 = m - 8
                var charSequence: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (i3 > 0) {
                    CheckUtils.check("Incomplete vtt cue box header found.", i3 >= 8)
                    val m2 = buffer.readInt()
                    val m3 = buffer.readInt()
                    val i4 = i3 - 8
                    val encodingName = TextEncodings.defaultName
                    // The child body is decoded as UTF-8 straight from the backing array before it
                    // is skipped, so the text is read once whatever the child type turns out to
                    // be.
                    val str = String(buffer.data, buffer.position, m2 - 8, StandardCharsets.UTF_8)
                    buffer.skipBytes(m2 - 8)
                    i3 = i4 - (m2 - 8)
                    // If a child type appears twice in one cue box, the later child overwrites
                    // what the earlier one set.
                    if (m3 == 1937011815) {
                        // 'sttg' cue settings
                        val infoBuilder = VttCueBuilder()
                        VttCueParser.parseSettings(str, infoBuilder)
                        cueBuilder = infoBuilder.toCueBuilder()
                    } else if (m3 == 1885436268) {
                        // 'payl' cue payload
                        charSequence = VttCueParser.parseText(null, str.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A vttc box with no payload child still produces a cue, with empty text.
                if (charSequence == null) {
                    charSequence = ""
                }
                val cue: Cue
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence
                    // Alignment from the settings box is kept on the builder, so cues built here
                    // carry it.
                    cue = cueBuilder.build()
                } else {
                    // Without a settings child, a newly constructed VttCueBuilder is used and only
                    // the text is set on it.
                    val pattern = VttCueParser.headerPattern
                    val infoBuilder = VttCueBuilder()
                    infoBuilder.text = charSequence
                    cue = infoBuilder.toCueBuilder().build()
                }
                arrayList.add(cue)
            } else {
                buffer.skipBytes(m - 8)
            }
        }
        // Both times are given the same constant. The cue list is empty when the sample holds no
        // vttc box, and the output still receives one TimedCues.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, arrayList))
    }

    fun findProvider(i: Int): NodeInfo? {
        return null
    }

    fun findProviderAt(i: Int): NodeInfo? {
        return null
    }

    /**
     * Looks for an attached holder whose position field c equals i and that fails the h() test. A
     * match whose view is not in childHelper.w0 is returned at once; otherwise the last match is
     * kept, and since it is in w0 the method returns null. So the result is either a match outside
     * w0 or null.
     */
    fun findViewHolderForPosition(i: Int): l_2? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.A0.Z()
        var found: l_2? = null
        for (i2 in 0 until childCount) {
            val holder = RecyclerView.I(recyclerView.A0.Y(i2))
            if (holder != null && !holder.h() && holder.c == i) {
                val childHelper = recyclerView.A0
                val itemView = holder.a
                if (!(childHelper.w0 as ArrayList<*>).contains(itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found != null) {
            val childHelper = recyclerView.A0
            val itemView = found.a
            if (!(childHelper.w0 as ArrayList<*>).contains(itemView)) {
                return found
            }
        }
        return null
    }

    fun getDefaultOptions(): OptionSet? {
        return null
    }

    fun getRequest(): DrmRequest {
        return target as DrmRequest
    }

    fun handleStatus(event: DrmSessionEvent?) {
    }

    fun isSupported(str: String?): Boolean {
        return false
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /**
     * Releases the same latch as onSuccess for kind 2, so a waiter wakes whether the task
     * succeeds, is cancelled or fails; unlike onSuccess, this does not check kind.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Releases the latch in the same way as onCanceled; the exception is not recorded.
     */
    override fun onFailure(exc: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, bundle)
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Deletes the stored message JSON and then removes the id followed by a comma from the
     * notification_ids list. Example: "a,b,c," with id "b" becomes "a,c,". The two edits are
     * applied separately and asynchronously.
     */
    fun removeMessage(messageId: String) {
        getPreferences().edit().remove(messageId).apply()
        val ids = getPreferences().getString("notification_ids", "")
        // The default "" means a missing key skips the rewrite rather than reaching the !! with
        // null.
        if (!ids!!.isEmpty()) {
            val updated = ids.replace(messageId + ",", "")
            getPreferences().edit().putString("notification_ids", updated).apply()
        }
    }

    /**
     * Returns a one-entry map whose "message" is the stored JSON converted to a map, plus a "to"
     * entry holding the id. An unknown id gives null, and stored text that is not valid JSON also
     * gives null after its stack trace is printed.
     */
    fun getMessage(messageId: String): HashMap<String, Any?>? {
        val json = getPreferences().getString(messageId, null)
        if (json != null) {
            try {
                val result = HashMap<String, Any?>(1)
                val message = jsonObjectToMap(JSONObject(json))
                message["to"] = messageId
                result["message"] = message
                return result
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    /**
     * On first use, opens the Firebase messaging preference file with mode 0 through
     * ContextHolder's context and caches it in target, so later calls reuse the same instance.
     */
    fun getPreferences(): SharedPreferences {
        if (target as SharedPreferences? == null) {
            target = ContextHolder.context.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0)
        }
        return target as SharedPreferences
    }

    fun getSchemeUuid(): UUID {
        return DrmSchemes.defaultUuid
    }

    fun getCryptoType(): Int {
        return 1
    }

    /**
     * Looks up a string resource by name, optionally for another locale, and returns null instead
     * of throwing when no resource has that name.
     */
    fun getLocalizedString(key: String, localeTag: String?): String? {
        val plugin = target as LocalizationPlugin
        var localizedContext = plugin.context
        if (localeTag != null) {
            val locale = LocalizationPlugin.localeFromString(localeTag)
            // The locale is set on a copy of the configuration and used to create a separate
            // context, so the plugin context's own configuration is not changed.
            val configuration = Configuration(plugin.context.resources.configuration)
            configuration.setLocale(locale)
            localizedContext = plugin.context.createConfigurationContext(configuration)
        }
        val packageName = plugin.context.packageName
        // The identifier is always resolved in the app's own package, even when a localized
        // context is used.
        val identifier = localizedContext.resources.getIdentifier(key, "string", packageName)
        if (identifier != 0) {
            return localizedContext.resources.getString(identifier)
        }
        return null
    }

    /**
     * Handles a change to the item range starting at i and spanning i2 items, for both attached
     * and cached holders.
     */
    fun onItemRangeChanged(obj: Any?, i: Int, i2: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.A0.Z()
        // The range is half-open, so i = 3 and i2 = 2 cover positions 3 and 4 but not 5.
        val i3 = i2 + i
        for (i4 in 0 until childCount) {
            val childAt = recyclerView.A0.Y(i4)
            val holder = RecyclerView.I(childAt)
            if (holder != null && !holder.o()) {
                val i5 = holder.c
                if (i5 >= i && i5 < i3) {
                    holder.a(2)
                    if (obj == null) {
                        holder.a(1024)
                    } else if ((1024 and holder.j) == 0) {
                        // Attached holders in range that pass the o() test get flag 2. A null
                        // payload also sets 1024; a non-null payload is added to the list k unless
                        // 1024 is already set. k is created on first use, and l is an unmodifiable
                        // view of that same list, so later additions to k are visible through l.
                        if (holder.k == null) {
                            val arrayList = ArrayList<Any?>()
                            holder.k = arrayList
                            holder.l = Collections.unmodifiableList(arrayList)
                        }
                        holder.k.add(obj)
                    }
                    (childAt.layoutParams as RecyclerView.a_2).c = true
                }
            }
        }
        val recycler = recyclerView.x0
        val cached = recycler.c
        // Cached holders in range get flag 2 and recycler.f is called with their index; the cache
        // is walked from its last index down to 0.
        for (i6 in cached.size - 1 downTo 0) {
            val cachedHolder = cached.get(i6) as l_2?
            if (cachedHolder != null) {
                val i7 = cachedHolder.c
                if (i7 >= i && i7 < i3) {
                    cachedHolder.a(2)
                    recycler.f(i6)
                }
            }
        }
        recyclerView.C1 = true
    }

    /**
     * Applies an insertion of i2 items at position i to the attached holders and the cached
     * holders, then requests a layout.
     */
    fun onItemRangeInserted(i: Int, i2: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.A0.Z()
        // Every attached holder that passes the o() test and sits at position i or later gets
        // holder.l(i2, false). Example: i = 5, i2 = 2 skips a holder at 4 and calls l with 2 on
        // holders at 5 and 9.
        for (i3 in 0 until childCount) {
            val holder = RecyclerView.I(recyclerView.A0.Y(i3))
            if (holder != null && !holder.o() && holder.c >= i) {
                holder.l(i2, false)
                recyclerView.y1.f = true
            }
        }
        // Cached holders at position i or later receive the same call, with no o() test.
        val arrayList = recyclerView.x0.c
        val size = arrayList.size
        for (i6 in 0 until size) {
            val cachedHolder = arrayList.get(i6) as l_2?
            if (cachedHolder != null && cachedHolder.c >= i) {
                cachedHolder.l(i2, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.B1 = true
    }

    /**
     * Applies a move from position i to position i2 to every holder in the inclusive range between
     * them, first attached holders and then cached ones.
     */
    fun onItemMoved(i: Int, i2: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.A0.Z()
        var cacheOffset = -1
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        // The holder at i receives i2 - i; every other holder in the range receives -1 when moving
        // forward and +1 when moving back. Example: i = 2, i2 = 5 gives 3 to the holder at 2 and
        // -1 to the holders at 3, 4 and 5.
        if (i < i2) {
            start = i
            end = i2
            inBetweenOffset = -1
        } else {
            end = i
            start = i2
            inBetweenOffset = 1
        }
        for (i6 in 0 until childCount) {
            val holder = RecyclerView.I(recyclerView.A0.Y(i6))
            if (holder != null) {
                val i7 = holder.c
                if (i7 >= start && i7 <= end) {
                    if (i7 == i) {
                        holder.l(i2 - i, false)
                    } else {
                        holder.l(inBetweenOffset, false)
                    }
                    recyclerView.y1.f = true
                }
            }
        }
        val arrayList = recyclerView.x0.c
        val cacheStart: Int
        val cacheEnd: Int
        // The cache pass uses the same range; cacheOffset starts at -1 and changes to 1 only for a
        // backward move, so it matches the offsets used for attached holders.
        if (i < i2) {
            cacheStart = i
            cacheEnd = i2
        } else {
            cacheEnd = i
            cacheStart = i2
            cacheOffset = 1
        }
        val size = arrayList.size
        for (i8 in 0 until size) {
            val cachedHolder = arrayList.get(i8) as l_2?
            if (cachedHolder != null) {
                val i10 = cachedHolder.c
                if (i10 >= cacheStart && i10 <= cacheEnd) {
                    if (i10 == i) {
                        cachedHolder.l(i2 - i, false)
                    } else {
                        cachedHolder.l(cacheOffset, false)
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.B1 = true
    }

    /**
     * Requires an in-progress recording, then finishes it with the encoder error as the cause.
     */
    override fun onRecordingError(th: Throwable) {
        val recorder = target as CameraController
        ArgumentChecks.checkState(
            "In-progress recording shouldn't be null",
            recorder.activeRecording != null
        )
        AppLog.debug("Recorder", "Encodings end with error: $th")
        // The code is 6 when the controller already holds a source error and 8 otherwise.
        recorder.finishRecording(
            if (recorder.sourceError == null) 8 else 6,
            th
        )
    }

    fun onStatusEvent(event: DrmSessionEvent?) {
    }

    /**
     * Maps a cursor name to a system pointer icon id and sets that icon on the plugin's cursor
     * view.
     */
    fun setCursorIcon(cursorName: String?) {
        val cursorTarget = (target as MouseCursorPlugin).cursorView as PointerIconTarget
        val basic: Int = 1000
        // The name table is built on the first call and stored in the static field, so later calls
        // only look names up. Several names share an id; for example resizeLeft and resizeRight
        // both map to 1014.
        if (MouseCursorPlugin.systemCursors == null) {
            val cursors = ImmutableMap(0)
            cursors.put("alias", 1010)
            cursors.put("allScroll", 1013)
            cursors.put("basic", basic)
            cursors.put("cell", 1006)
            cursors.put("click", 1002)
            cursors.put("contextMenu", 1001)
            cursors.put("copy", 1011)
            cursors.put("forbidden", 1012)
            cursors.put("grab", 1020)
            cursors.put("grabbing", 1021)
            cursors.put("help", 1003)
            cursors.put("move", 1013)
            cursors.put("none", 0)
            cursors.put("noDrop", 1012)
            cursors.put("precise", 1007)
            cursors.put("text", 1008)
            cursors.put("resizeColumn", 1014)
            cursors.put("resizeDown", 1015)
            cursors.put("resizeDownLeft", 1016)
            cursors.put("resizeDownRight", 1017)
            cursors.put("resizeLeft", 1014)
            cursors.put("resizeLeftRight", 1014)
            cursors.put("resizeRight", 1014)
            cursors.put("resizeRow", 1015)
            cursors.put("resizeUp", 1015)
            cursors.put("resizeUpDown", 1015)
            cursors.put("resizeUpLeft", 1017)
            cursors.put("resizeUpRight", 1016)
            cursors.put("resizeUpLeftDownRight", 1017)
            cursors.put("resizeUpRightDownLeft", 1016)
            cursors.put("verticalText", 1009)
            cursors.put("wait", 1004)
            cursors.put("zoomIn", 1018)
            cursors.put("zoomOut", 1019)
            MouseCursorPlugin.systemCursors = cursors
        }
        // A name that is not in the table falls back to the basic id.
        val cursorId = MouseCursorPlugin.systemCursors.getOrDefault(cursorName, basic) as Int
        cursorTarget.setPointerIcon(PointerIcon.getSystemIcon((cursorTarget as HostView).context, cursorId))
    }

    /**
     * Sends an "onHtmlError" call with arguments {error, job} through the print job's method
     * channel. job is the job's index, so the receiver can tell which job failed; no result
     * callback is passed.
     */
    fun sendHtmlError(str: String?) {
        val job = (target as PrintTask).job
        val channel = job.channel
        val args = HashMap<String, Any?>()
        args["error"] = str
        args["job"] = job.jobIndex
        channel.methodChannel.a("onHtmlError", args, null)
    }

    /**
     * Switches the text-input plugin to a framework client for clientId with the given
     * configuration.
     */
    fun setClient(clientId: Int, configuration: TextInputConfiguration) {
        val plugin = target as io.flutter.plugin.editing.j_2
        // plugin.h.e(plugin) runs on the old h before h is replaced with one built from the
        // autofill edit state (or null), and plugin.h.a(plugin) runs on the new one at the end.
        plugin.d()
        plugin.f = configuration
        plugin.e = InputTarget(io.flutter.plugin.editing.i_2.FRAMEWORK_CLIENT, clientId, 14)
        plugin.h.e(plugin)
        val autofill = configuration.autofill
        plugin.h = io.flutter.plugin.editing.f_2(
            if (autofill != null) autofill.editState as TextEditState? else null,
            plugin.a
        )
        plugin.e(configuration)
        // Setting i to true makes the next updateEditingState call restart input. m is cleared
        // here and is set again by updateEditableTransform.
        plugin.i = true
        if (plugin.e.type as io.flutter.plugin.editing.i_2 == io.flutter.plugin.editing.i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            plugin.p = false
        }
        plugin.m = null
        plugin.h.a(plugin)
    }

    /**
     * Computes pixel bounds for an editable of width d2 and height d3 under the 4x4 transform
     * dArr, and stores them in plugin.m.
     */
    fun updateEditableTransform(d2: Double, d3: Double, dArr: DoubleArray) {
        val plugin = target as io.flutter.plugin.editing.j_2
        val dArr2 = DoubleArray(4)
        // isAffine holds when entries 3 and 7 are zero and entry 15 is one.
        val isAffine = dArr[3] == 0.0 && dArr[7] == 0.0 && dArr[15] == 1.0
        val translateX = dArr[12]
        val perspective = dArr[15]
        // dArr2 starts with all four values at the transformed origin, translation divided by
        // entry 15, ordered as the rect's left, right, top and bottom; the other three corners are
        // then passed to the accumulator.
        dArr2[1] = translateX / perspective
        dArr2[0] = dArr2[1]
        dArr2[3] = dArr[13] / perspective
        dArr2[2] = dArr2[3]
        val accumulator = BoundsAccumulator(isAffine, dArr, dArr2)
        accumulator.addPoint(d2, 0.0)
        accumulator.addPoint(d2, d3)
        accumulator.addPoint(0.0, d3)
        val density = plugin.a.context.resources.displayMetrics.density
        val scale = density.toDouble()
        // Left and top are truncated and right and bottom rounded up. Example: 10.6 at density 2
        // scales to 21.2, giving 21 for left or top and 22 for right or bottom.
        plugin.m = Rect(
            (dArr2[0] * scale).toInt(),
            (dArr2[2] * scale).toInt(),
            Math.ceil(dArr2[1] * scale).toInt(),
            Math.ceil(dArr2[3] * scale).toInt()
        )
    }

    /**
     * Stores a new editing state from the framework and restarts input when the state calls for
     * it.
     */
    fun updateEditingState(state: TextEditState) {
        val plugin = target as io.flutter.plugin.editing.j_2
        val view = plugin.a
        // When no restart is pending, a restart is required only if the previous state had a
        // non-empty composing region and the new region differs in length or in any character.
        // Example: previous "ab" at 2..4 and new "ab" at 0..2 counts as unchanged, while new "ac"
        // triggers a restart.
        if (!plugin.i) {
            val previous = plugin.o
            if (previous != null) {
                val start = previous.composingStart
                if (start >= 0) {
                    val end = previous.composingEnd
                    if (end > start) {
                        val length = end - start
                        val newEnd = state.composingEnd
                        val newStart = state.composingStart
                        var changed = true
                        if (length == newEnd - newStart) {
                            var i10 = 0
                            while (true) {
                                if (i10 >= length) {
                                    changed = false
                                    break
                                }
                                if (previous.text[i10 + start] != state.text[i10 + newStart]) {
                                    break
                                }
                                i10++
                            }
                        }
                        plugin.i = changed
                    }
                }
            }
        }
        // The new state is stored and passed to plugin.h before the restart, and i is cleared
        // afterwards so the restart happens only once.
        plugin.o = state
        plugin.h.f(state)
        if (plugin.i) {
            plugin.b.restartInput(view)
            plugin.i = false
        }
    }

    /**
     * Points text input at a platform view, given by its id.
     */
    fun setPlatformViewClient(platformViewId: Int, usesVirtualDisplay: Boolean) {
        val plugin = target as io.flutter.plugin.editing.j_2
        val view = plugin.a
        // With a virtual display, the host view takes focus and input restarts immediately,
        // clearing the pending flag. Otherwise the physical-display target is recorded, j is
        // cleared and input is not restarted.
        if (usesVirtualDisplay) {
            view.requestFocus()
            plugin.e = InputTarget(io.flutter.plugin.editing.i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW, platformViewId, 14)
            plugin.b.restartInput(view)
            plugin.i = false
            return
        }
        plugin.e = InputTarget(io.flutter.plugin.editing.i_2.PHYSICAL_DISPLAY_PLATFORM_VIEW, platformViewId, 14)
        plugin.j = null
    }

    /**
     * Converts detector options into telemetry enums and logs one face-detector event on the ML
     * Kit worker thread, rate limited per event name.
     */
    fun logFaceDetectorEvent(options: F7_2, eventName: n5_2, errorCode: m5_2) {
        val builder = FaceOptionsBuilder()
        // For each option field, the value 2 selects the all or accurate setting, and any other
        // value selects the none or fast one.
        if (options.Z == 2) {
            builder.classificationMode = R4_2.ALL_CLASSIFICATIONS
        } else {
            builder.classificationMode = R4_2.NO_CLASSIFICATIONS
        }
        if (options.Y == 2) {
            builder.landmarkMode = T4_2.ALL_LANDMARKS
        } else {
            builder.landmarkMode = T4_2.NO_LANDMARKS
        }
        if (options.w0 == 2) {
            builder.contourMode = S4_2.ALL_CONTOURS
        } else {
            builder.contourMode = S4_2.NO_CONTOURS
        }
        if (options.X == 2) {
            builder.performanceMode = U4_2.ACCURATE
        } else {
            builder.performanceMode = U4_2.FAST
        }
        builder.trackingEnabled = options.y0
        builder.minFaceSize = options.x0
        val faceOptions = V4(builder)
        // Only the create event is marked 1; every other event name gives 0.
        val isCreateEvent = if (eventName == n5_2.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0
        val installType = l5_2.TYPE_THICK
        val logger = target as z7_2
        val versionOverride = logger.e
        val lastLogTimes = logger.i
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the rate limit.
        val now = SystemClock.elapsedRealtime()
        // Each event type is logged at most once every 30 seconds.
        if (lastLogTimes.get(eventName) == null || now - (lastLogTimes.get(eventName) as Long) > TimeUnit.SECONDS.toMillis(30L)) {
            // The time is recorded before the task is queued, so an event whose upload later fails
            // still counts toward the window; an event inside the window is dropped, not queued.
            lastLogTimes.put(eventName, now)
            val event = TelemetryEventBuilder(14, false)
            event.installationType = installType
            val info = DetectorInfoBuilder(18, false)
            info.options = faceOptions
            info.errorCode = errorCode
            event.faceDetectorInfo = Q4_2(info)
            val logEvent = LogEvent(event, isCreateEvent)
            val version: String
            // The logger's version override takes priority; without one, the version is resolved
            // from the logger's library name.
            if (versionOverride.isPresent()) {
                version = versionOverride.get() as String
            } else {
                val libraryName = logger.g
                version = VersionResolver.instance.resolve(libraryName)
            }
            // Logging runs off the calling thread, so this method returns before the event is
            // sent.
            MLTaskExecutor.workerThreadExecutor().execute(TelemetryLogTask(logger, logEvent, eventName, version, 16))
            return
        }
    }

    /**
     * Passes the op's start and count to recyclerView.I0, choosing the method by command 1, 2, 4
     * or 8; any other command is ignored.
     */
    fun updateLayoutOffsets(op: UpdateOp) {
        val recyclerView = target as RecyclerView
        val i = op.command
        if (i == 1) {
            recyclerView.I0.X(op.positionStart, op.itemCount)
        } else if (i == 2) {
            recyclerView.I0.a0(op.positionStart, op.itemCount)
        } else if (i == 4) {
            recyclerView.I0.b0(op.positionStart, op.itemCount)
        } else if (i == 8) {
            recyclerView.I0.Z(op.positionStart, op.itemCount)
        }
    }
}
