/*
 * Runs ImageProcessor.process on a captured bitmap as a coroutine body, and keeps static helpers
 * in its companion. Two table-driven decoders, decodeSymbol over symbolBytes and decodeName over
 * nameBytes, build member names. decrypt turns a string and key into text by calling reflectively
 * resolved methods for each character, and values merges caller flags with bits read from a
 * Context, platform checks and a hash. Members are first looked up in ReflectCache by numeric id
 * and, on a miss, resolved from computed arguments and a decoded name. The companion init fills
 * both tables before the counter pairs decodeCounter/decodeShadow and flowCounter/flowShadow are
 * reset, and those counters are shared mutable statics with no synchronization in this class.
 */
package uz.myid.android.sdk.flow2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.capture.BitMixer
import app.net.DeviceInfo
import guard.runtime.cipher.CipherState
import guard.runtime.cipher.lookup.ReflectCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.core.image.ImageProcessor

/** Coroutine body that passes the captured bitmap to [ImageProcessor]. */
class BitmapCaptureCoroutine(
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Steps flowCounter and flowShadow mod 128 before and after processing and returns the
     * processor's result unchanged. Starting from flowCounter 0, flowShadow goes to 123 then 107,
     * and flowCounter goes to (107 + 99) % 128 = 78; after processing it becomes 108, then (107 +
     * 89) % 128 = 68. An exception from ImageProcessor.process propagates and skips the last two
     * updates.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val start = flowCounter
        flowShadow = (start + 123) % 128
        flowShadow = (start + 107) % 128
        flowCounter = (flowShadow + 99) % 128
        val result = ImageProcessor.process(bitmap)
        flowCounter = (flowShadow + 1) % 128
        flowCounter = (flowShadow + 89) % 128
        return result
    }

    companion object {
        /**
         * Table read by decodeName starting at position start * 11 + 4; set by initNameBytes
         * during companion init.
         */
        @JvmField
        var nameBytes: ByteArray? = null

        /**
         * Table read by decodeSymbol starting at position start * 4 + 4; set by initSymbolBytes
         * during companion init.
         */
        @JvmField
        var symbolBytes: ByteArray? = null

        /**
         * Read by decrypt at entry and rewritten as (decodeShadow + 117) % 128 before its output
         * pass.
         */
        @JvmField
        var decodeCounter = 0

        /**
         * Written by decrypt as (decodeCounter + 115) % 128 at entry and as (decodeCounter + 55) %
         * 128 after each output character.
         */
        @JvmField
        var decodeShadow = 0

        /**
         * Shared by invoke and values; every write is 0 or a nonnegative sum taken mod 128, so it
         * stays in 0..127.
         */
        @JvmField
        var flowCounter = 0

        /**
         * values derives its first probe from this field, so its value at entry decides which
         * parity path values takes.
         */
        @JvmField
        var flowShadow = 0

        /**
         * decrypt xors this with a second constant, giving one fixed 64-bit mask that is applied
         * to every value the per-character step returns.
         */
        const val CIPHER_SEED = -4207233384352814257L

        /**
         * The tables are filled first, so decoding calls made after class initialization find them
         * set; the counters then start at 0 and 1.
         */
        init {
            initSymbolBytes()
            decodeCounter = 0
            decodeShadow = 1
            initNameBytes()
            flowCounter = 0
            flowShadow = 1
        }

        // Same as the platform String(byte[], hibyte = 0) constructor.
        private fun latin1(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })

        /**
         * Output length is 1 - 2 * sizeFactor, so sizeFactor must be 0 or negative: 0 gives one
         * byte and -1 gives three. The first byte is initial * 7 + 113, and each later byte
         * subtracts the table byte at the next position, starting from start * 4 + 4. The bytes
         * become chars through latin1.
         */
        @JvmStatic
        fun decodeSymbol(sizeFactor: Byte, start: Short, initial: Short): String {
            var pos = start * 4 + 4
            val doubled = sizeFactor * 2
            var current = initial * 7 + 113
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = symbolBytes
            var index: Int
            if (table == null) {
                val first = pos
                index = 0
                pos++
                current = first + -last
            } else {
                index = 0
            }
            while (true) {
                // Each store keeps only the low 8 bits, while current itself keeps the full Int
                // sum.
                bytes[index] = current.toByte()
                if (index == last) {
                    return latin1(bytes)
                }
                index++
                val delta = table!![pos]
                pos++
                current += -delta
            }
        }

        /** Decodes an encrypted string through reflectively resolved cipher steps; the result goes to out[0]. */
        @JvmStatic
        fun decrypt(text: String, key: Int, out: Array<Any?>) {
            // probe is taken from the shared counter, and only an odd probe reaches the decoding
            // below. For example, decodeCounter 0 gives probe 115 and decodeShadow 115.
            val probe = decodeCounter + 115
            decodeShadow = probe % 128
            if (probe % 2 == 0) {
                text.toCharArray()
                throw NullPointerException()
            }
            val chars = text.toCharArray()
            // CipherState carries the key and a running index that is shared with the reflective
            // steps. That index, not a local counter, drives both passes.
            val state = CipherState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            var failure: Throwable? = null
            // First pass: for each character, the step method turns its code and the state into a
            // Long, which is masked into mixed; then the advance method is called with the state.
            // This code never changes state.index itself, so each pass moves forward only when the
            // advance method changes it.
            while (true) {
                val index = state.index
                // Reached once every character has been mixed; the second pass resets the index
                // and converts each mixed value back to a char.
                if (index >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    decodeCounter = (decodeShadow + 117) % 128
                    while (true) {
                        val position = state.index
                        if (position >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        // Only the low 16 bits of each mixed Long survive the conversion to Char.
                        decoded[position] = mixed[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            // On a cache miss, the advance method is resolved from a char, an
                            // offset and a size computed by platform calls on fixed arguments,
                            // plus a hash, a name from decodeSymbol and two Object parameter
                            // types. It is then called statically with the state in both argument
                            // slots.
                            var advance = ReflectCache.lookup(211319638)
                            if (advance == null) {
                                val c = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                                val offset = View.getDefaultSize(0, 0) + 2152
                                val size = TextUtils.indexOf("", "", 0) + 30
                                val b: Byte = 0
                                val b1: Byte = b
                                advance = ReflectCache.resolve(c, offset, size, -1746507507, false,
                                    decodeSymbol(b, b1.toShort(), (b1 + 1).toByte().toShort()),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            // Any reflective failure ends both loops; the saved throwable is
                            // rethrown after the outer loop.
                            failure = e
                            break
                        }
                        decodeShadow = (decodeCounter + 55) % 128
                    }
                    break
                }
                val c = chars[index]
                // The per-character step takes the char code as an Int and the state twice and is
                // invoked statically. A null or non-Long return fails the cast and is treated like
                // any other failure.
                val value: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    var step = ReflectCache.lookup(2124556742)
                    if (step == null) {
                        val c1 = TextUtils.indexOf("", "", 0).toChar()
                        val offset = MotionEvent.axisFromString("") + 2530
                        val complex = TypedValue.complexToFloat(0)
                        val size = 25 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                        val b: Byte = 0
                        val b1: Byte = b
                        step = ReflectCache.resolve(c1, offset, size, -438551651, false,
                            decodeSymbol(b, b1.toShort(), b1.toShort()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java))
                    }
                    (step as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    failure = e
                    break
                }
                // Both constants are fixed, so this xor applies the same mask at every character
                // position.
                mixed[index] = value xor (CIPHER_SEED xor 0x46c70b183605c2c5L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var advance = ReflectCache.lookup(211319638)
                    if (advance == null) {
                        val c1 = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val offset = Color.argb(0, 0, 0, 0) + 2152
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val size = 30 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        val b: Byte = 0
                        val b1: Byte = b
                        advance = ReflectCache.resolve(c1, offset, size, -1746507507, false,
                            decodeSymbol(b, b1.toShort(), (b1 + 1).toByte().toShort()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, *args)
                    // Only a successful advance continues the first pass; a failure falls through
                    // to the break below.
                    continue
                } catch (e: Throwable) {
                    failure = e
                }
                break
            }
            // Every break leaves failure set. Reflection wraps an invoked method's exception, so a
            // non-null cause is thrown instead of the wrapper.
            val cause = failure!!.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        /**
         * Output length is 12 - 10 * sizeFactor, so sizeFactor 0 yields 12 bytes and 1 yields 2.
         * The first byte is initial * 2 + 99, and each later byte adds the table byte at the next
         * position minus 7, starting from start * 11 + 4. values calls it with (0, 0, 0), reading
         * positions 4 to 14, and with (1, 1, 1), starting at 101 and reading position 15. The
         * string goes to out[0].
         */
        @JvmStatic
        fun decodeName(initial: Byte, start: Short, sizeFactor: Int, out: Array<Any?>) {
            val scaled = sizeFactor * 10
            var current = initial * 2 + 99
            var pos = start * 11 + 4
            val bytes = ByteArray(12 - scaled)
            val last = 11 - scaled
            val table = nameBytes
            var index: Int
            if (table == null) {
                val first = pos
                index = 0
                pos++
                current = first + last - 7
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = current.toByte()
                if (index == last) {
                    out[0] = latin1(bytes)
                    return
                }
                val delta = table!![pos]
                index++
                pos++
                current = current + delta - 7
            }
        }

        /**
         * Sets the table that decodeName reads; called from the companion init before the flow
         * counters are reset.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
        }

        /**
         * Sets the table that decodeSymbol reads; called first in the companion init.
         */
        @JvmStatic
        fun initSymbolBytes() {
            symbolBytes = byteArrayOf()
        }

        /**
         * Combines [flags] with values read from [context] and from runtime checks.
         * Returns a four-slot array: a hash box, null, a box with [flags] and a box with the combined flags.
         */
        @JvmStatic
        fun values(context: Context?, flags: Int, options: Int, salt: Int): Array<Any?> {
            val shadow = flowShadow
            // ((a or b) shl 1) - (a xor b) equals a + b, so probe is flowShadow + 101. With
            // flowShadow 1, probe and flowCounter both become 102, and an even probe continues
            // past the parity test.
            val probe = ((shadow or 0x65) shl 1) - (shadow xor 0x65)
            var counter = probe % 128
            flowCounter = counter
            if (probe % 2 != 0) {
                val trap = 91 / 0
            }
            val contextFlags: Int
            // Without a context, the context flags equal the input, which later leaves the check
            // result to decide the final flags.
            if (context == null) {
                contextFlags = flags
            } else {
                // For example, counter 102 plus 41 gives flowShadow 143 % 128 = 15.
                counter += 41
                flowShadow = counter % 128
                // Obtains an object from the context. A class name and a method name are decrypted
                // with keys mixed from thread priority, flags, DeviceInfo.seed and the sign of
                // thread CPU time, and then the named public no-argument method is invoked on the
                // context. Because the keys depend on these runtime values, changing any term
                // changes the names decrypt yields.
                val info: Any? = try {
                    val priority = Process.getThreadPriority(0)
                    val scaledPriority = priority * 382
                    val biased = (0xffffe250.toInt() xor scaledPriority) + ((scaledPriority and 0x1daf.inv()) shl 1)
                    val priorityOrFlags = (priority xor flags) or (priority and flags)
                    val maskedTerm = ((priorityOrFlags and 0x14.inv()) or (priorityOrFlags xor 0xffffffeb.toInt())) * -381
                    val partialSum = ((biased or maskedTerm) shl 1) - (maskedTerm xor biased)
                    val invertedPriority = priority.inv()
                    val clearedInverted = ((invertedPriority and 0x14.inv()) or (0xffffffeb.toInt() xor invertedPriority)).inv()
                    val notFlags = flags.inv()
                    val neither = (notFlags or priority).inv()
                    val merged = (clearedInverted xor neither) or (clearedInverted and neither)
                    val outside = ((priority xor 0x14) or (priority and 0x14)).inv()
                    val weighted = ((merged xor outside) or (merged and outside)) * 381
                    val classBase = -(((((priority and 0x14.inv()) or (0xffffffeb.toInt() xor priority)).inv() * 381) +
                        (((partialSum or weighted) shl 1) - (weighted xor partialSum))) shr 6)
                    val seed = DeviceInfo.seed()
                    val scaledBase = classBase * 477
                    val offsetBase = ((scaledBase or 0xffd72103.toInt()) shl 1) - (scaledBase xor 0xffd72103.toInt())
                    val invertedBase = classBase.inv()
                    val widenedBase = 0xffffe9f8.toInt() or classBase
                    val seedTerm = (((widenedBase xor seed) or (widenedBase and seed)).inv() or
                        ((invertedBase and 0x1607) or (invertedBase xor 0x1607)).inv()) * -476
                    val toggledBase = (0xffffe9f8.toInt() xor classBase) or (0x1607.inv() and classBase)
                    val invertedSeed = seed.inv()
                    val seedMask = (invertedSeed and 0x1607.inv()) or (0xffffe9f8.toInt() xor invertedSeed)
                    val classOut = arrayOfNulls<Any>(1)
                    decrypt("",
                        ((classBase and seedMask) or (seedMask xor classBase)).inv() * 476 +
                            (((offsetBase or seedTerm) shl 1) - (offsetBase xor seedTerm) -
                                ((((toggledBase xor seed) or (toggledBase and seed)).inv()) * 952).inv() - 1), classOut)
                    // If the decrypted name does not resolve, Class.forName throws, and the catch
                    // below rethrows that exception.
                    val holderClass = Class.forName(classOut[0] as String)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val timeSign = -(if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    val timeOrMask = (timeSign xor 0x3fae) or (timeSign and 0x3fae)
                    val invertedTime = timeSign.inv()
                    val invertedFlags = flags.inv()
                    val neitherTime = ((invertedTime xor invertedFlags) or (invertedTime and invertedFlags)).inv()
                    val methodBase = ((timeOrMask and notFlags) or (timeOrMask xor notFlags)) * -369 + (timeSign * 370 + 6031740) -
                        (-(-(((neitherTime and 0x3fae) or (neitherTime xor 0x3fae)) * -369))).inv() - 1
                    val clearedTime = ((0x3fae.inv() and timeSign) or (0xffffc051.toInt() xor timeSign)).inv()
                    val neitherFlags = ((timeSign xor flags) or (timeSign and flags)).inv()
                    val mergedTime = (clearedTime xor neitherFlags) or (clearedTime and neitherFlags)
                    val timeComplement = timeSign.inv()
                    val outsideTime = (((timeComplement and notFlags) or (timeComplement xor notFlags)) or 0x3fae).inv()
                    val methodTerm = -(-(((outsideTime and mergedTime) or (mergedTime xor outsideTime)) * 369))
                    val methodOut = arrayOfNulls<Any>(1)
                    decrypt("",
                        ((methodBase or methodTerm) shl 1) - (methodTerm xor methodBase), methodOut)
                    holderClass.getMethod(methodOut[0] as String).invoke(context)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // (a and b) + (a or b) equals a + b, so this key is the edge slop shifted right by
                // 16, plus 0xee49.
                val slop = -(-(ViewConfiguration.getEdgeSlop() shr 16))
                val infoClassOut = arrayOfNulls<Any>(1)
                decrypt("",
                    (slop and 0xee49) + (slop or 0xee49), infoClassOut)
                val infoClass = Class.forName(infoClassOut[0] as String)
                val complex = TypedValue.complexToFloat(0)
                val complexSign = if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1
                val seed = DeviceInfo.seed()
                val scaledSign = complexSign * 371
                val offsetSign = ((scaledSign or 0xca4323) shl 1) - (scaledSign xor 0xca4323)
                val invertedSeed = seed.inv()
                val invertedSign = complexSign.inv()
                val seedTerm = -(-((((invertedSeed and 0x8b91.inv()) or (0xffff746e.toInt() xor invertedSeed)).inv() or
                    ((invertedSign xor seed) or (invertedSign and seed)).inv()) * -370))
                val signComplement = complexSign.inv()
                val seedComplement = seed.inv()
                val neither = ((signComplement xor seedComplement) or (signComplement and seedComplement)).inv()
                val clearedSeed = ((seed and 0x8b91.inv()) or (0xffff746e.toInt() xor seed)).inv()
                val merged = (clearedSeed and neither) or (neither xor clearedSeed)
                val outside = ((complexSign xor 0x8b91) or (complexSign and 0x8b91)).inv()
                val fieldBase = ((merged and outside) or (merged xor outside)) * -370 +
                    ((offsetSign and seedTerm) + (seedTerm or offsetSign))
                val fieldTerm = -(-((complexSign or 0x8b91).inv() * 370))
                val fieldOut = arrayOfNulls<Any>(1)
                // (a xor b) + ((a and b) shl 1) also equals a + b, so the key passed to decrypt is
                // fieldBase + fieldTerm.
                decrypt("", (fieldBase xor fieldTerm) + ((fieldTerm and fieldBase) shl 1), fieldOut)
                // Reads the named public int field from the object returned above and keeps only
                // the bit with value 2.
                val bits = infoClass.getField(fieldOut[0] as String).getInt(info) and 2
                val negated = -bits
                // (x or -x) shr 31 is -1 for any nonzero x and 0 for zero, so spread is an
                // all-ones or all-zeros mask that selects toggled or kept.
                val spread = ((bits and negated) or (bits xor negated)) shr 31
                val kept = spread.inv() and flags
                val toggled = spread and (flags xor 1)
                // (a and b) or (a xor b) equals a or b. kept and toggled are never both nonzero,
                // so contextFlags is flags when bit 2 is clear and flags xor 1 when it is set; for
                // example, flags 4 becomes 5.
                contextFlags = (toggled and kept) or (kept xor toggled)
            }
            // Fetches a Set from a no-argument static method resolved through ReflectCache, with
            // its name from decodeName(0, 0, 0). A null or non-Set result fails the cast and is
            // rethrown.
            val modes: Set<Any?> = try {
                var loader = ReflectCache.lookup(-161566601)
                if (loader == null) {
                    val c = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                    val offset = 1912 - View.MeasureSpec.getSize(0)
                    val size = 25 - (Process.myPid() shr 22)
                    val b: Byte = 0
                    val b1: Byte = b
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                    loader = ReflectCache.resolve(c, offset, size, 1830855212, false, nameOut[0] as String,
                        arrayOfNulls<Class<*>>(0))
                }
                (loader as Method).invoke(null) as Set<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A static field resolved the same way, with null parameter types, is read with
            // get(null) and looked up in the set. Whether its value is present feeds the API level
            // 30 test below.
            var firstField = ReflectCache.lookup(-646088356)
            if (firstField == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val c = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
                val offset = Gravity.getAbsoluteGravity(0, 0) + 1912
                val size = View.resolveSizeAndState(0, 0, 0) + 25
                val b: Byte = 0
                val b1: Byte = b
                val nameOut = arrayOfNulls<Any>(1)
                decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                firstField = ReflectCache.resolve(c, offset, size, 1107520263, false, nameOut[0] as String, null)
            }
            val checkFlags: Int
            var present = modes.contains((firstField as Field).get(null))
            if (!present) {
                // probe2 is flowCounter + 77, and its parity selects how a second static field,
                // named by decodeName(1, 1, 1), is resolved. The odd case assigns that field's
                // membership to present.
                val probe2 = flowCounter + 77
                flowShadow = probe2 % 128
                if (probe2 % 2 == 0) {
                    var secondField = ReflectCache.lookup(-1478507184)
                    if (secondField == null) {
                        val c = (Process.getGidForName("") + 1).toChar()
                        val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1912
                        val size = View.resolveSize(0, 0) + 25
                        val b: Byte = 1
                        val b1: Byte = b
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                        secondField = ReflectCache.resolve(c, offset, size, 1017239307, false, nameOut[0] as String, null)
                    }
                    val contains = modes.contains((secondField as Field).get(null))
                    val trap = 99 / 0
                    present = contains
                } else {
                    var secondField = ReflectCache.lookup(-1478507184)
                    if (secondField == null) {
                        val c = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val offset = Color.argb(0, 0, 0, 0) + 1912
                        val size = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25
                        val b: Byte = 1
                        val b1: Byte = b
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                        secondField = ReflectCache.resolve(c, offset, size, 1017239307, false, nameOut[0] as String, null)
                    }
                    present = modes.contains((secondField as Field).get(null))
                }
            }
            // Only a present value on API level 30 skips the check. The counters then advance by
            // 0x45 and 0x71 mod 128, and checkFlags equals flags. For example, flowCounter 10
            // gives flowShadow 79 and flowCounter (79 + 113) % 128 = 64.
            if (present && Build.VERSION.SDK_INT == 30) {
                val base = flowCounter
                val next = (((base or 0x45) shl 1) - (base xor 0x45)) % 128
                flowShadow = next
                flowCounter = ((next and 0x71) + (next or 0x71)) % 128
                checkFlags = flags
            } else {
                val checkResult: Int
                // Above API level 33, a Long is read through a static method that takes a
                // decrypted key. At 33 or below, a decrypted expected string is compared with the
                // value returned by another static String-taking method.
                if (Build.VERSION.SDK_INT > 33) {
                    val base = flowCounter
                    // probe3 is flowCounter + 0x47, and its parity picks one of two ways to build
                    // the key and mix the value.
                    val probe3 = (base xor 0x47) + ((base and 0x47) shl 1)
                    flowShadow = probe3 % 128
                    val parity = probe3 % 2
                    checkResult = try {
                        if (parity == 0) {
                            // Color.alpha(0) is 0, so this key is 63689, which equals 0xf8c9. That
                            // is the same key the other branch computes from -Color.alpha(0) plus
                            // 0xf8c9, and both branches look up the reader by id -1353204054.
                            val shifted = 63689 shr Color.alpha(0)
                            val keyOut = arrayOfNulls<Any>(1)
                            decrypt("",
                                shifted, keyOut)
                            val propertyKey = keyOut[0] as String
                            try {
                                val args = arrayOf<Any?>(propertyKey)
                                var reader = ReflectCache.lookup(-1353204054)
                                if (reader == null) {
                                    val c = (View.MeasureSpec.getMode(0) + 39377).toChar()
                                    val elapsed = SystemClock.elapsedRealtime()
                                    val offset = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 613
                                    val threadTime = SystemClock.currentThreadTimeMillis()
                                    val size = 38 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                                    val b: Byte = 1
                                    val b1: Byte = b
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                                    reader = ReflectCache.resolve(c, offset, size, 875146481, false,
                                        nameOut[0] as String, arrayOf<Class<*>?>(String::class.java))
                                }
                                // The Long value is mixed with a constant and the widened flags
                                // into one Long, whose high and low parts are then masked and
                                // merged into the Int result.
                                val value = (reader as Method).invoke(null, *args) as Long
                                val constant = 1849851459L
                                val factor = 130L
                                val allBits = -1L
                                val inverted = value xor allBits
                                val widenedFlags = flags.toLong()
                                val merged = inverted or constant
                                val mixed = (((((constant xor allBits) or value) xor allBits) or ((merged or widenedFlags) xor allBits)) * factor +
                                    (-260 * (merged xor allBits) +
                                        ((((inverted or (widenedFlags xor allBits)) or constant) xor allBits) * factor + (131 * value + -129 * constant))) +
                                    229750957)
                                // The JVM uses only the low 6 bits of a Long shift count, so mixed
                                // ushr 79 acts as ushr 15 before the high part is truncated to
                                // Int.
                                val flagsComplement = flags.inv()
                                ((mixed ushr 79).toInt() and
                                    ((((0x559d7138 or flagsComplement).inv() or 0xfff31b8d.toInt()) * 783) +
                                        ((0xffff7bbd.toInt() or flagsComplement).inv() * -783 + 2098794855))) or
                                    (mixed.toInt() and
                                        ((((0x1376067a or flags).inv() or 0x1200420) * 302) +
                                            ((0x7b765e7e or flags).inv() * -604 +
                                                (((0x7b765e7e or flagsComplement).inv() or (0x97ffa7fb.toInt() or flags).inv()) * -302 - 1326624061))))
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        } else {
                            val negatedAlpha = -Color.alpha(0)
                            val keyOut = arrayOfNulls<Any>(1)
                            decrypt("",
                                (negatedAlpha xor 0xf8c9) + ((negatedAlpha and 0xf8c9) shl 1), keyOut)
                            val propertyKey = keyOut[0] as String
                            val value: Long = try {
                                val args = arrayOf<Any?>(propertyKey)
                                var reader = ReflectCache.lookup(-1353204054)
                                if (reader == null) {
                                    val c = (TextUtils.getTrimmedLength("") + 39377).toChar()
                                    val offset = MotionEvent.axisFromString("") + 615
                                    val size = 36 - TextUtils.lastIndexOf("", '0')
                                    val b: Byte = 1
                                    val b1: Byte = b
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                                    reader = ReflectCache.resolve(c, offset, size, 875146481, false, nameOut[0] as String,
                                        arrayOf<Class<*>?>(String::class.java))
                                }
                                (reader as Method).invoke(null, *args) as Long
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // In this branch the result also depends on the Int-truncated uptime,
                            // a new Random draw and the process uid, not only on value and flags.
                            val constant = 949021962L
                            val uptime = SystemClock.uptimeMillis().toInt()
                            val factor = 829L
                            val weight = -828L
                            val allBits = -1L
                            val invertedUptime = uptime.toLong() xor allBits
                            val merged = value or constant
                            val mixed = 828 * (merged xor allBits) + ((invertedUptime or merged) * weight +
                                (((((constant xor allBits) or (value xor allBits)) xor allBits) or ((invertedUptime or constant or value) xor allBits)) * weight +
                                    (factor * value + factor * constant))) + 1130580454
                            val randomBits = (Random().nextInt().inv() or 0xd22858a1.toInt()).inv()
                            val uid = Process.myUid()
                            val uidBits = (0x1b072b8f or uid.inv()).inv()
                            ((mixed shr 32).toInt() and
                                (((randomBits or 0x82005801.toInt()) * 970) + ((0x502800a0 or randomBits) * -970 + 2012168224))) or
                                (mixed.toInt() and
                                    ((((uid or 0xe5fcd5f5.toInt()).inv() or uidBits) * 338) +
                                        (((0x1040185 or uidBits) or (0xe4f8d470.toInt() or uid).inv()) * -338 + 27241455)))
                        }
                    } catch (e: Exception) {
                        // Any Exception from either branch, including a rethrown cause, gives
                        // checkResult 0; Errors are not caught here.
                        0
                    }
                } else {
                    // Builds two decrypted strings: an expected value keyed from priority and
                    // DeviceInfo.seed plus 0x98f5, and a property name keyed from 0x6791 plus the
                    // negated sign of PointF.length(0, 0), which is 0.
                    val matched = try {
                        val priority = Process.getThreadPriority(0)
                        val seed = DeviceInfo.seed()
                        val scaled = -(-(priority * -919))
                        val priorityOffset = ((0xffffb834.toInt() or scaled) shl 1) - (scaled xor 0xffffb834.toInt())
                        val invertedPriority = priority.inv()
                        val widened = 0xffffffeb.toInt() or invertedPriority
                        val neitherSeed = ((widened and seed) or (widened xor seed)).inv()
                        val priorityComplement = priority.inv()
                        val seedComplement = seed.inv()
                        val eitherComplement = priorityComplement or seedComplement
                        val outside = ((eitherComplement xor 0x14) or (eitherComplement and 0x14)).inv()
                        val weighted = -(-(((neitherSeed xor outside) or (neitherSeed and outside)) * 920))
                        val seedInverted = seed.inv()
                        val toggled = (0xffffffeb.toInt() xor priorityComplement) or (0x14.inv() and priorityComplement)
                        val neitherToggled = ((toggled and seedComplement) or (toggled xor seedComplement)).inv()
                        val cleared = (0x14.inv() and priority) or (0xffffffeb.toInt() xor priority)
                        val neitherCleared = ((cleared and seed) or (cleared xor seed)).inv()
                        val maskedComplement = (priorityComplement xor 0x14) or (priorityComplement and 0x14)
                        val expectedBase = -(((((neitherCleared and neitherToggled) or (neitherToggled xor neitherCleared) or
                            ((seed and maskedComplement) or (maskedComplement xor seed)).inv()) * 920) +
                            (((((0x14.inv() and invertedPriority) or (0xffffffeb.toInt() xor invertedPriority)).inv() or
                                ((0x14.inv() and seedInverted) or (0xffffffeb.toInt() xor seedInverted)).inv()) * 920) +
                                ((priorityOffset and weighted) + (weighted or priorityOffset)))) shr 6)
                        val expectedOut = arrayOfNulls<Any>(1)
                        decrypt("", ((expectedBase or 0x98f5) shl 1) - (expectedBase xor 0x98f5), expectedOut)
                        val expected = expectedOut[0] as String
                        val length = PointF.length(0.0f, 0.0f)
                        val lengthSign = -(if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        val propertyOut = arrayOfNulls<Any>(1)
                        decrypt("",
                            (lengthSign xor 0x6791) + ((lengthSign and 0x6791) shl 1), propertyOut)
                        val property = propertyOut[0] as String
                        val actual: Any? = try {
                            val args = arrayOf<Any?>(property)
                            var reader = ReflectCache.lookup(-1158376439)
                            if (reader == null) {
                                val c = (7771 - Process.getGidForName("")).toChar()
                                val offset = 2361 - KeyEvent.getDeadChar(0, 0)
                                val size = TextUtils.getTrimmedLength("") + 42
                                val b: Byte = 1
                                val b1: Byte = b
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(b1, b1.toShort(), b.toInt(), nameOut)
                                reader = ReflectCache.resolve(c, offset, size, 562726482, false,
                                    nameOut[0] as String, arrayOf<Class<*>?>(String::class.java))
                            }
                            (reader as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // equals on a String matches only when the method returned an equal
                        // String; null or any other type gives false.
                        expected == actual
                    } catch (e: Exception) {
                        // Any Exception during the lookup or comparison counts as no match.
                        false
                    }
                    if (matched) {
                        val base = flowShadow
                        // (a and 1) + (a or 1) equals a + 1, so on a match flowCounter becomes
                        // flowShadow + 1 mod 128.
                        flowCounter = ((base and 1) + (base or 1)) % 128
                        checkResult = 1
                    } else {
                        checkResult = 0
                    }
                }
                // spread is all ones when checkResult is nonzero. (f and not 0xa) or (not f and
                // 0xa) is f xor 0xa, so combined is flags xor 0xa after a nonzero result and flags
                // otherwise.
                val spread = (checkResult or -checkResult) shr 31
                val kept = spread.inv() and flags
                val toggled = spread and ((flags and 0xa.inv()) or (flags.inv() and 0xa))
                // Bit 0x20 of options overrides the check: when it is set, bitSpread clears
                // combined and forced passes flags through. For example, flags 1 with checkResult
                // 1 gives 11 when options is 0, but 1 when options is 0x20.
                val optionBit = options and 0x20
                val negatedBit = -optionBit
                val bitSpread = ((optionBit and negatedBit) or (optionBit xor negatedBit)) shr 31
                val combined = ((toggled and kept) or (kept xor toggled)) and bitSpread.inv()
                val forced = bitSpread and flags
                checkFlags = (combined and forced) or (combined xor forced)
                // Runs on every path of this else branch, setting flowCounter to flowShadow + 111
                // mod 128.
                flowCounter = (flowShadow + 111) % 128
            }
            // (not(a and b)) and (a or b) equals a xor b, so differing is nonzero exactly when the
            // context step changed flags. In that case finalFlags is contextFlags; otherwise it is
            // checkFlags. For example, flags 4 and contextFlags 5 give 5 whatever the check
            // returned.
            val differing = (flags and contextFlags).inv() and (flags or contextFlags)
            val negatedDiff = -differing
            val diffSpread = ((differing and negatedDiff) or (differing xor negatedDiff)) shr 31
            val fromCheck = checkFlags and diffSpread.inv()
            val fromContext = contextFlags and diffSpread
            val finalFlags = (fromCheck and fromContext) or (fromCheck xor fromContext)
            // Slot 0 receives the hash, slot 1 stays null, slot 2 holds the input flags and slot 3
            // the final flags, each in a one-element IntArray.
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val inputBox = IntArray(1)
            result[2] = inputBox
            val outputBox = IntArray(1)
            result[3] = outputBox
            // changed is flags xor finalFlags; the last argument to BitMixer.mix is 0x10 when
            // changed is nonzero and 0 otherwise.
            val changed = (finalFlags.inv() and flags) or (flags.inv() and finalFlags)
            inputBox[0] = flags
            outputBox[0] = finalFlags
            result[1] = null
            val uptime = SystemClock.uptimeMillis().toInt()
            val uptimeComplement = uptime.inv()
            // salt - (-(-m)).inv() - 1 reduces to salt + m, because m.inv() is -m - 1. The other
            // arguments to mix are derived from the Int-truncated uptime, with 521 fixed as the
            // second.
            val hash = salt - (-(-BitMixer.mix(
                ((uptime or 0xdc11857e.toInt()).inv() or 0x3801281) or (uptimeComplement or 0x6beffac5).inv(), 521,
                (0x4b8192c5 or uptime) * 521 + (((uptimeComplement or 0x4b8192c5).inv() or 0x23ee7a81) * -1042 - 451695902),
                ((changed or -changed) shr 31) and 0x10))).inv() - 1
            // These steps form a xorshift with shifts 13, 17 and 5. The final write computes r xor
            // (r shl 5) as (a or b) and not(a and b).
            val shiftedLeft = hash xor (hash shl 13)
            val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
            val shiftedFive = shiftedRight shl 5
            (result[0] as IntArray)[0] = (shiftedRight or shiftedFive) and (shiftedRight and shiftedFive).inv()
            return result
        }
    }
}
