/*
 * Produces an SdkResult through a ClientContext and, in a companion object, derives strings from a
 * reference string and an offset that are then used as class, method and field names for
 * reflective calls. decodeString, resolveName and resolveKeyedName build strings from shared
 * static tables and counters; the latter two hand their string back through slot 0 of a
 * caller-supplied array. computeState uses those names to obtain objects from a Context, walks an
 * array of entries, passes each entry's bytes as a stream to a factory method and compares two
 * values read from the parsed object against two reference objects. It returns a four-slot array
 * whose first slot holds a derived Int. The counters live in the companion, so every instance and
 * every call shares and advances them.
 */
package uz.myid.android.sdk.internal.flow

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import guard.runtime.support.KeyedCipher
import guard.runtime.support.ReverseCursor
import guard.runtime.support.reflect.MethodCache
import result.SdkResult
import session.ClientContext
import uz.myid.android.sdk.support.opaque.OpaqueValue
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

/**
 * A no-argument function object: invoke returns whatever client creates, stepping the shared
 * counters before and after.
 */
class CreateIntentValueOf : Function0<SdkResult> {

    /**
     * Source of the SdkResult; invoke dereferences it with !!, so it must be assigned before
     * invoke is called or a NullPointerException results.
     */
    @JvmField
    var client: ClientContext? = null

