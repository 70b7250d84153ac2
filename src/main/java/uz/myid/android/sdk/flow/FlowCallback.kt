/*
 * Relays capture callbacks to an IDFlowClient and holds static helpers that build strings and
 * compute flag values. onData passes the session, the client and the current enabled value to a
 * SessionLaunchTask started through CoroutineLauncher, and onError passes the exception message to
 * IDFlowClient.reportError. The companion's init sets nameTable and byteTable before any helper
 * can run. decrypt and decodeBytes turn their inputs into strings, and check uses those strings as
 * class, method and field names for reflection. check combines a context field bit, a platform
 * feature test, an SDK-level branch and caller flags into a four-slot result whose first slot is a
 * xorshift-scrambled hash.
 */
package uz.myid.android.sdk.flow

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.T_2
import app.idflow.core.CipherState
import app.idflow.core.reflect.ReflectionCache
import app.bridge.BaseProbe
import capture.CaptureException
import capture.CaptureSession
import launcher.CoroutineLauncher
import math.MathOps
import uz.myid.android.sdk.internal.util.SeedSource
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Forwards capture results and errors to [IDFlowClient].
 */
class FlowCallback : BaseProbe() {

    /**
     * Must be assigned before onData or onError runs, because reading a lateinit property that was
     * never set throws UninitializedPropertyAccessException.
     */
    lateinit var client: IDFlowClient

    /**
     * Read on each onData call and passed by value into the launched task, so a later change does
     * not reach a task that has already been launched.
     */
    @JvmField
    var enabled = false

    override fun onData(session: CaptureSession) {
        // The client is read once into a local, so the launch context and the task are built from
        // the same instance.
        val flow = client
        // Hands the enabled snapshot, the client and the session to SessionLaunchTask. The launch
        // context argument is obtained from the client through T_2.e.
        CoroutineLauncher.launch(T_2.e(flow), null, null, SessionLaunchTask(enabled, flow, session, null), 3)
        val counter = flowCounter + 11
        flowCounterNext = counter % 128
        if (counter % 2 == 0) {
            75 / 0
        }
    }

