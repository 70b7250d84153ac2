/*
 * Hosts a face-capture overlay and runs a step-based capture flow driven by face detection
 * results. A case of the static dispatcher processFlowEvent takes a face, mesh, bounding box and
 * image size, and measures the face against the overlay's oval and size ratios. It passes the
 * verdict to handleFaceResult, which reports progress to the listener, shows instructions, and
 * starts or stops the detect, moving, steady and adjust timers. The step, countdown and the
 * isActive, isCounting, isSteadyTimerRunning and isAdjustTimerRunning flags are shared between the
 * instance methods and the companion's static functions. The constructors and resetFlow also read
 * and write static guard state through reflection, using class, method and field names rebuilt at
 * run time from the companion's tables and decryptName.
 */
package uz.myid.android.sdk.ui.face.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.ExpandableListView
import android.widget.FrameLayout
import arith.IntMixer
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.facemesh.FaceMesh
import functions.IndexedFunction
import guard.runtime.core.CipherState
import guard.runtime.core.reflect.ClockReader
import guard.runtime.core.reflect.ReflectionCache
import guard.runtime.core.reflect.StateReader
import guard.runtime.core.reflect.StateWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import opaque.OpaqueInts
import opaque.OpaqueSeeds
import uz.myid.android.sdk.core.face.FaceCaptureListener
import uz.myid.android.sdk.core.face.FaceInstruction
import uz.myid.android.sdk.ui.face.FaceCaptureFragment
import uz.myid.android.sdk.idflow.FaceFlowStep
import uz.myid.android.sdk.util.view.LayoutParamsFactory

/**
 * FrameLayout whose only child is the overlay from overlayView, because every constructor clears
 * the children before adding it.
 */
class FaceCaptureView : FrameLayout {
    /**
     * Receives progress, instruction and reset callbacks. Every call site casts it to
     * FaceCaptureFragment, so it must be null or a FaceCaptureFragment, or the cast throws
     * ClassCastException.
     */
    @JvmField
    var listener: FaceCaptureListener? = null

    /**
     * Created once, on first access, through IndexedFunction with index 23 and this view.
     * overlayView casts the result to FaceOverlayView, so the initializer must produce that type.
     */
    @JvmField
    val lazyOverlay: Lazy<Any?> = lazy<Any?>(IndexedFunction(23, this))

    /**
     * Current flow phase. handleFaceResult acts only on Detect and Moving, and changeStep keeps
     * the overlay in step with this value.
     */
    @JvmField
    var step: FaceFlowStep = FaceFlowStep.Detect

    /**
     * Gates showInstruction, the reset block of resetFlow and frame handling in processFlowEvent.
     * setListener sets it to true, and one dispatcher case sets it to false.
     */
    @JvmField
    var isActive: Boolean = true

    /**
     * True while the detect or moving countdown runs. While it is set, a face may sit 0.1 further
     * below the target ratio before it counts as too far, and a tilted head always resets the
     * flow.
     */
    @JvmField
    var isCounting = false

    /**
     * Guard that keeps startSteadyTimer from restarting a steady timer that is already running. It
     * is cleared by the dispatcher case that cancels that timer.
     */
    @JvmField
    var isSteadyTimerRunning = false

    /**
     * Guard that keeps startAdjustTimer from restarting the adjust timer. Only stopAdjustTimer
     * clears it.
     */
    @JvmField
    var isAdjustTimerRunning = false

    /**
     * Seconds last shown with an instruction. It is passed back into showInstruction so that a
     * size warning keeps the current number, and it is set to 0 whenever a countdown starts or
     * stops.
     */
    @JvmField
    var countdown: Int = 0

    /**
     * Countdown used in the Detect step. It is cancelled by stopDetectTimer and by startAllTimers.
     */
    @JvmField
    val detectTimer: DetectTimer

    /**
     * Countdown for the Moving step, built with index 0. handleFaceResult starts it, and resetFlow
     * cancels it.
     */
    @JvmField
    val movingTimer: StepTimer

    /**
     * Built with index 1. startSteadyTimer starts it, and dispatcher case 1 cancels it.
     */
    @JvmField
    val steadyTimer: StepTimer

    /**
     * Started by startAdjustTimer when a size warning appears during Moving, and cancelled by
     * stopAdjustTimer.
     */
    @JvmField
    val adjustTimer: AdjustTimer

    /**
     * The overlay is added before the timers are built, so lazyOverlay is first resolved during
     * construction.
     */
    constructor(context: Context) : super(context) {
        removeAllViews()
        addView(overlayView())
        detectTimer = DetectTimer(this)
        movingTimer = StepTimer(this, 0)
        steadyTimer = StepTimer(this, 1)
        adjustTimer = AdjustTimer(this)
    }

    /**
     * syncGuardState runs while the context argument is evaluated, before the superclass
     * constructor. The children and timers are then built exactly as in the one-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context.also { syncGuardState() }, attrs) {
        removeAllViews()
        addView(overlayView())
        detectTimer = DetectTimer(this)
        movingTimer = StepTimer(this, 0)
        steadyTimer = StepTimer(this, 1)
        adjustTimer = AdjustTimer(this)
    }

    /**
     * Same as the two-argument constructor, except that the guard sync is mixed with defStyleAttr
     * through syncStyledGuardState.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context.also { syncStyledGuardState(defStyleAttr) },
        attrs,
        defStyleAttr
    ) {
        removeAllViews()
        addView(overlayView())
        detectTimer = DetectTimer(this)
        movingTimer = StepTimer(this, 0)
        steadyTimer = StepTimer(this, 1)
        adjustTimer = AdjustTimer(this)
    }

    /**
     * Runs at most once per adjust period, because the flag blocks re-entry until stopAdjustTimer
     * clears it. Before restarting the timer, it passes this view to processFlowEvent with a fixed
     * code pair and fresh OpaqueInts seeds. Cancel before start restarts the timer from its full
     * duration, and runCatching swallows any exception from either call.
     */
    private fun startAdjustTimer() {
        val timer = adjustTimer
        if (isAdjustTimerRunning) return
        isAdjustTimerRunning = true
        val args = arrayOf<Any?>(this)
        val first = OpaqueInts.next()
        val second = OpaqueInts.next()
        val third = OpaqueInts.next()
        processFlowEvent(OpaqueInts.next(), first, -1197479568, 1197479569, third, second, args)
        runCatching {
            timer.cancel()
            timer.start()
        }
    }

