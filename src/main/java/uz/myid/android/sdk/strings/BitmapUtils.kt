/*
 * Holds bitmap helpers next to string-building routines that read shared key state. The init block
 * fills keyBytes, which decodeString reads, and the key, keyInt and keyChar values that decodeInto
 * mixes into every output character. decodeInto resolves four static helpers by reflection, using
 * decodeString for their lookup arguments. It runs them per character on one CipherState that
 * carries the index and each step's output. scaleDownBitmap caps the longer side at 1600 pixels,
 * and rotateBitmap turns an image and recycles the replaced source.
 */
package uz.myid.android.sdk.strings

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import dex.runtime.cipher.CipherState
import dex.runtime.cipher.reflect.MethodCache
import java.lang.reflect.Method

object BitmapUtils {
    @JvmField
    var key: Long = 0L
    @JvmField
    var keyInt: Int = 0
    @JvmField
    var keyChar: Char = '\u0000'
    @JvmField
    var keyBytes: ByteArray? = null
    /**
     * sequenceA to sequenceD are only rewritten as another counter plus a constant, modulo 128,
     * and tested for parity; no returned value in this object is computed from them.
     */
    @JvmField
    var sequenceA: Int = 0
    @JvmField
    var sequenceB: Int = 0
    @JvmField
    var sequenceC: Int = 0
    @JvmField
    var sequenceD: Int = 0
    @JvmField
    var seedValue: Int = 0

    init {
        initKeyBytes()
        sequenceA = 0
        sequenceB = 1
        sequenceC = 0
        sequenceD = 1
        initLongKeys()
        seedValue = -94886876
    }

    /** Builds a string from the byte table, starting at [start] and walking [halfLength] * 2 steps. */
    @JvmStatic
    fun decodeString(halfLength: Short, offset: Int, start: Short): String {
        // With halfLength 0, last is 0, so the array has one byte and the loop stores 104 - offset
        // and returns on its first pass without reading the table. For larger halfLength each
        // following byte subtracts table[position] from the running value, starting at start * 3 +
        // 4.
        var current = 104 - offset
        var position = start * 3 + 4
        val last = halfLength * 2
        val arrayOfByte = ByteArray(last + 1)
        var index = -1
        val table = keyBytes
        if (table == null) {
            current = -current + last
            position++
            index = -1
        }
        while (true) {
            index++
            arrayOfByte[index] = current.toByte()
            if (index == last) {
                return String(arrayOfByte, Charsets.ISO_8859_1)
            }
            current = -table!![position] + current
            position++
        }
    }

