package uz.myid.android.sdk.strings

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import protect.runtime.core.Counter
import protect.runtime.core.reflect.MethodCache
import java.lang.reflect.Method

class StringDecoder2(
    @JvmField val firstValue: Int?,
    @JvmField val secondValue: Int?,
) {

    companion object {

        lateinit var charTable2: CharArray

        @JvmField
        var keyIndex: Int = 0

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var initialized2: Boolean = false

        lateinit var cipherChars: CharArray

        @JvmField
        var keyBytesA: ByteArray? = null

        @JvmField
        var keyBytesB: ByteArray? = null

        @JvmField
        var baseIndex: Int = 0

        @JvmField
        var keyBytesC: ByteArray? = null

        // Counters stepped on each call
        @JvmField
        var stateB: Int = 0

        @JvmField
        var stateA: Int = 0

        @JvmField
        var lastStep: Int = 0

        @JvmField
        var nextStep: Int = 0

        lateinit var charTable: CharArray

        @JvmField
        var seedValue: Long = 0

        /**
         * Decodes [len] characters of [charTable] starting at [start] with [key] and stores the
         * resulting string in `out[0]`. The per-character work is done through reflectively
         * resolved methods; a failure is rethrown as its underlying cause.
         */
        @JvmStatic
        fun decodeChars(key: Char, start: Int, len: Int, out: Array<Any?>) {
            try {
                val counter = Counter()
                // One code per output character. With len 0 both loops are skipped and an empty
                // string is stored. A negative len throws NegativeArraySizeException.
                val codes = LongArray(len)
                counter.index = 0
                while (true) {
                    val index = counter.index
                    if (index >= len) {
                        break
                    }
                    val step = stateA + 75
                    // The remainder keeps stateB within 0..127 while stateA is non-negative. The
                    // parity of step picks which branch reads the table.
                    stateB = step % 128
                    val longType = java.lang.Long.TYPE
                    val seed = seedValue
                    // charTable is lateinit. Reading it before it is assigned throws
                    // UninitializedPropertyAccessException, which has no cause and so leaves the
                    // catch below unchanged.
                    val table = charTable
                    val intType = Integer.TYPE
                    if (step % 2 != 0) {
                        val code = table[start shr index]
                        var toLong = MethodCache.get(-1489919503)
                        // The method is resolved only when the cache lookup returns null. The
                        // values computed in this block feed that resolution and nothing else.
                        if (toLong == null) {
                            val toLongChar = (58284 - TextUtils.getCapsMode("", 0, 0)).toChar()
                            val toLongFirst = 61 - (Process.myPid() shr 22)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            toLong = MethodCache.resolve(
                                toLongChar, toLongFirst,
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 32,
                                1011856298, false, "d", arrayOf<Class<*>>(intType)
                            )
                        }
                        val base = (toLong as Method).invoke(null, code.code) as Long
                        var mix = MethodCache.get(-1636950553)
                        if (mix == null) {
                            val mixChar = (21396 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                            val mixFirst = 778 - Process.getGidForName("")
                            val mixSecond = 42 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            val minusOne: Byte = -1
                            val zero = (minusOne + 1).toByte()
                            mix = MethodCache.resolve(
                                mixChar, mixFirst, mixSecond, 84938684, false,
                                buildString(minusOne.toShort(), zero.toInt(), (zero.toInt() or 0x12).toShort()),
                                arrayOf<Class<*>>(longType, longType, longType, intType)
                            )
                        }
                        // The arguments follow the resolved signature: three longs (the converted
                        // table code, the position and seedValue) followed by the key as an int.
                        codes[index] = (mix as Method).invoke(null, base, index.toLong(), seed, key.code) as Long
                        // Advances the counter
                        var advance = MethodCache.get(-867986992)
                        if (advance == null) {
                            advance = MethodCache.resolve(
                                (35502 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                189 - (Process.myTid() shr 22), 38 - Color.red(0), 1463649163, false, "e",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, counter, counter)
                    } else {
                        val code = table[start + index]
                        var toLong = MethodCache.get(-1489919503)
                        if (toLong == null) {
                            toLong = MethodCache.resolve(
                                (58284 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 61,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32, 1011856298, false, "d",
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        val base = (toLong as Method).invoke(null, code.code) as Long
                        var mix = MethodCache.get(-1636950553)
                        if (mix == null) {
                            val mixChar = (Color.blue(0) + 21396).toChar()
                            val mixFirst = Gravity.getAbsoluteGravity(0, 0) + 779
                            val mixSecond = 41 - TextUtils.lastIndexOf("", '0', 0)
                            val minusOne: Byte = -1
                            val zero = (minusOne + 1).toByte()
                            mix = MethodCache.resolve(
                                mixChar, mixFirst, mixSecond, 84938684, false,
                                buildString(minusOne.toShort(), zero.toInt(), (zero.toInt() or 0x12).toShort()),
                                arrayOf<Class<*>>(longType, longType, longType, intType)
                            )
                        }
                        codes[index] = (mix as Method).invoke(null, base, index.toLong(), seed, key.code) as Long
                        // Advances the counter
                        var advance = MethodCache.get(-867986992)
                        if (advance == null) {
                            advance = MethodCache.resolve(
                                (35501 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                189 - Gravity.getAbsoluteGravity(0, 0), Color.green(0) + 38, 1463649163, false, "e",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, counter, counter)
                    }
                }
                val chars = CharArray(len)
                counter.index = 0
                while (true) {
                    val charIndex = counter.index
                    if (charIndex >= len) {
                        break
                    }
                    // toInt().toChar() keeps the low 16 bits of each code, so every long becomes
                    // exactly one UTF-16 unit.
                    chars[charIndex] = codes[charIndex].toInt().toChar()
                    var advance = MethodCache.get(-867986992)
                    if (advance == null) {
                        val advanceChar = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 35502).toChar()
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        advance = MethodCache.resolve(
                            advanceChar, (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 188,
                            AndroidCharacter.getMirror('0').code - 10, 1463649163, false, "e",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
                val decoded = String(chars)
                val step = stateA + 121
                stateB = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                out[0] = decoded
            } catch (error: Throwable) {
                // Method.invoke wraps anything the called method throws in
                // InvocationTargetException, so rethrowing its cause lets callers see the original
                // exception. Errors raised directly in this method have no cause and are rethrown
                // unchanged.
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
        }

        /**
         * Decodes a byte string from [keyBytesA] and stores it in `out[0]`.
         */
        @JvmStatic
        fun decodeBytes(b0: Byte, b1: Byte, len: Int, out: Array<Any?>) {
            // Worked numbers: b0 = 0, b1 = 0 and len = 0 give a 5-byte result, a starting key of
            // 106 and reads of keyBytesA at indices 4 through 7. A negative b0 gives a negative
            // size and NegativeArraySizeException. 11 * b0 + 5 is never 0 for an integer b0, so
            // the result always has at least one byte.
            val targetLen = b0 * 11 + 5
            var key = b1 * 9 + 106
            var offset = len * 15 + 4
            val result = ByteArray(targetLen)
            val bytes = keyBytesA
            // The first output byte is the starting key itself. Each later byte is the previous
            // key minus the next table byte plus 2, so keyBytesA is read from offset through
            // offset + targetLen - 2 and must reach that far.
            run fill@{
                var delta: Int
                var idx: Int
                if (bytes == null) {
                    delta = offset
                    idx = 0
                } else {
                    idx = 0
                    result[idx] = key.toByte()
                    if (++idx == targetLen) {
                        return@fill
                    }
                    delta = bytes[offset].toInt()
                }
                while (true) {
                    offset++
                    key = key + -delta + 2
                    // toByte keeps only the low 8 bits, so key may drift outside the byte range
                    // without affecting the stored values.
                    result[idx] = key.toByte()
                    if (++idx == targetLen) {
                        break
                    }
                    delta = bytes!![offset].toInt()
                }
            }
            // ISO-8859-1 maps each byte to exactly one char in 0..255, so the string has exactly
            // targetLen characters.
            out[0] = String(result, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun addOrMultiply(left: Float, right: Float): Float {
            // Each call moves lastStep by 66 modulo 128, an even amount, so the parity of step
            // stays the same while only this method writes lastStep. Starting from 0, step is 49,
            // then 115, and every call multiplies.
            val step = lastStep + 49
            nextStep = step % 128
            val result = if (step % 2 == 0) left + right else left * right
            lastStep = (nextStep + 17) % 128
            return result
        }

        /**
         * Sets the key bytes used by [decodeBytes].
         */
        @JvmStatic
        fun initKeyBytesA() {
            // This table has 23 entries, so offset + targetLen - 2 in decodeBytes must stay at or
            // below 22.
            keyBytesA = byteArrayOf(
                5, 27, -48, 39, 11, -19, 23, 53,
                -60, 13, -11, 9, 59, -36, -18, -8,
                15, 6, -1, 1, 21, -15, 0
            )
        }

        /**
         * Sets the second key table and its base value.
         */
        @JvmStatic
        fun initKeyBytesB() {
            // The table and baseIndex are set together, so code reading one after this call sees
            // the other already set.
            keyBytesB = byteArrayOf(42, 116, 16, -91, 34, -4, -33, 9, -30, -19, -27)
            baseIndex = 220
        }

        /**
         * Sets the third key table.
         */
        @JvmStatic
        fun initKeyBytesC() {
            keyBytesC = byteArrayOf(13, 71, 94, 64)
        }

        /**
         * Initializes the character tables and flags used for decoding strings.
         */
        @JvmStatic
        fun initCharTables() {
            charTable2 = charArrayOf(
                '\u65c4',
                '\u65c7',
                '\u6400',
                '\u65ce',
                '\u65f5',
                '\u65ca',
                '\u65df',
                '\u65c9',
                '\u65cf',
                '\u65c2',
                '\u65c8',
                '\u65cd',
                '\u65db',
                '\u6407',
                '\u65da',
                '\u65cb',
                '\u65c0',
                '\u65c3',
                '\u6401',
                '\u65f4',
                '\u65d9',
                '\u65c6',
                '\u65c1',
                '\u641b',
                '\u65c5',
                '\u6418',
                '\u65f7',
                '\u65dd',
                '\u65de',
                '\u65d8',
                '\u65dc',
            )
            // The flags are set only after charTable2 is assigned, so code that checks them can
            // read the table without hitting an unassigned lateinit.
            keyIndex = -1833409450
            initialized = true
            initialized2 = true
            cipherChars = charArrayOf(
                '\ud716', '\ud749', '\ud744', '\ud74f', '\ud752', '\ud748', '\ud718', '\ud751', '\ud76f',
                '\ud76e', '\ud750', '\ud751', '\ud748', '\ud74d', '\ud74d', '\ud74a', '\ud770', '\ud76c', '\ud746',
                '\ud746', '\ud750', '\ud74c', '\ud742', '\ud743', '\ud74a', '\ud755', '\ud752', '\ud74a', '\ud74a',
                '\ud713', '\ud74a', '\ud752', '\ud755', '\ud74a', '\ud743', '\ud742', '\ud74c', '\ud750', '\ud746',
                '\ud746', '\ud76c', '\ud76c', '\ud748', '\ud74d', '\ud752', '\ud757', '\ud757', '\ud771', '\ud770',
                '\ud74a', '\ud74d', '\ud74d', '\ud748', '\ud751', '\ud750', '\ud76e', '\ud76f', '\ud751', '\ud753',
                '\ud767', '\ud7b1', '\ud7ae', '\ud7a8', '\ud7ad', '\ud7ae', '\ud7b7', '\ud7b2', '\ud7aa', '\ud7ad',
                '\ud750', '\ud757', '\ud7b9', '\ud7e4', '\ud711', '\ud743', '\ud742', '\ud741', '\ud744', '\ud749',
                '\ud74e', '\ud757', '\ud75c', '\ud7d9', '\ud7d7', '\ud7dc', '\ud7de', '\ud7df', '\ud626', '\ud621',
                '\ud7df', '\ud710', '\ud74b', '\ud771', '\ud768', '\ud744', '\ud745', '\ud74b', '\ud74c', '\ud74a',
                '\ud74c', '\ud717', '\ud751', '\ud74a', '\ud74a', '\ud74a', '\ud745', '\ud749', '\ud74d', '\ud74c',
                '\ud748', '\ud745', '\ud74b', '\ud751', '\ud750', '\ud75f', '\ud621', '\ud7de', '\ud7d5', '\ud7d4',
                '\ud7df', '\ud7db', '\ud718', '\ud752', '\ud74b', '\ud748', '\ud752', '\ud748', '\ud74a', '\ud751',
                '\ud74f', '\ud74f', '\ud742', '\ud744', '\ud74c', '\ud748', '\ud746', '\ud747', '\ud745', '\ud747',
                '\ud748', '\ud750', '\ud715', '\ud74a', '\ud746', '\ud74b', '\ud752', '\ud755', '\ud755', '\ud74b',
                '\ud74b', '\ud752', '\ud771', '\ud76e', '\ud74a', '\ud74e', '\ud750', '\ud74f', '\ud711', '\ud74b',
                '\ud74f', '\ud74f', '\ud752', '\ud748', '\ud743', '\ud745', '\ud74b', '\ud746', '\ud7d0', '\ud637',
                '\ud637', '\ud632', '\ud62d', '\ud628', '\ud7cf', '\ud7c9', '\ud624', '\ud62a', '\ud7cf', '\ud717',
                '\ud748', '\ud74d', '\ud752', '\ud757', '\ud757', '\ud770', '\ud76f', '\ud74a', '\ud744', '\ud74b',
                '\ud770', '\ud736', '\ud770', '\ud757', '\ud757', '\ud752', '\ud74d', '\ud748', '\ud76f', '\ud772',
                '\ud74c', '\ud744', '\ud74a', '\ud705', '\ud746', '\ud7a5', '\ud75f', '\ud740', '\ud748', '\ud7a8',
                '\ud7a3', '\ud7a3', '\ud7a3', '\ud7a7', '\ud715', '\ud74a', '\ud76f', '\ud770', '\ud74b', '\ud7a0',
                '\ud629', '\ud62c', '\ud62d', '\ud629', '\ud624', '\ud62b', '\ud62c', '\ud627', '\ud62d', '\ud62c',
                '\ud75c', '\ud621', '\ud7c2', '\ud7c3', '\ud627', '\ud7df', '\ud7fb', '\ud7c3', '\ud627', '\ud7dd',
                '\ud7d2', '\ud7d5', '\ud7d4', '\ud7da', '\ud621', '\ud621', '\ud7dc', '\ud7dc', '\ud719', '\ud74a',
                '\ud74d', '\ud752', '\ud74e', '\ud74e', '\ud755', '\ud773', '\ud770', '\ud756', '\ud756', '\ud770',
                '\ud770', '\ud750', '\ud751', '\ud753', '\ud74b', '\ud740', '\ud742', '\ud745', '\ud744', '\ud74c',
                '\ud755', '\ud711', '\ud769', '\ud76c', '\ud74c', '\ud748', '\ud743', '\ud747', '\ud76c', '\ud70e',
                '\ud768', '\ud743', '\ud74b', '\ud718', '\ud770', '\ud70e', '\ud76f', '\ud74a', '\ud744', '\ud713',
                '\ud748', '\ud76f', '\ud769', '\ud744', '\ud74a', '\ud76f', '\ud70f', '\ud768', '\ud74f', '\ud757',
                '\ud770', '\ud70e', '\ud770', '\ud757', '\ud757', '\ud752', '\ud601', '\ud7cc', '\ud60a', '\ud602',
                '\ud613', '\ud610', '\ud616', '\ud610', '\ud7cc', '\ud7cc', '\ud602', '\ud605', '\ud63e', '\ud610',
                '\ud60b', '\ud606', '\ud63e', '\ud605', '\ud7cc', '\ud60d', '\ud606', '\ud762', '\ud7ac', '\ud752',
                '\ud751', '\ud7aa', '\ud7af', '\ud7b4', '\ud7b9', '\ud7b9', '\ud752', '\ud770', '\ud751', '\ud7ac',
                '\ud7a6', '\ud7ae', '\ud754', '\ud7b5', '\ud608', '\ud606', '\ud606', '\ud609', '\ud605', '\ud625',
                '\ud621', '\ud63e', '\ud63f', '\ud603', '\ud626', '\ud7de', '\ud63e', '\ud607', '\ud606', '\ud624',
                '\ud70c', '\ud764', '\ud70f', '\ud712', '\ud76a', '\ud765', '\ud758', '\ud7cc', '\ud7ec', '\ud792',
                '\ud7f2', '\ud7d4',
            )
        }
    }
}
