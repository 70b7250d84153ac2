/*
 * Rebuilds strings from encoded character and byte data kept in companion fields, and checks
 * whether Google Play services can be used. decodeString can first map every char of sourceChars
 * through a method resolved at runtime. It then cuts a slice and turns each slice char into a new
 * one with a second resolved call that also receives the char produced just before. Finally it
 * rotates the result and subtracts a key before writing the String to results[0]. decodeBytes
 * builds a Latin-1 string by walking stepTable, so the init methods must fill the shared tables
 * before the decoders read them.
 */
package uz.myid.android.sdk.decode

import android.content.Context
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shield.runtime.core.getDebugEnabled
import shield.runtime.core.reflect.withFaceConfig
import java.lang.reflect.Method

// Decodes obfuscated string data and resolves the available mobile services type.
abstract class StringDecoder {

    companion object {

        @JvmField
        var charTable: CharArray? = null

        @JvmField
        var charKey: Char = '\u0000'

        @JvmField
        var encodedChars: CharArray? = null

        /**
         * Holds the step values for decodeBytes. The loop there dereferences it with !! for every
         * byte after the first, so initStepTable has to run beforehand.
         */
        @JvmField
        var stepTable: ByteArray? = null

        @JvmField
        var auxTable: ByteArray? = null

        @JvmField
        var auxKey: Int = 0

        @JvmField
        var keyTable: ByteArray? = null

        /**
         * decodeString uses only the low three bits (keySeed and 7) as the first byte passed to
         * buildString. After initKeyTable this is 222 and 7, which is 6.
         */
        @JvmField
        var keySeed: Int = 0

        /**
         * It is only ever assigned a value modulo 128, so it stays within 0..127. It never changes
         * which characters decodeString produces.
         */
        @JvmField
        var branchCounter = 0

        @JvmField
        var branchParity = 0

        @JvmField
        var serviceCounter = 0

        /**
         * resolveServiceType adds 77 to this value, and the parity of the sum decides whether an
         * available service returns GMS or throws.
         */
        @JvmField
        var serviceParity = 0

        /**
         * When set, decodeString maps every char of this array into a new array and works on that
         * copy. The field itself is left unmodified.
         */
        @JvmField
        var sourceChars: CharArray? = null

        /**
         * args[0] is the start offset, args[1] the length, args[2] the subtraction key and args[3]
         * the rotation count. The slice from args[0] to args[0]+args[1] must lie inside the
         * source, and args[3] must not exceed args[1], or System.arraycopy throws. The result is
         * delivered only through results[0].
         */
        @JvmStatic
        fun decodeString(args: IntArray, results: Array<Any?>) {
            // This is a per-position selector. A byte equal to 1 sends that position to the first
            // resolved method, and any other value sends it to the second.
            val flags = "\u0000\u0000".toByteArray(charset("ISO-8859-1"))
            // The index field of this shared cursor is the loop position for both per-char passes
            // below. Each pass sets it to 0 before starting.
            val cursor = getDebugEnabled()
            val indices = args[0]
            val delta = args[1]
            val key = args[2]
            val k = args[3]
            val paramsType = Int::class.javaPrimitiveType!!
            var src: CharArray? = sourceChars

            if (src != null) {
                val len = src.size
                val decrypted = CharArray(len)
                for (i in 0..<len) {
                    branchCounter = (branchParity + 67) % 128
                    val current = src[i]
                    // Each source character passes through a method resolved at runtime.
                    decrypted[i] = try {
                        val arrayOfObject = arrayOf<Any?>(current.code)
                        // The method is first requested by a single id. Only when that returns
                        // null is it requested again with the longer argument list, built from
                        // constants and platform query results.
                        var method = withFaceConfig.createIntent(-1137441327)
                        if (method == null) {
                            val i1 = TextUtils.getTrimmedLength("").toChar()
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val i2 = 552 - timeout.compareTo(0L)
                            val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                            val i3 = 27 - (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1)
                            val b1 = (keySeed and 7).toByte()
                            val b2 = 0.toByte()
                            method = withFaceConfig.createIntent(
                                i1, i2, i3, 659167114, false, buildString(b1, b2, b2.toInt()),
                                arrayOf<Class<*>>(paramsType)
                            )
                        }
                        (method as Method).invoke(null, *arrayOfObject) as Char
                    } catch (thrown: Throwable) {
                        // Reflection wraps an exception from the invoked method in an
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception, while any other failure is rethrown unchanged.
                        throw thrown.cause ?: thrown
                    }
                }
                // From here on, src is the mapped copy when sourceChars was set. Otherwise it
                // still holds the field's value.
                src = decrypted
            }

            var dest = CharArray(delta)
            // c carries the previously decoded char into each following call, which chains the
            // outputs together. The first position receives the null char.
            var c = '\u0000'
            // This copies args[1] chars starting at args[0]. For example, offset 3 and length 4 on
            // a 10-char source take indices 3 through 6.
            System.arraycopy(src, indices, dest, 0, delta)
            if (flags != null) {
                // Both branches create the same fresh buffer and reset the cursor, so the parity
                // chosen here does not alter the decoded text.
                val x = w@ (branchCounter + 97)
                branchParity = x % 128
                val decoded: CharArray
                if (x % 2 == 0) {
                    decoded = CharArray(delta)
                    cursor.index = 0
                } else {
                    decoded = CharArray(delta)
                    cursor.index = 0
                    c = '\u0000'
                }
                // Nothing in this loop increments cursor.index directly. The loop ends only
                // through the call at the bottom of each iteration changing the index until it
                // reaches delta.
                while (true) {
                    val position = cursor.index
                    if (position >= delta) {
                        // On exit the decoded buffer replaces dest, so the rotation and key steps
                        // operate on the decoded chars.
                        dest = decoded
                        break
                    }
                    if (flags[position].toInt() == 1) {
                        val current = dest[position]
                        decoded[position] = try {
                            val arrayOfObject = arrayOf<Any?>(current.code, c.code)
                            var method = withFaceConfig.createIntent(-216295947)
                            if (method == null) {
                                val i3 = (TextUtils.indexOf("", "", 0) + 43367).toChar()
                                val uptime = SystemClock.uptimeMillis()
                                val i5 = uptime.compareTo(0L) + 2307
                                val i7 = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 53
                                val b2 = 0.toByte()
                                method = withFaceConfig.createIntent(
                                    i3, i5, i7, 1751484334, false, buildString(7.toByte(), b2, b2.toInt()),
                                    arrayOf<Class<*>>(
                                        paramsType,
                                        paramsType
                                    )
                                )
                            }
                            (method as Method).invoke(null, *arrayOfObject) as Char
                        } catch (thrown: Throwable) {
                            throw thrown.cause ?: thrown
                        }
                    } else {
                        val aChar1 = dest[position]
                        decoded[position] = try {
                            val arrayOfObject = arrayOf<Any?>(aChar1.code, c.code)
                            var method = withFaceConfig.createIntent(252965341)
                            if (method == null) {
                                val i1 = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                                val volume = AudioTrack.getMaxVolume()
                                val i2 = 2806 - (if (volume > 0f) 1 else if (volume == 0f) 0 else -1)
                                val mirror = AndroidCharacter.getMirror('0')
                                val i3 = 72 - mirror.code
                                val bvar = 5.toByte()
                                val b = (bvar - 5).toByte()
                                method = withFaceConfig.createIntent(
                                    i1,
                                    i2,
                                    i3,
                                    -1804737658,
                                    false,
                                    buildString(bvar, b, b.toInt()),
                                    arrayOf<Class<*>>(
                                        paramsType,
                                        paramsType
                                    )
                                )
                            }
                            (method as Method).invoke(null, *arrayOfObject) as Char
                        } catch (thrown: Throwable) {
                            throw thrown.cause ?: thrown
                        }
                    }
                    // c is read before the cursor call, so it holds the char just written at the
                    // current position. The next iteration receives it as its second argument.
                    c = decoded[cursor.index]
                    try {
                        // The cursor is passed as both arguments, which matches the two Object
                        // parameter types requested when the method has to be resolved.
                        val arrayOfObject = arrayOf<Any?>(cursor, cursor)
                        var method = withFaceConfig.createIntent(-1200541628)
                        if (method == null) {
                            val i1 = ((ViewConfiguration.getTouchSlop() shr 8) + 2637).toChar()
                            val i2 = 2605 - TextUtils.getOffsetBefore("", 0)
                            val timeout = ViewConfiguration.getZoomControlsTimeout()
                            val i3 = 28 - timeout.compareTo(0L)
                            val b2 = 0.toByte()
                            method = withFaceConfig.createIntent(
                                i1, i2, i3, 588194335, false, buildString(9.toByte(), b2, b2.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *arrayOfObject)
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                }
            }
            // For example, with delta 5 and k 2, "abcde" becomes "cdeab". When k equals delta,
            // rest is 0 and the text is unchanged.
            if (k > 0) {
                // Rotate the decoded characters left by k positions.
                val copy = CharArray(delta)
                System.arraycopy(dest, 0, copy, 0, delta)
                val rest = delta - k
                System.arraycopy(copy, 0, dest, rest, k)
                System.arraycopy(copy, k, dest, 0, rest)
            }

            // args[2] is subtracted from each char code, and toChar keeps only the low 16 bits. So
            // 'e' (101) minus 3 gives 'b' (98), while code 1 minus 3 wraps around to U+FFFE.
            if (key > 0) {
                branchCounter = (branchParity + 95) % 128
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= delta) {
                        break
                    }
                    branchCounter = (branchParity + 61) % 128
                    dest[index] = (dest[index].code - args[2]).toChar()
                    index++
                    cursor.index = index
                }
            }
            // The String is handed back through the caller's array, overwriting any previous value
            // in results[0].
            val obj1 = String(dest)
            results[0] = obj1
        }

        /**
         * The output has count * 11 + 5 Latin-1 chars. The first byte is the starting value, and
         * each later byte is the previous value minus stepTable[index] plus 2, with index rising
         * by one per byte. With count 1 and shift 1, index starts at 3, the first lookup reads
         * stepTable[4], the last reads stepTable[18], and 16 bytes result. The index must stay
         * inside the table.
         */
        @JvmStatic
        fun decodeBytes(count: Int, seed: Int, shift: Short, results: Array<Any?>) {
            val size = count * 11
            var index = 18 - shift * 15
            var value = seed * 9 + 106
            val o1 = ByteArray(size + 5)
            val last = size + 4
            val table = stepTable
            var position: Int
            // Without a table, the starting value is recomputed as index minus value plus 2 from
            // the initial index and seed.
            if (table == null) {
                value = index + -value + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                o1[position] = value.toByte()
                val next = position + 1
                // The check comes after the store, so the byte at last is written before returning
                // and every slot of o1 is filled.
                if (position == last) {
                    results[0] = String(CharArray(o1.size) { toLatin1Char(o1[it]) })
                    return
                }
                value = value + -table!![index] + 2
                position = next
            }
        }

        /**
         * Masking with 0xFF maps each byte to 0..255, so byte -1 becomes U+00FF. The result
         * matches ISO-8859-1 decoding of the same bytes.
         */
        private fun toLatin1Char(b: Byte): Char {
            return (b.toInt() and 0xFF).toChar()
        }

        /**
         * Each call assigns a freshly built array, replacing whatever stepTable held before.
         */
        @JvmStatic
        fun initStepTable() {
            stepTable = byteArrayOf(
                80, -22, -93, -37, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8,
                15, 6, -1, 1, 21, -15, 0
            )
        }

        /**
         * This sets auxTable and auxKey together, and calling it again replaces both.
         */
        @JvmStatic
        fun initAuxTable() {
            auxTable = byteArrayOf(94, -45, -16, -102, -34, 30, 19, 27, 4, 33, -9)
            auxKey = 107
        }

        /**
         * This sets keyTable and keySeed together. decodeString reads keySeed when it has to
         * resolve its first method.
         */
        @JvmStatic
        fun initKeyTable() {
            keyTable = byteArrayOf(15, -35, -113, -45)
            keySeed = 222
        }

        /**
         * This fills charTable, charKey and encodedChars in a single call, replacing any earlier
         * arrays.
         */
        @JvmStatic
        fun initCharTables() {
            charTable = charArrayOf('\u7ef0', '\u7efd', '\u7eab', '\u7eeb', '\u7ea9', '\u7ed9', '\u7eb4', '\u7ebd', '\u7eea',
                '\u7ef7', '\u7ee0', '\u7edf', '\u7ef6', '\u7ee7', '\u7d1e', '\u7ef1', '\u7ee6', '\u7eee', '\u7eb2',
                '\u7eef', '\u7ee9', '\u7ee3', '\u7ee2', '\u7ef2', '\u7edb', '\u7ee5', '\u7eaa', '\u7ee8', '\u7ee4',
                '\u7ef4', '\u7eec', '\u7eaf', '\u7efc', '\u7ef3', '\u7ee1', '\u7eed')
            charKey = '\u4b18'
            encodedChars = charArrayOf('\ud715', '\ud744', '\ud749', '\ud746', '\ud748', '\ud752', '\ud718', '\ud751', '\ud76f',
                '\ud76e', '\ud750', '\ud751', '\ud748', '\ud74d', '\ud74d', '\ud74a', '\ud770', '\ud76c', '\ud746',
                '\ud746', '\ud750', '\ud74c', '\ud742', '\ud743', '\ud74a', '\ud755', '\ud752', '\ud74a', '\ud74a',
                '\ud718', '\ud751', '\ud76f', '\ud76e', '\ud750', '\ud751', '\ud748', '\ud74d', '\ud74d', '\ud74a',
                '\ud770', '\ud771', '\ud757', '\ud757', '\ud752', '\ud74d', '\ud748', '\ud76c', '\ud76c', '\ud746',
                '\ud746', '\ud750', '\ud74c', '\ud742', '\ud743', '\ud74a', '\ud755', '\ud752', '\ud74a', '\ud74a',
                '\ud7b5', '\ud60e', '\ud634', '\ud62f', '\ud60c', '\ud60d', '\ud607', '\ud608', '\ud60d', '\ud612',
                '\ud611', '\ud609', '\ud608', '\ud62c', '\ud62c', '\ud60d', '\ud611', '\ud610', '\ud633', '\ud637',
                '\ud612', '\ud611', '\ud611', '\ud630', '\ud62f', '\ud611', '\ud610', '\ud62e', '\ud788', '\ud713',
                '\ud74a', '\ud74a', '\ud74d', '\ud755', '\ud750', '\ud749', '\ud7b8', '\ud608', '\ud603', '\ud605',
                '\ud60a', '\ud60b', '\ud60d', '\ud612', '\ud60b', '\ud77b', '\ud797', '\ud792', '\ud792', '\ud795',
                '\ud793', '\ud76f', '\ud7bd', '\ud7b8', '\ud7b8', '\ud7bf', '\ud738', '\ud76d', '\ud74d', '\ud74a',
                '\ud74b', '\ud74d', '\ud7e7', '\ud799', '\ud748', '\ud7f3', '\ud7e9', '\ud7e8', '\ud7f3', '\ud78e',
                '\ud791', '\ud7f3', '\ud7ec', '\ud7ec', '\ud7f0', '\ud7eb', '\ud7e8', '\ud7eb', '\ud7eb', '\ud7ed',
                '\ud713', '\ud768', '\ud771', '\ud74b', '\ud746', '\ud74c', '\ud74a', '\ud74c', '\ud74b', '\ud745',
                '\ud716', '\ud74d', '\ud74c', '\ud750', '\ud751', '\ud748', '\ud74b', '\ud748', '\ud762', '\ud7a9',
                '\ud7a6', '\ud7a0', '\ud75a', '\ud7a1', '\ud7a5', '\ud7a2', '\ud75e', '\ud75a', '\ud7a3', '\ud7a2',
                '\ud74f', '\ud7fe', '\ud7ff', '\ud7ff', '\ud7c1', '\ud7f9', '\ud7f7', '\ud706', '\ud746', '\ud7a6',
                '\ud7a8', '\ud7a4', '\ud7a8', '\ud7ac', '\ud7a1', '\ud626', '\ud62e', '\ud62a', '\ud628', '\ud629',
                '\ud627', '\ud629', '\ud62a', '\ud632', '\ud634', '\ud634', '\ud62d', '\ud62a', '\ud634', '\ud62a',
                '\ud62c', '\ud633', '\ud631', '\ud631', '\ud765', '\ud7a9', '\ud7a9', '\ud75f', '\ud756', '\ud758',
                '\ud77a', '\ud78f', '\ud78a', '\ud78e', '\ud793', '\ud793', '\ud794', '\ud792', '\ud78e', '\ud7b2',
                '\ud7b5', '\ud796', '\ud78f', '\ud78f', '\ud799', '\ud799', '\ud73a', '\ud76c', '\ud74d', '\ud755',
                '\ud753', '\ud751', '\ud74a', '\ud745', '\ud743', '\ud748', '\ud752', '\ud71b', '\ud750', '\ud753',
                '\ud751', '\ud74a', '\ud748', '\ud740', '\ud745', '\ud74a', '\ud74b', '\ud74b', '\ud715', '\ud751',
                '\ud753', '\ud750', '\ud753', '\ud74b', '\ud74b', '\ud74a', '\ud745', '\ud742', '\ud747', '\ud74a',
                '\ud749', '\ud740', '\ud748', '\ud736', '\ud770', '\ud757', '\ud757', '\ud752', '\ud74d', '\ud748',
                '\ud76f', '\ud769', '\ud744', '\ud74a', '\ud76f', '\ud769', '\ud753', '\ud74d', '\ud7a8', '\ud7ae',
                '\ud753', '\ud754', '\ud7bb', '\ud7bb', '\ud7b6', '\ud7b1', '\ud7a6', '\ud62d', '\ud627', '\ud62f',
                '\ud7d5', '\ud7ce', '\ud62b', '\ud62c', '\ud635', '\ud636', '\ud636', '\ud7d3', '\ud716', '\ud74f',
                '\ud74f', '\ud748', '\ud742', '\ud743', '\ud740', '\ud74b', '\ud755', '\ud771', '\ud769', '\ud74d',
                '\ud755', '\ud771', '\ud770', '\ud74f', '\ud74a', '\ud74a', '\ud718', '\ud752', '\ud750', '\ud74f',
                '\ud74a', '\ud74a', '\ud74b', '\ud711', '\ud743', '\ud748', '\ud74c', '\ud76c', '\ud769', '\ud74b',
                '\ud74b', '\ud743', '\ud768', '\ud70e', '\ud76f', '\ud74a', '\ud744', '\ud74c', '\ud772', '\ud76c',
                '\ud713', '\ud74f', '\ud757', '\ud770', '\ud70e', '\ud770', '\ud757', '\ud757', '\ud752', '\ud74d',
                '\ud748', '\ud76f', '\ud769', '\ud744', '\ud74a', '\ud76f', '\ud70f', '\ud766', '\ud790', '\ud7f7',
                '\ud7f7', '\ud7f2', '\ud7ed', '\ud7e8', '\ud78f', '\ud790', '\ud7ea', '\ud788', '\ud792', '\ud7ec',
                '\ud7e4', '\ud7ea', '\ud78f', '\ud7b8', '\ud78e', '\ud747', '\ud785', '\ud7bd', '\ud78a', '\ud78b',
                '\ud791', '\ud78b', '\ud747', '\ud747', '\ud784', '\ud781', '\ud742', '\ud7e2', '\ud79c', '\ud781',
                '\ud789', '\ud7eb', '\ud7ed', '\ud78b', '\ud7a6', '\ud739', '\ud771', '\ud74c', '\ud746', '\ud76b',
                '\ud775', '\ud757', '\ud772', '\ud736', '\ud76e', '\ud750', '\ud751', '\ud748', '\ud768', '\ud770',
                '\ud74d', '\ud749', '\ud748', '\ud76b', '\ud76f', '\ud74f', '\ud753', '\ud750', '\ud750', '\ud752',
                '\ud713', '\ud768', '\ud76c', '\ud74e', '\ud74f', '\ud749', '\ud751', '\ud758', '\ud775', '\ud773',
                '\ud74c')
        }

        /**
         * The Play services query runs on Dispatchers.IO, and the caller resumes with the boolean
         * result. Any status other than ConnectionResult.SUCCESS gives NONE.
         */
        @JvmStatic
        suspend fun resolveServiceType(context: Context): ServiceType {
            serviceCounter = (serviceParity + 119) % 128
            val available = withContext(Dispatchers.IO) {
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            }
            if (available) {
                // GMS is returned only when serviceParity + 77 is even. An odd sum throws
                // NullPointerException instead, and serviceCounter receives the sum modulo 128 in
                // both cases.
                val x = serviceParity + 77
                serviceCounter = x % 128
                if (x % 2 != 0) {
                    throw NullPointerException()
                }
                return ServiceType.GMS
            }
            return ServiceType.NONE
        }
    }
}
