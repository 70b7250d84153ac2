/*
 * Runs a suspendable face-selection flow and holds static helpers that decode strings and gather
 * environment status. On a fresh run the coroutine keeps the client's near-frontal faces, sorts
 * them and scales each to the frame size. It then walks the resulting entries to build a pending
 * list of faces whose positions stay close between area steps, and suspends on FaceChecker.check.
 * When that check yields true and more than fifteen faces are pending, it builds a payload with
 * mesh coordinates and passes it, the bitmap and the image Uri to reflectively resolved singletons
 * before dispatching CompletionStep; otherwise it dispatches InsufficientFacesStep. The label
 * field and the saved fields carry state across each suspension, and failures go to
 * ActivityHelper.onError. The companion's collectEnvironmentFlags mixes reflective checks with the
 * first lines of several files into a four-slot status array, using decodeString and its siblings
 * to produce names and expected values at run time.
 */
package uz.myid.android.sdk.idflow

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.mlkit.vision.facemesh.FaceMeshPoint
import guard.runtime.core.DecoderState
import guard.runtime.core.reflect.ReflectionCache
import guard.runtime.core.seed.SeedSource
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.collections.i_2
import kotlin.collections.j_2
import app.capture.BitMixer
import noise.NoiseSource
import uz.myid.android.sdk.engine.camera.FrameConfig
import uz.myid.android.sdk.engine.detection.FaceChecker
import w9.h_2
import app.coroutine.a_2
import P9.C_2
import P9.G_2
import P9.Q_2
import U9.o_2
import r9.m_2
import app.context.e_2