    companion object {
        /**
         * Byte increments read by decodeString; initTables sets it to an empty array, and
         * decodeString with length 0 returns before reading it.
         */
        @JvmField
        var decodeKey: ByteArray? = null

        /**
         * Captured by resolveName on entry; after the companion init it holds 241, and resolveName
         * masks it with 7 to build a decodeString argument (241 and 7 = 1).
         */
        @JvmField
        var stateE = 0

        /**
         * Counter kept in 0..127 by the % 128 steps; resolveName and resolveKeyedName set stateC
         * from stateB and stateB from stateC, so each call moves the other one.
         */
        @JvmField
        var stateB = 0

        @JvmField
        var stateC = 0

        /**
         * Pair of counters used only by invoke, each recomputed from the other plus a fixed
         * amount, modulo 128.
         */
        @JvmField
        var stateZ = 0

        @JvmField
        var stateA = 0

        /**
         * Lookup table for resolveName; it is empty, so the remapping loop there runs zero times.
         */
        @JvmField
        val charTable = CharArray(0)

        /**
         * Argument of the reflected call in resolveName; that call's Int result is subtracted from
         * every output character.
         */
        @JvmField
        val seed = -1833409476

        @JvmField
        val flagW = true

        /**
         * flagX selects the output loop in resolveName; flagW is read only after that loop, which
         * returns on its own when flagX is true.
         */
        @JvmField
        val flagX = true

        /**
         * Combined by xor with a fixed constant before KeyedCipher.prepare, and passed unchanged
         * as the third argument of each per-character reflected call in resolveKeyedName.
         */
        @JvmField
        val key = -7501443285252991132L

        /**
         * Runs when the companion is first used; stateE is zeroed and then overwritten by
         * initTables, so it ends at 241, and stateB, stateC, stateZ and stateA start at 0, 1, 0
         * and 1.
         */
        init {
            stateE = 0
            initTables()
            stateB = 0
            stateC = 1
            stateZ = 0
            stateA = 1
        }

        // Builds a string from the running sums of decodeKey, starting after the given index.
        @JvmStatic
        fun decodeString(index: Byte, length: Byte, key: Short): String {
            // position starts at key + 4 and is incremented before each read, so the first byte
            // read is decodeKey[key + 5]; the callers pass key = -1, making that index 4.
            var position = key + 4
            // last is the index of the final byte, so the result has length * 4 + 1 characters;
            // with length 0 the loop stores one byte and returns before any read of decodeKey.
            val last = length * 4
            // The first byte is 111 - index; each later byte is the previous value plus the next
            // decodeKey byte, truncated from Int to byte when stored.
            var value = 111 - index
            val bytes = ByteArray(last + 1)
            var cursor = -1
            val table = decodeKey
            // A null decodeKey replaces the first byte with position + last.
            if (table == null) {
                value = position + last
            }
            while (true) {
                cursor++
                bytes[cursor] = value.toByte()
                if (cursor == last) {
                    // The hibyte constructor with hibyte 0 maps each byte b to the char b and
                    // 0xff, so negative bytes become chars 128..255.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                value += table!![position]
            }
        }

        // Decodes ref through charTable and writes the result to out[0].
        @JvmStatic
        fun resolveName(ref: String, offset: Int, out: Array<Any?>) {
            // Snapshot taken before any state changes; it feeds the decodeString arguments of the
            // per-character call in the output loop.
            val stateSnapshot = stateE
            // stateC is re-derived from stateB + 21 modulo 128; an even step ends the call with an
            // exception, so only odd steps continue.
            val step = stateB + 21
            stateC = step % 128
            if (step % 2 == 0) {
                ref.toByteArray(charset(""))
                throw NullPointerException()
            }
            val bKey = ref.toByteArray(charset(""))
            val transformation = ReverseCursor()
            val intType = Int::class.javaPrimitiveType
            // Each table char is replaced by the Char returned from a reflected static call taking
            // its code, written into a fresh array so charTable itself is left unchanged.
            var rTable = charTable
            if (rTable != null) {
                val size = rTable.size
                val rNew = CharArray(size)
                for (index in 0 until size) {
                    val current = rTable[index]
                    val charValue = try {
                        val args = arrayOf<Any?>(current.code)
                        // MethodCache is asked first under a fixed id; only on a miss is the
                        // Method built through MethodCache.resolve, here with arguments from
                        // platform calls on fixed inputs, such as PointF.length(0f, 0f) being 0 so
                        // the third argument is 38.
                        var method = MethodCache.lookup(-2146695379)
                        if (method == null) {
                            val nameChar = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 35502).toChar()
                            val nameOffset = 189 - KeyEvent.keyCodeFromString("")
                            val distance = PointF.length(0.0f, 0.0f)
                            method = MethodCache.resolve(
                                nameChar, nameOffset,
                                (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 38,
                                460461430, false, "",
                                arrayOf<Class<*>?>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a callee's exception in InvocationTargetException;
                        // rethrowing its cause lets the original exception propagate, and every
                        // reflected call in this file follows the same pattern.
                        throw e.cause ?: e
                    }
                    rNew[index] = charValue
                }
                rTable = rNew
            }
            val seedValue = seed
            val intValue = try {
                val args = arrayOf<Any?>(seedValue)
                var method = MethodCache.lookup(-1249653152)
                if (method == null) {
                    // elapsedRealtime and getElapsedCpuTime contribute only their sign (-1, 0 or
                    // 1) to the resolve arguments.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val nameChar =
                        (56593 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                    val nameOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 526
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val nameLength = 26 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    // base and count are both 0, so decodeString gets length 0 and key -1 and
                    // returns a single character.
                    val base: Byte = 0
                    val count: Byte = base
                    method = MethodCache.resolve(
                        nameChar, nameOffset, nameLength, 788388923, false,
                        decodeString(base, count, (count - 1).toByte().toShort()),
                        arrayOf<Class<*>?>(intType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (flagX) {
                // Output is written in reverse: character i comes from bKey[length - 1 - i] plus
                // offset, used as an index into the remapped table, minus the Int derived from
                // seed; for a bKey of size 3, i = 0 reads bKey[2] and i = 2 reads bKey[0].
                transformation.length = bKey.size
                val lNew = CharArray(transformation.length)
                transformation.index = 0
                // The loop body never advances transformation.index; the loop ends only once the
                // reflected call given transformation twice has moved index to at least length,
                // and the built string then goes into out[0].
                while (true) {
                    val current = transformation.index
                    var end = transformation.length
                    if (current >= end) {
                        out[0] = String(lNew)
                        return
                    }
                    // stateC is refreshed from stateB + 113 on every character, keeping it in
                    // 0..127.
                    stateC = (stateB + 113) % 128
                    end--
                    lNew[current] = rTable[bKey[end - current] + offset] - intValue
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = transformation
                        args[0] = transformation
                        var method = MethodCache.lookup(-1599342308)
                        if (method == null) {
                            // TextUtils.indexOf on an empty string returns -1, so nameChar is char
                            // 0.
                            val nameChar = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                            val nameOffset = 1436 - ExpandableListView.getPackedPositionChild(0L)
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val nameLength =
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 56
                            // With stateE at 241, base is 1 and count 0, so decodeString again
                            // yields a single character.
                            val base = (stateSnapshot and 7).toByte()
                            val count = (base - 1).toByte()
                            method = MethodCache.resolve(
                                nameChar, nameOffset, nameLength, 1003875143, false,
                                decodeString(base, count, (count - 1).toByte().toShort()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (flagW) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        // Decodes ref with key and writes the result to out[0].
        @JvmStatic
        fun resolveKeyedName(ref: String, offset: Int, out: Array<Any?>) {
            // stateB is re-derived from stateC here and on every character, mirroring how
            // resolveName updates stateC.
            stateB = (stateC + 101) % 128
            val chars = ref.toCharArray()
            val config = KeyedCipher()
            val keyValue = key
            // KeyedCipher.prepare receives the fixed constant xored with key, the characters of
            // ref and offset; the array it returns is then modified in place.
            val decoded = KeyedCipher.prepare(0x74db0800c19b6d97L xor keyValue, chars, offset)
            // The first four entries act as a header: processing starts at index 4, each later
            // entry is xored with decoded[index % 4], and only entries from index 4 on go into the
            // result.
            config.index = 4
            while (true) {
                val index = config.index
                if (index >= decoded.size) {
                    break
                }
                stateB = (stateC + 43) % 128
                // config.offset is the zero-based position among output characters; for example
                // index 6 gives offset 2 and mixes with decoded[2].
                config.offset = index - 4
                val position = config.offset
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val positionValue = position.toLong()
                // The reflected call takes the mixed code, the position and key, all as Long, and
                // returns the final Char for this slot.
                val charValue = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = keyValue
                    args[1] = positionValue
                    args[0] = mixed
                    var method = MethodCache.lookup(1675096588)
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is 0xFF000000 as an Int, so adding 16777216 gives
                        // char 0; Drawable.resolveOpacity(0, 0) is 0, giving offset 2632.
                        val nameChar = (Color.rgb(0, 0, 0) + 16777216).toChar()
                        val nameOffset = Drawable.resolveOpacity(0, 0) + 2632
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val nameLength = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 26
                        val count: Byte = 0
                        val name = decodeString(44.toByte(), count, (count - 1).toByte().toShort())
                        val longType = Long::class.javaPrimitiveType
                        val types = arrayOfNulls<Class<*>>(3)
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        method = MethodCache.resolve(nameChar, nameOffset, nameLength, -123084713, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = charValue
                // As in resolveName, only this call, given config twice, can advance config.index;
                // nothing else in the loop changes it.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = config
                    args[0] = config
                    var method = MethodCache.lookup(-1343565227)
                    if (method == null) {
                        val nameChar = (TextUtils.indexOf("", '0') + 1).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = MethodCache.resolve(
                            nameChar,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 3008,
                            26 - (ViewConfiguration.getDoubleTapTimeout() shr 16), 882163726, false, "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four header entries; a prepared array of exactly four entries gives an
            // empty string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initTables() {
            // Sets the table decodeString reads and the value resolveName snapshots; the companion
            // init calls it once, between zeroing and re-seeding the counters.
            decodeKey = byteArrayOf()
            stateE = 241
        }

        // Compares values read through reflection against two references and returns the derived state.
        @JvmStatic
        fun computeState(context: Context?, input: Int, addend: Int): Array<Any?> {
            // One try covers everything below, including exceptions rethrown from reflected calls,
            // so any failure, like a null context, produces the default four-slot result at the
            // end instead of an exception.
            try {
                if (context != null) {
                    // View.resolveSize(0, 0) is 0, whose inv is -1, so the offset is 126 + 1 =
                    // 127.
                    val nameOffset = 126 - View.resolveSize(0, 0).inv()
                    val firstOut = arrayOfNulls<Any>(1)
                    resolveName("", nameOffset, firstOut)
                    val firstName = firstOut[0] as String
                    // Declared outside the try blocks so later blocks and the returned result can
                    // read them; they are assigned inside the first block, which always runs
                    // before the others.
                    var inputFlipped = 0
                    var notInput = 0
                    var inputMask = 0
                    // Builds the first reference object: a class named by resolveKeyedName is
                    // instantiated through its single-String constructor, given the name from
                    // resolveName.
                    val primaryReference = try {
                        val args = arrayOf<Any?>(firstName)
                        val repeatBits = ViewConfiguration.getKeyRepeatDelay() shr 16
                        val scaledRepeat = repeatBits * -419
                        // Expressions like (a xor b) + ((a and b) shl 1), (a and b) + (a or b) and
                        // ((a or b) shl 1) - (a xor b) each equal a + b, and (a xor b) or (a and
                        // b) equals a or b; for a = 5, b = 3 the first gives 6 + 2 = 8. The
                        // offsets in this method are built from such sums.
                        val base = (scaledRepeat xor 0x1a5) + ((scaledRepeat and 0x1a5) shl 1)
                        inputFlipped = input xor 1
                        // inputMask equals input or 1: input 4 gives inputFlipped 5 and mask 5,
                        // while input 5 gives inputFlipped 4 and mask 5.
                        inputMask = inputFlipped or (input and 1)
                        val maskTerm = inputMask.inv() * 420
                        val partial = (base xor maskTerm) + ((base and maskTerm) shl 1)
                        val notRepeat = repeatBits.inv()
                        val repeatTerm = ((notRepeat xor 1) or (notRepeat and 1)) * -420
                        val combined = (partial xor repeatTerm) + ((partial and repeatTerm) shl 1)
                        notInput = input.inv()
                        val lowRepeat = (notRepeat or 0xfffffffe.toInt()).inv()
                        val lowInput = ((notInput xor 1) or (notInput and 1)).inv()
                        val mixTerm = ((lowRepeat xor lowInput) or (lowRepeat and lowInput)) * 420
                        val typeOut = arrayOfNulls<Any>(1)
                        // The offset mixes the key repeat delay with input, so the resolved class
                        // name depends on input.
                        resolveKeyedName("", (combined and mixTerm) + (mixTerm or combined), typeOut)
                        Class.forName(typeOut[0] as String).getDeclaredConstructor(String::class.java)
                            .newInstance(*args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Same steps for the second reference object, but this name offset also
                    // depends on OpaqueValue.current(), so it cannot be fixed in advance.
                    val bitsPerPixel = ImageFormat.getBitsPerPixel(0)
                    val opaqueSeed = OpaqueValue.current()
                    val scaledBits = bitsPerPixel * 375 - 95616
                    val notBits = bitsPerPixel.inv()
                    val highBits = ((notBits xor 0x80) or (notBits and 0x80)).inv()
                    val notSeed = opaqueSeed.inv()
                    val seedBits = ((notSeed xor bitsPerPixel) or (notSeed and bitsPerPixel)).inv()
                    val firstTerm = -(-(((highBits xor seedBits) or (highBits and seedBits)) * -374))
                    val firstSum = (scaledBits xor firstTerm) + ((scaledBits and firstTerm) shl 1)
                    val secondTerm =
                        -(-(((0xffffff7f.toInt() xor bitsPerPixel) or (0x80.inv() and bitsPerPixel)).inv() * 748))
                    val secondSum = (firstSum xor secondTerm) + ((firstSum and secondTerm) shl 1)
                    val lowMask = (0xffffff7f.toInt() or notBits).inv()
                    val thirdTerm = -(-(((lowMask and seedBits) or (lowMask xor seedBits)) * 374))
                    val secondOut = arrayOfNulls<Any>(1)
                    resolveName("", (secondSum and thirdTerm) + (secondSum or thirdTerm), secondOut)
                    val secondName = secondOut[0] as String
                    val secondaryReference = try {
                        val args = arrayOf<Any?>(secondName)
                        val velocityBits = -(ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val opaque = OpaqueValue.current()
                        val base = velocityBits * 51 - 49 -
                            (-(-(((velocityBits xor opaque) or (velocityBits and opaque)) * -50))).inv() - 1
                        val notVelocity = velocityBits.inv()
                        val flipped = (notVelocity xor 0xfffffffe.toInt()) or (notVelocity and 1.inv())
                        val flippedMask = ((flipped xor opaque) or (flipped and opaque)).inv()
                        val notOpaque = opaque.inv()
                        val opaqueMask = (0xfffffffe.toInt() or notOpaque or velocityBits).inv()
                        val maskTerm = ((flippedMask xor opaqueMask) or (opaqueMask and flippedMask)) * 50
                        val opaqueLow = ((0xfffffffe.toInt() xor notOpaque) or (1.inv() and notOpaque)).inv()
                        val velocityLow = ((0xfffffffe.toInt() xor velocityBits) or (1.inv() and velocityBits)).inv()
                        val lowBits = (opaqueLow xor velocityLow) or (opaqueLow and velocityLow)
                        val sharedBits = ((notOpaque and velocityBits) or (notOpaque xor velocityBits)).inv()
                        val typeOut = arrayOfNulls<Any>(1)
                        resolveKeyedName(
                            "",
                            ((lowBits and sharedBits) or (lowBits xor sharedBits)) * 50 +
                                (((base or maskTerm) shl 1) - (maskTerm xor base)),
                            typeOut
                        )
                        Class.forName(typeOut[0] as String).getDeclaredConstructor(String::class.java)
                            .newInstance(*args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Calls a no-argument method on context, with class and method name both from
                    // resolveName; makeMeasureSpec(0, 0) is 0, so the class offset is 127.
                    val contextHandle = try {
                        val typeOffset = 127 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val typeOut = arrayOfNulls<Any>(1)
                        resolveName("", typeOffset, typeOut)
                        val type = Class.forName(typeOut[0] as String)
                        val packedType = -ExpandableListView.getPackedPositionType(0L)
                        val opaque = OpaqueValue.current()
                        val scaled = packedType * 471
                        val base = (scaled xor 0xe9a9) + ((scaled and 0xe9a9) shl 1)
                        val lowTerm = -(-(((packedType xor 0x7f) or (packedType and 0x7f)) * -470))
                        val sum = (base and lowTerm) + (base or lowTerm)
                        val notPacked = packedType.inv()
                        val packedHigh = ((notPacked xor 0xffffff80.toInt()) or (notPacked and 0x7f.inv())).inv()
                        val opaqueHigh = ((0xffffff80.toInt() xor opaque) or (0x7f.inv() and opaque)).inv()
                        val highBitsMerged = (packedHigh xor opaqueHigh) or (packedHigh and opaqueHigh)
                        val notOpaque = opaque.inv()
                        val merged = notOpaque or packedType
                        val mergedHigh = ((merged xor 0x7f) or (merged and 0x7f)).inv()
                        val highTerm = ((highBitsMerged xor mergedHigh) or (highBitsMerged and mergedHigh)) * -470
                        val partial = (sum xor highTerm) + ((sum and highTerm) shl 1)
                        val shared = (notOpaque xor packedType) or (notOpaque and packedType)
                        val finalTerm = (((0xffffff80.toInt() xor packedType) or (0x7f.inv() and packedType) or opaque).inv() or
                            ((shared and 0x7f) or (shared xor 0x7f)).inv()) * 470
                        val nameOut = arrayOfNulls<Any>(1)
                        resolveName("", (partial and finalTerm) + (partial or finalTerm), nameOut)
                        type.getMethod(nameOut[0] as String).invoke(context)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Another no-argument method on context; Color.red(0) is 0, so the class
                    // offset is (127 shl 1) - 127 = 127.
                    val contextKey = try {
                        val red = Color.red(0)
                        val typeOut = arrayOfNulls<Any>(1)
                        resolveName("", ((red or 0x7f) shl 1) - (red xor 0x7f), typeOut)
                        val type = Class.forName(typeOut[0] as String)
                        val pixelBits = ImageFormat.getBitsPerPixel(0)
                        val notPixel = pixelBits.inv()
                        val flipped = (notPixel xor 0xffffff7f.toInt()) or (notPixel and 0x80.inv())
                        val pixelHigh = (pixelBits xor 0x80) or (pixelBits and 0x80)
                        val sum = (((flipped xor notInput) or (flipped and notInput)).inv() or
                            ((pixelHigh xor input) or (pixelHigh and input)).inv()) * -272 + (pixelBits * 273 - 34688) -
                            (-(-((((notPixel xor 0x80) or (notPixel and 0x80)).inv() or
                                ((notPixel xor input) or (notPixel and input)).inv()) * -272))).inv() - 1
                        val pixelLow = (pixelBits or input).inv()
                        val lowTerm = -(-(((pixelLow and 0x80) or (pixelLow xor 0x80)) * 272))
                        val nameOut = arrayOfNulls<Any>(1)
                        resolveName("", ((sum or lowTerm) shl 1) - (sum xor lowTerm), nameOut)
                        type.getMethod(nameOut[0] as String).invoke(context)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Invokes a method taking a String and an int on contextHandle, passing
                    // contextKey and 64, so contextKey must be a String at run time for the call
                    // to succeed.
                    val lookupResult = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = 64
                        args[0] = contextKey
                        val keyCodeBits = -(KeyEvent.getMaxKeyCode() shr 16)
                        val base = keyCodeBits * -464 - 929
                        val notKeyCode = keyCodeBits.inv()
                        val inputTerm = ((input or 1).inv() or notKeyCode) * -465
                        val sum = (base and inputTerm) + (base or inputTerm)
                        val lowTerm = (((notKeyCode xor input) or (notKeyCode and input)).inv() or 1) * 930
                        val typeOut = arrayOfNulls<Any>(1)
                        resolveKeyedName(
                            "",
                            ((sum or lowTerm) shl 1) - (lowTerm xor sum) -
                                (-(-(((inputMask and notKeyCode) or (inputMask xor notKeyCode)) * 465))).inv() - 1,
                            typeOut
                        )
                        val type = Class.forName(typeOut[0] as String)
                        val alpha = -(-Color.alpha(0))
                        val nameOut = arrayOfNulls<Any>(1)
                        // Color.alpha(0) is 0, so the method name offset is (1 shl 1) - 1 = 1.
                        resolveKeyedName("", ((alpha or 1) shl 1) - (alpha xor 1), nameOut)
                        type.getMethod(nameOut[0] as String, String::class.java, Int::class.javaPrimitiveType)
                            .invoke(contextHandle, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Reads a public field, named by resolveName, from lookupResult and casts it
                    // to an object array; an empty array skips the loop and leads to the default
                    // result.
                    val scrollBits = -(ViewConfiguration.getScrollBarSize() shr 8)
                    val entryTypeOut = arrayOfNulls<Any>(1)
                    resolveKeyedName("", (scrollBits xor 1) + ((scrollBits and 1) shl 1), entryTypeOut)
                    val entryType = Class.forName(entryTypeOut[0] as String)
                    val threadPriority = android.os.Process.getThreadPriority(0)
                    val priorityBits = -(((threadPriority and 0x14) + (threadPriority or 0x14)) shr 6)
                    val notPriority = priorityBits.inv()
                    val priorityFlipped = (notPriority xor 0xffffff80.toInt()) or (notPriority and 0x7f.inv())
                    val priorityMask = ((priorityFlipped xor input) or (priorityFlipped and input)).inv()
                    val inputMerged = notInput or priorityBits
                    val inputMergedHigh = ((inputMerged xor 0x7f) or (inputMerged and 0x7f)).inv()
                    val priorityHigh = (0xffffff80.toInt() or priorityBits).inv()
                    val priorityLow = (priorityBits or input).inv()
                    val sharedMask = ((notPriority xor input) or (notPriority and input)).inv()
                    val fieldOut = arrayOfNulls<Any>(1)
                    resolveName(
                        "",
                        ((priorityMask xor inputMergedHigh) or (inputMergedHigh and priorityMask)) * -318 +
                            (priorityBits * -317 + 40513) -
                            (-(-(((priorityLow and priorityHigh) or (priorityHigh xor priorityLow)) * -318))).inv() - 1 -
                            (((0x7f.inv() and sharedMask) or (0xffffff80.toInt() xor sharedMask)) * 318).inv() - 1,
                        fieldOut
                    )
                    val entries = entryType.getField(fieldOut[0] as String).get(lookupResult) as Array<Any?>
                    val length = entries.size
                    var entryIndex = 0
                    // Entries are tried in order and the first one that matches a reference
                    // returns at once; entries after it are not examined.
                    while (entryIndex < length) {
                        val entry = entries[entryIndex]
                        // The entry name offset uses only View.resolveSizeAndState(0, 0, 0) and
                        // input, so it is recomputed on every pass yet comes out the same for each
                        // entry.
                        val sizeState = View.resolveSizeAndState(0, 0, 0)
                        val sizeBase = sizeState * 829 + 105283
                        val notSize = sizeState.inv()
                        val sizeHigh = ((notSize xor 0xffffff80.toInt()) or (notSize and 0x7f.inv())).inv()
                        val inputBits = (notInput xor sizeState) or (notInput and sizeState)
                        val inputHigh = ((inputBits xor 0x7f) or (inputBits and 0x7f)).inv()
                        val highTerm = ((sizeHigh xor inputHigh) or (inputHigh and sizeHigh)) * -828
                        val sizeLow = (sizeState xor 0x7f) or (sizeState and 0x7f)
                        val entryOut = arrayOfNulls<Any>(1)
                        resolveName(
                            "",
                            sizeLow.inv() * 828 + ((sizeBase xor highTerm) + ((highTerm and sizeBase) shl 1) -
                                (-(-((sizeLow or notInput) * -828))).inv() - 1),
                            entryOut
                        )
                        val entryName = entryOut[0] as String
                        // A static method, invoked with a null receiver and the String entryName,
                        // returns the factory used to parse this entry.
                        val factory = try {
                            val args = arrayOf<Any?>(entryName)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val uptimeSign = -(-(if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1))
                            val typeOut = arrayOfNulls<Any>(1)
                            resolveName("", (uptimeSign and 0x7e) + (uptimeSign or 0x7e), typeOut)
                            val type = Class.forName(typeOut[0] as String)
                            val mirror = -AndroidCharacter.getMirror('0').code
                            val scaled = mirror * 980
                            val base = (scaled and 0x29c8d.inv()) + (scaled or 0xfffd6372.toInt())
                            val inputTerm = (0xffffff50.toInt() or notInput).inv() * 979
                            val sum = (base and inputTerm) + (base or inputTerm)
                            val mirrorTerm = (mirror or input) * -979
                            val inputLowBits = ((0xffffff50.toInt() xor input) or (0xaf.inv() and input)).inv()
                            val mirrorLow = (notInput or mirror).inv()
                            val nameOut = arrayOfNulls<Any>(1)
                            resolveName(
                                "",
                                ((inputLowBits xor mirrorLow) or (inputLowBits and mirrorLow)) * 979 +
                                    ((sum and mirrorTerm) + (sum or mirrorTerm)),
                                nameOut
                            )
                            type.getMethod(nameOut[0] as String, String::class.java).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Calls a no-argument method on the entry and requires a ByteArray result;
                        // any other type fails the cast and ends in the default result.
                        val entryBytes = try {
                            val delayBits = ViewConfiguration.getScrollDefaultDelay() shr 16
                            val opaque = OpaqueValue.current()
                            val scaled = delayBits * 503
                            val delayLow = (delayBits xor 1) or (delayBits and 1)
                            val base = (scaled xor 0x1f7) + ((scaled and 0x1f7) shl 1)
                            val delayTerm = delayLow * -502
                            val notDelay = delayBits.inv()
                            val delayHigh = ((notDelay xor 0xfffffffe.toInt()) or (notDelay and 1.inv())).inv()
                            val notOpaque = opaque.inv()
                            val shared = (notDelay xor notOpaque) or (notDelay and notOpaque)
                            val sharedInverse = shared.inv()
                            val delayOne = delayBits or 1
                            val sharedLow = ((shared xor 1) or (shared and 1)).inv()
                            val opaqueLow = ((delayLow xor opaque) or (opaque and delayLow)).inv()
                            val typeOut = arrayOfNulls<Any>(1)
                            resolveKeyedName(
                                "",
                                ((sharedLow and opaqueLow) or (sharedLow xor opaqueLow)) * 502 +
                                    ((((delayOne xor opaque) or (delayOne and opaque)).inv() or
                                        ((delayHigh xor sharedInverse) or (delayHigh and sharedInverse))) * -502 +
                                        ((base and delayTerm) + (base or delayTerm))),
                                typeOut
                            )
                            val type = Class.forName(typeOut[0] as String)
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val floatSign =
                                -(if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            val floatBase = floatSign * 306 + 610
                            val sum = (((floatSign xor 0x7f) or (floatSign and 0x7f)).inv() or
                                ((floatSign xor input) or (floatSign and input)).inv()) * 305 +
                                ((floatBase and 0x97ce) + (floatBase or 0x97ce))
                            val inputTerm =
                                -(-((0xffffff80.toInt() or ((notInput and floatSign) or (notInput xor floatSign)).inv()) * 305))
                            val nameOut = arrayOfNulls<Any>(1)
                            resolveName("", (sum and inputTerm) + (inputTerm or sum), nameOut)
                            type.getMethod(nameOut[0] as String).invoke(entry) as ByteArray
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The bytes are wrapped in a fresh stream and handed to the factory's
                        // single-InputStream method; the object it returns is what both
                        // comparisons read from.
                        val stream = ByteArrayInputStream(entryBytes)
                        val parsed = try {
                            val args = arrayOf<Any?>(stream)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val uptimeSign = -(-(if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1))
                            val typeOut = arrayOfNulls<Any>(1)
                            // With a positive uptime the sign is 1 and the offset is (127 shl 1) -
                            // 127 = 127, the same class offset the factory lookup gets from (1 and
                            // 126) + (1 or 126).
                            resolveName("", ((uptimeSign or 0x7e) shl 1) - (uptimeSign xor 0x7e), typeOut)
                            val type = Class.forName(typeOut[0] as String)
                            val slopBits = -(-(ViewConfiguration.getWindowTouchSlop() shr 8))
                            val nameOut = arrayOfNulls<Any>(1)
                            resolveKeyedName("", (slopBits xor 1) + ((slopBits and 1) shl 1), nameOut)
                            type.getMethod(nameOut[0] as String, InputStream::class.java).invoke(factory, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val primaryValue = try {
                            val typeOffset = 127 - (-(-(KeyEvent.getModifierMetaStateMask().toByte()))).inv()
                            val typeOut = arrayOfNulls<Any>(1)
                            resolveName("", typeOffset, typeOut)
                            val type = Class.forName(typeOut[0] as String)
                            // getDoubleTapTimeout() shr 16 is 0, so the name offset is 0 -
                            // (0).inv() = 1.
                            val nameOffset = 0 - (-(ViewConfiguration.getDoubleTapTimeout() shr 16)).inv()
                            val nameOut = arrayOfNulls<Any>(1)
                            resolveKeyedName("", nameOffset, nameOut)
                            type.getMethod(nameOut[0] as String).invoke(parsed)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The entry is accepted when the first reference equals the first value
                        // read from parsed; only on a mismatch is the second value read and
                        // compared, and failing both moves to the next entry. equals is called on
                        // the reference objects, so their type decides what counts as equal.
                        if (!primaryReference.equals(primaryValue)) {
                            val secondaryValue = try {
                                // TextUtils.indexOf on an empty string returns -1, so the offset
                                // is 127 - (-1).inv() = 127.
                                val typeOffset = 127 - (-(-TextUtils.indexOf("", '0', 0, 0))).inv()
                                val typeOut = arrayOfNulls<Any>(1)
                                resolveName("", typeOffset, typeOut)
                                val type = Class.forName(typeOut[0] as String)
                                val nameOffset = 0 - (-(-TextUtils.indexOf("", ""))).inv()
                                val nameOut = arrayOfNulls<Any>(1)
                                resolveKeyedName("", nameOffset, nameOut)
                                type.getMethod(nameOut[0] as String).invoke(parsed)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            if (!secondaryReference.equals(secondaryValue)) {
                                entryIndex++
                                continue
                            }
                        }
                        // Four slots: an IntArray holding the derived state, null, an IntArray
                        // with input and an IntArray with input xor 1; the default result stores
                        // input itself in the last slot, so that slot differs between the two
                        // outcomes.
                        val result = arrayOfNulls<Any>(4)
                        val state = IntArray(1)
                        result[0] = state
                        val inputHolder = IntArray(1)
                        result[2] = inputHolder
                        val flippedHolder = IntArray(1)
                        result[3] = flippedHolder
                        inputHolder[0] = input
                        flippedHolder[0] = inputFlipped
                        result[1] = null
                        // mixed depends only on input and fixed masks; it is folded with input
                        // next and then combined with addend before the final shifts.
                        val mixed = ((0x2b71c72c or input).inv() or 0x408e0012 or (notInput or 0xd7fe7edb.toInt()).inv()) * 369 +
                            (((0xd48e38d3.toInt() or notInput).inv() or 0x43fe461a) * -369 +
                                ((0x6bffc73e or notInput) * -369 + 267595564))
                        val scaledMix = mixed * 565
                        val mixBase = ((0xffffdcd0.toInt() or scaledMix) shl 1) - (scaledMix xor 0xffffdcd0.toInt())
                        val notMixed = mixed.inv()
                        val sharedLow = ((notMixed and notInput) or (notMixed xor notInput)).inv()
                        val flagged = (sharedLow and 0x10.inv()) or (0xffffffef.toInt() xor sharedLow)
                        val mixedLow = (mixed or input).inv()
                        val flaggedTerm = -(-(((flagged and mixedLow) or (flagged xor mixedLow)) * -564))
                        val inputLow = (0xffffffef.toInt() or notInput).inv()
                        val mixedBit = ((mixed and 0x10) or (mixed xor 0x10)).inv()
                        val folded = ((mixedBit and inputLow) or (inputLow xor mixedBit)) * 564 +
                            ((mixBase and flaggedTerm) + (flaggedTerm or mixBase) -
                                (-(-((0xffffffef.toInt() or mixed or input).inv() * 1128))).inv() - 1)
                        // weighted, crossTerm and correction combine addend, input and folded, and
                        // total sums them with the same addition identities used for the offsets.
                        val weighted = addend * 591 + folded * -589
                        val notAddend = addend.inv()
                        val crossed = ((notAddend xor notInput) or (notAddend and notInput)).inv() or
                            (notAddend or folded).inv() or (notInput or folded).inv()
                        val notFolded = folded.inv()
                        val foldedAddend = (notFolded xor addend) or (notFolded and addend)
                        val foldedInput = ((foldedAddend and input) or (foldedAddend xor input)).inv()
                        val crossTerm = ((crossed and foldedInput) or (crossed xor foldedInput)) * 590
                        val partial = (weighted xor crossTerm) + ((weighted and crossTerm) shl 1)
                        val correction = -(-((((notInput and folded) or (notInput xor folded)).inv() or
                            (((notAddend and folded) or (notAddend xor folded)).inv() or (notAddend or notInput).inv())) * -1180))
                        val foldedLow = (notFolded or notInput).inv()
                        val addendLow = ((notInput xor addend) or (notInput and addend)).inv()
                        val total = ((foldedLow and addendLow) or (foldedLow xor addendLow)) * 590 +
                            (((partial or correction) shl 1) - (correction xor partial))
                        // Three xor-shift steps, 13 left, 17 unsigned right and 5 left, scramble
                        // total; the last is written as (a.inv() and b) or (b.inv() and a), which
                        // is a xor b.
                        val shifted = total xor (total shl 13)
                        val mixedBits = shifted xor (shifted ushr 17)
                        val leftBits = mixedBits shl 5
                        state[0] = (mixedBits.inv() and leftBits) or (leftBits.inv() and mixedBits)
                        return result
                    }
                }
            } catch (e: Throwable) {
                // any failure falls through to the default state below
            }
            // Default outcome, reached on a null context, an empty or non-matching entry array, or
            // any exception; its state comes from input and addend alone.
            val result = arrayOfNulls<Any>(4)
            val state = IntArray(1)
            result[0] = state
            val inputHolder = IntArray(1)
            result[2] = inputHolder
            val repeatHolder = IntArray(1)
            result[3] = repeatHolder
            inputHolder[0] = input
            repeatHolder[0] = input
            result[1] = null
            val invertedInput = input.inv()
            val mixed = ((0xb3bd5fd9.toInt() or input).inv() or ((0xed52a32f.toInt() or invertedInput).inv() or 0x22d4c80)) * 497 +
                (((0xef7fefaf.toInt() or input).inv() or (invertedInput or 0xb3bd5fd9.toInt()).inv()) * 497 + 528872368)
            // -(-x) is x and (x shl 1) - x is x, so doubled equals scaled; for example scaled 7
            // gives 14 - 7 = 7.
            val scaled = -(-(mixed * 421))
            val doubled = (scaled shl 1) - scaled
            val inputTerm = ((input and mixed) or (mixed xor input)).inv() * 420
            val notMixed = mixed.inv()
            // emptyMask is always 0, because notMixed or mixed covers every bit; likewise
            // (mixed.inv() or mixed) is -1, so that term adds 420.
            val emptyMask = (notMixed or (0xffffffff.toInt() xor notMixed)).inv()
            val sharedLow = ((invertedInput and mixed) or (invertedInput xor mixed)).inv()
            val folded = (mixed.inv() or mixed) * -420 + ((doubled xor inputTerm) + ((inputTerm and doubled) shl 1)) -
                (-(-(((emptyMask and sharedLow) or (emptyMask xor sharedLow)) * 420))).inv() - 1
            // total is addend + folded by the ((a or b) shl 1) - (a xor b) identity; for 2 and 3
            // it gives 6 - 1 = 5.
            val total = ((addend or folded) shl 1) - (folded xor addend)
            val shifted = (total shl 13) xor total
            val upper = shifted ushr 17
            // (a or b) and (a and b).inv() is a xor b, so these lines apply the same 13, 17, 5
            // xor-shift steps as the match path.
            val mixedBits = (shifted or upper) and (shifted and upper).inv()
            state[0] = mixedBits xor (mixedBits shl 5)
            return result
        }
    }

    /**
     * Steps stateA and stateZ by fixed amounts modulo 128 around client's createResult(), which
     * both branches call the same way; the counters persist across calls and instances. From
     * stateZ 0, stateA becomes 29, next is 126 so the else branch runs, stateZ becomes 126 and
     * then 102, and stateA ends at 39.
     */
    override fun invoke(): SdkResult {
        stateA = (stateZ + 29) % 128
        val counter = stateA
        val provider = client
        val next = counter + 97
        stateZ = next % 128
        val result: SdkResult
        if (next % 2 != 0) {
            result = provider!!.createResult()
            val trap = 39 / 0
        } else {
            result = provider!!.createResult()
        }
        stateZ = (stateA + 73) % 128
        val nextStep = stateZ + 65
        stateA = nextStep % 128
        if (nextStep % 2 == 0) {
            val trap = 74 / 0
        }
        return result
    }
}