    /**
     * The flag makes repeated calls harmless while the timer runs. cancel then start resets it,
     * and exceptions are swallowed.
     */
    private fun startSteadyTimer() {
        val timer = steadyTimer
        if (isSteadyTimerRunning) return
        isSteadyTimerRunning = true
        runCatching {
            timer.cancel()
            timer.start()
        }
    }

    /**
     * Clears the adjust flag and starts the steady timer if it is not already running, then
     * cancels the adjust timer. Every in-place frame and every reset therefore keeps the steady
     * timer alive.
     */
    private fun stopAdjustTimer() {
        isAdjustTimerRunning = false
        startSteadyTimer()
        runCatching { adjustTimer.cancel() }
    }

    /**
     * Throws ClassCastException if the lazy initializer returned anything other than a
     * FaceOverlayView.
     */
    fun overlayView(): FaceOverlayView = lazyOverlay.value as FaceOverlayView

    /**
     * Does nothing while inactive. Otherwise it records the seconds so later size warnings can
     * repeat them, then forwards the instruction and seconds to the listener.
     */
    fun showInstruction(instruction: FaceInstruction, seconds: Int) {
        if (!isActive) return
        countdown = seconds
        (listener as FaceCaptureFragment?)?.onCountdown(instruction, seconds)
    }

    /**
     * Sets the field first, then updates the overlay, so both always hold the same step after the
     * call.
     */
    fun changeStep(newStep: FaceFlowStep) {
        this.step = newStep
        overlayView().setStep(newStep)
    }