    /**
     * Decodes [encoded] with the key characters in [keyText] and stores the resulting
     * string in `out[0]`. The cipher steps are looked up reflectively.
     */
    @JvmStatic
    fun decodeInto(seed: Char, shift: Int, encoded: String, keyText: String, out: Array<Any?>) {
        sequenceB = (sequenceA + 43) % 128
        val keySource = keyText.toCharArray()
        val parityStep = sequenceA + 33
        sequenceB = parityStep % 128
        if (parityStep % 2 == 0) {
            encoded.toCharArray()
            throw NullPointerException()
        }
        val data = encoded.toCharArray()
        sequenceA = (sequenceB + 79) % 128
        val tableSource = "\ubc15\ue7b6\uddeb\u84a8".toCharArray()
        val state = CipherState()
        val keyLength = keySource.size
        val keyState = CharArray(keyLength)
        val tableLength = tableSource.size
        val tableState = CharArray(tableLength)
        // keyState and tableState are working copies changed only within this call. Before the
        // loop, keyState[0] is XORed with seed and tableState[2] is raised by the low 16 bits of
        // shift.
        System.arraycopy(keySource, 0, keyState, 0, keyLength)
        System.arraycopy(tableSource, 0, tableState, 0, tableLength)
        keyState[0] = (keyState[0].code xor seed.code).toChar()
        tableState[2] = (tableState[2].code + shift.toChar().code).toChar()
        val dataLength = data.size
        val decoded = CharArray(dataLength)
        state.index = 0
        val intType = Integer.TYPE
        // The loop produces one output char per pass while state.index is below the input length,
        // so an empty encoded yields an empty string and resolves no helper.
        while (state.index < dataLength) {
            try {
                // Each helper is looked up in MethodCache by a fixed id, and the resolve branch
                // with its argument arithmetic runs only when cached returns null.
                var firstMethod: Any? = MethodCache.cached(1659558598)
                if (firstMethod == null) {
                    val seedChar = (23859 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                    val nameOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 927
                    val nameLength = TextUtils.lastIndexOf("", '0', 0) + 39
                    val zero: Byte = 0
                    val five = (zero + 5).toByte()
                    firstMethod = MethodCache.resolve(
                        seedChar, nameOffset, nameLength, -107689827, false,
                        decodeString(zero.toShort(), five.toInt(), (five - 5).toByte().toShort()),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                }
                // first and second come from helper calls on state and index tableState (four
                // chars) and keyState, so out-of-range values throw
                // ArrayIndexOutOfBoundsException.
                val first = (firstMethod as Method).invoke(null, state) as Int

                var secondMethod: Any? = MethodCache.cached(-1942163065)
                if (secondMethod == null) {
                    val seedChar = (56592 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val nameOffset = 527 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                    val nameLength = 25 - (ViewConfiguration.getTouchSlop() shr 8)
                    val zero: Byte = 0
                    secondMethod = MethodCache.resolve(
                        seedChar, nameOffset, nameLength, 390259676, false,
                        decodeString(zero.toShort(), (zero.toInt() or 7).toByte().toInt(), zero.toShort()),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                }
                val second = (secondMethod as Method).invoke(null, state) as Int

                // state.index % 4 cycles 0 to 3, so a keyText shorter than four chars throws once
                // the index reaches its length.
                val keyMix = keyState[state.index % 4].code * 32718
                val tableChar = tableState[first]
                val stepArgs = arrayOf<Any?>(state, keyMix, tableChar.code)
                var stepMethod: Any? = MethodCache.cached(766270481)
                if (stepMethod == null) {
                    val seedChar = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val nameOffset = 342 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val nameLength = Color.blue(0) + 23
                    val zero: Byte = 0
                    val one = (zero + 1).toByte()
                    stepMethod = MethodCache.resolve(
                        seedChar, nameOffset, nameLength, -1227731382, false,
                        decodeString(zero.toShort(), one.toInt(), (one - 1).toByte().toShort()),
                        arrayOf<Class<*>>(Any::class.java, intType, intType)
                    )
                }
                (stepMethod as Method).invoke(null, *stepArgs)

                val secondKeyMix = keyState[second].code * 32718
                val secondTableChar = tableState[first]
                val mixArgs = arrayOf<Any?>(secondKeyMix, secondTableChar.code)
                var mixMethod: Any? = MethodCache.cached(-475950649)
                if (mixMethod == null) {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val seedChar = ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 12680).toChar()
                    val nameOffset = 1527 - View.getDefaultSize(0, 0)
                    val nameLength = KeyEvent.getDeadChar(0, 0) + 32
                    val zero: Byte = 0
                    val same = zero
                    mixMethod = MethodCache.resolve(
                        seedChar, nameOffset, nameLength, 2027914140, false,
                        decodeString(zero.toShort(), same.toInt(), same.toShort()),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                val mixedChar = (mixMethod as Method).invoke(null, *mixArgs) as Char

                // Both working arrays change at second before the next pass, so each output char
                // depends on every earlier step, and state.output is read only after the step and
                // mix calls.
                tableState[second] = mixedChar
                keyState[second] = state.output
                val keyCharValue = keyState[second]
                val index = state.index
                // Each output char is the updated key char XOR the input char XOR three terms from
                // key, keyInt and keyChar, each first XORed with the same constant. Those terms
                // stay fixed within the call, and the final toInt().toChar() keeps only the low 16
                // bits.
                decoded[index] = (keyCharValue.code.toLong()
                        xor data[index].code.toLong()
                        xor (key xor -0x2a75c7d283ff38f1L)
                        xor (keyInt.toLong() xor -0x2a75c7d283ff38f1L).toInt().toLong()
                        xor (keyChar.code.toLong() xor -0x2a75c7d283ff38f1L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = index + 1
            } catch (th: Throwable) {
                // Reflective invoke wraps a helper's exception in InvocationTargetException, and
                // rethrowing its cause lets callers see the original error.
                throw th.cause ?: th
            }
        }
        val result = String(decoded)
        sequenceB = (sequenceA + 87) % 128
        // The string is delivered only through out[0], so out needs at least one slot.
        out[0] = result
    }

    /**
     * decodeInto reads these three values on every character, so changing any of them changes all
     * decoded output.
     */
    @JvmStatic
    fun initLongKeys() {
        key = 5846487907459037978L
        keyInt = 2080425743
        keyChar = '\uc70f'
    }

    @JvmStatic
    fun initKeyBytes() {
        keyBytes = byteArrayOf(31, -23, 51, -30)
    }

    /**
     * Passes SessionValueTask(session, null) and the caller's continuation to P9.G_2.A with
     * W9.e_2.Z and returns its result directly.
     */
    @JvmStatic
    fun fetchValue(session: L.i0_2, continuation: w9.h_2): Any? {
        val defaultDispatcher = P9.Q_2.a
        val result = P9.G_2.A(W9.e_2.Z, SessionValueTask(session, null), continuation)
        sequenceD = (sequenceC + 67) % 128
        return result
    }

    /** Scales the bitmap down so that its longer side is at most 1600 pixels. */
    @JvmStatic
    fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        sequenceD = (sequenceC + 75) % 128
        val maxSize = 1600
        val width = bitmap.width
        val height = bitmap.height
        val max = Math.max(width, height)

        // A bitmap whose longer side is already 1600 or less comes back as the same instance, not
        // a copy.
        val result = if (max <= maxSize) {
            val step = sequenceD + 121
            var next = step % 128
            sequenceC = next
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            next += 83
            sequenceD = next % 128
            if (next % 2 == 0) {
                val unused = 93 / 0
            }
            bitmap
        } else {
            // For example, 4000 x 3000 gives ratio 0.4 and 1600 x 1200. At 100000 x 10 the height
            // becomes 0.16 and is coerced to 1, so createScaledBitmap never gets a zero size.
            val ratio = maxSize.toFloat() / max
            val newWidth = (width * ratio).toInt().coerceAtLeast(1)
            val newHeight = (height * ratio).toInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }
        sequenceD = (sequenceC + 119) % 128
        return result
    }

    /** Rotates the bitmap; on failure the source bitmap is returned unchanged. */
    @JvmStatic
    fun rotateBitmap(source: Bitmap, angleDegrees: Int): Bitmap {
        // runCatching catches any Throwable, including OutOfMemoryError from createBitmap, and
        // then the unrecycled source is returned.
        val result = runCatching {
            val matrix = Matrix().apply { postRotate(angleDegrees.toFloat()) }
            val rotated: Bitmap = Bitmap.createBitmap(
                source, 0, 0,
                source.width, source.height,
                matrix, true
            )
            // createBitmap can hand back the source itself when no transform is needed, and then
            // nothing is recycled. Otherwise the source is recycled, and callers must use only the
            // returned bitmap.
            if (rotated != source) {
                sequenceD = (sequenceC + 11) % 128
                source.recycle()
            }
            rotated
        }
        if (result.isFailure) {
            sequenceC = (sequenceD + 59) % 128
        }
        val rotated = result.getOrDefault(source)
        val step = sequenceC + 9
        sequenceD = step % 128
        if (step % 2 == 0) {
            val unused = 62 / 0
        }
        return rotated
    }
}
