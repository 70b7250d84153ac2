/*
 * Moves an ActivityHelper into CaptureState.ShowGuide through a two-argument callable, and holds
 * static routines that rebuild strings from byte and char tables and use them to load classes and
 * call methods by name through reflection. A call to invoke casts its two arguments and hands them
 * to launch. launch asks e for a fresh instance tied to the same outerClient and runs g on it, and
 * g is where setState happens. probeContext chains decodeChunk and decodeChars, then
 * Class.forName, getMethod and invoke, and folds the outcome into a four-slot array. The companion
 * counters flowState, flowStep, decodeState and decodeStep are shared by every instance and call,
 * and the companion's init block must run initTables before decodeString reads EMPTY_BYTES.
 */
package uz.myid.android.sdk.idflow

import P9.C_2
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.CharCursor
import app.ChunkCursor
import app.idflow.reflect.MethodCache
import guard.Opaque
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.ResultKt
import r9.m_2
import app.context.e_2
import uz.myid.android.sdk.capture.model.CaptureState
import w9.h_2

/**
 * Keeps the ActivityHelper it will drive and passes completion to h_2 together with the constant
 * 2. As a Function2 it can be called with two untyped arguments, which invoke narrows to C_2 and
 * e_2 before doing any work.
 */
class IDFlowClientCreateIntent(
    @JvmField val outerClient: ActivityHelper,
    completion: e_2?,
) : h_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Builds a new instance bound to the same outerClient and the given completion. The value
     * argument is ignored, so each launch runs the body on a fresh object instead of this one. The
     * shared flowStep is rewritten from flowState as (flowState + 53) % 128, which keeps it in
     * 0..127.
     */
    override fun e(value: Any?, completion: e_2?): e_2 {
        val intent = IDFlowClientCreateIntent(outerClient, completion)
        flowStep = (flowState + 53) % 128
        return intent
    }

    /**
     * Runs the body. ResultKt.a receives the incoming result before any state change, then the
     * helper is switched to CaptureState.ShowGuide and m_2.a is returned. The counter lines only
     * shift companion fields and the same-named fields on ActivityHelper. Starting from flowState
     * 0 and flowStep 1, a first invoke reaches g with flowStep 111, so flowState here becomes (111
     * + 111) % 128 = 94, and the last line sets flowStep to (94 + 47) % 128 = 13.
     */
    override fun g(result: Any?): Any? {
        flowState = (flowStep + 111) % 128
        ResultKt.a(result)
        val state = CaptureState.ShowGuide
        val step = ActivityHelper.flowStep + 67
        ActivityHelper.flowState = step % 128
        // The parity is taken before setState but tested after it, so the state change has already
        // happened whenever the odd branch below is taken.
        val parity = step % 2
        outerClient.setState(state)
        if (parity != 0) {
            throw NullPointerException()
        }
        flowStep = (flowState + 47) % 128
        return m_2.a
    }

    /**
     * Entry point for callers that hold this object as a Function2. Both casts are to nullable
     * types: null passes them, and a value of another type fails with ClassCastException before
     * launch runs. Tracing from the initial counters, step is 1 + 57 = 58, which is even. If g
     * returns normally, launch leaves flowStep at 127, so next is 127 + 39 = 166, also even, and
     * the call reaches the return with flowState at 38.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = flowStep + 57
        flowState = step % 128
        val parity = step % 2
        launch(p1 as C_2?, p2 as e_2?)
        if (parity != 0) {
            throw NullPointerException()
        }
        val next = flowStep + 39
        flowState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return m_2.a
    }

    /**
     * Runs the body synchronously on the instance from e rather than on this one, so this object's
     * own fields are not touched. The value g returns is discarded. The visible effects are the
     * setState call on outerClient and the counter updates: (58 + 79) % 128 = 9 before and (94 +
     * 33) % 128 = 127 after on a first call.
     */
    fun launch(scope: C_2?, continuation: e_2?) {
        flowStep = (flowState + 79) % 128
        (e(scope, continuation) as IDFlowClientCreateIntent).g(m_2.a)
        flowStep = (flowState + 33) % 128
    }

    companion object {
        /**
         * EMPTY_BYTES and stringSeed are declared above the init block, so their null and 0
         * initializers run first and initTables then overwrites them. If the init block were moved
         * above these declarations, the initializers would run afterwards and replace the values
         * it sets.
         */
        @JvmField
        var EMPTY_BYTES: ByteArray? = null

        /**
         * Set to 254 by initTables. In decodeChunk's converter lookup it is masked with 0x35, and
         * 254 and 0x35 gives 52, which becomes the base handed to decodeString.
         */
        @JvmField
        var stringSeed = 0

        init {
            initTables()
        }

        /**
         * Counters that decodeChunk and decodeChars rewrite as (other + constant) % 128, so both
         * always lie in 0..127. decodeChunk's inner loop also tests the parity of decodeState + 57
         * on every pass.
         */
        @JvmField
        var decodeState = 0

        @JvmField
        var decodeStep = 1

        /**
         * Shared by every instance of the class. e, g, invoke and launch each rewrite one of these
         * from the other, so their values depend on the order and number of earlier calls, not on
         * any single object.
         */
        @JvmField
        var flowState = 0

        @JvmField
        var flowStep = 1

        /**
         * Passed with max to the helper stored under id 1551158722 when decodeChunk takes its
         * fallback path. It is also xored with the 64-bit constant to shift the position where the
         * backward read starts.
         */
        @JvmField
        val offsetKey = 1515670308

        /**
         * Sent as the second argument of decodeChunk's count lookup. On the fallback path it is
         * also xored with the same 64-bit constant and added to the count byte read from
         * chunkBytes.
         */
        @JvmField
        val lengthKey = -1611372126

        /**
         * Passed unchanged as the third argument of the helper that decodeChunk calls to get the
         * first character before its loop starts.
         */
        @JvmField
        val appendKey = 1452506679

        /**
         * Source bytes for decodeChunk. Every read xors a byte with the low byte of the 64-bit
         * constant, and the character loop walks the array from a high index downward.
         */
        @JvmField
        val chunkBytes: ByteArray? = byteArrayOf()

        /**
         * Source chars for decodeChars, read at yPosition plus the running position. A caller's
         * yPosition + mode must therefore not exceed the table's size.
         */
        @JvmField
        val charTable = charArrayOf()

        /**
         * Passed as the third argument to the mixer helper for every character that decodeChars
         * produces.
         */
        @JvmField
        val charKey = 5521490258560840110L

        /**
         * Returns a four-slot array: a mixed value, null, the seed and a flag. The flag differs
         * from the seed only when one of the entries read through the context matches one of
         * the two reference objects.
         */
        @JvmStatic
        fun probeContext(context: Context?, seed: Int, startMillis: Int): Array<Any?> {
            // A null context skips straight to the default array, whose flag equals seed.
            // Otherwise the method chains reflective calls. Two reference objects are built from
            // decoded class names and arguments, and two no-argument methods are called on
            // context. Their results feed a lookup that yields an array, and each array entry is
            // turned into bytes, parsed and compared with the references. The first entry that
            // equals either reference returns at once, with seed xor 1 as the flag.
            if (context != null) {
                // Every reflective step runs inside this try. Any Throwable, including a class
                // that will not load, a method that is not found, a failed cast or a helper's own
                // exception, ends the probe and falls through to the default result, so this
                // section never passes an exception to the caller.
                try {
                    // Decodes the string used as the first reference object's constructor
                    // argument. Each numeric argument is built from Android calls and constants
                    // combined through sum identities. (a and b) + (a or b), (a xor b) + ((a and
                    // b) shl 1) and ((a or b) shl 1) - (a xor b) all equal a + b. For example, (5
                    // and 3) + (5 or 3) = 1 + 7 = 8, and (5 xor 3) + ((5 and 3) shl 1) = 6 + 2 =
                    // 8.
                    val argument = run {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val timeoutSign =
                            -(if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val childSign = if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1
                        val key = TextUtils.getTrimmedLength("").toByte()
                        val uptime = SystemClock.uptimeMillis()
                        val shift = (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toShort()
                        // Color.argb(0, 0, 0, 0) is 0, so this value is -29. The same -29 reaches
                        // decodeChunk's fourth parameter elsewhere as -29 - Color.blue(0), or as a
                        // zero term plus 0xffffffe3, which is -29 as an Int.
                        val length = Color.argb(0, 0, 0, 0) - 29
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            (timeoutSign and 0x3698e8bb) + (timeoutSign or 0x3698e8bb),
                            (childSign xor 0x3a5cdd67) + ((childSign and 0x3a5cdd67) shl 1),
                            length,
                            shift,
                            out
                        )
                        out[0] as String
                    }

                    // Builds the first reference object: a class loaded by a name from
                    // decodeChunk, instantiated with argument. Besides Android calls and
                    // constants, the offset expression here also takes seed as an input, through
                    // seedTerm and seedMask.
                    val expectedPrimary = run {
                        val args = arrayOf<Any?>(argument)
                        val mirror = AndroidCharacter.getMirror('0').code
                        val mirrorScaled = mirror * 367 + 1161139647
                        val mirrorTerm = -(-(((mirror xor 0x3698e8b1) or (mirror and 0x3698e8b1)) * -366))
                        val mirrorSum = (mirrorScaled xor mirrorTerm) + ((mirrorTerm and mirrorScaled) shl 1)
                        val seedTerm =
                            ((((0xc967174e.toInt() xor seed) or (0xc967174e.toInt() and seed)).inv()) or mirror) * -366
                        val invertedMirror = mirror.inv()
                        val mirrorMask = ((invertedMirror xor 0x3698e8b1) or (invertedMirror and 0x3698e8b1)).inv()
                        val mirrorSeedMask = 0xc967174e.toInt() or mirror
                        val seedMask = ((mirrorSeedMask and seed) or (mirrorSeedMask xor seed)).inv()
                        val trimmedLength = -TextUtils.getTrimmedLength("")
                        val key = View.resolveSize(0, 0).toByte()
                        val shift = ExpandableListView.getPackedPositionType(0L).toShort()
                        val measuredStates = -(-View.combineMeasuredStates(0, 0))
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            (mirrorSum and seedTerm) + (mirrorSum or seedTerm) -
                                ((((seedMask and mirrorMask) or (mirrorMask xor seedMask)) * 366).inv()) - 1,
                            (trimmedLength and 0x3a5cdd85) + (trimmedLength or 0x3a5cdd85),
                            (measuredStates xor 0xffffffe3.toInt()) + ((measuredStates and 0x1c.inv()) shl 1),
                            shift,
                            out
                        )
                        // getDeclaredConstructor finds the constructor declared with exactly one
                        // String parameter. The object it creates is only used later in a !=
                        // comparison, which in Kotlin calls equals.
                        Class.forName(out[0] as String).getDeclaredConstructor(String::class.java)
                            .newInstance(*args)
                    }

                    // Decodes the constructor argument for the second reference object. The key
                    // byte comes from the sign of a packed child position. shift is built from the
                    // calling thread's priority, Opaque.value() and constants, shifted right by 6
                    // and narrowed to a Short.
                    val secondaryArgument = run {
                        val offset = 915990714 - Color.alpha(0)
                        val gid = -Process.getGidForName("")
                        val length = ((gid or 0x3a5cddaa) shl 1) - (gid xor 0x3a5cddaa)
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val key = (-2 -
                            (-(if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)).inv()).toByte()
                        // A tid of 0 makes Process.getThreadPriority report the calling thread, so
                        // this term depends on which thread runs probeContext.
                        val priority = Process.getThreadPriority(0)
                        val noise = Opaque.value()
                        val priorityScaled = priority * -183
                        val invertedNoise = noise.inv()
                        val noiseMask = (0xffffffeb.toInt() xor invertedNoise) or (0x14.inv() and invertedNoise)
                        val priorityNoise = ((noiseMask xor priority) or (noiseMask and priority)).inv()
                        val invertedPriority = priority.inv()
                        val priorityOrNoise = invertedPriority or invertedNoise
                        val priorityMask = ((priorityOrNoise xor 0x14) or (priorityOrNoise and 0x14)).inv()
                        val priorityBase =
                            ((priorityNoise xor priorityMask) or (priorityMask and priorityNoise)) * -184 +
                                ((0xe4b.inv() and priorityScaled) + (0xfffff1b4.toInt() or priorityScaled))
                        val priorityLow = (0xffffffeb.toInt() or invertedPriority).inv()
                        val noiseLow =
                            ((0xffffffeb.toInt() xor invertedNoise) or (invertedNoise and 0x14.inv())).inv()
                        val lowMix = (priorityLow xor noiseLow) or (priorityLow and noiseLow)
                        val priorityAndNoise = (priority.inv() or invertedNoise).inv()
                        val lowTerm =
                            -(-(((lowMix and priorityAndNoise) or (lowMix xor priorityAndNoise)) * 184))
                        val prioritySum = (priorityBase xor lowTerm) + ((priorityBase and lowTerm) shl 1)
                        val priorityTerm = -(-(((priority xor 0x14) or (priority and 0x14)) * 184))
                        val shift =
                            (((prioritySum xor priorityTerm) + ((priorityTerm and prioritySum) shl 1)) shr 6).toShort()
                        val blue = -Color.blue(0)
                        val blueNoise = Opaque.value()
                        val invertedBlueNoise = blueNoise.inv()
                        val blueNoiseMask = ((0x1c xor invertedBlueNoise) or (0x1c and invertedBlueNoise)).inv()
                        val invertedBlue = blue.inv()
                        val blueMask = ((invertedBlue xor blueNoise) or (invertedBlue and blueNoise)).inv()
                        val blueBase = blue * -949 + 27521 -
                            (-(-(((blueNoiseMask xor blueMask) or (blueMask and blueNoiseMask)) * 1900))).inv() - 1
                        val blueAndNoise = ((invertedBlueNoise and blue) or (invertedBlueNoise xor blue)).inv()
                        val noiseHigh = ((blueNoise xor 0xffffffe3.toInt()) or (blueNoise and 0x1c.inv())).inv()
                        val blueTerm = -(-(((blueAndNoise xor noiseHigh) or (blueAndNoise and noiseHigh)) * -950))
                        val blueSum = (blueBase and blueTerm) + (blueTerm or blueBase)
                        val invertedHigh =
                            ((invertedBlueNoise xor 0xffffffe3.toInt()) or (invertedBlueNoise and 0x1c.inv())).inv()
                        val blueOrNoise = ((blue and blueNoise) or (blue xor blueNoise)).inv()
                        val blueHigh = ((invertedHigh and blueOrNoise) or (invertedHigh xor blueOrNoise)) * 950
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            offset,
                            length,
                            (blueSum xor blueHigh) + ((blueHigh and blueSum) shl 1),
                            shift,
                            out
                        )
                        out[0] as String
                    }

                    // Bitwise complement of seed, shared by several of the following offset and
                    // shift expressions. It equals -seed - 1, so seed 6 gives -7.
                    val notSeed = seed.inv()

                    // Second reference object, built like the first: a decoded class name, its
                    // one-String declared constructor, and secondaryArgument as the value. A
                    // parsed entry only has to equal one of the two references to count as a
                    // match.
                    val expectedSecondary = run {
                        val args = arrayOf<Any?>(secondaryArgument)
                        // getKeyRepeatTimeout() shr 16 is 0 for any non-negative timeout below
                        // 65536. In that case repeatTerm is 0, and only constants and seed shape
                        // the offset.
                        val repeatTerm = -(ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val invertedRepeat = repeatTerm.inv()
                        val repeatMask = (invertedRepeat or 0x3698e8e1).inv()
                        val repeatBase = repeatTerm * 193 + 692556193 -
                            (-(-(((repeatMask and notSeed) or (notSeed xor repeatMask)) * -192))).inv() - 1
                        val repeatHigh =
                            ((invertedRepeat xor 0xc967171e.toInt()) or (invertedRepeat and 0xc967171e.toInt())).inv()
                        val seedHigh = ((0xc967171e.toInt() xor notSeed) or (0xc967171e.toInt() and notSeed)).inv()
                        val highTerm = -(-(((repeatHigh xor seedHigh) or (seedHigh and repeatHigh)) * -384))
                        val repeatSum = (repeatBase xor highTerm) + ((repeatBase and highTerm) shl 1)
                        val repeatSeed = (invertedRepeat or 0xc967171e.toInt() or seed).inv()
                        val seedMix = (0xc967171e.toInt() xor notSeed) or (0xc967171e.toInt() and notSeed)
                        val mixMask = ((seedMix and repeatTerm) or (seedMix xor repeatTerm)).inv()
                        val repeatMix = (repeatSeed and mixMask) or (repeatSeed xor mixMask)
                        val repeatLow = (repeatTerm and 0x3698e8e1) or (repeatTerm xor 0x3698e8e1)
                        val lowSeed = ((repeatLow and seed) or (repeatLow xor seed)).inv()
                        val lowTerm = ((lowSeed and repeatMix) or (repeatMix xor lowSeed)) * 192
                        val offset = (repeatSum xor lowTerm) + ((lowTerm and repeatSum) shl 1)
                        val measured = View.combineMeasuredStates(0, 0)
                        val noise = Opaque.value()
                        val measuredScaled = measured * 860 + 1690406974
                        val measuredNoise = ((measured xor noise) or (measured and noise)) * -859
                        val measuredSum = (measuredScaled and measuredNoise) + (measuredScaled or measuredNoise)
                        val invertedNoise = noise.inv()
                        val noiseMeasured = ((invertedNoise xor measured) or (invertedNoise and measured)).inv()
                        val invertedMeasured = measured.inv()
                        val measuredMask =
                            (invertedMeasured xor 0xc5a3227a.toInt()) or (invertedMeasured and 0xc5a3227a.toInt())
                        val maskedNoise = ((measuredMask xor noise) or (noise and measuredMask)).inv()
                        val measuredTerm = ((maskedNoise and noiseMeasured) or (noiseMeasured xor maskedNoise)) * 859
                        val noiseHigh = (0xc5a3227a.toInt() or invertedNoise).inv()
                        val measuredHigh =
                            ((0xc5a3227a.toInt() and measured) or (0xc5a3227a.toInt() xor measured)).inv()
                        // key and shift come from the tap and double-tap timeouts shifted right by
                        // 16. Both are 0 whenever those timeouts are below 65536, and a key of 0
                        // leaves every character delta unchanged in the final xor.
                        val key = (ViewConfiguration.getTapTimeout() shr 16).toByte()
                        val shift = (ViewConfiguration.getDoubleTapTimeout() shr 16).toShort()
                        val fading = -(ViewConfiguration.getFadingEdgeLength() shr 16)
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            offset,
                            (measuredSum xor measuredTerm) + ((measuredTerm and measuredSum) shl 1) -
                                (-(-(((measuredHigh and noiseHigh) or (noiseHigh xor measuredHigh)) * 859))).inv() - 1,
                            (fading xor 0xffffffe3.toInt()) + ((fading and 0x1c.inv()) shl 1),
                            shift,
                            out
                        )
                        Class.forName(out[0] as String).getDeclaredConstructor(String::class.java)
                            .newInstance(*args)
                    }

                    // Loads a class by decoded name and calls one of its public no-argument
                    // methods on context. The method name comes from decodeChars over charTable.
                    // The object returned is the receiver for the lookup further down.
                    val contextValue = run {
                        val axis = -MotionEvent.axisFromString("")
                        val offset = ((axis or 0x3698e8d7) shl 1) - (axis xor 0x3698e8d7)
                        val friction = ViewConfiguration.getScrollFriction()
                        val length = 979164619 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                        val complex = TypedValue.complexToFloat(0)
                        val key = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toByte()
                        val meta = -KeyEvent.getModifierMetaStateMask().toByte()
                        val invertedMeta = meta.inv()
                        val restoredMeta = invertedMeta.inv()
                        val metaSeed = ((invertedMeta xor seed) or (invertedMeta and seed)).inv()
                        val metaBase = meta * -495 + 495 -
                            (((restoredMeta xor metaSeed) or (metaSeed and restoredMeta)) * 992).inv() - 1
                        val metaMix = (restoredMeta and metaSeed) or (restoredMeta xor metaSeed)
                        val seedMeta = (notSeed xor meta) or (meta and notSeed)
                        val seedMetaMask = (seedMeta or seedMeta.inv()).inv()
                        val metaTerm = ((metaMix and seedMetaMask) or (metaMix xor seedMetaMask)) * -496
                        val metaSum = ((metaBase or metaTerm) shl 1) - (metaTerm xor metaBase)
                        val seedTerm = (seed.inv() or seed) * 496
                        val shiftLength = -29 - Color.blue(0)
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            offset,
                            length,
                            shiftLength,
                            ((metaSum xor seedTerm) + ((seedTerm and metaSum) shl 1)).toShort(),
                            out
                        )
                        val type = Class.forName(out[0] as String)
                        val indexTerm = -TextUtils.indexOf("", "")
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val groupSign = if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1
                        val nameKey = ExpandableListView.getPackedPositionType(0L).toChar()
                        val nameOut = arrayOfNulls<Any>(1)
                        // The length argument is indexTerm + 17, by the (a and b) + (a or b)
                        // identity with 0x11. The start position is the sign of a packed group
                        // position, so it is -1, 0 or 1.
                        decodeChars(nameKey, (indexTerm and 0x11) + (indexTerm or 0x11), groupSign, nameOut)
                        // getMethod finds only public methods, inherited ones included, so the
                        // decoded name must match a public no-argument method. If context is not
                        // an instance of the loaded class, invoke throws IllegalArgumentException,
                        // which the outer catch absorbs.
                        type.getMethod(nameOut[0] as String).invoke(context)
                    }

                    // Follows the same pattern as contextValue, but both the class name and the
                    // method name come from decodeChunk. The result is later passed as the String
                    // argument of the lookup, so a non-String result fails at that invoke.
                    val contextName = run {
                        val offset = 915990743 - (-(ViewConfiguration.getScrollBarSize() shr 8)).inv()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val length = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 979164618
                        val key = (-1 - Process.getGidForName("")).toByte()
                        val priority = Process.getThreadPriority(0)
                        val priorityScaled = priority * -107
                        val priorityBase = (0x44c and priorityScaled) + (priorityScaled or 0x44c)
                        val priorityLow = ((0xffffffeb.toInt() xor priority) or (0x14.inv() and priority)).inv()
                        val prioritySeed = ((notSeed xor priority) or (notSeed and priority)).inv()
                        val priorityTerm = ((priorityLow xor prioritySeed) or (priorityLow and prioritySeed)) * -108
                        val seedLow = ((0xffffffeb.toInt() xor seed) or (0x14.inv() and seed)).inv()
                        val invertedPriority = priority.inv()
                        val priorityMask = ((invertedPriority and 0x14) or (invertedPriority xor 0x14)).inv()
                        val shift = ((((priorityMask and seed) or (seed xor priorityMask)) * 54 +
                            (((seedLow and priorityMask) or (seedLow xor priorityMask) or (notSeed or 0x14).inv()) * 54 +
                                ((priorityBase xor priorityTerm) + ((priorityTerm and priorityBase) shl 1)))) shr 6).toShort()
                        val tap = -(ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val tapScaled = tap * 319
                        val tapBase = (tapScaled and 0x23e9) + (tapScaled or 0x23e9)
                        val invertedTap = tap.inv()
                        val tapSeed = ((invertedTap xor seed) or (invertedTap and seed)).inv()
                        val tapTerm = -(-(((0x1c xor tapSeed) or (0x1c and tapSeed)) * -318))
                        val seedMask = ((0x1c xor seed) or (0x1c and seed)).inv()
                        val notSeedTap = (notSeed xor tap) or (notSeed and tap)
                        val tapLow = ((notSeedTap xor 0xffffffe3.toInt()) or (notSeedTap and 0x1c.inv())).inv()
                        val tapHigh = ((0x1c xor notSeed) or (0x1c and notSeed) or tap).inv()
                        val tapMask = (tap xor 0xffffffe3.toInt()) or (tap and 0x1c.inv())
                        val tapSeedMask = ((tapMask xor seed) or (tapMask and seed)).inv()
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            offset,
                            length,
                            ((tapHigh xor tapSeedMask) or (tapSeedMask and tapHigh)) * 318 +
                                (((seedMask xor tapLow) or (seedMask and tapLow)) * 318 +
                                    ((tapBase and tapTerm) + (tapTerm or tapBase))),
                            shift,
                            out
                        )
                        val type = Class.forName(out[0] as String)
                        val capsMode = TextUtils.getCapsMode("", 0, 0)
                        val noise = Opaque.value()
                        val capsScaled = capsMode * -665
                        val capsBase = capsMode.inv() * -333 +
                            ((capsScaled xor 0x3b7fd1a4) + ((capsScaled and 0x3b7fd1a4) shl 1))
                        val invertedCaps = capsMode.inv()
                        val capsNoise = (noise.inv() or invertedCaps).inv()
                        val noiseHigh = (noise or 0x3698e8de).inv()
                        val capsTerm = ((capsNoise xor noiseHigh) or (noiseHigh and capsNoise)) * 333
                        val capsSum = ((capsBase or capsTerm) shl 1) - (capsTerm xor capsBase)
                        val capsMask = ((invertedCaps xor noise) or (invertedCaps and noise)).inv()
                        val invertedNoise = noise.inv()
                        val noiseMask = ((invertedNoise and 0x3698e8de) or (invertedNoise xor 0x3698e8de)).inv()
                        val maskTerm = -(-(((capsMask and noiseMask) or (capsMask xor noiseMask)) * 333))
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val timeoutSign =
                            -(-(if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1))
                        val nameKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
                        val nameShift = View.MeasureSpec.getMode(0).toShort()
                        val pressed = -(ViewConfiguration.getPressedStateDuration() shr 16)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeChunk(
                            nameKey,
                            (capsSum xor maskTerm) + ((maskTerm and capsSum) shl 1),
                            (timeoutSign xor 0x3a5cdde0) + ((timeoutSign and 0x3a5cdde0) shl 1),
                            (pressed and 0x1c.inv()) + (pressed or 0xffffffe3.toInt()),
                            nameShift,
                            nameOut
                        )
                        type.getMethod(nameOut[0] as String).invoke(context)
                    }

                    // Calls a public method taking (String, int) on contextValue, with contextName
                    // first and the literal 64 second. args is filled at index 1 before index 0,
                    // which does not affect the call because invoke receives the whole array.
                    val lookup = run {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = 64
                        args[0] = contextName
                        val gid = Process.getGidForName("")
                        val seedHigh = ((0xc9671726.toInt() xor seed) or (0xc9671726.toInt() and seed)).inv()
                        val gidSeed = ((gid and notSeed) or (notSeed xor gid)).inv()
                        val mirror = -(-AndroidCharacter.getMirror('0').code)
                        val key = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte()
                        val rgb = -Color.rgb(0, 0, 0)
                        val fade = -(ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val out = arrayOfNulls<Any>(1)
                        decodeChunk(
                            key,
                            ((gid xor seed) or (gid and seed)) * -979 + (gid * 980 + 1809216254 -
                                (-(-(((0xc9671726.toInt() xor notSeed) or (0xc9671726.toInt() and notSeed)).inv() * 979))).inv() - 1) -
                                (((gidSeed and seedHigh) or (seedHigh xor gidSeed)) * 979).inv() - 1,
                            (mirror and 0x3a5cddbf) + (mirror or 0x3a5cddbf),
                            (fade and 0x1c.inv()) + (fade or 0xffffffe3.toInt()),
                            ((rgb and 0xffffff.inv()) + (rgb or 0xff000000.toInt())).toShort(),
                            out
                        )
                        val type = Class.forName(out[0] as String)
                        val lastIndex = -TextUtils.lastIndexOf("", '0')
                        val jumpTap = -(ViewConfiguration.getJumpTapTimeout() shr 16)
                        val nameKey = View.MeasureSpec.getSize(0).toChar()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeChars(
                            nameKey,
                            (lastIndex xor 0xd) + ((lastIndex and 0xd) shl 1),
                            (jumpTap xor 0x11) + ((jumpTap and 0x11) shl 1),
                            nameOut
                        )
                        // Int::class.java is the primitive int class, so the method must declare a
                        // primitive int parameter. invoke unboxes the Integer 64 to match it.
                        type.getMethod(nameOut[0] as String, String::class.java, Int::class.java)
                            .invoke(contextValue, *args)
                    }

                    // Decodes the name of the class that declares the array field read from
                    // lookup. By the ((a or b) shl 1) - (a xor b) identity, the length and start
                    // arguments are the zoom-timeout sign plus 31 and the gid plus 32.
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val zoomSign = -(if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                    val gid = Process.getGidForName("")
                    val typeKey = KeyEvent.keyCodeFromString("").toChar()
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        typeKey,
                        ((zoomSign or 0x1f) shl 1) - (zoomSign xor 0x1f),
                        ((gid or 0x20) shl 1) - (gid xor 0x20),
                        typeOut
                    )
                    val lookupType = Class.forName(typeOut[0] as String)
                    // fieldOffset is 60 - ((-t).inv()), where t is the packed type. Since
                    // (-t).inv() is t - 1, this is 61 - t, so a type of 0 starts the read at index
                    // 61, and fieldLength is 10 plus getOffsetBefore's result.
                    val fieldLength = TextUtils.getOffsetBefore("", 0) + 10
                    val fieldOffset = 60 - (-ExpandableListView.getPackedPositionType(0L)).inv()
                    val fieldKey = Color.red(0).toChar()
                    val fieldOut = arrayOfNulls<Any>(1)
                    decodeChars(fieldKey, fieldLength, fieldOffset, fieldOut)
                    // Reads a public field by decoded name from lookup and casts it to Array<*>. A
                    // null or non-array value throws into the catch. An empty array skips the loop
                    // and leads to the default result.
                    val entries = lookupType.getField(fieldOut[0] as String).get(lookup) as Array<*>
                    val count = entries.size
                    var index = 0
                    // Walks the entries in order and stops at the first whose parsed value equals
                    // either reference. index only advances when both comparisons fail, through
                    // (index xor 1) + ((index and 1) shl 1), which is index + 1. For example, 2
                    // becomes 3 + 0 = 3, and 1 becomes 0 + 2 = 2.
                    while (index < count) {
                        val entry = entries[index]

                        // Decoded again on every pass, although none of its inputs refers to
                        // entry. It becomes the String argument of the factory method below.
                        val factoryArgument = run {
                            val child = ExpandableListView.getPackedPositionChild(0L)
                            val length = 979164688 - TextUtils.lastIndexOf("", '0', 0, 0).inv()
                            val key = View.getDefaultSize(0, 0).toByte()
                            val shift = View.getDefaultSize(0, 0).toShort()
                            val trimmed = -TextUtils.getTrimmedLength("")
                            val out = arrayOfNulls<Any>(1)
                            decodeChunk(
                                key,
                                (child xor 0x3698e8d0) + ((child and 0x3698e8d0) shl 1),
                                length,
                                (trimmed xor 0xffffffe3.toInt()) + ((trimmed and 0x1c.inv()) shl 1),
                                shift,
                                out
                            )
                            out[0] as String
                        }

                        // Looks up a public method taking one String on a decoded class and calls
                        // it with factoryArgument. Because invoke gets null as the receiver, only
                        // a static method works here; an instance method would throw into the
                        // catch. The returned object receives the parse call below.
                        val factory = run {
                            val args = arrayOf<Any?>(factoryArgument)
                            val offset = 915990753 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val maxVolume = AudioTrack.getMaxVolume()
                            // A positive maximum volume gives volumeSign -1, so the length
                            // argument becomes 0x3a5cde16 - 1 by the and/or sum identity.
                            val volumeSign = -(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            val key = (0 - (-(-ImageFormat.getBitsPerPixel(0))).inv()).toByte()
                            val shift = Gravity.getAbsoluteGravity(0, 0).toShort()
                            val caps = -(-TextUtils.getCapsMode("", 0, 0))
                            val out = arrayOfNulls<Any>(1)
                            decodeChunk(
                                key,
                                offset,
                                (volumeSign and 0x3a5cde16) + (volumeSign or 0x3a5cde16),
                                (caps and 0x1c.inv()) + (caps or 0xffffffe3.toInt()),
                                shift,
                                out
                            )
                            val type = Class.forName(out[0] as String)
                            val nameLength = 10 - TextUtils.indexOf("", '0')
                            val defaultSize = -(-View.getDefaultSize(0, 0))
                            val gravity = -Gravity.getAbsoluteGravity(0, 0)
                            val nameOut = arrayOfNulls<Any>(1)
                            // The key char is the negated absolute gravity plus 0xeb50, by the shl
                            // identity. The start index is getDefaultSize plus 0x47, which is 71
                            // when the default size is 0.
                            decodeChars(
                                (((gravity or 0xeb50) shl 1) - (gravity xor 0xeb50)).toChar(),
                                nameLength,
                                (defaultSize and 0x47) + (defaultSize or 0x47),
                                nameOut
                            )
                            // Called once per entry with the same argument, so each entry gets its
                            // own factory object.
                            type.getMethod(nameOut[0] as String, String::class.java).invoke(null, *args)
                        }

                        // Calls a public no-argument method on the current entry, found on a class
                        // loaded by decoded name, and requires a ByteArray back. Any other return
                        // type fails the cast and ends the probe.
                        val entryBytes = run {
                            val indexTerm = -TextUtils.indexOf("", '0', 0)
                            val friction = ViewConfiguration.getScrollFriction()
                            val frictionSign = -(if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                            val typeKey = (58115 - View.combineMeasuredStates(0, 0)).toChar()
                            val typeOut = arrayOfNulls<Any>(1)
                            decodeChars(
                                typeKey,
                                ((indexTerm or 0x1b) shl 1) - (indexTerm xor 0x1b),
                                (frictionSign xor 0x53) + ((frictionSign and 0x53) shl 1),
                                typeOut
                            )
                            val type = Class.forName(typeOut[0] as String)
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val lengthSign = if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1
                            val offset = (lengthSign and 0x3698e8eb) + (lengthSign or 0x3698e8eb)
                            val lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0)
                            val noise = Opaque.value()
                            val indexScaled = lastIndex * -300
                            val indexMask = 0x3a5cde39 or lastIndex
                            val indexBase = ((indexMask xor noise) or (indexMask and noise)).inv() * -301 +
                                (((indexScaled or 0xd98e273e.toInt()) shl 1) - (indexScaled xor 0xd98e273e.toInt()))
                            val noiseHigh = ((0xc5a321c6.toInt() xor noise) or (0xc5a321c6.toInt() and noise)).inv()
                            val invertedNoise = noise.inv()
                            val noiseIndex = ((invertedNoise xor lastIndex) or (invertedNoise and lastIndex)).inv()
                            val noiseTerm = ((noiseHigh xor noiseIndex) or (noiseIndex and noiseHigh)) * -301
                            val invertedIndex = lastIndex.inv()
                            val key = ExpandableListView.getPackedPositionType(0L).toByte()
                            val shift = TextUtils.indexOf("", "", 0, 0).toShort()
                            val shiftLength = -29 - View.resolveSize(0, 0)
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeChunk(
                                key,
                                offset,
                                (indexBase xor noiseTerm) + ((noiseTerm and indexBase) shl 1) -
                                    (-(-((((invertedIndex and noise) or (invertedIndex xor noise)).inv() or
                                        0xc5a321c6.toInt()) * 301))).inv() - 1,
                                shiftLength,
                                shift,
                                nameOut
                            )
                            type.getMethod(nameOut[0] as String).invoke(entry) as ByteArray
                        }

                        // Wraps the entry's bytes in a stream because the parse method is looked
                        // up with an InputStream parameter. Each entry gets a new stream over its
                        // own bytes.
                        val stream = ByteArrayInputStream(entryBytes)

                        // Calls a public method with one InputStream parameter on factory, so
                        // factory must be an instance of the class loaded here. parsed is the
                        // receiver for both value methods that follow.
                        val parsed = run {
                            val args = arrayOf<Any?>(stream)
                            val offset = 915990753 - TextUtils.indexOf("", '0', 0).inv()
                            val opacity = Drawable.resolveOpacity(0, 0)
                            val opacityScaled = opacity * -665 + 623492966
                            val invertedOpacity = opacity.inv()
                            val opacityTerm = invertedOpacity * -333
                            val opacitySum = (opacityScaled and opacityTerm) + (opacityScaled or opacityTerm)
                            val opacitySeed = ((invertedOpacity and notSeed) or (invertedOpacity xor notSeed)).inv()
                            val seedLow = ((seed xor 0x3a5cde15) or (seed and 0x3a5cde15)).inv()
                            val seedTerm = ((opacitySeed and seedLow) or (opacitySeed xor seedLow)) * 333
                            val key = TextUtils.getCapsMode("", 0, 0).toByte()
                            val shift = (-2 - (-ExpandableListView.getPackedPositionChild(0L)).inv()).toShort()
                            val blue = -Color.blue(0)
                            val out = arrayOfNulls<Any>(1)
                            decodeChunk(
                                key,
                                offset,
                                (((invertedOpacity xor seed) or (invertedOpacity and seed)).inv() or
                                    (0x3a5cde15 or notSeed).inv()) * 333 +
                                    (((opacitySum or seedTerm) shl 1) - (seedTerm xor opacitySum)),
                                (blue xor 0xffffffe3.toInt()) + ((blue and 0x1c.inv()) shl 1),
                                shift,
                                out
                            )
                            val type = Class.forName(out[0] as String)
                            val mode = View.MeasureSpec.getMode(0)
                            val nameOffset = ((mode or 0x3698e8de) shl 1) - (mode xor 0x3698e8de)
                            val indexTerm = -TextUtils.indexOf("", '0')
                            val indexScaled = indexTerm * 758 - 1514168528
                            val indexSeed = -(-(((indexTerm xor notSeed) or (indexTerm and notSeed)) * -757))
                            val indexSum = (indexScaled xor indexSeed) + ((indexScaled and indexSeed) shl 1)
                            val indexMask = 0xc5a321bb.toInt() or indexTerm
                            val maskSeed = ((indexMask and seed) or (indexMask xor seed)).inv() * 1514
                            val invertedIndex = indexTerm.inv()
                            val indexHigh = ((0xc5a321bb.toInt() and invertedIndex) or
                                (invertedIndex xor 0xc5a321bb.toInt())).inv()
                            val seedHigh = (0xc5a321bb.toInt() or notSeed).inv()
                            val highMix = (indexHigh and seedHigh) or (indexHigh xor seedHigh)
                            val indexLow = (indexTerm and 0x3a5cde44) or (indexTerm xor 0x3a5cde44)
                            val lowSeed = ((indexLow and seed) or (indexLow xor seed)).inv()
                            val nameKey = (ViewConfiguration.getScrollBarSize() shr 8).toByte()
                            val nameShift = View.MeasureSpec.makeMeasureSpec(0, 0).toShort()
                            val nameLength = -29 - Color.blue(0)
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeChunk(
                                nameKey,
                                nameOffset,
                                ((indexSum or maskSeed) shl 1) - (maskSeed xor indexSum) -
                                    (((lowSeed and highMix) or (highMix xor lowSeed)) * 757).inv() - 1,
                                nameLength,
                                nameShift,
                                nameOut
                            )
                            // InputStream::class.java must match the declared parameter type
                            // exactly, or getMethod throws NoSuchMethodException into the outer
                            // catch.
                            type.getMethod(nameOut[0] as String, InputStream::class.java).invoke(factory, *args)
                        }

                        // Calls a public no-argument method on parsed; its result is compared with
                        // expectedPrimary.
                        val primaryValue = run {
                            val offset = ExpandableListView.getPackedPositionType(0L) + 915990753
                            val argb = -(-Color.argb(0, 0, 0, 0))
                            val length = ((argb or 0x3a5cde58) shl 1) - (argb xor 0x3a5cde58)
                            val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
                            val mirror = AndroidCharacter.getMirror('0').code
                            val noise = Opaque.value()
                            val mirrorScaled = mirror * 592
                            val mirrorBase = ((mirrorScaled or 0x6ea0) shl 1) - (mirrorScaled xor 0x6ea0)
                            val invertedMirror = mirror.inv()
                            val mirrorLow = ((invertedMirror xor 0xffffffd0.toInt()) or
                                (invertedMirror and 0x2f.inv())).inv() * -1182
                            val mirrorSum = (mirrorBase xor mirrorLow) + ((mirrorBase and mirrorLow) shl 1)
                            val mirrorMask = mirror.inv() or 0x2f
                            val invertedNoise = noise.inv()
                            val maskNoise = ((mirrorMask and invertedNoise) or (mirrorMask xor invertedNoise)).inv()
                            val mirrorHigh = ((mirror and 0x2f.inv()) or (mirror xor 0xffffffd0.toInt())).inv()
                            val highTerm = -(-(((mirrorHigh and maskNoise) or (maskNoise xor mirrorHigh)) * -591))
                            val highSum = (mirrorSum and highTerm) + (highTerm or mirrorSum)
                            val noiseMirror = (noise xor invertedMirror) or (noise and invertedMirror)
                            val noiseTerm = ((noiseMirror and 0x2f) or (noiseMirror xor 0x2f)) * 591
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            // This compares thread CPU time against -1 rather than 0. A time of -1
                            // gives 0, lower values give -1, and any non-negative time gives 1.
                            val threadSign =
                                -(-(if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1))
                            val out = arrayOfNulls<Any>(1)
                            decodeChunk(
                                key,
                                offset,
                                length,
                                ((threadSign or 0xffffffe2.toInt()) shl 1) - (threadSign xor 0xffffffe2.toInt()),
                                (((highSum or noiseTerm) shl 1) - (noiseTerm xor highSum)).toShort(),
                                out
                            )
                            val type = Class.forName(out[0] as String)
                            val sizeTerm = -View.resolveSize(0, 0)
                            val nameLength = (sizeTerm and 0x17) + (sizeTerm or 0x17)
                            val size = View.resolveSize(0, 0)
                            val sizeNoise = Opaque.value()
                            val sizeScaled = size * 465
                            val sizeBase = (sizeScaled xor 0xffff390e.toInt()) + ((sizeScaled and 0xc6f1.inv()) shl 1)
                            val invertedSizeNoise = sizeNoise.inv()
                            val noiseHigh = (0xffffff91.toInt() or invertedSizeNoise).inv()
                            val sizeLow = ((0xffffff91.toInt() xor size) or (0x6e.inv() and size)).inv()
                            val sizeMix = -(-((((invertedSizeNoise and size) or (invertedSizeNoise xor size)).inv() or
                                ((noiseHigh xor sizeLow) or (sizeLow and noiseHigh))) * 464))
                            val invertedSize = size.inv()
                            val sizeNoiseMix = (invertedSize and sizeNoise) or (sizeNoise xor invertedSize)
                            val sizeAndNoise = ((size and sizeNoise) or (size xor sizeNoise)).inv()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val degreesSign = -(if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeChars(
                                (((degreesSign or 0xab29) shl 1) - (degreesSign xor 0xab29)).toChar(),
                                nameLength,
                                ((sizeAndNoise and sizeLow) or (sizeLow xor sizeAndNoise)) * 464 +
                                    (((sizeNoiseMix and 0x6e.inv()) or (sizeNoiseMix xor 0xffffff91.toInt())) * -464 +
                                        ((sizeBase xor sizeMix) + ((sizeMix and sizeBase) shl 1))),
                                nameOut
                            )
                            type.getMethod(nameOut[0] as String).invoke(parsed)
                        }

                        // Kotlin's != calls equals on expectedPrimary, so a match depends on that
                        // class's equals rather than on identity. The second value method runs
                        // only when this comparison fails, so a primary match skips secondaryValue
                        // entirely.
                        if (expectedPrimary != primaryValue) {
                            // Calls a second no-argument method on the same parsed object, to be
                            // compared with expectedSecondary.
                            val secondaryValue = run {
                                val fade = -(ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val offset = ((fade or 0x3698e8e1) shl 1) - (fade xor 0x3698e8e1)
                                val cache = -(ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                val cacheScaled = cache * -129 - 578435320
                                val seedMask = (0xc5a321a7.toInt() xor notSeed) or (0xc5a321a7.toInt() and notSeed)
                                val cacheSeed = -(-(((seedMask and cache) or (seedMask xor cache)).inv() * 130))
                                val cacheSum = (cacheScaled xor cacheSeed) + ((cacheScaled and cacheSeed) shl 1)
                                val cacheHigh = -(-(((0xc5a321a7.toInt() and cache) or
                                    (0xc5a321a7.toInt() xor cache)).inv() * -260))
                                val cacheTotal = (cacheSum xor cacheHigh) + ((cacheHigh and cacheSum) shl 1)
                                val invertedCache = cache.inv()
                                val cacheMask = (cache and 0xc5a321a7.toInt()) or (0xc5a321a7.toInt() xor cache)
                                val cacheTerm = -(-((((cacheMask and seed) or (cacheMask xor seed)).inv() or
                                    ((invertedCache and 0x3a5cde58) or (invertedCache xor 0x3a5cde58)).inv()) * 130))
                                // Process.myTid() shr 22 is 0 for any thread id below 4194304,
                                // which makes key 0 in that range.
                                val key = (Process.myTid() shr 22).toByte()
                                val indexTerm = -(-TextUtils.indexOf("", '0', 0))
                                val repeatDelay = -(-(ViewConfiguration.getKeyRepeatDelay() shr 16))
                                val out = arrayOfNulls<Any>(1)
                                decodeChunk(
                                    key,
                                    offset,
                                    (cacheTotal xor cacheTerm) + ((cacheTerm and cacheTotal) shl 1),
                                    ((repeatDelay or 0xffffffe3.toInt()) shl 1) - (repeatDelay xor 0xffffffe3.toInt()),
                                    (((indexTerm or 1) shl 1) - (indexTerm xor 1)).toShort(),
                                    out
                                )
                                val type = Class.forName(out[0] as String)
                                val red = -Color.red(0)
                                val redScaled = red * 71 - 1587
                                val invertedRed = red.inv()
                                val redLow = ((invertedRed and 0x17) or (invertedRed xor 0x17)).inv()
                                val seedLow = ((seed xor 0x17) or (seed and 0x17)).inv()
                                val redTerm = ((redLow and seedLow) or (redLow xor seedLow)) * -140
                                val redMask = (red xor 0x17) or (red and 0x17)
                                val redSum = ((redMask and seed) or (redMask xor seed)).inv() * 70 +
                                    ((redScaled and redTerm) + (redScaled or redTerm))
                                val redHigh = redLow or (0xffffffe8.toInt() or red).inv()
                                val redSeed = ((red and seed) or (red xor seed)).inv()
                                val highTerm = -(-(((redSeed and redHigh) or (redHigh xor redSeed)) * 70))
                                val nameOffset = 109 - (-(-(ViewConfiguration.getEdgeSlop() shr 16))).inv()
                                val nameKey = (43816 - (-(-View.resolveSize(0, 0))).inv()).toChar()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeChars(
                                    nameKey,
                                    ((redSum or highTerm) shl 1) - (highTerm xor redSum),
                                    nameOffset,
                                    nameOut
                                )
                                type.getMethod(nameOut[0] as String).invoke(parsed)
                            }
                            // Both comparisons failed, so the loop moves on to the next entry.
                            // After the last entry the while condition fails, control leaves the
                            // try, and the default result below is returned with flag equal to
                            // seed.
                            if (expectedSecondary != secondaryValue) {
                                // Equal to index + 1 by the xor/and sum identity; continue skips
                                // the result building for this entry.
                                index = (index xor 1) + ((index and 1) shl 1)
                                continue
                            }
                        }

                        // (seed and 1).inv() and (seed or 1) keeps the bits set in exactly one of
                        // seed and 1, which is seed xor 1. Seed 6 gives 7 and seed 7 gives 6, so
                        // on this path the flag always differs from seed, unlike the default path.
                        val flag = (seed and 1).inv() and (seed or 1)
                        // Slots 0, 2 and 3 are one-element IntArrays, so the caller receives
                        // mutable holders rather than boxed values. Slot 1 is null, slot 2 holds
                        // seed and slot 3 holds the flag. The default path builds the same layout.
                        val result = arrayOfNulls<Any>(4)
                        result[0] = IntArray(1)
                        val seedHolder = IntArray(1)
                        result[2] = seedHolder
                        val flagHolder = IntArray(1)
                        result[3] = flagHolder
                        seedHolder[0] = seed
                        flagHolder[0] = flag
                        result[1] = null
                        // Derives a value from the process uid and Opaque.value() through
                        // constant-weighted bitwise sums. It feeds only the number in slot 0 and
                        // has no effect on the flag.
                        val uid = Process.myUid()
                        val invertedUid = uid.inv()
                        val uidMix = ((uid or 0x63b69b55).inv() or ((invertedUid or 0xf4468e0e.toInt()).inv() or
                            (0xbb971f1 or uid).inv())) * 831 +
                            ((0x9ff975fb.toInt() or uid).inv() * -1662 +
                                (((0x9c4964aa.toInt() or invertedUid).inv() or (0x6bbffbf5 or uid).inv()) * -831 + 238643426))
                        val noise = Opaque.value()
                        val uidBase = 14479 - (-(-(uidMix * -903))).inv()
                        val noiseLow = ((0x10.inv() and noise) or (0xffffffef.toInt() xor noise)).inv()
                        val invertedNoise = noise.inv()
                        val noiseUid = ((invertedNoise xor uidMix) or (invertedNoise and uidMix)).inv()
                        val lowTerm = -(-(((noiseLow and noiseUid) or (noiseLow xor noiseUid)) * -1808))
                        val lowSum = (uidBase xor lowTerm) + ((uidBase and lowTerm) shl 1)
                        val uidMask = uidMix.inv() or 0xffffffef.toInt()
                        val maskNoise = ((uidMask and noise) or (uidMask xor noise)).inv()
                        val uidHigh = (invertedNoise or 0x10 or uidMix).inv()
                        val highTerm = ((maskNoise and uidHigh) or (maskNoise xor uidHigh)) * 904
                        val highSum = (lowSum xor highTerm) + ((highTerm and lowSum) shl 1)
                        val uidLow = ((0xffffffef.toInt() xor uidMix) or (0x10.inv() and uidMix)).inv()
                        val invertedUidMix = uidMix.inv()
                        val uidNoise = ((invertedUidMix and noise) or (invertedUidMix xor noise)).inv()
                        val lowMix = (uidNoise and uidLow) or (uidLow xor uidNoise)
                        val noiseMask = ((invertedNoise and 0x10) or (invertedNoise xor 0x10)).inv()
                        val maskTerm = -(-(((lowMix and noiseMask) or (lowMix xor noiseMask)) * 904))
                        val total = -(-(((highSum or maskTerm) shl 1) - (maskTerm xor highSum)))
                        // mixed is startMillis + total, by the ((a or b) shl 1) - (a xor b)
                        // identity. Int addition wraps on overflow, and the shifts that follow
                        // work on whatever 32-bit value results.
                        val mixed = ((startMillis or total) shl 1) - (startMillis xor total)
                        // Three xorshift steps with shifts 13, 17 and 5 scramble mixed, where (x
                        // or y) and (x and y).inv() is x xor y. For mixed = 1: first = 1 xor 8192
                        // = 8193, tail = 8193 ushr 17 = 0, second = 8193, and slot 0 gets 8193 xor
                        // 262176 = 270369.
                        val shifted = mixed shl 13
                        val first = (shifted or mixed) and (mixed and shifted).inv()
                        val tail = first ushr 17
                        val second = (first or tail) and (first and tail).inv()
                        (result[0] as IntArray)[0] = second xor (second shl 5)
                        // Returns for the first matching entry, so later entries are never
                        // examined.
                        return result
                    }
                } catch (e: Throwable) {
                    // any failure falls through to the default result below
                }
            }
            // Reached when context is null, when no entry matches, or after any exception. The
            // flag is seed itself, so slots 2 and 3 are equal only on this path.
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val seedHolder = IntArray(1)
            result[2] = seedHolder
            val flagHolder = IntArray(1)
            result[3] = flagHolder
            seedHolder[0] = seed
            // The flag holds seed unchanged here. The match path stores seed xor 1 instead, so the
            // low bit of slot 3 versus slot 2 shows which path ran.
            flagHolder[0] = seed
            result[1] = null
            // Built from seed and fixed masks only. Unlike the match path, the uid is not read, so
            // slot 0 here depends on seed, startMillis and Opaque.value().
            val seedMix = ((seed or 0x9b4bd9d).inv() or 0x9a44b056.toInt()) * 529 +
                (((seed.inv() or 0x9b4bd9d).inv() or 0x92400042.toInt()) * 529 - 1241809138)
            val noise = Opaque.value()
            val noiseBase = noise * -859 + (-1 - (seedMix * -858).inv())
            val invertedMix = seedMix.inv()
            val noiseTerm = -(-((noise.inv().inv() or
                (invertedMix or (0xffffffff.toInt() xor invertedMix) or noise).inv()) * 859))
            val invertedNoise = noise.inv()
            // total reduces to startMillis plus the bracketed sum. -(-x) is x, and a - x.inv() - 1
            // equals a + x because x.inv() is -x - 1.
            val total = startMillis - (-(-(((noiseBase or noiseTerm) shl 1) - (noiseBase xor noiseTerm) -
                ((invertedMix.inv() or ((invertedNoise and invertedMix) or (invertedMix xor invertedNoise)).inv()) * 859).inv() -
                1))).inv() - 1
            // Applies the same 13, 17, 5 xorshift as the match path. The final expression
            // (second.inv() and tail) or (tail.inv() and second) is second xor tail.
            val shifted = total shl 13
            val first = (total or shifted) and (total and shifted).inv()
            val second = first xor (first ushr 17)
            val tail = second shl 5
            (result[0] as IntArray)[0] = (second.inv() and tail) or (tail.inv() and second)
            return result
        }

        /** Rebuilds a string from the running deltas stored in [EMPTY_BYTES]. */
        @JvmStatic
        fun decodeString(length: Byte, offset: Byte, base: Short): String {
            // Bytes are a running sum: value starts at 117 - base and each later byte adds the
            // next table entry. index starts at offset * 4 + 4 and size is length * 2 + 1, so
            // length 0 gives one byte and returns before any table entry is read. For instance,
            // base 100, length 1 and deltas 2 and -1 give bytes 17, 19 and 18.
            var value = 117 - base
            var index = offset * 4 + 4
            val size = length * 2 + 1
            val out = ByteArray(size)
            val table = EMPTY_BYTES
            var position: Int
            // When EMPTY_BYTES is null, the starting value is raised by index and index moves one
            // step. With a table present, neither happens and both start as set above.
            if (table == null) {
                position = 0
                value = index++ + value
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so a running value of 300 is stored as 44, and
                // negative sums wrap the same way.
                out[position] = value.toByte()
                if (++position == size) {
                    // The String(bytes, hibyte) constructor with hibyte 0 builds each char as
                    // (byte and 0xff), so every char lies in 0..255 and a stored -1 becomes char
                    // 255.
                    return java.lang.String(out, 0).toString()
                }
                // Advancing index only after a byte has been written means the table supplies size
                // - 1 deltas, starting at offset * 4 + 4.
                val delta = table!![index]
                index++
                value += delta
            }
        }

        /** Decodes a string from [chunkBytes] through reflectively resolved helpers into result[0]. */
        @JvmStatic
        fun decodeChunk(s: Byte, min: Int, max: Int, mirror: Int, shift: Short, result: Array<Any?>) {
            // Produces its string in stages. A helper under id 1551158722 turns mirror and
            // lengthKey into a character count. When that count is -1, the count is instead read
            // from chunkBytes at an index the same helper computes from max and offsetKey. A
            // second helper, given the cursor, min, appendKey and builder, supplies the first
            // character, and the rest are rebuilt by walking chunkBytes backward. On normal return
            // result[0] holds builder's contents, which are empty when the count is not positive.
            val cursor = ChunkCursor()
            val builder = StringBuilder()
            val lengthArgs = arrayOfNulls<Any>(2)
            lengthArgs[1] = lengthKey
            lengthArgs[0] = mirror
            // Each reflective helper is fetched from MethodCache by integer id and resolved
            // through MethodCache.resolve only when get returns null. Every failure is rethrown as
            // its cause when it has one, so the exception a helper itself throws reaches the
            // caller instead of Method.invoke's InvocationTargetException wrapper.
            var lengthMethod = try {
                MethodCache.get(1551158722)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Int::class.java is primitive int, matching the int parameters the helpers are
            // resolved with; invoke unboxes the Integer arguments.
            val intType = Int::class.java
            var length = try {
                // The resolved Method is invoked with a null receiver, as a static method, on
                // (mirror, lengthKey), and its boxed result is unboxed to Int.
                if (lengthMethod == null) {
                    val empty: Byte = 0
                    lengthMethod = MethodCache.resolve(
                        (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 2183,
                        32 - Color.alpha(0),
                        -955588711,
                        false,
                        decodeString(empty, empty, empty.toShort()),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                (lengthMethod as Method).invoke(null, *lengthArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fallback: Int
            // A count of -1 selects the fallback path. Any other value, including 0 and other
            // negatives, is used as is, and only counts above 0 produce characters.
            if (length == -1) {
                decodeState = (decodeStep + 95) % 128
                fallback = 1
            } else {
                fallback = 0
            }
            val bytes = chunkBytes
            if (fallback == 1) {
                decodeState = (decodeStep + 87) % 128
                val converted: ByteArray?
                if (bytes != null) {
                    val size = bytes.size
                    val array = ByteArray(size)
                    for (index in 0 until size) {
                        val value = bytes[index]
                        val convertedValue = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var converter = MethodCache.get(700646354)
                            if (converter == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val empty: Byte = 0
                                converter = MethodCache.resolve(
                                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                    TextUtils.getOffsetBefore("", 0) + 2763,
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 22,
                                    -1296232055,
                                    false,
                                    decodeString(empty, empty, (stringSeed and 0x35).toByte().toShort()),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (converter as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        array[index] = convertedValue
                    }
                    converted = array
                } else {
                    converted = bytes
                }
                converted!!
                decodeState = (decodeStep + 37) % 128
                // The fallback reuses the id 1551158722 helper, now with max and offsetKey, and
                // its result is the index into chunkBytes of the byte that holds the count.
                val lookup = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = offsetKey
                    args[0] = max
                    var offsetMethod = MethodCache.get(1551158722)
                    if (offsetMethod == null) {
                        val empty: Byte = 0
                        offsetMethod = MethodCache.resolve(
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            2182 - (KeyEvent.getMaxKeyCode() shr 16),
                            MotionEvent.axisFromString("") + 33,
                            -955588711,
                            false,
                            decodeString(empty, empty, empty.toShort()),
                            arrayOf<Class<*>>(intType, intType)
                        )
                    }
                    (offsetMethod as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The count byte and lengthKey are each xored with the 64-bit constant and
                // truncated, then summed and cut to a byte again, so the fallback count always
                // lies in -128..127. A result of 0 or below leaves builder empty.
                length = ((bytes!![lookup].toLong() xor -0x1514a872600b9642L).toInt().toByte() +
                    (lengthKey.toLong() xor -0x1514a872600b9642L).toInt()).toByte().toInt()
            }
            if (length > 0) {
                // The backward read starts at max + count - 2, shifted by offsetKey folded through
                // the 64-bit constant. The fallback path starts one position higher than the
                // normal path.
                val start = max + length - 2 + (offsetKey.toLong() xor -0x1514a872600b9642L).toInt()
                val adjust: Int
                if (fallback != 0) {
                    adjust = 1
                } else {
                    decodeStep = (decodeState + 103) % 128
                    adjust = 0
                }
                // The cursor's index is set before the appender is called, because the cursor is
                // passed to it. Afterwards cursor.current is appended as the first character.
                cursor.index = start + adjust
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = appendKey
                    args[1] = min
                    args[0] = cursor
                    var appender = MethodCache.get(-1078137330)
                    if (appender == null) {
                        val empty: Byte = 0
                        appender = MethodCache.resolve(
                            (18835 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                            View.resolveSize(0, 0) + 2121,
                            Color.red(0) + 31,
                            616758357,
                            false,
                            decodeString(empty, empty, 51),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                        )
                    }
                    (appender as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(cursor.current)
                // previous anchors the delta chain: each later character is previous plus one
                // decoded delta.
                cursor.previous = cursor.current
                val decoded: ByteArray?
                if (bytes != null) {
                    decodeStep = (decodeState + 121) % 128
                    val size = bytes.size
                    val array = ByteArray(size)
                    for (index in 0 until size) {
                        array[index] = (bytes[index].toLong() xor -0x1514a872600b9642L).toInt().toByte()
                    }
                    decoded = array
                } else {
                    decoded = bytes
                }
                val hasBytes = if (decoded != null) 1 else 0
                // count starts at 1 because the appender already supplied one character. The loop
                // adds count - 1 more, so a count of 1 yields only that first character.
                cursor.count = 1
                decodeState = (decodeStep + 47) % 128
                // Within this loop decodeState is never rewritten, so decodeState + 57 has the
                // same parity on every pass.
                while (cursor.count < length) {
                    val step = decodeState + 57
                    decodeStep = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    if (hasBytes == 0) {
                        cursor.index--
                        throw NullPointerException()
                    }
                    // Bytes are read from cursor.index downward, so the stored deltas run backward
                    // relative to the output. Each byte is xored with the constant's low byte
                    // before use.
                    val value = (bytes!![cursor.index--].toLong() xor -0x1514a872600b9642L).toInt().toByte()
                    // The next char is previous plus (((value + shift) as a byte) xor s). For
                    // previous 'A' (65), value 3, shift 0 and s 0, the delta is 3 and the char is
                    // 'D' (68). A sum of 130 wraps to -126 as a byte and moves the char down
                    // instead.
                    cursor.current = (cursor.previous.code + ((value + shift).toByte().toInt() xor s.toInt())).toChar()
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            // Written on every normal return. When the count is not positive, the loop never runs
            // and builder is still empty.
            result[0] = builder.toString()
        }

        /** Decodes [mode] characters of [charTable] starting at [yPosition] into result[0]. */
        @JvmStatic
        fun decodeChars(id: Char, mode: Int, yPosition: Int, result: Array<Any?>) {
            // Works in two passes over mode positions. The first turns each charTable entry into a
            // Long through two helpers: one fed the raw char code, the other fed that result with
            // the position, charKey and id. The second pass narrows each Long to a char and builds
            // the String. Nothing else in these loops changes cursor.position, so both loops end
            // only through the helper under id -867986992, which receives the cursor as both of
            // its arguments.
            val cursor = CharCursor()
            // A mode of 0 returns an empty string without calling any helper. A negative mode
            // throws NegativeArraySizeException when this array is allocated.
            val decoded = LongArray(mode)
            cursor.position = 0
            val intType = Int::class.java
            while (true) {
                val position = cursor.position
                if (position >= mode) {
                    break
                }
                // Reads charTable at yPosition + position, so the table must hold at least
                // yPosition + mode entries.
                val encoded = charTable[yPosition + position]
                val charArgs = arrayOf<Any?>(encoded.code)
                var charMethod = try {
                    MethodCache.get(-1489919503)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val value = try {
                    if (charMethod == null) {
                        charMethod = MethodCache.resolve(
                            (ImageFormat.getBitsPerPixel(0) + 58285).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 61,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32,
                            1011856298,
                            false,
                            "",
                            arrayOf<Class<*>>(intType)
                        )
                    }
                    (charMethod as Method).invoke(null, *charArgs) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The position is passed boxed as a Long and id as its Int code, matching the
                // (long, long, long, int) parameter list the mixer is resolved with.
                val index = position.toLong()
                val key = charKey
                val mixed = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = id.code
                    args[2] = key
                    args[1] = index
                    args[0] = value
                    var mixer = MethodCache.get(-1636950553)
                    if (mixer == null) {
                        val empty: Byte = 0
                        val name = decodeString(empty, empty, 19)
                        val longType = Long::class.java
                        mixer = MethodCache.resolve(
                            (Color.argb(0, 0, 0, 0) + 21396).toChar(),
                            779 - Gravity.getAbsoluteGravity(0, 0),
                            42 - (Process.myTid() shr 22),
                            84938684,
                            false,
                            name,
                            arrayOf<Class<*>>(longType, longType, longType, intType)
                        )
                    }
                    (mixer as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = mixed
                // Called after each stored Long. It is the only step in this loop that can move
                // cursor.position toward mode.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var advancer = MethodCache.get(-867986992)
                    if (advancer == null) {
                        advancer = MethodCache.resolve(
                            (TextUtils.getOffsetAfter("", 0) + 35502).toChar(),
                            View.MeasureSpec.getMode(0) + 189,
                            38 - ExpandableListView.getPackedPositionType(0L),
                            1463649163,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advancer as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeStep = (decodeState + 51) % 128
            }
            val chars = CharArray(mode)
            // Reset to 0 so the second pass revisits every position from the start, in the same
            // order.
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= mode) {
                    result[0] = String(chars)
                    return
                }
                decodeStep = (decodeState + 103) % 128
                // toInt then toChar keeps only the low 16 bits of each mixed Long, so 65601
                // becomes char 65 ('A').
                chars[position] = decoded[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var advancer = MethodCache.get(-867986992)
                    if (advancer == null) {
                        val uptime = SystemClock.uptimeMillis()
                        advancer = MethodCache.resolve(
                            (35502 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                            189 - Gravity.getAbsoluteGravity(0, 0),
                            39 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                            1463649163,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advancer as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Runs from the companion's init block after EMPTY_BYTES and stringSeed have their initial
         * values. It sets them to an empty array and 254, and calling it again resets the same two
         * values.
         */
        @JvmStatic
        fun initTables() {
            EMPTY_BYTES = byteArrayOf()
            stringSeed = 254
        }
    }
}