    override fun onError(error: CaptureException) {
        val flow = client
        val counter = flowCounter + 33
        flowCounterNext = counter % 128
        if (counter % 2 == 0) {
            IDFlowClient.reportError(flow, error.message)
            throw NullPointerException()
        }
        // Only the exception's message reaches the client, not the exception object or its stack
        // trace.
        IDFlowClient.reportError(flow, error.message)
        val next = flowCounter + 103
        flowCounterNext = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {

        /**
         * decodeBytes subtracts its bytes one step at a time. It is set by initByteTable during
         * class initialisation.
         */
        @JvmField
        var byteTable: ByteArray? = null

        /**
         * decrypt checks it for null while building a method name, and that check changes the
         * starting name byte. It is set by initNameTable.
         */
        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var cipherCounter = 0

        @JvmField
        var cipherCounterNext = 0

        @JvmField
        var flowCounter = 0

        @JvmField
        var flowCounterNext = 0

        /**
         * Used in every decrypt call: xored with a fixed constant for CipherState.prepare and
         * passed as the third argument of each per-character decode call.
         */
        const val CIPHER_SEED = 8866641616787301767L

        /**
         * Runs once when the companion is first used, so both tables are non-null before decrypt,
         * decodeBytes or check runs.
         */
        init {
            initNameTable()
            cipherCounter = 0
            cipherCounterNext = 1
            initByteTable()
            flowCounter = 0
            flowCounterNext = 1
        }

        // Decodes [encoded] through reflectively resolved helpers and stores the text in out[0].
        // Helpers are looked up in ReflectionCache by id and resolved on a miss.
        @JvmStatic
        fun decrypt(encoded: String, key: Int, out: Array<Any?>) {
            cipherCounterNext = (cipherCounter + 63) % 128
            // The input is copied into a char array, and CipherState.prepare returns the working
            // array that the loop then decodes in place.
            val source = encoded.toCharArray()
            val state = CipherState()
            val seed = CIPHER_SEED
            val chars = CipherState.prepare(0x74db0800c19b6d97L xor seed, source, key)
            // The first four chars of the working array act as a key block. Decoding starts at
            // index 4, and the output leaves those four chars out.
            state.index = 4
            cipherCounter = (cipherCounterNext + 29) % 128
            // The loop never advances state.index itself. It ends only through the second
            // reflective call, which receives the state object.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                cipherCounterNext = (cipherCounter + 95) % 128
                // offset is the position within the output, so index 4 maps to offset 0. It is
                // stored in state before the state call runs.
                val offset = index - 4
                state.offset = offset
                // Each char is xored with the key char at index % 4, so index 9 uses chars[1]. The
                // result is widened to Long for the decode call.
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val position = offset.toLong()
                val decoded = try {
                    val args = arrayOf<Any?>(mixed, position, seed)
                    // The decode method is looked up in ReflectionCache by id. On a miss it is
                    // resolved from a char, start and length built from platform calls plus
                    // constant offsets.
                    var method: Any? = ReflectionCache.cached(1675096588)
                    if (method == null) {
                        val lookupChar = Color.alpha(0).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val lookupStart = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2631
                        val lookupLength = 26 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        // With a length of one, the loop stores a single byte and exits before it
                        // would read nameTable, so only the table's null check affects the name.
                        val nameLength = 1
                        var nameValue = 67
                        var namePosition = 4
                        val table = nameTable
                        val nameBytes = ByteArray(nameLength)
                        var nameIndex = 0
                        if (table == null) {
                            nameValue += namePosition
                            namePosition++
                        }
                        while (true) {
                            nameBytes[nameIndex] = nameValue.toByte()
                            nameIndex++
                            if (nameIndex == nameLength) {
                                break
                            }
                            nameValue += table!![namePosition]
                            namePosition++
                        }
                        // This String constructor takes a high byte of zero, so each byte becomes
                        // a char with the byte's unsigned value, 0 to 255.
                        val name = java.lang.String(nameBytes, 0).toString()
                        // The resolved method must take three long parameters, matching the three
                        // boxed values in args.
                        val parameterTypes = arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                        method = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, -123084713, false, name, parameterTypes)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Method.invoke wraps the target's exception in InvocationTargetException, so
                    // rethrowing the cause lets callers see the original error.
                    throw t.cause ?: t
                }
                // Overwrites the source char in place, so the final String is read from decoded
                // chars.
                chars[index] = decoded
                try {
                    var method: Any? = ReflectionCache.cached(-1343565227)
                    if (method == null) {
                        val lookupChar = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val lookupStart = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 3008
                        val lookupLength = (ViewConfiguration.getEdgeSlop() shr 16) + 26
                        // The state method takes two Object parameters and is invoked with the
                        // same CipherState for both.
                        method = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 882163726, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Leaves out the four-char key block, so a working array of 10 chars yields 6 chars.
            // An array shorter than 4 gives a negative length, and the String constructor throws
            // an index exception.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds a string from the byte table and stores it in out[0].
        @JvmStatic
        fun decodeBytes(valueSeed: Int, lengthSeed: Int, indexSeed: Short, out: Array<Any?>) {
            // Output length is 12 - 10 * lengthSeed: lengthSeed 0 gives 12 bytes and lengthSeed 1
            // gives 2.
            val lengthOffset = lengthSeed * 10
            // index starts at 14 - 11 * indexSeed and is advanced before each table read, so the
            // first byte read is table[start + 1]. For example, indexSeed 1 starts at 3 and first
            // reads table[4].
            var index = 14 - indexSeed * 11
            // The first stored byte comes from 101 - 2 * valueSeed, truncated to its low 8 bits
            // when stored.
            var value = 101 - valueSeed * 2
            val bytes = ByteArray(12 - lengthOffset)
            val last = 11 - lengthOffset
            val table = byteTable
            if (table == null) {
                // Without a table, the starting value is recomputed from the current index and
                // value.
                value = index + -value - 7
            }
            var position = 0
            // Each later byte is the previous value minus the table byte minus 7. The method
            // returns right after the byte at position last is written, so exactly last + 1 bytes
            // are filled.
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // The bytes become chars with their unsigned values, as in decrypt.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                value = value + -table!![index] - 7
            }
        }

        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf()
        }

        // Combines context, feature and runtime checks into flag values.
        // Slot 0 holds a mixed hash, slot 2 the input flags, slot 3 the resulting flags.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun check(thiz: Context?, init: Int, carma: Int, bytes: Int): Array<Any?> {
            val entryCounter = flowCounterNext
            val entryMix = (entryCounter xor 0x19) + ((entryCounter and 0x19) shl 1)
            flowCounter = entryMix % 128
            if (entryMix % 2 != 0) {
                59 / 0
            }
            // contextFlags ends up as init, with bit 0 flipped when the context check below finds
            // the bit with value 2 set.
            val contextFlags: Int
            if (thiz == null) {
                // A null context skips the reflective lookup, and contextFlags keeps init
                // unchanged.
                contextFlags = init
            } else {
                flowCounter = (entryCounter + 123) % 128
                // The class and method names come from decrypt, with keys taken from platform
                // calls. The method is called on the context with no arguments, and its result is
                // the object whose int field is read next.
                val manager: Any? = try {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val classKey = if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1
                    val className = arrayOfNulls<Any>(1)
                    decrypt("", classKey, className)
                    val owner = Class.forName(className[0] as String)
                    val methodKey = TextUtils.getOffsetAfter("", 0)
                    val methodName = arrayOfNulls<Any>(1)
                    decrypt("", methodKey, methodName)
                    owner.getMethod(methodName[0] as String).invoke(thiz)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val fieldClassName = arrayOfNulls<Any>(1)
                decrypt("", KeyEvent.keyCodeFromString(""), fieldClassName)
                val fieldOwner = Class.forName(fieldClassName[0] as String)
                val fieldName = arrayOfNulls<Any>(1)
                decrypt("", ViewConfiguration.getWindowTouchSlop() shr 8, fieldName)
                // Only the bit with value 2 of that int field is kept.
                val flag = fieldOwner.getField(fieldName[0] as String).getInt(manager) and 2
                // (x or -x) shr 31 is -1 for any nonzero x and 0 for zero, which turns the bit
                // into an all-ones or all-zero mask.
                val flagMask = (flag or -flag) shr 31
                val kept = flagMask.inv() and init
                // (~(init and 1)) and (init or 1) equals init xor 1, so toggled is init with bit 0
                // flipped when the mask is set, and 0 otherwise.
                val toggled = flagMask and ((init and 1).inv() and (init or 1))
                // (a and b) or (a xor b) equals a or b, and one side is zero either way. So init 4
                // gives 5 with the bit set and 4 with it clear.
                contextFlags = (toggled and kept) or (kept xor toggled)
            }
            // A static no-argument method, resolved by a name from decodeBytes, returns the set
            // that the feature values are tested against.
            val features: Set<Any?> = try {
                var method: Any? = ReflectionCache.cached(-161566601)
                if (method == null) {
                    val lookupChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    val lookupStart = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 1911
                    val lookupLength = SystemClock.uptimeMillis().compareTo(0L) + 24
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(1, 0, 1, name)
                    method = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 1830855212, false,
                        name[0] as String, emptyArray<Class<*>>())
                }
                (method as Method).invoke(null) as Set<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The feature value is read from a static field with get(null). The field is resolved
            // and cached through ReflectionCache like the methods.
            var feature: Any? = ReflectionCache.cached(-646088356)
            if (feature == null) {
                val lookupChar = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val lookupStart = View.combineMeasuredStates(0, 0) + 1912
                val lookupLength = (ViewConfiguration.getTapTimeout() shr 16) + 25
                val name = arrayOfNulls<Any>(1)
                decodeBytes(1, 0, 1, name)
                feature = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 1107520263, false,
                    name[0] as String, null)
            }
            var supported = features.contains((feature as Field).get(null))
            // If the first field's value is not in the set, a second field's value is tested
            // against the same set.
            if (!supported) {
                val current = flowCounter
                flowCounterNext = ((current xor 0x57) + ((current and 0x57) shl 1)) % 128
                var fallback: Any? = ReflectionCache.cached(-1478507184)
                if (fallback == null) {
                    val lookupChar = KeyEvent.getDeadChar(0, 0).toChar()
                    val lookupStart = 1912 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val lookupLength = AndroidCharacter.getMirror('0').code - 23
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(0, 1, 0, name)
                    fallback = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 1017239307, false,
                        name[0] as String, null)
                }
                supported = features.contains((fallback as Field).get(null))
            }
            val adjusted: Int
            // On SDK 30 with a supported feature, adjusted is init itself and no signal is
            // computed.
            if (supported && Build.VERSION.SDK_INT == 30) {
                val current = flowCounterNext
                val mixed = (current xor 0x31) + ((current and 0x31) shl 1)
                flowCounter = mixed % 128
                if (mixed % 2 != 0) {
                    throw NullPointerException()
                }
                adjusted = init
            } else {
                // Any Exception on the way yields 0.
                val signal = try {
                    // Up to SDK 33, the signal is 1 when a reflective one-String call on a
                    // decrypted key returns something equal to another decrypted string, and 0
                    // otherwise.
                    if (Build.VERSION.SDK_INT <= 33) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val expected = arrayOfNulls<Any>(1)
                        decrypt("", 0 - (-threadTime.compareTo(-1L)).inv(), expected)
                        val expectedValue = expected[0] as String
                        val key = arrayOfNulls<Any>(1)
                        decrypt("", ViewConfiguration.getScrollBarFadeDuration() shr 16, key)
                        val keyValue = key[0] as String
                        val actual: Any? = try {
                            var method: Any? = ReflectionCache.cached(-1158376439)
                            if (method == null) {
                                val lookupChar = (TextUtils.lastIndexOf("", '0') + 7773).toChar()
                                val lookupStart = 2361 - TextUtils.indexOf("", "", 0)
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val lookupLength = 42 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                                val name = arrayOfNulls<Any>(1)
                                decodeBytes(0, 1, 0, name)
                                method = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 562726482, false,
                                    name[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, keyValue)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        // == on a nullable value uses equals, so a null result gives 0 instead of
                        // throwing.
                        if (expectedValue == actual) {
                            val current = flowCounterNext
                            flowCounter = ((current and 0x41) + (current or 0x41)) % 128
                            1
                        } else {
                            flowCounterNext = (flowCounter + 57) % 128
                            0
                        }
                    } else {
                        // Above SDK 33, the signal is built from a Long returned by a reflective
                        // one-String call. Which of the two arithmetic variants runs depends on
                        // the parity of the mixed counter.
                        val current = flowCounterNext
                        val mixed = (current xor 0x5b) + ((current and 0x5b) shl 1)
                        flowCounter = mixed % 128
                        if (mixed % 2 != 0) {
                            val key = arrayOfNulls<Any>(1)
                            decrypt("", ViewConfiguration.getKeyRepeatTimeout() ushr 52, key)
                            val keyValue = key[0] as String
                            val combined = try {
                                var method: Any? = ReflectionCache.cached(-1353204054)
                                if (method == null) {
                                    val lookupChar = (View.MeasureSpec.makeMeasureSpec(0, 0) + 39377).toChar()
                                    val lookupStart = ExpandableListView.getPackedPositionChild(0L) + 615
                                    val lookupLength = 37 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                    val name = arrayOfNulls<Any>(1)
                                    decodeBytes(0, 1, 0, name)
                                    method = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 875146481, false,
                                        name[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                val value = (method as Method).invoke(null, keyValue) as Long
                                val multiplier = 610564348L
                                val weight = 52L
                                val allBits = -1L
                                val notInit = init.toLong() xor allBits
                                val notInitOrMultiplier = notInit or multiplier
                                val notValue = value xor allBits
                                val notMultiplier = multiplier xor allBits
                                // A weighted sum of bitwise combinations of the returned value,
                                // init and a constant, plus a fixed offset. It is computed in 64
                                // bits, where overflow wraps.
                                weight * (((value or notMultiplier) xor allBits) or ((notInit or notMultiplier) xor allBits)) +
                                    (-52 * (((notValue or notInit) xor allBits) or ((notValue or multiplier) xor allBits) or
                                        (notInitOrMultiplier xor allBits)) +
                                        (((notInitOrMultiplier or value) xor allBits) * weight + (53 * value + -51 * multiplier))) +
                                    1469038068
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            // The bits from 39 upward are masked by a value mixed with the process
                            // id, and the low 32 bits by a value derived from init. (a and b) or
                            // (a xor b) then joins the two with or.
                            val high = (combined ushr 39).toInt()
                            val pid = Process.myPid()
                            val notPid = pid.inv()
                            val pidMask = high and MathOps.mix(notPid or 0x555d3b7d, -828,
                                ((0x555d3b7d or notPid).inv() or 0x4d1a2d) * -828 + 1754752898, -428632968)
                            val notInit = init.inv()
                            val initMask = combined.toInt() and
                                (((0xfbb8a409.toInt() or notInit).inv() or 0x4064a56 or (0xa64f5fff.toInt() or init).inv()) * 676 +
                                    (((0xa60e4e5f.toInt() or notInit).inv() or 0x4111a0) * 676 +
                                        ((0xffbeee5f.toInt() or init) * -676 - 609368167)))
                            (pidMask and initMask) or (pidMask xor initMask)
                        } else {
                            val key = arrayOfNulls<Any>(1)
                            decrypt("", ViewConfiguration.getKeyRepeatTimeout() shr 16, key)
                            val keyValue = key[0] as String
                            val combined = try {
                                var method: Any? = ReflectionCache.cached(-1353204054)
                                if (method == null) {
                                    val lookupChar = (39377 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                                    val lookupStart = (ViewConfiguration.getTouchSlop() shr 8) + 614
                                    val lookupLength = 37 - View.MeasureSpec.getMode(0)
                                    val name = arrayOfNulls<Any>(1)
                                    decodeBytes(0, 1, 0, name)
                                    method = ReflectionCache.resolve(lookupChar, lookupStart, lookupLength, 875146481, false,
                                        name[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                val value = (method as Method).invoke(null, keyValue) as Long
                                val base = 1687833945L
                                val weight = -301L
                                val initValue = init.toLong()
                                val allBits = -1L
                                val notValue = value xor allBits
                                301 * ((allBits xor ((base xor allBits) or initValue)) or notValue) +
                                    (weight * (((notValue or initValue) xor allBits) or (((initValue xor allBits) or base) xor allBits)) +
                                        (((base or value or initValue) xor allBits) * weight + (302 * value + -300 * base))) +
                                    391768471
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val notInit = init.inv()
                            val initMask = (0xeffbfef5.toInt() or init).inv()
                            // In this variant the upper 32 bits are masked by an init-derived
                            // value and the low 32 bits by one derived from elapsed CPU time,
                            // again joined with or.
                            val high = (combined shr 32).toInt() and
                                ((notInit or 0x6fa958b5).inv() * 713 +
                                    (initMask * 1426 + (((0x3aac519f or notInit).inv() or 0x45010820 or initMask) * -713 - 362606096)))
                            val low = combined.toInt()
                            val cpuTime = Process.getElapsedCpuTime().toInt()
                            val notCpuTime = cpuTime.inv()
                            val cpuMask = (0x323a4532 or notCpuTime).inv()
                            val lowMask = low and
                                ((0x87e49adc.toInt() or cpuMask) * 712 +
                                    (((cpuTime or 0x7a3b6533).inv() or (notCpuTime or 0xb7fedffe.toInt()).inv()) * -712 +
                                        ((0x48012001 or cpuMask) * -712 + 74875037)))
                            (high and lowMask) or (high xor lowMask)
                        }
                    }
                } catch (e: Exception) {
                    // Only Exception subclasses are caught here. An Error thrown inside propagates
                    // out of check.
                    0
                }
                val negatedSignal = -signal
                // signalMask is -1 for any nonzero signal, including a negative one, and 0 only
                // for a zero signal.
                val signalMask = ((signal and negatedSignal) or (signal xor negatedSignal)) shr 31
                val keptInit = signalMask.inv() and init
                // The inner value is init xor 0xa when the signal is nonzero and init otherwise.
                // For example, init 1 with signal 1 gives 11.
                val toggledInit = signalMask and (init xor 0xa)
                // If carma has the bit with value 0x20 set, adjusted falls back to init whatever
                // the signal is.
                val carmaBit = carma and 0x20
                val negatedBit = -carmaBit
                val carmaMask = ((carmaBit and negatedBit) or (carmaBit xor negatedBit)) shr 31
                adjusted = (((toggledInit and keptInit) or (keptInit xor toggledInit)) and carmaMask.inv()) or (carmaMask and init)
            }
            // When the context check changed init, contextFlags is used; otherwise adjusted is
            // used. For example, init 4 with contextFlags 5 gives 5, and init 4 with contextFlags
            // 4 and adjusted 14 gives 14.
            val difference = init xor contextFlags
            val negatedDifference = -difference
            val differenceMask = ((difference and negatedDifference) or (difference xor negatedDifference)) shr 31
            val fromAdjusted = adjusted and differenceMask.inv()
            val fromContext = contextFlags and differenceMask
            val resultFlags = (fromAdjusted and fromContext) or (fromAdjusted xor fromContext)
            // Slot 1 is left null. Slots 0, 2 and 3 each hold a one-element IntArray that receives
            // its value below.
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val initHolder = IntArray(1)
            result[2] = initHolder
            val flagsHolder = IntArray(1)
            result[3] = flagsHolder
            val notInit = init.inv()
            // changed is resultFlags xor init. Its nonzero test supplies 0x10 as the last
            // MathOps.mix argument, or 0 when the flags equal init.
            val changed = (resultFlags.inv() and init) or (resultFlags and notInit)
            val negatedChanged = -changed
            initHolder[0] = init
            flagsHolder[0] = resultFlags
            result[1] = null
            val mixed = MathOps.mix(0x3f90edbd or (0xd020e076.toInt() or notInit).inv(), 160,
                ((notInit or 0x3f90edbd).inv() or 0xc0200042.toInt()) * -160 - 925130650,
                (((changed and negatedChanged) or (changed xor negatedChanged)) shr 31) and 0x10)
            val seed = SeedSource.seed()
            val mixedProduct = mixed * 69
            val bytesProduct = bytes * -67
            // (a and b) + (a or b) equals a + b, so productSum is 69 * mixed - 67 * bytes. Int
            // overflow wraps.
            val productSum = (mixedProduct and bytesProduct) + (mixedProduct or bytesProduct)
            val notMixed = mixed.inv()
            val notBytes = bytes.inv()
            val eitherNot = (notMixed xor notBytes) or (notMixed and notBytes)
            val notSeed = seed.inv()
            val noneOfThree = ((eitherNot and notSeed) or (eitherNot xor notSeed)).inv()
            val neither = ((mixed xor bytes) or (mixed and bytes)).inv()
            val combinedNone = (noneOfThree and neither) or (noneOfThree xor neither)
            val neitherBytesSeed = (bytes or seed).inv()
            // The two negations cancel, leaving the or of the two terms times -68.
            val noneTerm = -(-(((combinedNone and neitherBytesSeed) or (combinedNone xor neitherBytesSeed)) * -68))
            // (a xor b) + ((a and b) shl 1) equals a + b, so partial is productSum plus noneTerm.
            val partial = (productSum xor noneTerm) + ((productSum and noneTerm) shl 1)
            val notMixedOrSeed = (notMixed and notSeed) or (notMixed xor notSeed)
            val bytesTerm = ((notMixedOrSeed and bytes) or (notMixedOrSeed xor bytes)).inv() * -68
            // ((a or b) shl 1) - (a xor b) also equals a + b, so withBytes is partial plus
            // bytesTerm. The next sum adds seedTerm the same way.
            val withBytes = ((partial or bytesTerm) shl 1) - (bytesTerm xor partial)
            val seedAndBytes = (seed.inv() or notBytes).inv()
            val seedTerm = ((seedAndBytes and notMixed) or (notMixed xor seedAndBytes)) * 68
            val hash = (withBytes and seedTerm) + (seedTerm or withBytes)
            // The last three steps form a xorshift with shifts 13, 17 and 5. Each is written as (a
            // or b) and not (a and b), or the equivalent mixed form, which equals a xor b.
            val shiftedLeft = hash shl 13
            val mixedLeft = (shiftedLeft or hash) and (hash and shiftedLeft).inv()
            val shiftedRight = mixedLeft ushr 17
            val mixedRight = (mixedLeft or shiftedRight) and (mixedLeft and shiftedRight).inv()
            val shiftedFinal = mixedRight shl 5
            (result[0] as IntArray)[0] = (mixedRight.inv() and shiftedFinal) or (shiftedFinal.inv() and mixedRight)
            return result
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
        }
    }
}