    /**
     * Before resetting the flow, checks the static guard state held in three reflectively resolved
     * fields (stamp, mask and state), and rebuilds all three when the stamp no longer matches. The
     * field lookups are cached by ReflectionCache under fixed ids. On a cache miss, the field name
     * is decoded from memberNameTable, and the key, offset and count arguments are computed from
     * platform calls.
     */
    fun resetFlow(instruction: FaceInstruction, silent: Boolean) {
        var stampField = ReflectionCache.find(1755416851)
        val names = memberNameTable
        if (stampField == null) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val key = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 48753).toChar()
            val offset = ImageFormat.getBitsPerPixel(0) + 487
            val count = 40 - TextUtils.indexOf("", "", 0, 0)
            val nameOffset = (-names!![16]).toByte()
            val nameStart = (names[4] - 1).toByte()
            val nameLength = names[22]
            val decoded = arrayOfNulls<Any>(1)
            decodeMemberName(nameOffset, nameStart.toShort(), nameLength.toShort(), decoded)
            stampField = ReflectionCache.resolve(key, offset, count, -203449528, false, decoded[0] as String, null)
        }
        // The stamp field is static, so getLong is called with a null receiver.
        val storedStamp = (stampField as Field).getLong(null)
        val sourceClassData = intArrayOf(
            1933482764, -1305296385, 813219347, -597387289, 368205388, -1629746625, 2043662594, 1352010961,
            -322246754, 1791882881, -1193045909, -833253514
        )
        // Rebuilds a class name and a static no-argument method name with decryptName. It loads
        // the class with Class.forName and invokes the method for a long source value.
        val sourceClassLength = View.MeasureSpec.getMode(0) + 22
        val sourceClassName = arrayOfNulls<Any>(1)
        decryptName(sourceClassData, sourceClassLength, sourceClassName)
        val sourceClass = Class.forName(sourceClassName[0] as String)
        val sourceMethodData =
            intArrayOf(1897591361, -1101029615, 799962539, 280386080, -960439286, -218265506, -1255030102, 235427915)
        val sourceMethodLength = 15 - (ViewConfiguration.getTouchSlop() shr 8)
        val sourceMethodName = arrayOfNulls<Any>(1)
        decryptName(sourceMethodData, sourceMethodLength, sourceMethodName)
        val sourceValue = sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long
        // Same cached lookup pattern as the stamp field. The mask field's long value feeds the
        // comparison below.
        var maskField = ReflectionCache.find(1074576118)
        if (maskField == null) {
            val key = (48753 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            val offset = 486 - TextUtils.indexOf("", "", 0, 0)
            val count = 40 - ExpandableListView.getPackedPositionType(0L)
            val nameOffset = names!![19]
            val nameStart = names[42]
            val decoded = arrayOfNulls<Any>(1)
            decodeMemberName(nameOffset, nameStart.toShort(), (nameStart - 5).toByte().toShort(), decoded)
            maskField = ReflectionCache.resolve(key, offset, count, -613242707, false, decoded[0] as String, null)
        }
        val state: Array<Any?>
        // shl 52 followed by ushr 52 keeps only the mask's low 12 bits. For example, source 0x5123
        // and mask 0x0F23 give (0x5123 - 0xF23) shr 12 = 0x4200 shr 12 = 4, which matches a stored
        // stamp of 4.
        if (storedStamp == (sourceValue - ((maskField as Field).getLong(null) shl 52 ushr 52)) shr 12) {
            // On a match, the cached state array is reused. Its string entries and two int marks
            // are copied into a fresh four-slot array rather than shared.
            var stateField = ReflectionCache.find(881877245)
            if (stateField == null) {
                val key = (48753 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 486
                val count = 40 - View.resolveSizeAndState(0, 0, 0)
                val nameOffset = (names!![4] - 1).toByte()
                val nameStart = names[30]
                val decoded = arrayOfNulls<Any>(1)
                decodeMemberName(nameOffset, nameStart.toShort(), 13, decoded)
                stateField = ReflectionCache.resolve(key, offset, count, -1343327578, false, decoded[0] as String, null)
            }
            val cached = (stateField as Field).get(null) as Array<Any?>
            // New layout: slot 0 holds an IntArray with a value mixed from this object, slot 1 the
            // entries, and slots 2 and 3 the two marks.
            state = arrayOfNulls(4)
            state[0] = IntArray(1)
            val firstMark = IntArray(1)
            state[2] = firstMark
            val secondMark = IntArray(1)
            state[3] = secondMark
            val firstValue = (cached[2] as IntArray)[0]
            val secondValue = (cached[3] as IntArray)[0]
            val entries = cached[1] as Array<String>?
            firstMark[0] = firstValue
            secondMark[0] = secondValue
            state[1] = entries
            // The identity hash goes through bitwise masks and IntMixer.mix. An xorshift step with
            // shifts 13, 17 and 5 then folds the result into slot 0.
            val identityHashCode = System.identityHashCode(this)
            val mixed = IntMixer.mix(
                (identityHashCode or 0x4d8285dd).inv() or 0x4c020094, 302,
                (0xdf92fddf.toInt() or identityHashCode).inv() * -604 +
                    (((identityHashCode.inv() or 0xdf92fddf.toInt()).inv() or (0x6def87fd or identityHashCode).inv()) * -302 +
                        95150190),
                -376901057
            )
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            (state[0] as IntArray)[0] = folded xor (folded shl 5)
        } else {
            // On a mismatch, a hash of this view is computed through a reflectively loaded static
            // method that takes an Object. A new state array is then built by a factory method
            // with two int parameters, found through names decoded from typeNameTable.
            val hashClassData =
                intArrayOf(1078018207, 534277685, 455570458, -37271607, 1281192475, 622583765, 1165541549, -992714636)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val hashClassLength = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 17
            val hashClassName = arrayOfNulls<Any>(1)
            decryptName(hashClassData, hashClassLength, hashClassName)
            val hashClass = Class.forName(hashClassName[0] as String)
            val hashMethodData = intArrayOf(
                -2046199713, -348014827, -763498078, -1627966607, 501544588, 1455415947, -1676031774,
                736243118
            )
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val hashMethodLength = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 16
            val hashMethodName = arrayOfNulls<Any>(1)
            decryptName(hashMethodData, hashMethodLength, hashMethodName)
            val hashValue = hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            // Reflection wraps exceptions from the invoked method. Rethrowing the cause, when
            // there is one, gives callers the factory's own exception instead of the wrapper.
            state = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = -376901057
                args[0] = hashValue
                val table = typeNameTable!!
                val nameLength = table[30]
                val start = (table[37] + 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeTypeName(nameLength, (nameLength.toInt() shl 1).toByte(), start.toInt(), className)
                val factoryClass = Class.forName(className[0] as String)
                val methodLength = table[111]
                val methodStart = (table[32] - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTypeName(methodLength, 114, methodStart.toInt(), methodName)
                val name = methodName[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(2)
                parameterTypes[0] = Int::class.javaPrimitiveType
                parameterTypes[1] = parameterTypes[0]
                factoryClass.getMethod(name, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Stores the new state, then writes a freshly read source value v into the mask field
            // and v shr 12 into the stamp field. If the source returns v again on the next call,
            // (v - (v and 0xFFF)) shr 12 equals v shr 12, so the match branch is taken. For
            // example, v = 0x5123 stores 5, and (0x5123 - 0x123) shr 12 is also 5.
            var stateField = ReflectionCache.find(881877245)
            if (stateField == null) {
                val key = (48754 - KeyEvent.normalizeMetaState(0)).toChar()
                val offset = KeyEvent.normalizeMetaState(0) + 486
                val count = TextUtils.lastIndexOf("", '0', 0, 0) + 41
                val nameOffset = (names!![4] - 1).toByte()
                val nameStart = names[30]
                val decoded = arrayOfNulls<Any>(1)
                decodeMemberName(nameOffset, nameStart.toShort(), 13, decoded)
                stateField = ReflectionCache.resolve(key, offset, count, -1343327578, false, decoded[0] as String, null)
            }
            (stateField as Field).set(null, state)
            // Re-reads the same source method as above. Any exception here becomes a
            // RuntimeException with no message and no cause.
            val refreshedValue = try {
                val classData = intArrayOf(
                    1933482764, -1305296385, 813219347, -597387289, 368205388, -1629746625, 2043662594,
                    1352010961, -322246754, 1791882881, -1193045909, -833253514
                )
                val threadTime = SystemClock.currentThreadTimeMillis()
                val classLength = 23 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val className = arrayOfNulls<Any>(1)
                decryptName(classData, classLength, className)
                val valueClass = Class.forName(className[0] as String)
                val methodData = intArrayOf(
                    1897591361, -1101029615, 799962539, 280386080, -960439286, -218265506, -1255030102,
                    235427915
                )
                val methodLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 15
                val methodName = arrayOfNulls<Any>(1)
                decryptName(methodData, methodLength, methodName)
                valueClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The mask field is resolved again under the same id, because only a cached lookup is
            // guaranteed to return the same Field object.
            var refreshedMaskField = ReflectionCache.find(1074576118)
            if (refreshedMaskField == null) {
                val key = (48753 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                val offset = 486 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val count = KeyEvent.getDeadChar(0, 0) + 40
                val nameOffset = names!![19]
                val nameStart = names[42]
                val decoded = arrayOfNulls<Any>(1)
                decodeMemberName(nameOffset, nameStart.toShort(), (nameStart - 5).toByte().toShort(), decoded)
                refreshedMaskField =
                    ReflectionCache.resolve(key, offset, count, -613242707, false, decoded[0] as String, null)
            }
            (refreshedMaskField as Field).set(null, refreshedValue)
            // The stamp is written last, after the state and the mask, so it is only set once both
            // are in place.
            var refreshedStampField = ReflectionCache.find(1755416851)
            if (refreshedStampField == null) {
                val key = (-16728462 - Color.rgb(0, 0, 0)).toChar()
                val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 486
                val count = 40 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val nameOffset = (-names!![16]).toByte()
                val nameStart = (names[4] - 1).toByte()
                val nameLength = names[22]
                val decoded = arrayOfNulls<Any>(1)
                decodeMemberName(nameOffset, nameStart.toShort(), nameLength.toShort(), decoded)
                refreshedStampField =
                    ReflectionCache.resolve(key, offset, count, -203449528, false, decoded[0] as String, null)
            }
            (refreshedStampField as Field).set(null, refreshedValue shr 12)
        }
        val secondMarkValue = (state[3] as IntArray)[0]
        if ((state[2] as IntArray)[0] != secondMarkValue) {
            val list = ArrayList<Any?>()
            val storedEntries = state[1] as Array<String>?
            if (storedEntries != null) {
                for (i in storedEntries.indices) {
                    list.add(storedEntries[i])
                }
            }
        }
        // Runs only while active. It notifies the listener, returns to Detect, stops the detect
        // and moving countdowns, and stops the adjust timer, which also starts the steady timer.
        // It then shows the instruction with zero seconds.
        if (isActive) {
            (listener as FaceCaptureFragment?)?.onReset()
            changeStep(FaceFlowStep.Detect)
            stopDetectTimer()
            val timer = movingTimer
            isCounting = false
            countdown = 0
            runCatching { timer.cancel() }
            stopAdjustTimer()
            showInstruction(instruction, 0)
            // With silent set, the zero-progress report and the overlay instruction are skipped.
            // Dispatcher case 4 resets this way.
            if (!silent) {
                (listener as FaceCaptureFragment?)?.onProgress(0f, step, false)
                overlayView().setInstruction(instruction)
            }
        }
    }

    /**
     * Clears the counting state even when the cancel throws, because the flags are set before the
     * swallowed cancel.
     */
    fun stopDetectTimer() {
        val timer = detectTimer
        isCounting = false
        countdown = 0
        runCatching { timer.cancel() }
    }

    /**
     * Starts the flow. It activates the view and performs a full, non-silent reset to
     * FrameYourFaceInOval, which calls back into the new listener.
     */
    fun setListener(listener: FaceCaptureListener) {
        this.listener = listener
        isActive = true
        resetFlow(FaceInstruction.FrameYourFaceInOval, false)
    }

    /**
     * Cancels the detect countdown, then starts the moving, steady and adjust timers without
     * setting isSteadyTimerRunning or isAdjustTimerRunning. Inside runCatching, the first
     * exception skips the remaining starts.
     */
    fun startAllTimers() {
        val adjust = adjustTimer
        val steady = steadyTimer
        val moving = movingTimer
        val detect = detectTimer
        runCatching {
            detect.cancel()
            moving.start()
            steady.start()
            adjust.start()
        }
    }

    /**
     * Shows floor(ms / 1000) + 1 seconds. For example, 2500 ms shows 3, 1000 ms shows 2 and 0 ms
     * shows 1.
     */
    fun onCountdownTick(millisUntilFinished: Long) {
        val seconds = ((millisUntilFinished + 1000L) / 1000L).toInt()
        showInstruction(FaceInstruction.HoldSteady, seconds)
    }

    /**
     * Holds the encoded name tables, the round keys and the static flow helpers shared by all
     * instances.
     */
    companion object {
        /**
         * Set by initTypeNameTable. syncGuardState masks it to get the length of a decoded type
         * name.
         */
        @JvmField
        var typeNameMask = 0

        /**
         * Read by decodeMethodName. It is filled at class initialization.
         */
        @JvmField
        var methodNameTable: ByteArray? = null

        /**
         * Read by decodeTypeName and indexed directly by resetFlow, syncGuardState and
         * syncStyledGuardState to pick lengths and offsets.
         */
        @JvmField
        var typeNameTable: ByteArray? = null

        /**
         * Read by decodeMemberName and indexed directly by resetFlow when it builds field-name
         * arguments.
         */
        @JvmField
        var memberNameTable: ByteArray? = null

        /**
         * Source of the eighteen keys decryptName uses. Each entry is transformed through a
         * reflective method before use.
         */
        @JvmField
        var cipherKeys: IntArray? = null

        /**
         * Runs at class initialization, before any constructor can call syncGuardState, so the
         * decoders see filled tables.
         */
        init {
            initMethodNameTable()
            initTypeNameTable()
            initMemberNameTable()
            initCipherKeys()
        }

        /**
         * Reads the cached guard state through StateReader. If its stamp is later than the clock
         * value from ClockReader, the stamp is copied into a fresh two-slot array together with a
         * mark derived from the thread id. If nothing is cached, or the stamp is not later, a
         * factory found through names decoded from typeNameTable builds the state, and its own
         * stamp becomes the current value. In both cases, slot 0 is set to current + 4921 and the
         * array is written back through StateWriter.
         */
        private fun syncGuardState() {
            val cached = (StateReader.handles[0] as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (cached != null) {
                val storedStamp = (cached[0] as LongArray)[0]
                current = ((ClockReader.handles[0] as Method).invoke(null) as Number).toLong()
                if (storedStamp > current) {
                    val refreshed = arrayOfNulls<Any>(2)
                    val stamps = LongArray(1)
                    refreshed[0] = stamps
                    refreshed[1] = IntArray(1)
                    stamps[0] = (cached[0] as LongArray)[0]
                    val threadId = android.os.Process.myTid()
                    val invertedId = threadId.inv()
                    val masked = (threadId or 0x3ebb0ffb).inv()
                    val mixed = IntMixer.mix(
                        masked or (invertedId or 0xededf3ef.toInt()).inv(), 252,
                        ((0xc16df18f.toInt() or invertedId).inv() or 0x2c800260 or masked) * -252 + 960325851,
                        -379669699
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (refreshed[1] as IntArray)[0] = folded xor (folded shl 5)
                    state = refreshed
                }
            }
            if (state == null) {
                val created = try {
                    // The factory receives one int. Its reflective failures are unwrapped as in
                    // resetFlow.
                    val args = arrayOf<Any?>(-379669699)
                    val nameLength = (typeNameMask and 0x28).toByte()
                    val table = typeNameTable!!
                    val nameOffset = (-table[32]).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeTypeName(nameLength, nameOffset, (nameOffset.toInt() and 0x2c).toByte().toInt(), className)
                    val factoryClass = Class.forName(className[0] as String)
                    val methodLength = (table[32] - 1).toByte()
                    val methodOffset = table[33]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeTypeName(methodLength, methodOffset, (methodOffset.toInt() or 8).toByte().toInt(), methodName)
                    factoryClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                current = (created[0] as LongArray)[0]
                state = created
            }
            (state[0] as LongArray)[0] = current + 4921L
            (StateWriter.handles[0] as Field).set(null, state)
        }

        /**
         * Same sequence as syncGuardState, with two differences: the mark is mixed from
         * defStyleAttr instead of the thread id, and the final stamp is current + 4893.
         */
        private fun syncStyledGuardState(defStyleAttr: Int) {
            val cached = (StateReader.handles[0] as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (cached != null) {
                val storedStamp = (cached[0] as LongArray)[0]
                current = ((ClockReader.handles[0] as Method).invoke(null) as Number).toLong()
                if (storedStamp > current) {
                    val refreshed = arrayOfNulls<Any>(2)
                    val stamps = LongArray(1)
                    refreshed[0] = stamps
                    val marks = IntArray(1)
                    refreshed[1] = marks
                    stamps[0] = (cached[0] as LongArray)[0]
                    val inverted = defStyleAttr.inv()
                    val mixed = IntMixer.mix(
                        defStyleAttr or 0x5220011a, 54,
                        ((inverted or 0xd17ece1).inv() or ((0xf2e8131e.toInt() or defStyleAttr).inv() or 0x5220011a)) * 54 +
                            (((0x5e23257a or inverted).inv() or 0x114c881) * -108 + 2004040281),
                        -137692556
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    marks[0] = folded xor (folded shl 5)
                    state = refreshed
                }
            }
            if (state == null) {
                val created = try {
                    val args = arrayOf<Any?>(-137692556)
                    val table = typeNameTable!!
                    val nameLength = (-table[46]).toByte()
                    val nameOffset = table[37]
                    val className = arrayOfNulls<Any>(1)
                    decodeTypeName(nameLength, nameOffset, (nameOffset + 1).toByte().toInt(), className)
                    val factoryClass = Class.forName(className[0] as String)
                    val methodLength = (table[32] - 1).toByte()
                    val methodOffset = table[33]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeTypeName(methodLength, methodOffset, (methodOffset.toInt() or 8).toByte().toInt(), methodName)
                    factoryClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                current = (created[0] as LongArray)[0]
                state = created
            }
            (state[0] as LongArray)[0] = current + 4893L
            (StateWriter.handles[0] as Field).set(null, state)
        }

        // Rebuilds a method name from the encoded table.
        @JvmStatic
        fun decodeMethodName(offset: Short, start: Short, length: Int): String {
            // Builds length * 4 + 1 bytes. The first byte is start * 3 + 102, and each later byte
            // subtracts the next table byte, starting at index offset * 3 + 4. The bytes are read
            // as ISO-8859-1, so each byte becomes one char. With length 0, only the first byte is
            // produced.
            var value = start * 3 + 102
            val last = length * 4
            var index = offset * 3 + 4
            val bytes = ByteArray(last + 1)
            val table = methodNameTable
            var pos = -1
            if (table == null) {
                value = -value + last
                index++
                pos = -1
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -table!![index] + value
                index++
            }
        }

        /**
         * Turns one frame's measurements into flow actions. Progress is reported first: 0 in
         * Detect when the face is outside the oval, faceRatio with the counting flag during a
         * Moving countdown, and faceRatio without it otherwise. The checks then run in priority
         * order: head tilt, too far, too close, and finally a well-placed face.
         */
        @JvmStatic
        fun handleFaceResult(
            view: FaceCaptureView,
            face: Face,
            mesh: FaceMesh,
            imageWidth: Int,
            imageHeight: Int,
            inOval: Boolean,
            tooFar: Boolean,
            tooClose: Boolean,
            faceRatio: Float
        ) {
            val step = view.step
            val detect = FaceFlowStep.Detect
            if (step == detect && !inOval) {
                (view.listener as FaceCaptureFragment?)?.onProgress(0f, step, false)
            } else if (step == FaceFlowStep.Moving && view.isCounting) {
                (view.listener as FaceCaptureFragment?)?.onProgress(faceRatio, step, true)
            } else {
                (view.listener as FaceCaptureFragment?)?.onProgress(faceRatio, step, false)
            }

            // A tilted head resets the flow only while counting or when the steady timer is
            // stopped. Otherwise the frame is dropped with no instruction.
            if (!isHeadStraight(face)) {
                if (view.isCounting || !view.isSteadyTimerRunning) {
                    view.resetFlow(FaceInstruction.HeadRotation, false)
                    return
                }
            } else if (tooFar) {
                // Steps other than Detect and Moving take no action for a distant face.
                when (view.step) {
                    // In Detect, the view and GetCloser go to processFlowEvent, and the method
                    // returns before any further listener calls.
                    FaceFlowStep.Detect -> {
                        val args = arrayOf<Any?>(view, FaceInstruction.GetCloser)
                        val first = OpaqueInts.next()
                        val second = OpaqueInts.next()
                        val third = OpaqueInts.next()
                        processFlowEvent(OpaqueInts.next(), first, 2054867716, -2054867712, third, second, args)
                        return
                    }

                    // During a Moving countdown, the warning goes through processFlowEvent.
                    // Otherwise the adjust timer starts and GetCloser is shown with the current
                    // countdown. Both paths then report the face and the instruction to the
                    // listener.
                    FaceFlowStep.Moving -> {
                        if (view.isCounting) {
                            val args = arrayOf<Any?>(view, FaceInstruction.GetCloser)
                            val first = OpaqueInts.next()
                            val second = OpaqueInts.next()
                            val third = OpaqueInts.next()
                            processFlowEvent(OpaqueInts.next(), first, 2054867716, -2054867712, third, second, args)
                        } else {
                            view.startAdjustTimer()
                            view.showInstruction(FaceInstruction.GetCloser, view.countdown)
                        }
                        (view.listener as FaceCaptureFragment?)?.onFaceDetected(mesh, face, imageWidth, imageHeight)
                        (view.listener as FaceCaptureFragment?)?.onInstruction(FaceInstruction.GetCloser)
                    }
                }
            } else if (tooClose) {
                // Mirrors the too-far branch with MoveAway. In Moving, however, only onInstruction
                // is sent and onFaceDetected is not called.
                when (view.step) {
                    FaceFlowStep.Detect -> {
                        val args = arrayOf<Any?>(view, FaceInstruction.MoveAway)
                        val first = OpaqueInts.next()
                        val second = OpaqueInts.next()
                        val third = OpaqueInts.next()
                        processFlowEvent(OpaqueInts.next(), first, 2054867716, -2054867712, third, second, args)
                        return
                    }

                    FaceFlowStep.Moving -> {
                        if (view.isCounting) {
                            val args = arrayOf<Any?>(view, FaceInstruction.MoveAway)
                            val first = OpaqueInts.next()
                            val second = OpaqueInts.next()
                            val third = OpaqueInts.next()
                            processFlowEvent(OpaqueInts.next(), first, 2054867716, -2054867712, third, second, args)
                        } else {
                            view.startAdjustTimer()
                            view.showInstruction(FaceInstruction.MoveAway, view.countdown)
                        }
                        (view.listener as FaceCaptureFragment?)?.onInstruction(FaceInstruction.MoveAway)
                    }
                }
            } else {
                // Even a well-sized face must sit inside the oval in Detect. Otherwise
                // FrameYourFaceInOval goes through processFlowEvent and the method returns.
                if (view.step == detect && !inOval) {
                    val args = arrayOf<Any?>(view, FaceInstruction.FrameYourFaceInOval)
                    val first = OpaqueInts.next()
                    val second = OpaqueInts.next()
                    val third = OpaqueInts.next()
                    processFlowEvent(OpaqueInts.next(), first, 2054867716, -2054867712, third, second, args)
                    return
                }
                (view.listener as FaceCaptureFragment?)?.onFaceDetected(mesh, face, imageWidth, imageHeight)
                view.stopAdjustTimer()
                // A countdown starts only when none is running, so repeated good frames do not
                // restart it. The countdown field is set to 0, and cancel then start begins the
                // step's timer from full time.
                if (!view.isCounting) {
                    view.showInstruction(FaceInstruction.HoldSteady, view.countdown)
                    when (view.step) {
                        FaceFlowStep.Detect -> {
                            val timer = view.detectTimer
                            view.isCounting = true
                            view.countdown = 0
                            runCatching {
                                timer.cancel()
                                timer.start()
                            }
                        }

                        FaceFlowStep.Moving -> {
                            val timer = view.movingTimer
                            view.isCounting = true
                            view.countdown = 0
                            runCatching {
                                timer.cancel()
                                timer.start()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns what processFlowEvent returns for this code pair. Only the dispatcher's fallback
         * case returns a non-null overlay.
         */
        @JvmStatic
        fun createOverlay(view: FaceCaptureView): FaceOverlayView? {
            val args = arrayOf<Any?>(view)
            val first = OpaqueInts.next()
            val second = OpaqueInts.next()
            val third = OpaqueInts.next()
            return processFlowEvent(OpaqueInts.next(), first, 242006349, -242006349, third, second, args)
        }

        // Runs one of the view's operations; the operation is selected from the arguments.
        @JvmStatic
        fun processFlowEvent(
            seedA: Int,
            seedB: Int,
            codeLow: Int,
            codeHigh: Int,
            seedC: Int,
            seedD: Int,
            args: Array<Any?>
        ): FaceOverlayView? {
            // Combines the code pair and the seeds through bitwise masks and the a2_2 functions
            // into a selector that picks one of the cases below. Changing any constant at a call
            // site can therefore change which case runs.
            val notLow = codeLow.inv()
            val notSeedB = seedB.inv()
            val maskA = notLow or codeHigh
            val maskB = (notLow or notSeedB).inv() or maskA.inv() or (notSeedB or codeHigh).inv()
            val maskC = (codeHigh or seedB).inv() or (notLow or seedB).inv()
            val maskD = maskA or notSeedB
            val mixed = a2_2.C(seedA, -695401848, 988256597 * seedC + (codeHigh + codeLow + seedD))
            val selector = a2_2.e(
                mixed, -418185216,
                seedA * 1127043160 + (1512018807 * seedC + (-1367684709 * seedD +
                    (maskD * 286 + (maskC * -286 + (maskB * -286 + (codeLow * -1367684423 +
                        (-1367684995 * codeHigh + 376186498))))))),
                1903099904,
                1273561088 * mixed + (1063256064 * seedA + (479985664 * seedC + (-1171521536 * seedD +
                    (-291357638 * maskD + (291357638 * maskC + (maskB * 291357638 + (-1462879173 * codeLow +
                        (-880163897 * codeHigh - 1270611968))))))))
            )
            // Cases 1, 3 and 4 return null after stopping the steady timer, deactivating the view,
            // or silently resetting with the given instruction. Case 2 processes a frame. Any
            // other selector builds a new FaceOverlayView for the view's context.
            when (selector) {
                1 -> {
                    val view = args[0] as FaceCaptureView
                    view.isSteadyTimerRunning = false
                    runCatching { view.steadyTimer.cancel() }
                    return null
                }

                // Expected argument order: view, mesh, face, bounding box, image width and image
                // height. The sizes may be any Number.
                2 -> {
                    val view = args[0] as FaceCaptureView
                    val mesh = args[1] as FaceMesh
                    val face = args[2] as Face
                    val box = args[3] as RectF
                    val imageWidth = (args[4] as Number).toInt()
                    val imageHeight = (args[5] as Number).toInt()
                    // Frames that arrive while inactive are dropped with no callbacks.
                    if (view.isActive) {
                        val overlay = view.overlayView()
                        val headStraight = isHeadStraight(face)
                        val counting = view.isCounting
                        val onResult = { inOval: Boolean, tooFar: Boolean, tooClose: Boolean, faceRatio: Float ->
                            handleFaceResult(
                                view, face, mesh, imageWidth, imageHeight, inOval, tooFar, tooClose, faceRatio
                            )
                        }
                        if (!overlay.isFrozen) {
                            // Box height over overlay height. For example, a 600 px box in a 1200
                            // px overlay gives 0.5.
                            val faceRatio = box.height() / overlay.height
                            val inOval: Boolean
                            if (overlay.isFrozen) {
                                inOval = true
                            } else {
                                // The oval is tested as a rectangle: horizontal insets come from
                                // one overlay dispatch, and the vertical half-span is half the
                                // width minus a second dispatch value, centred vertically. For
                                // example, width 1000, height 1600 and both values 100 give the
                                // rectangle (100, 400, 900, 1200), which must contain the whole
                                // box.
                                val sideArgs = arrayOf<Any?>(overlay)
                                val sideFirst = OpaqueSeeds.next()
                                val sideSecond = OpaqueSeeds.next()
                                val sideInset = FaceOverlayView.dispatch(
                                    OpaqueSeeds.next(), 201045467, OpaqueSeeds.next(), sideFirst, -201045465,
                                    sideSecond, sideArgs
                                ) as Float
                                val halfWidth = (overlay.width / 2).toFloat()
                                val radiusArgs = arrayOf<Any?>(overlay)
                                val radiusFirst = OpaqueSeeds.next()
                                val radiusSecond = OpaqueSeeds.next()
                                val halfSpan = halfWidth - FaceOverlayView.dispatch(
                                    OpaqueSeeds.next(), 201045467, OpaqueSeeds.next(), radiusFirst, -201045465,
                                    radiusSecond, radiusArgs
                                ) as Float
                                val top = overlay.height / 2 - halfSpan
                                val right = overlay.width - sideInset
                                val bottom = overlay.height / 2 + halfSpan
                                inOval = RectF(sideInset, top, right, bottom).contains(box)
                            }
                            val targetRatio = overlay.targetFaceRatio
                            // While counting, the face may fall 0.1 below the target before it
                            // counts as too far. With a target of 0.6, a ratio of 0.55 is too far
                            // when idle but accepted while counting, since 0.55 > 0.5. The
                            // too-close limit is inclusive.
                            val margin = if (counting) 0.1f else 0f
                            val tooFar = faceRatio <= targetRatio - margin
                            val tooClose = faceRatio >= overlay.maxFaceRatio
                            // The result is handled before the paint colour changes, so the
                            // listener callbacks run against the previous frame's colour.
                            onResult(inOval, tooFar, tooClose, faceRatio)
                            val paintArgs = arrayOf<Any?>(overlay)
                            val paintFirst = OpaqueSeeds.next()
                            val paintSecond = OpaqueSeeds.next()
                            val paint = FaceOverlayView.dispatch(
                                OpaqueSeeds.next(), -1168998212, OpaqueSeeds.next(), paintFirst, 1168998215,
                                paintSecond, paintArgs
                            ) as Paint
                            val color: Int
                            // Ratios at or below 0.25 are always invalid and clear the hint. Above
                            // that, a completed overlay, or a straight head inside the oval, gets
                            // the valid colour. Anything else is invalid and clears the hint.
                            if (!(faceRatio <= 0.25f)) {
                                if (overlay.isCompleted) {
                                    color = overlay.validColor()
                                } else if (headStraight && inOval) {
                                    color = overlay.validColor()
                                } else {
                                    overlay.activeHint = null
                                    color = overlay.invalidColor()
                                }
                            } else {
                                overlay.activeHint = null
                                color = overlay.invalidColor()
                            }
                            paint.color = color
                            // postInvalidate is used because this may run off the UI thread.
                            overlay.postInvalidate()
                            // Progress is relative to the target. For example, 0.3 / 0.6 = 0.5. A
                            // new one-second linear animation from the current progress starts
                            // only when none is running.
                            val progress = faceRatio / overlay.targetFaceRatio
                            if (!overlay.isAnimating) {
                                val outcome = runCatching {
                                    overlay.progressAnimator?.cancel()
                                    val animator = ValueAnimator.ofFloat(overlay.progress, progress)
                                    animator.setDuration(1000L)
                                    animator.setInterpolator(LinearInterpolator())
                                    animator.addUpdateListener(OverlayUpdateListener(overlay, 1))
                                    val animatorListener = FaceOverlayView.ProgressAnimatorListener()
                                    animatorListener.client = overlay
                                    animator.addListener(animatorListener)
                                    overlay.progressAnimator = animator
                                    animator.start()
                                }
                                // If building or starting the animator throws, isAnimating is
                                // cleared so the next frame can try again.
                                if (outcome.exceptionOrNull() != null) {
                                    overlay.isAnimating = false
                                }
                            }
                        }
                    }
                }

                3 -> {
                    val view = args[0] as FaceCaptureView
                    view.isActive = false
                    return null
                }

                4 -> {
                    val view = args[0] as FaceCaptureView
                    val instruction = args[1] as FaceInstruction
                    view.resetFlow(instruction, true)
                    return null
                }

                else -> {
                    // The new overlay is created with the view's context, and its layout params
                    // come from LayoutParamsFactory with -1.
                    val context = (args[0] as FaceCaptureView).context
                    val client = FaceOverlayView(context)
                    client.layoutParams = LayoutParamsFactory.create(client.context, -1)
                    return client
                }
            }
            return null
        }

        /**
         * Eighteen entries: decryptName uses sixteen for its rounds and two for the final step.
         */
        @JvmStatic
        fun initCipherKeys() {
            // Round keys for decryptName (placeholder values).
            cipherKeys = IntArray(18)
        }

        // Rebuilds a type name from the encoded table.
        @JvmStatic
        fun decodeTypeName(length: Byte, offset: Byte, start: Int, out: Array<Any?>) {
            // Builds length + 7 bytes. The first byte is start + 73, and each later byte adds the
            // next table byte plus 1. Reading begins one past offset + 4, because the index is
            // incremented before each read. The bytes are read as ISO-8859-1.
            var value = start + 73
            val size = length + 7
            var index = offset + 4
            val bytes = ByteArray(size)
            val table = typeNameTable
            var pos: Int
            if (table == null) {
                value = size + value + 1
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + table!![index] + 1
                pos = next
            }
        }

        // Rebuilds a member name from the encoded table.
        @JvmStatic
        fun decodeMemberName(offset: Byte, start: Short, length: Short, out: Array<Any?>) {
            // Builds length + 9 bytes. The first byte is start * 6 + 73, and each later byte
            // subtracts the next table byte and then 4. Reading begins at 23 - offset, because the
            // index moves before each read.
            var value = start * 6 + 73
            var index = 22 - offset
            val bytes = ByteArray(length + 9)
            val last = length + 8
            val table = memberNameTable
            var pos = -1
            if (table == null) {
                value = index + -value - 4
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                index++
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + -table!![index] - 4
            }
        }

        // Decrypts a name with a 16-round Feistel cipher over the round keys.
        @JvmStatic
        fun decryptName(data: IntArray, length: Int, out: Array<Any?>) {
            // Each pair of ints is split into four 16-bit chars, enciphered as two 32-bit halves,
            // and written back as four chars at state.index * 2. The method sets state.index only
            // to 0, so the loop ends only through what the reflective call at the end of each
            // block does with state. The result is the first length chars, so length must not
            // exceed data.size * 2.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            var keys = cipherKeys
            val intType = Int::class.javaPrimitiveType
            // Every cipherKeys entry is mapped through a reflectively resolved static int-to-int
            // method. This first mapped array supplies only the key count.
            if (keys != null) {
                val size = keys.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    val key = keys[i]
                    val value = try {
                        val args = arrayOf<Any?>(key)
                        var method = ReflectionCache.find(-1432972239)
                        if (method == null) {
                            val resolveKey = Color.green(0).toChar()
                            val offset = 1688 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val count = 35 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                            val nameOffset: Byte = 0
                            val nameStart = (nameOffset + 1).toByte()
                            method = ReflectionCache.resolve(
                                resolveKey, offset, count, 837322346, false,
                                decodeMethodName(nameOffset.toShort(), nameStart.toShort(), (nameStart - 1).toByte().toInt()),
                                arrayOf<Class<*>?>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[i] = value
                }
                keys = transformed
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // The same mapping is repeated, and its result supplies the keys copied into
            // roundKeys.
            var source = cipherKeys
            if (source != null) {
                val size = source.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    val key = source[i]
                    val value = try {
                        val args = arrayOf<Any?>(key)
                        var method = ReflectionCache.find(-1432972239)
                        if (method == null) {
                            val resolveKey = (android.os.Process.myPid() shr 22).toChar()
                            val offset = 1687 - TextUtils.lastIndexOf("", '0', 0)
                            val count = 34 - TextUtils.lastIndexOf("", '0', 0)
                            val nameOffset: Byte = 0
                            val nameStart = (nameOffset + 1).toByte()
                            method = ReflectionCache.resolve(
                                resolveKey, offset, count, 837322346, false,
                                decodeMethodName(nameOffset.toShort(), nameStart.toShort(), (nameStart - 1).toByte().toInt()),
                                arrayOf<Class<*>?>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[i] = value
                }
                source = transformed
            }
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            while (state.index < data.size) {
                var index = state.index
                val firstWord = data[index]
                block[0] = (firstWord shr 16).toChar()
                val c1 = block[0]
                block[1] = firstWord.toChar()
                val c2 = block[1]
                index++
                val secondWord = data[index]
                block[2] = (secondWord shr 16).toChar()
                val c3 = block[2]
                block[3] = secondWord.toChar()
                val c4 = block[3]
                state.left = (c1.code shl 16) + c2.code
                state.right = (c3.code shl 16) + c4.code
                // reorderKeys runs before the rounds and again after the output chars are
                // produced, once each per block.
                CipherState.reorderKeys(roundKeys)
                var round = 0
                // Each round xors the left half with a round key and applies roundFunction. It
                // combines the result with state through a reflective method whose value becomes
                // the new right half, while the old right half moves left.
                while (round < 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val value = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        var method = ReflectionCache.find(683079508)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                Color.alpha(0) + 3061, 22 - Drawable.resolveOpacity(0, 0), -1278679793,
                                false, "j", arrayOf<Class<*>?>(Any::class.java, intType, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                    round++
                }
                // Undoes the final swap, then xors the halves with keys 16 and 17 before splitting
                // them back into chars.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                CipherState.reorderKeys(roundKeys)
                val pos = state.index * 2
                chars[pos] = block[0]
                chars[pos + 1] = block[1]
                chars[pos + 2] = block[2]
                chars[pos + 3] = block[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionCache.find(-28450555)
                    if (method == null) {
                        val resolveKey = (12680 - (android.os.Process.myPid() shr 22)).toChar()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val offset =
                            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1528
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val count = 33 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                        val nameOffset: Byte = 0
                        val nameStart = nameOffset
                        method = ReflectionCache.resolve(
                            resolveKey, offset, count, 1697903454, false,
                            decodeMethodName(nameOffset.toShort(), nameStart.toShort(), nameStart.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        fun updateCountdown(view: FaceCaptureView, millisUntilFinished: Long) {
            view.onCountdownTick(millisUntilFinished)
        }

        @JvmStatic
        fun isHeadStraight(face: Face): Boolean {
            // All three Euler angles must lie in [-30, 30] degrees, inclusive. For example, X 10,
            // Y 31 and Z 0 fails on Y. A NaN angle fails every comparison, so the result is false.
            val headEulerAngleX = face.headEulerAngleX
            if (-30.0f <= headEulerAngleX && headEulerAngleX <= 30.0f) {
                val headEulerAngleY = face.headEulerAngleY
                if (!(-30.0f <= headEulerAngleY)) {
                    return false
                }
                if (headEulerAngleY <= 30.0f) {
                    val headEulerAngleZ = face.headEulerAngleZ
                    if (-30.0f <= headEulerAngleZ && headEulerAngleZ <= 30.0f) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun listenerOf(view: FaceCaptureView): FaceCaptureListener? = view.listener

        @JvmStatic
        fun initMemberNameTable() {
            // Encoded bytes read by decodeMemberName. resetFlow also reads single entries directly
            // as offsets and lengths.
            memberNameTable = byteArrayOf(
                122, -46, -23, -85, 1, -6, -42, -7, -12, 48, -48, -3, 4, -7, -2, -2, -19, 36, -39, 8, -2, -15,
                3, -5, 15, -21, -6, 47, -38, -21, 7, -17, 9, -15, -9, 47, -45, -7, 28, -23, -18, -6, 5, -12
            )
        }

        @JvmStatic
        fun initTypeNameTable() {
            // Encoded bytes read by decodeTypeName. The guard-sync functions also read single
            // entries as lengths and offsets.
            typeNameTable = byteArrayOf(
                13, -95, 123, 105, 4, -77, 62, 11, -17, -6, -55, 50, 12, -11, 13, -4, -7, -6, -55, 68, -16, 6,
                -62, 53, -55, 54, -56, 54, -53, -14, 36, -6, 1, 37, 2, 7, -53, 43, -2, -9, 2, -3, -22, 10, 8, -17, -23,
                22, 4, -77, 62, 11, -17, -6, -55, 50, 12, -11, 13, -4, -7, -6, -55, 68, -16, 6, -62, 53, -55, 57, -59,
                71, -22, 10, 8, -17, 13, 4, -77, 62, 11, -17, -6, -55, 50, 12, -11, 13, -4, -7, -6, -55, 68, -16, 6,
                -62, 54, -56, 50, -52, 26, -6, 1, 37, 2, 7, -53, 40, -4, -5, 8, 5, -81, 81, -22, 10, 8, -17, 13, -6, 1,
                37, 2, 7, -53, 40, -4, -5, 8, 5
            )
            // Set only here, after the table, so syncGuardState sees both together.
            typeNameMask = 240
        }

        @JvmStatic
        fun initMethodNameTable() {
            // Encoded bytes read by decodeMethodName when decryptName resolves its key-transform
            // and block methods.
            methodNameTable = byteArrayOf(92, -34, 120, -38)
        }
    }
}