// Filters the detected faces, clusters them by size and position and submits the result.
class FlowClientCoroutine(
    @JvmField val client: ActivityHelper,
    @JvmField val imageUri: Uri,
    completion: e_2<Any?>?
) : h_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Faces chosen by the area walk; saved before the FaceChecker suspension so the label 1 resume
     * can restore them, and set back to null before the final dispatch.
     */
    @JvmField
    var pendingValues: ArrayList<DetectedFace>? = null
    /**
     * Frontal faces after sorting, saved across the FaceChecker suspension; only its size is used
     * after resume, as an argument to buildPayload.
     */
    @JvmField
    var sortedValues: List<DetectedFace>? = null
    /**
     * Copied into pendingIndex on resume and written back before each dispatch; in every
     * assignment shown here its value is 0.
     */
    @JvmField
    var index: Int = 0
    /**
     * Resume point of the state machine: 0 for a fresh run, 1 after FaceChecker.check, 2 after the
     * CompletionStep dispatch and 3 after the InsufficientFacesStep dispatch; any other value
     * makes g throw IllegalStateException before its try block.
     */
    @JvmField
    var label: Int = 0
    /**
     * Receives the value passed to e; g sets it to null before each suspension.
     */
    @JvmField
    var lastResult: Any? = null
    /**
     * Copy of client kept across the FaceChecker suspension and read back as owner on resume.
     */
    @JvmField
    var savedClient: ActivityHelper? = null
    /**
     * Copy of imageUri kept across the FaceChecker suspension; after resume it is the Uri passed
     * to e1.
     */
    @JvmField
    var savedUri: Uri? = null
    /**
     * Maps each face's normalized area to that face and its scaled centre; because the key is the
     * area, a later face with an identical area replaces the earlier one, and iteration follows
     * insertion order.
     */
    @JvmField
    var clusters: LinkedHashMap<Double, ClusterPoint>? = null

    /**
     * Static state shared by every instance: the two key arrays read by decodeName and
     * decodeAscii, the constants passed to reflective decoders, and the environment-flag routine.
     */
    companion object {
        /**
         * Key bytes read by decodeAscii; filled by initShortKey during companion initialization.
         */
        @JvmField
        var shortKey: ByteArray? = null
        /**
         * Key bytes read by decodeName when a name is longer than one byte.
         */
        @JvmField
        var nameKey: ByteArray? = null

        /**
         * Companion members initialize in textual order, so this block runs after both keys are
         * set to null and overwrites them; placing it above those declarations would let the null
         * initializers undo it. cipherBytes and XOR_MASK are assigned after this block, so nothing
         * called here may decode strings.
         */
        init {
            initNameKey()
            initShortKey()
        }

        /**
         * Passed with start to the reflective index method, and its value xored with XOR_MASK is
         * added into the read position in decodeString.
         */
        const val SEED_OFFSET = 579549446
        /**
         * Passed with lengthSeed to the reflective length method; when the length comes from
         * cipherBytes, its value xored with XOR_MASK is also added to the stored length byte.
         */
        const val SEED_LENGTH = -1611372156
        /**
         * Passed as the third argument to the reflective step method that produces the first
         * character of each decoded string.
         */
        const val SEED_STEP = 295168808

        // Encrypted string table read by decodeString.
        @JvmField
        val cipherBytes = byteArrayOf(103, 65, 79, -81, 64, 73, -66, 65, -110, 111, -77, 64, -66, 76, -83, 67, -97, 111,
            -76, 102, -77, 64, -66, 76, -83, 67, -97, 108, -67, -105, 97, 71, -69, 75, -75, -74, 84, 104, 76, -83, 67,
            -97, -88, 5, -70, -1, 116, 69, 68, 67, -80, 72, -77, 80, -77, -68, -68, 81, 64, -85, 85, -72, -73, 77, -66,
            67, -84, -118, 118, 71, -69, -72, -68, 81, 64, -5, 118, 76, -83, 67, -65, -117, 125, -71, 73, 66, -77, 68,
            -126, 2, 68, -72, -6, 119, -65, -65, 91, 65, 71, -76, -65, 77, -73, -72, 68, -68, -68, 81, 64, -80, -119,
            125, -71, 73, 66, -77, 68, -126, 2, 68, -72, -6, 114, 74, 67, -68, -1, 121, 84, 65, -82, 70, 71, -69, -72,
            -68, 81, 64, -5, 118, 71, -69, -72, -68, 81, 64, -5, 118, 76, -83, 67, -65, -117, 125, -71, 73, 66, -77,
            68, -126, 2, 68, -72, -6)

        /**
         * Every xor with this mask is followed by toInt, and for table bytes also by toByte, so
         * only its low 32 bits act on the constants and only its low 8 bits act on cipher bytes.
         */
        private val XOR_MASK = 0xeaeb578d9ff469beUL.toLong()

        // Combines reflective and file-based environment checks into a status array.
        @JvmStatic
        fun collectEnvironmentFlags(flags: Int, salt: Int): Array<Any?> {
            // checkFlags starts from flags and records the reflective checks: flags xor 1 when a
            // check method returns true, flags unchanged when none does, and flags xor 2 when any
            // step throws an Exception. For flags 4 these give 5, 4 and 6.
            val checkFlags: Int = try {
                // Complement of flags, reused by the seed arithmetic of all three name decodings.
                val notFlags = flags.inv()
                // Two method names are decoded, and the loop below tries them in order.
                val methodNames = arrayOfNulls<String>(2)
                // The arguments for this decodeString call come from framework queries,
                // NoiseSource and flags; forms such as ((a or b) shl 1) - (a xor b) and (a and b)
                // + (a or b) both equal a + b, so each line reduces to sums and bit mixes of those
                // inputs.
                methodNames[0] = run {
                    val scrollBits = -(ViewConfiguration.getScrollBarSize() shr 8)
                    val scrollScaled = scrollBits * -183
                    val scrollSum = ((scrollScaled or 0x1a16ed7b) shl 1) - (scrollScaled xor 0x1a16ed7b)
                    val notScroll = scrollBits.inv()
                    val maskedLow = ((notScroll or 0x719c7dd3).inv()
                            or ((notFlags xor 0x719c7dd3) or (notFlags and 0x719c7dd3)).inv()) * 184
                    // (x and y) + (x or y) equals x + y, because the bits counted twice by and are
                    // exactly those missing from or; for x 6 and y 3 it gives 2 + 7 = 9.
                    val partial = (scrollSum and maskedLow) + (scrollSum or maskedLow)
                    val notMasked = ((0x8e63822c.toInt() and scrollBits) or (0x8e63822c.toInt() xor scrollBits)).inv()
                    val flagTerm = ((notMasked and flags) or (flags xor notMasked)) * -184
                    val seed = (partial and flagTerm) + (flagTerm or partial) -
                            ((((notScroll and notFlags) or (notScroll xor notFlags)).inv()) * 184).inv() - 1
                    val sizeBits = -View.MeasureSpec.getSize(0)
                    val sizeScaled = sizeBits * -518
                    val sizeSum = (sizeScaled and 0x6f9d5450) + (sizeScaled or 0x6f9d5450)
                    val notSize = sizeBits.inv()
                    val neither = ((notSize xor notFlags) or (notSize and notFlags)).inv()
                    val neitherTerm = ((neither xor 0x4280af48) or (neither and 0x4280af48)) * 519
                    // (x xor y) + ((x and y) shl 1) is the carry form of x + y: xor adds without
                    // carries and the shifted and supplies them; for 5 and 3 it gives 6 + 2 = 8.
                    val startSum = (sizeSum xor neitherTerm) + ((neitherTerm and sizeSum) shl 1)
                    val notSizeOrFlags = notSize or notFlags
                    val outsideMask = ((notSizeOrFlags and 0x4280af48) or (notSizeOrFlags xor 0x4280af48)).inv()
                    val sizeMask = (sizeBits xor 0x4280af48) or (sizeBits and 0x4280af48)
                    val outsideFlags = ((sizeMask and flags) or (sizeMask xor flags)).inv()
                    val outsideTerm = ((outsideMask and outsideFlags) or (outsideMask xor outsideFlags)) * -519
                    val startPartial = (startSum and outsideTerm) + (startSum or outsideTerm)
                    val flagsOutside = (flags or 0x4280af48).inv()
                    val startTail = -(-(((sizeBits and flagsOutside) or (sizeBits xor flagsOutside)) * 519))
                    val mask = View.combineMeasuredStates(0, 0).toByte()
                    val shift = (-TextUtils.indexOf("", '0') - 1).toShort()
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val cpuSign = -cpuTime.compareTo(0L)
                    val noise = NoiseSource.next()
                    val cpuScaled = cpuSign * 217
                    val cpuSum = (cpuScaled and 0x30b6) + (cpuScaled or 0x30b6)
                    val cpuNoise = -(-(((cpuSign xor noise) or (cpuSign and noise)).inv() * 216))
                    val cpuMask = cpuSign or 0x39
                    val notNoise = noise.inv()
                    val out = arrayOfNulls<Any>(1)
                    // decodeString stores its result in out[0] when it returns normally, so the
                    // String cast below relies on it finishing without an exception.
                    decodeString(mask, seed, (startPartial xor startTail) + ((startTail and startPartial) shl 1),
                        (((cpuSign and notNoise) or (notNoise xor cpuSign)).inv() or 0xffffffc6.toInt()) * 216
                                + (((cpuMask and notNoise) or (cpuMask xor notNoise)) * -216
                                + ((cpuSum and cpuNoise) + (cpuSum or cpuNoise))), shift, out)
                    out[0] as String
                }
                // Same pattern as the first name; here the start value is a constant moved by the
                // sign of convertQuartSecToDecDegrees(0), which is -1, 0 or 1.
                methodNames[1] = run {
                    val keyBits = -(KeyEvent.getMaxKeyCode() shr 16)
                    val noise = NoiseSource.next()
                    val keyScaled = keyBits * -183
                    val notKey = keyBits.inv()
                    val notNoise = noise.inv()
                    val either = (notKey xor notNoise) or (notKey and notNoise)
                    val outsideLow = ((either xor 0x719c7de1) or (either and 0x719c7de1)).inv()
                    val highNoise = 0x8e63821e.toInt() or notNoise
                    val outsideHigh = ((highNoise xor keyBits) or (highNoise and keyBits)).inv()
                    val seedPartial = (keyScaled and 0xc9220429.toInt()) + (keyScaled or 0xc9220429.toInt()) -
                            (-(-(((outsideLow xor outsideHigh) or (outsideLow and outsideHigh)) * -184))).inv() - 1
                    val keyOutside = (notKey or 0x8e63821e.toInt()).inv()
                    val notEither = either.inv()
                    val outsideUnion = (keyOutside and notEither) or (keyOutside xor notEither)
                    val noiseOutside = ((0x8e63821e.toInt() and notNoise) or (0x8e63821e.toInt() xor notNoise)).inv()
                    val unionTerm = ((outsideUnion and noiseOutside) or (outsideUnion xor noiseOutside)) * 184
                    val seedSum = ((seedPartial or unionTerm) shl 1) - (unionTerm xor seedPartial)
                    val keyTerm = ((keyBits and 0x719c7de1) or (keyBits xor 0x719c7de1)) * 184
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // The sign term shifts the start constant by at most one in either direction.
                    val start = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1115729755
                    val mask = (0 - (-(-TextUtils.indexOf("", '0'))).inv()).toByte()
                    val shift = Color.argb(0, 0, 0, 0).toShort()
                    val length = -60 - (-View.resolveSize(0, 0)).inv()
                    val out = arrayOfNulls<Any>(1)
                    decodeString(mask, (seedSum and keyTerm) + (keyTerm or seedSum), start, length, shift, out)
                    out[0] as String
                }
                var position = 0
                var found = false
                // Stops at the first method that returns true; if neither does, found stays false
                // and checkFlags equals flags.
                while (position < 2) {
                    val name = methodNames[position]
                    // The class name is decoded anew on each pass of the loop rather than once
                    // before it, from scroll friction, thread priority, thread id and flags.
                    val className = run {
                        val friction = ViewConfiguration.getScrollFriction()
                        val frictionSign = if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1
                        val frictionScaled = frictionSign * 50
                        val notFlagsHigh =
                            ((0x8e638235.toInt() xor notFlags) or (0x8e638235.toInt() and notFlags)).inv()
                        val notSignHigh =
                            ((0x8e638235.toInt() xor frictionSign) or (0x8e638235.toInt() and frictionSign)).inv()
                        val seedPartial = ((frictionScaled or 0xf3b45676.toInt()) shl 1) -
                                (frictionScaled xor 0xf3b45676.toInt()) -
                                (-(-(((notFlagsHigh xor notSignHigh) or (notFlagsHigh and notSignHigh)) * 98))).inv() - 1
                        val notSign = frictionSign.inv()
                        val neither = ((notSign and notFlags) or (notSign xor notFlags)).inv()
                        val neitherHigh = (neither and 0x8e638235.toInt()) or (0x8e638235.toInt() xor neither)
                        val outside = (frictionSign or flags).inv()
                        val outsideTerm = ((neitherHigh xor outside) or (neitherHigh and outside)) * -49
                        val seedSum = ((seedPartial or outsideTerm) shl 1) - (outsideTerm xor seedPartial)
                        val lowTerm = -(-((((frictionSign and 0x719c7dca) or (frictionSign xor 0x719c7dca)).inv()
                                or (0x8e638235.toInt() or flags).inv()) * 49))
                        val seed = (seedSum and lowTerm) + (lowTerm or seedSum)
                        val priority = android.os.Process.getThreadPriority(0)
                        val priorityBits = -(((priority and 0x14) + (priority or 0x14)) shr 6)
                        val priorityScaled = priorityBits * 71
                        val notPriority = priorityBits.inv()
                        val outsideMask = ((notPriority and 0x4280af6d) or (notPriority xor 0x4280af6d)).inv()
                        val flagsOutside = (flags or 0x4280af6d).inv()
                        val startPartial = (priorityScaled xor 0x1350b79f) + ((priorityScaled and 0x1350b79f) shl 1) -
                                (((outsideMask xor flagsOutside) or (flagsOutside and outsideMask)) * -140).inv() - 1
                        val priorityMask = 0x4280af6d or priorityBits
                        val maskTerm = -(-(((priorityMask and flags) or (priorityMask xor flags)).inv() * 70))
                        val startSum = ((startPartial or maskTerm) shl 1) - (maskTerm xor startPartial)
                        val priorityHigh =
                            ((0xbd7f5092.toInt() and priorityBits) or (0xbd7f5092.toInt() xor priorityBits)).inv()
                        val highUnion = (outsideMask and priorityHigh) or (outsideMask xor priorityHigh)
                        val neitherFlags = ((priorityBits and flags) or (priorityBits xor flags)).inv()
                        val startTail = ((neitherFlags and highUnion) or (highUnion xor neitherFlags)) * 70
                        val mask = (android.os.Process.myTid() shr 22).toByte()
                        val shift = TextUtils.getOffsetAfter("", 0).toShort()
                        val opacity = -(-Drawable.resolveOpacity(0, 0))
                        val out = arrayOfNulls<Any>(1)
                        decodeString(mask, seed, (startSum xor startTail) + ((startTail and startSum) shl 1),
                            ((opacity or 0xffffffc5.toInt()) shl 1) - (opacity xor 0xffffffc5.toInt()), shift, out)
                        out[0] as String
                    }
                    // Class.forName throws ClassNotFoundException when no class has the decoded
                    // name; that reaches the outer catch and yields flags xor 2.
                    val holder = Class.forName(className)
                    // getMethod finds only public methods with no parameters; invoke passes the
                    // Class object as receiver, which Java reflection ignores for a static method.
                    // A non-Boolean result fails the cast and is caught like any other Exception.
                    if (holder.getMethod(name).invoke(holder) as Boolean) {
                        found = true
                        break
                    }
                    position++
                }
                // (flags and 1).inv() and (flags or 1) is flags xor 1: the or sets bit 0 and the
                // inverted and clears it again when it was already set, so flags 4 gives 5 and
                // flags 5 gives 4.
                if (found) (flags and 1).inv() and (flags or 1) else flags
            } catch (e: Exception) {
                (flags and 2).inv() and (flags or 2)
            }

            // probeValue comes from a reflective method taking no arguments and returning Long;
            // when ReflectionCache.cached has nothing for the key, ReflectionCache.resolve is
            // called with a name produced by decodeAscii.
            val probeValue: Long = try {
                var getter = ReflectionCache.cached(622256167)
                if (getter == null) {
                    val nameChar = View.MeasureSpec.getSize(0).toChar()
                    val slop = 2736 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val alpha = Color.alpha(0) + 27
                    // Reads the last of the five shortKey bytes and uses it as base, lengthSeed
                    // and start for decodeAscii alike.
                    val keyByte = shortKey!![4]
                    val keyCopy = keyByte
                    val out = arrayOfNulls<Any>(1)
                    decodeAscii(keyByte.toInt(), keyCopy.toInt(), keyCopy.toShort(), out)
                    getter = ReflectionCache.resolve(nameChar, slop, alpha, -1100418436, false, out[0] as String,
                        arrayOf<Class<*>>())
                }
                (getter as Method).invoke(null) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // rethrowing the cause surfaces the callee's own exception; unlike the first
                // block, a failure here leaves collectEnvironmentFlags.
                throw e.cause ?: e
            }
            // These constants combine flags and probeValue into a 64-bit value through sums of
            // masked terms; only its two 32-bit halves, each ANDed with a BitMixer result, are
            // used afterwards.
            val constA = 1186623593L
            val scale = 764L
            val allOnes = -1L
            val notFlagsLong = flags.toLong() xor allOnes
            val outsideA = (notFlagsLong or constA) xor allOnes
            val outsideValue = ((constA xor allOnes) or probeValue) xor allOnes
            val mixed = scale * (outsideValue or (allOnes xor ((probeValue xor allOnes) or constA)) or outsideA) +
                    (-1528L * (outsideValue or ((notFlagsLong or probeValue) xor allOnes)) +
                    ((probeValue or outsideA) * scale + (-1527L * probeValue + 765L * constA))) + 610195630L
            val notFlags = flags.inv()
            val highPart = (mixed shr 32).toInt() and BitMixer.mix((0x28ff89da or flags).inv() or 0x81002020.toInt(),
                490, (0xa9ffa9fa.toInt() or notFlags) * -490 + 1072564074, -1898305148)
            // freeMemory is truncated to an Int and feeds the mask for the low half, so combined
            // can differ between calls.
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val combined = highPart or (mixed.toInt() and BitMixer.mix((freeMemory.inv() or 0xed7fb4e5.toInt()).inv(),
                -948, ((0xe92aa0c5.toInt() or freeMemory).inv() or 0x6c7fb4e4) * -948 + 23342369, -185502260))
            // toggled is combined xor 1, so it is zero exactly when combined is 1.
            val toggled = (combined or 1) and (combined and 1).inv()
            val negToggled = -toggled
            // (x and -x) or (x xor -x) equals x or -x, whose sign bit is set for every non-zero x;
            // shifting right by 31 gives -1 for non-zero and 0 for zero. For x 0 the result is 0,
            // for x 5 it is -1.
            val toggledSign = ((toggled and negToggled) or (toggled xor negToggled)) shr 31
            // flagsTen holds flags xor 10 only when toggledSign is 0, that is when combined was 1;
            // otherwise it is 0 and flagsKept carries flags unchanged.
            val flagsTen = ((flags and 0xa.inv()) or (notFlags and 0xa)) and toggledSign.inv()
            val flagsKept = toggledSign and flags
            // diff is flags xor checkFlags; it is non-zero when a reflective check changed the
            // flags.
            val diff = (flags and checkFlags).inv() and (flags or checkFlags)
            val negDiff = -diff
            val diffSign = ((diff and negDiff) or (diff xor negDiff)) shr 31
            val chosen = ((flagsKept and flagsTen) or (flagsTen xor flagsKept)) and diffSign.inv()
            val checkKept = checkFlags and diffSign
            // envFlags takes checkFlags whenever that differs from flags; otherwise it is flags
            // xor 10 when combined was 1, or flags itself. With flags 0 and checkFlags 1 the
            // result is 1; with both 0 and combined 1 it is 10.
            val envFlags = (chosen xor checkKept) or (checkKept and chosen)

            // The first line is kept only when it differs from the expected value.
            var firstLine: String? = null
            // Failures opening or reading the file, and a null first line reaching the !! below,
            // all fall into the catch at the end and reset firstLine to null.
            try {
                // The file path is decoded from cipherBytes with arguments built from scroll
                // friction, text offsets, the tap timeout, the process id and a noise value.
                val path = run {
                    val friction = ViewConfiguration.getScrollFriction()
                    val frictionSign = if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1
                    val seed = ((frictionSign or 0x719c7d98) shl 1) - (frictionSign xor 0x719c7d98)
                    val offsetBits = -TextUtils.getOffsetAfter("", 0)
                    val start = (offsetBits xor 0x4280af7d) + ((offsetBits and 0x4280af7d) shl 1)
                    val mask = (ViewConfiguration.getTapTimeout() shr 16).toByte()
                    val indexBits = -TextUtils.lastIndexOf("", '0')
                    val noise = NoiseSource.next()
                    val indexScaled = indexBits * 755 + 753
                    val notIndex = indexBits.inv()
                    val allBits = notIndex.inv() or notIndex
                    val noBits = allBits.inv()
                    val neither = ((notIndex xor noise) or (notIndex and noise)).inv()
                    val neitherUnion = (noBits xor neither) or (noBits and neither)
                    val noNoise = (noise.inv() or noise).inv()
                    val unionTerm = -(-(((neitherUnion xor noNoise) or (neitherUnion and noNoise)) * -754))
                    val shiftPartial = (indexScaled xor unionTerm) + ((unionTerm and indexScaled) shl 1)
                    val notNoise = noise.inv()
                    val indexOrNotNoise = (indexBits and notNoise) or (notNoise xor indexBits)
                    val outsideTerm = -(-((((allBits xor noise) or (allBits and noise)).inv()
                            or (indexOrNotNoise or indexOrNotNoise.inv()).inv()) * -754))
                    val shiftSum = ((shiftPartial or outsideTerm) shl 1) - (outsideTerm xor shiftPartial)
                    val crossTerm = -(-(((notIndex xor notNoise) or (notNoise and notIndex)) * 754))
                    // length uses the process id shifted right by 22; -60 - x.inv() equals x - 59,
                    // so length is that shifted pid minus 59.
                    val length = -60 - (-(android.os.Process.myPid() shr 22)).inv()
                    val out = arrayOfNulls<Any>(1)
                    decodeString(mask, seed, start, length,
                        (((shiftSum or crossTerm) shl 1) - (crossTerm xor shiftSum)).toShort(), out)
                    out[0] as String
                }
                // A file that cannot be read is skipped without error and leaves firstLine null.
                val file = File(path)
                if (file.canRead()) {
                    // Both reader objects are closed on every path of this block: after a failure
                    // before rethrowing, and in each branch of the match test.
                    val reader: Reader = FileReader(file)
                    val buffered = BufferedReader(reader)
                    val matches = try {
                        // Only the first line is read; any later content is ignored.
                        firstLine = buffered.readLine()
                        // The expected first line is decoded from cipherBytes with arguments built
                        // from a group id lookup, the long-press and key-repeat timeouts, the
                        // clock sign and flags.
                        val expected = run {
                            val gidBits = -android.os.Process.getGidForName("")
                            val gidScaled = gidBits * -433
                            val notGid = gidBits.inv()
                            val outsideBoth = (notGid or notFlags).inv()
                            val flagsOutside =
                                ((0x8e638228.toInt() xor flags) or (0x8e638228.toInt() and flags)).inv()
                            val gidOutside =
                                ((notGid xor 0x8e638228.toInt()) or (notGid and 0x8e638228.toInt())).inv()
                            val neither = ((notGid and flags) or (notGid xor flags)).inv()
                            val seedPartial = ((neither and gidOutside) or (gidOutside xor neither)) * 217 +
                                    (((outsideBoth xor flagsOutside) or (outsideBoth and flagsOutside)) * 217 +
                                    ((gidScaled xor 0x23f5d298) + ((gidScaled and 0x23f5d298) shl 1)))
                            val gidTerm = -(-((gidBits or (0x8e638228.toInt() or notFlags).inv()) * 217))
                            val seed = (seedPartial and gidTerm) + (gidTerm or seedPartial)
                            val pressBits = ViewConfiguration.getLongPressTimeout() shr 16
                            val noise = NoiseSource.next()
                            val notPress = pressBits.inv()
                            val neitherNoise = ((notPress and noise) or (notPress xor noise)).inv()
                            val startPartial = pressBits * 319 - 1499037521 - (-(-(((neitherNoise and
                                    0xbd7f505a.toInt()) or (0xbd7f505a.toInt() xor neitherNoise)) * -318))).inv() - 1
                            val noiseOutside =
                                ((0xbd7f505a.toInt() xor noise) or (0xbd7f505a.toInt() and noise)).inv()
                            val notNoise = noise.inv()
                            val pressOrNotNoise = (notNoise xor pressBits) or (notNoise and pressBits)
                            val outsideLow =
                                ((pressOrNotNoise xor 0x4280afa5) or (pressOrNotNoise and 0x4280afa5)).inv()
                            val outsideTerm =
                                ((noiseOutside xor outsideLow) or (noiseOutside and outsideLow)) * 318
                            val startSum = ((startPartial or outsideTerm) shl 1) - (startPartial xor outsideTerm)
                            val highNotNoise = 0xbd7f505a.toInt() or notNoise
                            val outsideHigh = ((highNotNoise and pressBits) or (highNotNoise xor pressBits)).inv()
                            val pressLow = (pressBits and 0x4280afa5) or (pressBits xor 0x4280afa5)
                            val outsidePress = ((pressLow and noise) or (pressLow xor noise)).inv()
                            val startTail = ((outsidePress and outsideHigh) or (outsideHigh xor outsidePress)) * 318
                            val mask = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte()
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val nanosSign = -nanos.compareTo(0L)
                            val length = -60 - (-TextUtils.indexOf("", "")).inv()
                            val out = arrayOfNulls<Any>(1)
                            decodeString(mask, seed, (startSum and startTail) + (startTail or startSum), length,
                                ((nanosSign and 1) + (nanosSign or 1)).toShort(), out)
                            out[0] as String
                        }
                        // A null line from an empty file throws NullPointerException here; the
                        // catch closes the readers and rethrows, and the outer catch sets
                        // firstLine to null.
                        firstLine!! == expected
                    } catch (e: Throwable) {
                        reader.close()
                        buffered.close()
                        throw e
                    }
                    // A match discards the line, so only a first line that differs from the
                    // expected value can reach the output.
                    if (matches) {
                        reader.close()
                        buffered.close()
                        firstLine = null
                    } else {
                        // Two NoiseSource values are drawn and discarded on the mismatch path
                        // before the readers are closed.
                        NoiseSource.next()
                        NoiseSource.next()
                        reader.close()
                        buffered.close()
                    }
                }
            } catch (e: Exception) {
                firstLine = null
            }

            // secondMatches becomes true only when a second decoded file is readable and its first
            // line equals a decoded expected value; it gates the third check.
            var secondMatches = false
            try {
                val path = run {
                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    // compareTo yields -1, 0 or 1, so seed differs from its constant by a few
                    // units at most.
                    val seed = 1906081177 - (-(-childPosition.compareTo(0L))).inv()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val start = 1115729830 - (-(-threadTime.compareTo(-1L))).inv()
                    val mask = KeyEvent.normalizeMetaState(0).toByte()
                    val rgb = Color.rgb(0, 0, 0)
                    val noise = NoiseSource.next()
                    val outsideRgb = ((rgb xor 0x1000000) or (rgb and 0x1000000)).inv() or
                            ((rgb xor noise) or (rgb and noise)).inv()
                    val outsideNoise = ((noise xor 0x1000000) or (noise and 0x1000000)).inv()
                    val notNoise = noise.inv()
                    val notRgb = rgb.inv()
                    val rgbHigh = ((notRgb xor 0xfeffffff.toInt()) or (notRgb and 0xfeffffff.toInt())).inv()
                    val shiftPartial = ((outsideRgb xor outsideNoise) or (outsideRgb and outsideNoise)) * -744 +
                            (rgb * -743 + 419430400) -
                            (-(-(((notNoise xor rgbHigh) or (notNoise and rgbHigh)) * 744))).inv() - 1
                    val rgbMask = rgb or 0x1000000
                    val maskTerm = ((rgbMask and noise) or (rgbMask xor noise)) * 744
                    val cacheBits = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
                    val cacheScaled = cacheBits * 217 + 12685
                    val cacheOutside = ((cacheBits xor flags) or (cacheBits and flags)).inv() * 216
                    val cacheMask = (cacheBits xor 0x3a) or (cacheBits and 0x3a)
                    val lengthPartial = ((cacheMask and notFlags) or (cacheMask xor notFlags)) * -216 +
                            ((cacheScaled xor cacheOutside) + ((cacheScaled and cacheOutside) shl 1))
                    val neither = ((cacheBits and notFlags) or (notFlags xor cacheBits)).inv()
                    val lengthTail = -(-(((neither and 0x3a.inv()) or (neither xor 0xffffffc5.toInt())) * 216))
                    val out = arrayOfNulls<Any>(1)
                    decodeString(mask, seed, start, ((lengthPartial or lengthTail) shl 1) - (lengthTail xor lengthPartial),
                        ((shiftPartial xor maskTerm) + ((shiftPartial and maskTerm) shl 1)).toShort(), out)
                    out[0] as String
                }
                // An unreadable second file leaves secondMatches false without raising an error.
                val file = File(path)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val buffered = BufferedReader(reader)
                    // The comparison result is assigned only when the try completes; a throw
                    // closes the readers, rethrows and ends in the outer catch.
                    secondMatches = try {
                        val line = buffered.readLine()
                        val expected = run {
                            val rgbBits = -Color.rgb(0, 0, 0)
                            val rgbScaled = rgbBits * 399
                            val rgbSum = ((rgbScaled or 0x83e7c495.toInt()) shl 1) - (rgbScaled xor 0x83e7c495.toInt())
                            val notRgb = rgbBits.inv()
                            val outsideLow = ((notRgb and 0x709c7d9b) or (notRgb xor 0x709c7d9b)).inv()
                            val outsideHigh =
                                ((0x8f638264.toInt() xor rgbBits) or (0x8f638264.toInt() and rgbBits)).inv()
                            val outsideUnion = outsideLow or outsideHigh
                            val flagsOutside =
                                ((0x8f638264.toInt() xor flags) or (0x8f638264.toInt() and flags)).inv()
                            val unionTerm =
                                ((outsideUnion xor flagsOutside) or (outsideUnion and flagsOutside)) * 398
                            val seedPartial = (rgbSum and unionTerm) + (rgbSum or unionTerm)
                            val rgbTerm = (rgbBits or 0x709c7d9b) * -1194
                            val notFlagsOutside =
                                ((0x8f638264.toInt() xor notFlags) or (0x8f638264.toInt() and notFlags)).inv()
                            val lowUnion = (notFlagsOutside and outsideLow) or (notFlagsOutside xor outsideLow)
                            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val start = 1115729862 - (-groupPosition.compareTo(0L)).inv()
                            val mask = View.getDefaultSize(0, 0).toByte()
                            val shift = KeyEvent.keyCodeFromString("").toShort()
                            val indexBits = -TextUtils.indexOf("", "", 0)
                            val noise = NoiseSource.next()
                            val indexScaled = indexBits * 522
                            val notNoise = noise.inv()
                            val lengthPartial = ((indexScaled or 0x77d8) shl 1) - (indexScaled xor 0x77d8) -
                                    (((notNoise or 0xffffffc5.toInt()).inv() or indexBits) * -1042).inv() - 1 -
                                    ((noise or 0xffffffc5.toInt()) * 521).inv() - 1
                            val notIndex = indexBits.inv()
                            val lengthTail = -(-((((notIndex xor 0x3a) or (notIndex and 0x3a)).inv()
                                    or ((notIndex xor noise) or (noise and notIndex)).inv()
                                    or (indexBits or notNoise or 0xffffffc5.toInt()).inv()) * 521))
                            val out = arrayOfNulls<Any>(1)
                            decodeString(mask, ((lowUnion and outsideHigh) or (lowUnion xor outsideHigh)) * 398 +
                                    ((seedPartial and rgbTerm) + (seedPartial or rgbTerm)), start,
                                (lengthPartial and lengthTail) + (lengthTail or lengthPartial), shift, out)
                            out[0] as String
                        }
                        // An empty file makes line null and the !! throws, which ends as
                        // secondMatches false.
                        line!! == expected
                    } catch (e: Throwable) {
                        reader.close()
                        buffered.close()
                        throw e
                    }
                    // Unlike the first file, both readers here are closed without branching on the
                    // comparison.
                    reader.close()
                    buffered.close()
                }
            } catch (e: Exception) {
                // Any Exception while decoding, opening or reading counts as a mismatch.
                secondMatches = false
            }

            // candidate pairs a one-element IntArray holding a code with an array of lines; it
            // stays null unless every later condition holds.
            var candidate: Array<Any?>? = null
            if (secondMatches) {
                // The third file is checked only after the second matched.
                var thirdMatches = false
                try {
                    val path = run {
                        val alpha = Color.alpha(0)
                        val seed = ((alpha or 0x719c7d99) shl 1) - (alpha xor 0x719c7d99)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val start = 1115729864 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val indexBits = -TextUtils.indexOf("", '0', 0, 0)
                        val indexScaled = indexBits * 69
                        val notIndex = indexBits.inv()
                        val either = (notIndex xor notFlags) or (notIndex and notFlags)
                        val neither = either.inv()
                        val maskPartial = neither * -68 + ((indexScaled xor 0x43) + ((indexScaled and 0x43) shl 1))
                        val maskTerm = -(-((either or neither).inv() * -68))
                        val restoredFlags = notFlags.inv()
                        val shift = (KeyEvent.getMaxKeyCode() shr 16).toShort()
                        val length = -59 - ExpandableListView.getPackedPositionGroup(0L)
                        val out = arrayOfNulls<Any>(1)
                        decodeString((((notIndex and restoredFlags) or (notIndex xor restoredFlags)) * 68 +
                                (((maskPartial or maskTerm) shl 1) - (maskTerm xor maskPartial))).toByte(),
                            seed, start, length, shift, out)
                        out[0] as String
                    }
                    // An unreadable third file leaves thirdMatches false.
                    val file = File(path)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val buffered = BufferedReader(reader)
                        // A finally block closes both readers here, including when readLine throws
                        // or the !! fails.
                        try {
                            val line = buffered.readLine()
                            val expected = run {
                                val jumpBits = ViewConfiguration.getJumpTapTimeout() shr 16
                                val noise = NoiseSource.next()
                                val jumpScaled = jumpBits * 567
                                val notJump = jumpBits.inv()
                                val outsideLow = (0x719c7d9b or notJump).inv()
                                val outsideNoise = (notJump or noise).inv()
                                val jumpHigh = (notJump xor 0x8e638264.toInt()) or (notJump and 0x8e638264.toInt())
                                val seed = ((outsideLow and outsideNoise) or (outsideLow xor outsideNoise)) * -566 +
                                        ((jumpScaled xor 0x419ec8e9) + ((jumpScaled and 0x419ec8e9) shl 1)) -
                                        (((jumpBits and 0x8e638264.toInt()) or (0x8e638264.toInt() xor jumpBits))
                                            .inv() * 566).inv() - 1 -
                                        (((jumpHigh and noise) or (jumpHigh xor noise)).inv() * 566).inv() - 1
                                val lastIndexBits = -TextUtils.lastIndexOf("", '0', 0, 0)
                                val start = (lastIndexBits and 0x4280afc6) + (lastIndexBits or 0x4280afc6)
                                val mask = (ViewConfiguration.getLongPressTimeout() shr 16).toByte()
                                // getBitsPerPixel(0) is evaluated for an unknown format, and shift
                                // is that value plus one.
                                val shift = (ImageFormat.getBitsPerPixel(0) + 1).toShort()
                                val positionType = ExpandableListView.getPackedPositionType(0L)
                                val typeScaled = positionType * -381 - 11328
                                val notType = positionType.inv()
                                val notTypeScaled = notType * -191
                                val typeSum = (typeScaled and notTypeScaled) + (typeScaled or notTypeScaled)
                                val flagsOutside =
                                    ((flags xor 0xffffffc5.toInt()) or (flags and 0x3a.inv())).inv()
                                val flagsTerm =
                                    -(-(((positionType and flagsOutside) or (positionType xor flagsOutside)) * 191))
                                val lengthPartial = ((typeSum or flagsTerm) shl 1) - (flagsTerm xor typeSum)
                                val typeOutside =
                                    ((notType xor 0xffffffc5.toInt()) or (notType and 0x3a.inv())).inv()
                                val notFlagsOutside =
                                    ((notFlags xor 0xffffffc5.toInt()) or (notFlags and 0x3a.inv())).inv()
                                val lengthTail = -(-(((typeOutside and notFlagsOutside) or
                                        (typeOutside xor notFlagsOutside)) * 191))
                                val out = arrayOfNulls<Any>(1)
                                decodeString(mask, seed, start, (lengthPartial and lengthTail) + (lengthTail or lengthPartial),
                                    shift, out)
                                out[0] as String
                            }
                            // thirdMatches is true only on an exact match of the first line with
                            // the decoded string.
                            thirdMatches = line!! == expected
                        } finally {
                            reader.close()
                            buffered.close()
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception during the third check counts as a mismatch.
                    thirdMatches = false
                }
                // A lines entry is produced only when the second and third files matched and the
                // first file did not; the code is then flags xor 0x14, which for flags 0 is 20.
                if (thirdMatches && firstLine != null) {
                    val codes = IntArray(1)
                    val lines = arrayOf<String?>(firstLine)
                    codes[0] = (flags and 0x14).inv() and (flags or 0x14)
                    candidate = arrayOf(codes, lines)
                }
            }
            // Fallback: the code equals flags and the lines array is empty.
            if (candidate == null) {
                val codes = IntArray(1)
                val lines = arrayOfNulls<String>(0)
                codes[0] = flags
                candidate = arrayOf(codes, lines)
            }

            // reportedCode is either flags or flags xor 0x14, depending on which branch built
            // candidate.
            val reportedCode = (candidate[0] as IntArray)[0]
            // flagDiff is flags xor envFlags; statusCode becomes envFlags when the reflective or
            // probe logic changed the flags, and reportedCode otherwise.
            val flagDiff = (flags and envFlags.inv()) or (envFlags and notFlags)
            val negFlagDiff = -flagDiff
            val flagSign = ((flagDiff and negFlagDiff) or (flagDiff xor negFlagDiff)) shr 31
            val codePart = flagSign.inv() and reportedCode
            val flagsPart = flagSign and envFlags
            val statusCode = (flagsPart and codePart) or (codePart xor flagsPart)
            val lines = candidate[1] as Array<*>
            val slots = arrayOfNulls<Any>(2)
            // codeDiff is non-zero only when candidate carries flags xor 0x14.
            val codeDiff = (flags or reportedCode) and (flags and reportedCode).inv()
            val negCodeDiff = -codeDiff
            // slotIndex is 1 when the code differs from flags and 0 when it matches; the second
            // index computed below is its opposite, so lines lands in slot 0 exactly when
            // slotIndex is 1. For flags 0 and code 20, slots[1] is null and slots[0] holds the
            // lines.
            val slotIndex = (((codeDiff and negCodeDiff) or (codeDiff xor negCodeDiff)) shr 31) and 1
            val negSlot = -slotIndex
            slots[slotIndex] = null
            slots[(((negSlot and slotIndex) or (slotIndex xor negSlot)) shr 31).inv() and 1] = lines
            // reportedLines is the lines array when the file checks produced one, and null in the
            // fallback case.
            val reportedLines = slots[0] as Array<*>?
            val output = arrayOfNulls<Any>(4)
            // Output layout: slot 0 holds a one-element IntArray with a mixed check value, slot 1
            // the lines or null, slot 2 the original flags and slot 3 the status code.
            output[0] = IntArray(1)
            val flagsBox = IntArray(1)
            output[2] = flagsBox
            val statusBox = IntArray(1)
            output[3] = statusBox
            val statusDiff = (flags and statusCode.inv()) or (statusCode and notFlags)
            // statusBit is 0x10 when statusCode differs from flags and 0 when they are equal,
            // using the same sign trick as above.
            val statusBit = ((statusDiff or -statusDiff) shr 31) and 0x10
            flagsBox[0] = flags
            statusBox[0] = statusCode
            output[1] = reportedLines
            // mixedBase depends on flags alone and is combined with statusBit and a noise value
            // into checkBase.
            val outsideFlags = (0x5deffee3 or flags).inv()
            val mixedBase = (outsideFlags or (0xbffcbfff.toInt() or notFlags).inv()) * 252 +
                    (((0xae7cb19c.toInt() or notFlags).inv() or 0x11800e63 or outsideFlags) * -252 - 1451346246)
            val noise = NoiseSource.next()
            val notBit = statusBit.inv()
            val notBase = mixedBase.inv()
            val eitherNot = (notBit xor notBase) or (notBit and notBase)
            val notNoise = noise.inv()
            val partial = ((eitherNot and notNoise) or (eitherNot xor notNoise)) * -490 +
                    (statusBit * 491 - (-(-(mixedBase * -489))).inv() - 1)
            val neither = ((notBase xor statusBit) or (statusBit and notBase)).inv()
            val outsideNoise = (noise or notBase).inv()
            val neitherTerm = ((outsideNoise and neither) or (neither xor outsideNoise)) * 490
            val checkBase = notBit * 490 + ((partial xor neitherTerm) + ((neitherTerm and partial) shl 1))
            // salt enters only here, mixed with checkBase and a second noise value to form hash.
            val secondNoise = NoiseSource.next()
            val scaledBase = checkBase * 370
            val scaledSalt = -(-(salt * 370))
            val notSecondNoise = secondNoise.inv()
            val notCheck = checkBase.inv()
            val notBoth = (notCheck and notSecondNoise) or (notCheck xor notSecondNoise)
            val both = notBoth.inv()
            val notSalt = salt.inv()
            val outsideUnion = ((secondNoise and checkBase) or (checkBase xor secondNoise)).inv() or
                    ((notSalt and checkBase) or (notSalt xor checkBase)).inv()
            val saltOutside = ((salt and notBoth) or (notBoth xor salt)).inv()
            val hash = ((outsideUnion and saltOutside) or (outsideUnion xor saltOutside)) * 369 +
                    ((scaledBase and scaledSalt) + (scaledBase or scaledSalt) -
                    ((((checkBase xor salt) or (checkBase and salt)) or notSecondNoise) * -369).inv() - 1 -
                    (-(-(((both and salt) or (salt xor both)) * -369))).inv() - 1)
            // The last steps apply the xorshift shifts 13, 17 and 5 to hash: each (a or b) and (a
            // and b).inv() pair is a xor b, and ushr keeps the right shift logical so the sign bit
            // does not spread.
            val shiftedLeft = hash shl 13
            val mixedLeft = (hash or shiftedLeft) and (hash and shiftedLeft).inv()
            val shiftedRight = mixedLeft ushr 17
            val mixedRight = (mixedLeft or shiftedRight) and (mixedLeft and shiftedRight).inv()
            (output[0] as IntArray)[0] = mixedRight xor (mixedRight shl 5)
            // The caller receives a fresh four-slot array on each call.
            return output
        }

        // Decodes a short reflective member name from nameKey.
        @JvmStatic
        fun decodeName(base: Short, lengthSeed: Int, start: Short): String {
            // length is 1 - 4 * lengthSeed: lengthSeed 0 gives one byte and lengthSeed -1 gives
            // five; a positive seed gives a negative size and ByteArray throws
            // NegativeArraySizeException.
            val length = 1 - lengthSeed * 4
            // cursor is incremented before each key read, so the first key byte read sits at start
            // + 5.
            var cursor = start + 4
            // The first byte is base + 65; each later byte adds the next key byte to the previous
            // one, so the key holds steps between successive characters.
            var current = base + 65
            val bytes = ByteArray(length)
            val key = nameKey
            // Without a key the first byte is shifted by length instead.
            if (key == null) {
                current += length
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = current.toByte()
                // The check follows the store, so a length of 1 returns after writing one byte and
                // never reads the key.
                if (next == length) {
                    // Each byte is widened with and 0xFF, giving one Latin-1 char per byte.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                cursor++
                current += key!![cursor]
                position = next
            }
        }

        // Decodes an encrypted string from cipherBytes into out[0].
        @JvmStatic
        fun decodeString(mask: Byte, seed: Int, start: Int, lengthSeed: Int, shift: Short, out: Array<Any?>) {
            // DecoderState carries position, current, previous and count between this method and
            // the reflective step method.
            val state = DecoderState()
            val builder = StringBuilder()
            val lengthKey = SEED_LENGTH
            val intType = Int::class.javaPrimitiveType!!
            var length: Int
            val fromTable: Boolean
            try {
                val lengthArgs = arrayOfNulls<Any>(2)
                lengthArgs[1] = lengthKey
                lengthArgs[0] = lengthSeed
                // The length method is looked up by key 1551158722 and, when absent, resolved with
                // a name from decodeName; the index lookup below uses the same key.
                var lengthMethod = ReflectionCache.cached(1551158722)
                if (lengthMethod == null) {
                    lengthMethod = ReflectionCache.resolve((ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 2182, Drawable.resolveOpacity(0, 0) + 32,
                        -955588711, false, decodeName(0x34, 0, -1), arrayOf<Class<*>>(intType, intType))
                }
                // A return of -1 means the length must be read from cipherBytes instead of being
                // taken directly.
                length = (lengthMethod as Method).invoke(null, *lengthArgs) as Int
                fromTable = length == -1
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException so the caller sees the reflective method's own
                // exception.
                throw e.cause ?: e
            }
            val offsetKey = SEED_OFFSET
            val table = cipherBytes
            if (fromTable) {
                // Each table byte is passed through a reflective method taking one int and stored
                // in translated.
                val translated = ByteArray(table.size)
                var position = 0
                while (position < table.size) {
                    val value = table[position]
                    val converted = try {
                        var byteMethod = ReflectionCache.cached(700646354)
                        if (byteMethod == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            byteMethod = ReflectionCache.resolve(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                threadTime.compareTo(-1L) + 2762,
                                22 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), -1296232055, false,
                                decodeName(0, 0, -1), arrayOf<Class<*>>(intType))
                        }
                        (byteMethod as Method).invoke(null, value.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    translated[position] = converted
                    position++
                }
                // The index method turns start and SEED_OFFSET into the cipherBytes index holding
                // the stored length byte.
                val tableIndex = try {
                    val indexArgs = arrayOfNulls<Any>(2)
                    indexArgs[1] = offsetKey
                    indexArgs[0] = start
                    var indexMethod = ReflectionCache.cached(1551158722)
                    if (indexMethod == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        indexMethod = ReflectionCache.resolve((ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            2182 - Color.green(0), 33 - cpuTime.compareTo(0L), -955588711, false,
                            decodeName(0x34, 0, -1), arrayOf<Class<*>>(intType, intType))
                    }
                    (indexMethod as Method).invoke(null, *indexArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The stored byte is masked with the low 8 bits of XOR_MASK, the masked
                // SEED_LENGTH is added, and the sum wraps to a signed byte, so the length lies in
                // -128..127.
                length = ((table[tableIndex].toLong() xor XOR_MASK).toInt().toByte() +
                        (lengthKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
            }
            // A length of zero or less skips decoding, and out[0] receives an empty string.
            if (length > 0) {
                // position is where reading begins, and characters are then taken from lower
                // indices; when the length came from the table, reading starts one index later.
                val position = start + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt()
                state.position = position + if (fromTable) 1 else 0
                val stepKey = SEED_STEP
                // The step method receives state, seed, SEED_STEP and builder and returns the
                // builder; the code then appends state.current as the first character, so the step
                // must leave it there.
                val appended = try {
                    var stepMethod = ReflectionCache.cached(-1078137330)
                    if (stepMethod == null) {
                        val complex = TypedValue.complexToFloat(0)
                        stepMethod = ReflectionCache.resolve(
                            (18835 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            2121 - KeyEvent.getDeadChar(0, 0),
                            31 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1), 616758357, false,
                            decodeName(1, 0, -1), arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java))
                    }
                    (stepMethod as Method).invoke(null, state, seed, stepKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var count = 1
                // Each further character is the previous character plus the masked table byte,
                // offset by shift and xored with mask; with previous char 97, value 5, shift 0 and
                // mask 0 the next char is 102.
                while (true) {
                    state.count = count
                    if (state.count >= length) {
                        break
                    }
                    // state.position-- reads before decrementing, so characters come from
                    // descending indices; an index below zero throws
                    // ArrayIndexOutOfBoundsException.
                    val value = (table[state.position--].toLong() xor XOR_MASK).toInt().toByte()
                    // (value + shift).toByte() wraps to a signed byte before the xor, so with mask
                    // 0 each step is between -128 and 127.
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    count = state.count + 1
                }
            }
            // Written on every normal return, including the empty case.
            out[0] = builder.toString()
        }

        // Decodes a short name from shortKey into out[0].
        @JvmStatic
        fun decodeAscii(base: Int, lengthSeed: Int, start: Short, out: Array<Any?>) {
            // The output has 3 * lengthSeed + 2 bytes; lengthSeed 1 gives 5 bytes with last index
            // 4.
            val scaled = lengthSeed * 3
            // The first byte is 101 - 2 * base; each later byte adds the current key byte minus 52
            // to the previous one.
            var current = 101 - base * 2
            // cursor starts at 4 * start + 4 and advances once per byte after the first.
            var cursor = start * 4 + 4
            val bytes = ByteArray(scaled + 2)
            val last = scaled + 1
            val key = shortKey
            var step = 0
            var position: Int
            var done = false
            // Without a key the step takes the start value, current becomes the last index, and
            // writing starts at position 0.
            if (key == null) {
                step = current
                current = last
                position = 0
            } else {
                bytes[0] = current.toByte()
                position = 1
                // 3 * lengthSeed + 1 is never 0 for an Int lengthSeed, so this branch only guards
                // that case.
                if (0 == last) {
                    done = true
                } else {
                    step = key[cursor].toInt()
                }
            }
            if (!done) {
                while (true) {
                    current = current + step - 52
                    cursor++
                    val at = position
                    bytes[at] = current.toByte()
                    position = at + 1
                    // The loop ends right after the byte at last is written, before another key
                    // read.
                    if (at == last) {
                        break
                    }
                    step = key!![cursor].toInt()
                }
            }
            // Bytes are widened with and 0xFF, so each maps to one Latin-1 char.
            out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
        }

        /**
         * Adds value only when it is non-null; the walk below passes a selected face that may
         * still be null.
         */
        @JvmStatic
        fun addIfPresent(list: ArrayList<DetectedFace>, value: DetectedFace?) {
            if (value != null) {
                list.add(value)
            }
        }

        /**
         * Five bytes; decodeAscii reads from index 4 * start + 4 onward, and
         * collectEnvironmentFlags passes the byte at index 4.
         */
        @JvmStatic
        fun initShortKey() {
            shortKey = byteArrayOf(34, -118, 61, -46, 0)
        }

        /**
         * Four bytes read by decodeName.
         */
        @JvmStatic
        fun initNameKey() {
            nameKey = byteArrayOf(27, -25, 36, -108)
        }
    }

    /**
     * Builds a new instance for each invocation with the same client and image Uri, so saved
     * fields start empty on every run; the passed value lands in lastResult.
     */
    override fun e(value: Any?, completion: e_2<*>): e_2<*> {
        val next = FlowClientCoroutine(client, imageUri, completion as e_2<Any?>)
        next.lastResult = value
        return next
    }

    /**
     * Steps the state machine: label 0 filters faces and suspends on FaceChecker.check, label 1
     * resumes with that result and dispatches one of two steps, and labels 2 and 3 only finish.
     */
    override fun g(result: Any?): Any? {
        val unit = m_2.a
        val helper = client
        val suspended = a_2.COROUTINE_SUSPENDED
        // The resume value is passed to ResultKt.a at label 0 here, and at labels 1 to 3 inside
        // the try below.
        when (label) {
            0 -> ResultKt.a(result)
            1, 2, 3 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Any Throwable raised inside the try is caught and its message handed to
        // ActivityHelper.onError, after which g still returns normally.
        var failure: Throwable? = null
        try {
            // Labels 2 and 3 resume after a dispatch; nothing remains but returning.
            if (label == 2 || label == 3) {
                ResultKt.a(result)
            } else {
                val uri: Uri
                val sorted: List<DetectedFace>
                val clusterMap: LinkedHashMap<Double, ClusterPoint>
                val pending: ArrayList<DetectedFace>
                val owner: ActivityHelper
                val pendingIndex: Int
                val checkResult: Any?
                if (label == 1) {
                    pendingIndex = index
                    sorted = sortedValues!!
                    pending = pendingValues!!
                    clusterMap = clusters!!
                    uri = savedUri!!
                    owner = savedClient!!
                    ResultKt.a(result)
                    checkResult = result
                } else {
                    uri = imageUri
                    // Keeps only faces whose three angles all lie in -20..20 inclusive; a face at
                    // 20.0 passes, one at 20.1 does not.
                    val frontal = ArrayList<DetectedFace>()
                    for (item in helper.detectedFaces) {
                        val face = item as DetectedFace
                        val angleX = face.angleX
                        val angleY = face.angleY
                        if (-20.0f <= angleX && angleX <= 20.0f && -20.0f <= angleY && angleY <= 20.0f) {
                            val angleZ = face.angleZ
                            if (-20.0f <= angleZ && angleZ <= 20.0f) {
                                frontal.add(face)
                            }
                        }
                    }
                    // FaceComparator(0) fixes the order in which faces enter clusterMap, and that
                    // order drives the walk below.
                    sorted = frontal.sortedWith(FaceComparator(0))
                    clusterMap = LinkedHashMap()
                    pending = ArrayList()
                    val distances = ArrayList<Double>()
                    for (face in sorted) {
                        val args = arrayOf<Any?>(face)
                        val imageHeight = face.imageHeight()
                        val frameSize = FrameConfig.frameSize
                        // scale is the smaller of the height and width ratios between the face
                        // image and FrameConfig.frameSize; the width comes from
                        // DetectedFace.imageWidth with the face wrapped in args.
                        val heightScale = imageHeight.toDouble() / frameSize.height
                        val seedA = SeedSource.next()
                        val seedB = SeedSource.next()
                        val scale = Math.min(heightScale,
                            (DetectedFace.imageWidth(SeedSource.next(), seedB, 1117925598, -1117925598,
                                SeedSource.next(), seedA, args) as Int).toDouble() / frameSize.width)
                        // Area is the box area divided by 500 times scale squared; a 200 x 150 box
                        // at scale 0.5 gives 30000 / 125 = 240.
                        val area = face.boundingBox().width() * face.boundingBox().height() / (scale * 500 * scale)
                        // Centre coordinates are divided by scale; centre (100, 80) at scale 0.5
                        // becomes (200, 160).
                        val centerX = face.boundingBox().centerX()
                        val scaleF = scale.toFloat()
                        val centerY = face.boundingBox().centerY() / scaleF
                        // Keyed by area, so a face with an equal area overwrites the earlier one
                        // and only the later face takes part in the walk.
                        clusterMap[area.toDouble()] =
                            ClusterPoint(face, (centerX / scaleF).toDouble(), centerY.toDouble())
                    }

                    // Walks the clusters from small to large and keeps faces that stay close to the previous one.
                    var selected: DetectedFace? = null
                    // bestDistance starts far above the 28 threshold, so a face in the first
                    // bucket that lies close to the anchor replaces the candidate.
                    var bestDistance = 99999.0
                    var count = 0
                    var currentArea = 0.0
                    var anchorX = 0.0
                    var anchorY = 0.0
                    var candidateX = 0.0
                    var candidateY = 0.0
                    // Entries come in insertion order; an entry whose area is not above
                    // currentArea is skipped.
                    for (entry in clusterMap.entries) {
                        val area = (entry.key as Number).toDouble()
                        val point = entry.value
                        val face = point.face
                        val x = point.x
                        val y = point.y
                        // The first entry seeds selected, pending, the anchor and currentArea,
                        // then is skipped by the next check because its area equals currentArea. A
                        // zero area leaves currentArea at 0, so the next entry is treated as first
                        // again and also added.
                        if (currentArea == 0.0) {
                            selected = face
                            addIfPresent(pending, face)
                            count++
                            currentArea = area
                            anchorY = y
                            anchorX = x
                        }
                        if (!(currentArea < area)) {
                            continue
                        }
                        // area.toInt() not above currentArea keeps the face in the current bucket:
                        // with currentArea 240.3, area 240.8 truncates to 240 and stays, while
                        // 241.2 truncates to 241 and opens a new bucket.
                        if (!(currentArea < area.toInt())) {
                            // Within a bucket the face nearest to the anchor becomes the
                            // candidate.
                            val dx = Math.abs(anchorX - x)
                            val dy = Math.abs(anchorY - y)
                            val distance = Math.sqrt(dy * dy + dx * dx)
                            if (bestDistance > distance) {
                                selected = face
                                candidateY = y
                                candidateX = x
                                bestDistance = distance
                            }
                            continue
                        }
                        // Closing a bucket: the candidate is added and becomes the new anchor only
                        // when it lay within 28 units of the old anchor, and never for the first
                        // bucket, whose face is already in pending.
                        distances.add(ActivityHelper.round(bestDistance))
                        if (count != 1) {
                            if (bestDistance < 28.0) {
                                addIfPresent(pending, selected)
                                anchorX = candidateX
                                anchorY = candidateY
                            }
                        }
                        // The face opening the new bucket becomes the candidate, with its distance
                        // measured from the current anchor.
                        count++
                        selected = face
                        val dx = Math.abs(anchorX - x)
                        val dy = Math.abs(anchorY - y)
                        bestDistance = Math.sqrt(dy * dy + dx * dx)
                        candidateY = y
                        candidateX = x
                        currentArea = area
                    }
                    // The last bucket's candidate is added without the distance test.
                    addIfPresent(pending, selected)
                    val bitmap = ActivityHelper.bitmapOf(helper)
                    // State is saved before calling FaceChecker.check so a resume at label 1 can
                    // rebuild the locals.
                    lastResult = null
                    savedClient = helper
                    savedUri = uri
                    clusters = clusterMap
                    pendingValues = pending
                    sortedValues = sorted
                    index = 0
                    label = 1
                    // FaceChecker.check gets this coroutine as its continuation; an immediate
                    // result skips the suspension and continues with owner and pendingIndex set
                    // directly.
                    val checked = FaceChecker.check(bitmap, this)
                    if (checked === suspended) {
                        return suspended
                    }
                    owner = helper
                    pendingIndex = 0
                    checkResult = checked
                }

                // A non-Boolean result fails the cast and goes to onError.
                val faceConfirmed = checkResult as Boolean
                // Upload needs more than 15 pending faces, so 16 pass and 15 do not; otherwise, or
                // when the check returned false, the flow dispatches InsufficientFacesStep.
                if (pending.size > 15 && faceConfirmed) {
                    // For each pending face its mesh points are divided by the same kind of scale
                    // as in the area step and rounded, giving one list of coordinate pairs per
                    // face.
                    val meshes = pending.map { face ->
                        val imageHeight = face.imageHeight().toDouble()
                        val frameSize = FrameConfig.frameSize
                        val heightScale = imageHeight / frameSize.height
                        val args = arrayOf<Any?>(face)
                        val seedA = SeedSource.next()
                        val seedB = SeedSource.next()
                        val scale = Math.min(heightScale,
                            (DetectedFace.imageWidth(SeedSource.next(), seedB, 1117925598, -1117925598,
                                SeedSource.next(), seedA, args) as Int).toDouble() / frameSize.width)
                        (face.meshPoints as Iterable<*>).map { item ->
                            val coordinates = arrayOfNulls<Double>(2)
                            val point = item as FaceMeshPoint
                            coordinates[0] = ActivityHelper.round(point.position.x / scale)
                            coordinates[1] = ActivityHelper.round(point.position.y / scale)
                            j_2.g(coordinates)
                        }
                    }
                    val widthFace = i_2.A(pending) as DetectedFace?
                    val width: Int? = if (widthFace != null) {
                        val args = arrayOf<Any?>(widthFace)
                        val seedA = SeedSource.next()
                        val seedB = SeedSource.next()
                        DetectedFace.imageWidth(SeedSource.next(), seedB, 1117925598, -1117925598,
                            SeedSource.next(), seedA, args) as Int
                    } else {
                        null
                    }
                    val heightFace = i_2.A(pending) as DetectedFace?
                    val height: Int? = heightFace?.imageHeight()
                    // The payload takes width and height from the element i_2.A returns for
                    // pending, the counts of sorted faces, map entries and pending faces, and the
                    // mesh lists.
                    val payload = ActivityHelper.buildPayload(width, height, sorted.size, clusterMap.size, pending.size,
                        meshes)
                    // A static INSTANCE field resolved by reflection; its valueOf(String) converts
                    // the payload below.
                    var converterLookup = ReflectionCache.cached(389107092)
                    if (converterLookup == null) {
                        converterLookup = ReflectionCache.resolve(
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 3124,
                            37 - (ViewConfiguration.getFadingEdgeLength() shr 16), -1940955185, false, "INSTANCE",
                            null)
                    }
                    // Field.get with null reads a static field, so no receiver is needed.
                    val converter = (converterLookup as Field).get(null)
                    val converted = try {
                        var lookup = ReflectionCache.cached(-2004319096)
                        if (lookup == null) {
                            lookup = ReflectionCache.resolve((ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 3125, View.MeasureSpec.getMode(0) + 37,
                                334927571, false, "valueOf", arrayOf<Class<*>>(String::class.java))
                        }
                        (lookup as Method).invoke(converter, payload)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // This lookup and the two later INSTANCE lookups share the key -692664202 and
                    // the name INSTANCE.
                    var storeLookup = ReflectionCache.cached(-692664202)
                    if (storeLookup == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        storeLookup = ReflectionCache.resolve(TextUtils.indexOf("", "", 0).toChar(),
                            3260 - AndroidCharacter.getMirror('0').code, 53 - threadTime.compareTo(-1L), 1305008685,
                            false, "INSTANCE", null)
                    }
                    val store = (storeLookup as Field).get(null)
                    val bitmap = ActivityHelper.bitmapOf(owner)
                    // values receives the owner's bitmap, read again through
                    // ActivityHelper.bitmapOf after resume.
                    try {
                        var lookup = ReflectionCache.cached(977389384)
                        if (lookup == null) {
                            lookup = ReflectionCache.resolve(KeyEvent.normalizeMetaState(0).toChar(),
                                3212 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                51 - android.os.Process.getGidForName(""), -1589652205, false, "values",
                                arrayOf<Class<*>>(Bitmap::class.java))
                        }
                        (lookup as Method).invoke(store, bitmap)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    var payloadStoreLookup = ReflectionCache.cached(-692664202)
                    if (payloadStoreLookup == null) {
                        payloadStoreLookup = ReflectionCache.resolve(
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            3212 - Gravity.getAbsoluteGravity(0, 0),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 52, 1305008685, false, "INSTANCE",
                            null)
                    }
                    val payloadStore = (payloadStoreLookup as Field).get(null)
                    // e1(String) receives the converted payload, so it must follow the conversion
                    // above.
                    try {
                        var lookup = ReflectionCache.cached(-616345314)
                        if (lookup == null) {
                            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            lookup = ReflectionCache.resolve((-1 - childPosition.compareTo(0L)).toChar(),
                                3212 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                51 - TextUtils.indexOf("", '0', 0, 0), 1077756741, false, "e1",
                                arrayOf<Class<*>>(String::class.java))
                        }
                        (lookup as Method).invoke(payloadStore, converted)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    var uriStoreLookup = ReflectionCache.cached(-692664202)
                    if (uriStoreLookup == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        uriStoreLookup = ReflectionCache.resolve((1 - cpuTime.compareTo(0L)).toChar(),
                            (android.os.Process.myPid() shr 22) + 3212,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 52, 1305008685, false, "INSTANCE", null)
                    }
                    val uriStore = (uriStoreLookup as Field).get(null)
                    // e1(Uri) receives the image Uri, which after resume comes from savedUri.
                    try {
                        var lookup = ReflectionCache.cached(22838405)
                        if (lookup == null) {
                            val realtime = SystemClock.elapsedRealtime()
                            lookup = ReflectionCache.resolve(View.combineMeasuredStates(0, 0).toChar(),
                                3212 - TextUtils.indexOf("", "", 0, 0), realtime.compareTo(0L) + 51, -1709019426,
                                false, "e1", arrayOf<Class<*>>(Uri::class.java))
                        }
                        (lookup as Method).invoke(uriStore, uri)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    Q_2.a
                    val mainDispatcher = o_2.a
                    val step = CompletionStep(owner, null)
                    // Saved references are cleared before the dispatch, so this coroutine no
                    // longer holds the faces, map or client while suspended.
                    lastResult = null
                    savedClient = null
                    savedUri = null
                    clusters = null
                    pendingValues = null
                    sortedValues = null
                    index = pendingIndex
                    label = 2
                    // G_2.A gets the value read from o_2.a, the step and this continuation; a
                    // suspended result returns the marker, and the later resume arrives at label
                    // 2.
                    if (G_2.A(mainDispatcher, step, this) === suspended) {
                        return suspended
                    }
                } else {
                    Q_2.a
                    val mainDispatcher = o_2.a
                    // Same dispatch with label 3; the clearing above is repeated so both branches
                    // leave the saved fields null.
                    val step = InsufficientFacesStep(owner, null)
                    lastResult = null
                    savedClient = null
                    savedUri = null
                    clusters = null
                    pendingValues = null
                    sortedValues = null
                    index = pendingIndex
                    label = 3
                    if (G_2.A(mainDispatcher, step, this) === suspended) {
                        return suspended
                    }
                }
            }
        } catch (e: Throwable) {
            failure = e
        }
        if (failure != null) {
            // Only the message is passed on, and it may be null.
            ActivityHelper.onError(helper, failure.message)
        }
        // Returned on every normal path, including after onError.
        return unit
    }

    /**
     * Casts the scope and continuation and starts a fresh instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return runSuspend(p1 as C_2, p2 as e_2<*>)
    }

    /**
     * e creates a new instance and g runs it from label 0; the return is either the suspended
     * marker or the value of m_2.a.
     */
    fun runSuspend(scope: C_2, completion: e_2<*>): Any? {
        return (e(scope, completion) as FlowClientCoroutine).g(m_2.a)
    }
}
