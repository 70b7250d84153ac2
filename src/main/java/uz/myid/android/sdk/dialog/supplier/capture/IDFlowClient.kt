/*
 * Runs a fixed-length countdown for an identification flow host and, in its companion, rebuilds
 * text at run time and derives flag values from the context and the device. Each tick goes
 * straight to the host. On finish the timer updates the host's countdown flag, calls its finish
 * hook, dispatches the hold-steady face step and, when a flow callback is set, passes that
 * callback to FlowCallbackHandler. valueOf relies on decodeString and decodeLiteral for the class,
 * method and field names it resolves. All methods share the four decodeCursor counters, each kept
 * between 0 and 127 by modulo 128, and the two key arrays that the companion's init assigns before
 * any helper can run.
 */
package uz.myid.android.sdk.dialog.supplier.capture

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.CountDownTimer
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import runtime.support.core.LoopCounter
import runtime.support.core.reflect.ReflectionCache
import app.net.HashSeeds
import app.net.SeedProvider
import uz.myid.android.sdk.dialog.helper.opaque.OpaqueInts
import uz.myid.android.sdk.dialog.supplier.FlowCallbackHandler
import uz.myid.android.sdk.crypto2.FaceStepState
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

/**
 * Countdown of 2700 ms ticking every 10 ms; forwards ticks to the host and moves it to the
 * hold-steady state when it finishes.
 */
class IDFlowClient(val host: IDFlowHost) : CountDownTimer(2700L, 10L) {

    /**
     * State here is static, so every IDFlowClient instance and every helper reads and writes the
     * same counters. The cursors advance across all timers together rather than per timer, and
     * keyBytesA, declared just above, feeds only decodeLiteral.
     */
    companion object {

        //region State variables.

        @JvmField
        var keyBytesA: ByteArray? = null
        /**
         * Key read by decodeString only when it must rebuild the name of its four-argument
         * reflective method. Whether this is null decides which half of that rebuild loop runs
         * first.
         */
        @JvmField
        var keyBytesB: ByteArray? = null
        /**
         * decodeString rewrites this cursor while it converts characters, setting it to (B + 79) %
         * 128, so with B at 1 it becomes 80.
         */
        @JvmField
        var decodeCursorA = 0
        /**
         * decodeString sets this cursor to (A + 7) % 128 once per call, after the whole string is
         * built; the init starts it at 1.
         */
        @JvmField
        var decodeCursorB = 0
        /**
         * Stepped by valueOf, onTick and onFinish. For example, onFinish sets it to (D + 3) % 128,
         * so with D at 1 it becomes 4.
         */
        @JvmField
        var decodeCursorC = 0
        /**
         * Starts at 1. onTick sets it to (C + 103) % 128, so starting from C = 0 it becomes 103.
         */
        @JvmField
        var decodeCursorD = 0

        //endregion

        //region Constants.

        @JvmField
        val charTable = charArrayOf()
        /**
         * Passed as the third argument, next to the loop position and the caller's char, to the
         * per-character reflective call in decodeString.
         */
        const val xorKey = -4146704570484206695L

        //endregion

        //region Static initialization.

        init {
            // Each key is assigned before its pair of cursors, so by the time any companion method
            // can be called both keys are non-null and every cursor holds 0 or 1.
            initKeyBytesB()
            decodeCursorA = 0
            decodeCursorB = 1
            initKeyBytesA()
            decodeCursorC = 0
            decodeCursorD = 1
        }

        //endregion

        //region Decode key initial data.

        /**
         * Sets the A-variant decoding key to an empty byte array.
         */
        @JvmStatic
        fun initKeyBytesA() {
            // Replaces any earlier A key with a new array. Later decodeLiteral calls read the new
            // array, but strings that were already produced keep their content.
            keyBytesA = ByteArray(0)
        }

        /**
         * Sets the B-variant decoding key to an empty byte array.
         */
        @JvmStatic
        fun initKeyBytesB() {
            // Replaces the B key. decodeString reads it only when ReflectionCache.lookup returns
            // null, so a name that is already cached is not affected.
            keyBytesB = ByteArray(0)
        }

        //endregion

        //region Encoded expression evaluators.

        /**
         * Decodes a string from an encoded sequence and stores the result into the provided output array.
         */
        @JvmStatic
        fun decodeString(c: Char, i: Int, i1: Int, os: Array<Any?>) {
            // mode holds the loop position in its index field and is passed twice to a
            // reflectively resolved method after each character. Nothing else in this method moves
            // mode.index forward except resetting it to 0, so that call is what advances both
            // loops.
            val mode = LoopCounter()
            // One 64-bit intermediate per output character. i is both the output length and the
            // number of table entries read, starting at charTable[i1].
            val ls = LongArray(i)
            mode.index = 0
            // Any throwable from a reflective step is stored here and ends the outer loop.
            // Afterwards the method rethrows its cause if it has one, which unwraps the
            // InvocationTargetException that Method.invoke places around a target's own exception.
            var error: Throwable? = null
            outer@ while (true) {
                val values = mode.index
                // Phase two starts once all i intermediates exist. The index is reset to 0 and
                // each long is narrowed to its low 16 bits to form one char, so a value of 0x10041
                // becomes the char 0x41.
                if (values >= i) {
                    val cs = CharArray(i)
                    mode.index = 0
                    while (true) {
                        val values1 = mode.index
                        if (values1 >= i) {
                            val s = String(cs)
                            // Updated once per call, after the last char. Both A and B stay within
                            // 0 to 127.
                            decodeCursorB = (decodeCursorA + 7) % 128
                            // Callers pass a one-element array and read back os[0] as a String.
                            os[0] = s
                            return
                        }
                        // Before each char is stored, A becomes (B + 79) % 128.
                        val i2 = decodeCursorB + 79
                        decodeCursorA = i2 % 128
                        if (i2 % 2 != 0) {
                            cs[values1] = ls[values1].toInt().toChar()
                            try {
                                val os1 = arrayOf<Any?>(mode, mode)
                                // ReflectionCache.lookup is tried first. The argument expressions
                                // passed to resolve are evaluated only when lookup returns null.
                                val o = ReflectionCache.lookup(-867986992)
                                ((if (o == null)
                                    ReflectionCache.resolve(
                                            (35502 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                            ((Process.getThreadPriority(0) + 20) shr 6) + 189,
                                            (ViewConfiguration.getTapTimeout() shr 16) + 38, 1463649163, false, "",
                                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                                else o) as Method).invoke(null, *os1)
                            } catch (throwable: Throwable) {
                                error = throwable
                                break@outer
                            }
                            throw NullPointerException()
                        }
                        // Narrowing is the same as in the other branch: toInt then toChar keeps
                        // the low 16 bits.
                        cs[values1] = ls[values1].toInt().toChar()
                        try {
                            val os1 = arrayOf<Any?>(mode, mode)
                            // The cached method takes two Object parameters, and mode is passed as
                            // both of them.
                            var o: Any? = ReflectionCache.lookup(-867986992)
                            if (o == null) {
                                o = ReflectionCache.resolve(
                                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 35502).toChar(),
                                        MotionEvent.axisFromString("") + 190,
                                        38 - (ViewConfiguration.getWindowTouchSlop() shr 8), 1463649163, false, "",
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (o as Method).invoke(null, *os1)
                        } catch (throwable: Throwable) {
                            // Storing the throwable and leaving the outer loop sends control to
                            // the rethrow at the end, so a failure never leaves a partial string
                            // in os[0].
                            error = throwable
                            break@outer
                        }
                    }
                }
                // Phase one reads the table entry at offset i1 + values, so one call covers
                // entries i1 through i1 + i - 1.
                val c1 = charTable[i1 + values]
                val os1: Array<Any?>
                var o: Any?
                try {
                    // The char is passed as its Int code because the resolved method declares a
                    // single Int parameter. Its result is cast to Long.
                    os1 = arrayOf<Any?>(c1.code)
                    o = ReflectionCache.lookup(-1489919503)
                } catch (throwable: Throwable) {
                    error = throwable
                    break
                }
                // The primitive Int class, used again below as the fourth parameter type of the
                // four-argument method.
                val c2 = Int::class.java
                val l: Long
                try {
                    if (o == null) {
                        o = ReflectionCache.resolve(
                                (Color.blue(0) + 58284).toChar(),
                                61 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                32 - (Process.myPid() shr 22), 1011856298, false, "",
                                arrayOf<Class<*>>(c2)
                        )
                    }
                    l = (o as Method).invoke(null, *os1) as Long
                } catch (throwable: Throwable) {
                    error = throwable
                    break
                }
                // Arguments are the previous long, the position as Long, xorKey and the caller's
                // char code. This order matches the parameter types Long, Long, Long, Int declared
                // when the method is resolved.
                val l1 = values.toLong()
                val c3 = xorKey
                val longValue: Long
                try {
                    val os2 = arrayOfNulls<Any>(4)
                    os2[3] = c.code
                    os2[2] = c3
                    os2[1] = l1
                    os2[0] = l
                    var o1: Any? = ReflectionCache.lookup(-1636950553)
                    if (o1 == null) {
                        // When lookup misses, the method name is rebuilt byte by byte from
                        // keyBytesB before resolve is called.
                        var c4 = (Color.alpha(0) + 21396).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        var i2 = 779 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                        val i3 = 42 - ((Process.getThreadPriority(0) + 20) shr 6)
                        val b1: Byte = -1
                        val b2 = (b1 + 1).toByte()
                        val key = keyBytesB
                        // b2 is 0 (b1, which is -1, plus 1), so i5 is 0 and bs has a single slot.
                        // The loop below stops once i11 reaches i5, which happens right after the
                        // first byte is written.
                        val i5 = b2 * 3
                        var i6 = b1 + 4
                        val i7 = b2 * 2 + 98
                        val bs = ByteArray(i5 + 1)
                        var c5 = '\u0000'
                        var i8 = 0
                        var i9 = 0
                        var i10 = 0
                        var i11: Int
                        var i12 = 0
                        var i13: Int
                        // i13 chooses which half of the loop body runs next. 1 forms the byte from
                        // the saved values, adding i10 to i6; 0 writes the current byte and, if
                        // more are needed, fetches the next key byte.
                        if (key == null) {
                            c5 = c4
                            i8 = i2
                            i9 = i6
                            i10 = i5
                            i11 = -1
                            i13 = 1
                        } else {
                            i12 = i7
                            i11 = -1
                            i13 = 0
                        }
                        while (true) {
                            if (i13 != 0) {
                                i12 = i6 + i10
                                c4 = c5
                                i6 = i9
                                i2 = i8
                                i13 = 0
                                continue
                            }
                            i6++
                            i11++
                            bs[i11] = i12.toByte()
                            if (i11 == i5) {
                                // ISO-8859-1 maps each byte to exactly one char, so the name has
                                // as many chars as bs has bytes.
                                val s = String(bs, Charsets.ISO_8859_1)
                                val c6 = Long::class.java
                                o1 = ReflectionCache.resolve(c4, i2, i3, 84938684, false, s,
                                        arrayOf<Class<*>>(c6, c6, c6, c2))
                                break
                            }
                            c5 = c4
                            i8 = i2
                            i10 = key!![i6].toInt()
                            i9 = i6
                            i6 = i12
                            i13 = 1
                        }
                    }
                    // The result is cast to Long. A null or non-Long return ends the decode
                    // through the catch below.
                    longValue = (o1 as Method).invoke(null, *os2) as Long
                } catch (throwable: Throwable) {
                    error = throwable
                    break
                }
                // The intermediate is stored before mode is advanced, so slot values is filled
                // exactly once.
                ls[values] = longValue
                try {
                    val os2 = arrayOf<Any?>(mode, mode)
                    var o1: Any? = ReflectionCache.lookup(-867986992)
                    if (o1 == null) {
                        o1 = ReflectionCache.resolve(
                                (35502 - TextUtils.indexOf("", "")).toChar(),
                                189 - ((Process.getThreadPriority(0) + 20) shr 6), 37 - TextUtils.indexOf("", '0', 0, 0),
                                1463649163, false, "",
                                arrayOf<Class<*>>(
                                        Any::class.java,
                                        Any::class.java
                                )
                        )
                    }
                    (o1 as Method).invoke(null, *os2)
                    // continue reruns the outer loop at the advanced index. The break after the
                    // catch is reached only once a throwable has been captured.
                    continue
                } catch (throwable: Throwable) {
                    error = throwable
                }
                break
            }
            // This is reached only after a failure, so error is set at this point.
            val cause = error?.cause
            if (cause != null) {
                throw cause
            }
            throw error!!
        }

        /**
         * Extracts an encoded literal from the key bytes and writes it to the response array.
         */
        @JvmStatic
        fun decodeLiteral(b1: Byte, b2: Byte, i: Int, os: Array<Any?>) {
            // Output length is 12 - b1 * 10. That gives 12 bytes for b1 = 0 and 2 bytes for b1 =
            // 1, the only two values valueOf passes.
            val i1 = 12 - b1 * 10
            // The key index starts at b2 * 11 + 4, which is 4 for b2 = 0 and 15 for b2 = 1. The
            // first byte value starts at i * 2 + 99.
            var i2 = b2 * 11 + 4
            val bs = ByteArray(i1)
            val f = keyBytesA
            var i3 = i * 2 + 99
            var i4: Int
            var i5: Int
            var filled = false
            // With a key, the first output byte is i * 2 + 99 itself and the loop produces the
            // rest. Without one, the loop computes even the first byte by subtraction.
            if (f == null) {
                i4 = 0
                i5 = i2
            } else {
                i5 = i2
                i2 = i3
                val i6 = 0
                i4 = i6 + 1
                bs[i6] = i2.toByte()
                if (i4 == i1) {
                    filled = true
                } else {
                    // The next key byte is fetched only when more output bytes remain, so the key
                    // is never read past what the output needs.
                    i3 = f[i5].toInt()
                }
            }
            if (!filled) {
                // Each further byte is the previous one minus the current key byte minus 7, and
                // then the key index advances by one. For example, a previous byte of 100 and a
                // key byte of 3 give 90.
                while (true) {
                    i5++
                    i2 = i2 + -i3 - 7
                    val i6 = i4
                    i4 = i6 + 1
                    // toByte keeps the low 8 bits, so running values below -128 wrap around
                    // instead of failing.
                    bs[i6] = i2.toByte()
                    if (i4 == i1) {
                        break
                    }
                    i3 = f!![i5].toInt()
                }
            }
            // Latin-1 gives one char per byte, so the string is 12 or 2 chars long.
            os[0] = String(bs, Charsets.ISO_8859_1)
        }

        //endregion

        //region Flag evaluation.

        /**
         * Derives flag values from the context and the device state. Returns four slots: a mixed
         * value, null, the given flags and the adjusted flags, each value held in a one-element int array.
         */
        @JvmStatic
        fun valueOf(context: Context?, i: Int, i1: Int, i2: Int): Array<Any?> {
            // i3 is the context-based variant of i. It differs from i only when the context check
            // below finds its bit set.
            val i3: Int
            if (context != null) {
                // ((x or 0x17) shl 1) - (x xor 0x17) equals x + 23, and (x and 0xf) + (x or 0xf)
                // equals x + 15. So with C = 0, C becomes (99 + 23) % 128 = 122 and D becomes 137
                // % 128 = 9.
                val i4 = (decodeCursorC + 99) % 128
                val i5 = (((i4 or 0x17) shl 1) - (i4 xor 0x17)) % 128
                decodeCursorC = i5
                decodeCursorD = ((i5 and 0xf) + (i5 or 0xf)) % 128
                val o: Any?
                try {
                    val i6 = -Color.red(0)
                    val hash = HashSeeds.nextValue()
                    val i7 = i6 * 659
                    val i8 = ((i7 or 0xffffc4f9.toInt()) shl 1) - (i7 xor 0xffffc4f9.toInt())
                    val i9 = i6.inv()
                    val i10 = ((0xffffffe8.toInt() xor i6) or (0x17.inv() and i6)).inv() or
                            ((i9 xor 0x17) or (i9 and 0x17)).inv()
                    val i11 = (hash and i6) or (i6 xor hash)
                    val i12 = i11.inv()
                    val i13 = -(-(((i10 xor i12) or (i10 and i12)) * -658))
                    val i14 = (i8 xor i13) + ((i13 and i8) shl 1)
                    val i15 = ((0xffffffe8.toInt() xor i6) or (0x17.inv() and i6)).inv()
                    val i16 = i15 * 658
                    val i17 = i11.inv()
                    val c = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    val i18 = KeyEvent.getMaxKeyCode() shr 16
                    val os = arrayOfNulls<Any>(1)
                    decodeString(c, ((i15 and i17) or (i15 xor i17)) * 658 + (((i14 or i16) shl 1) - (i16 xor i14)),
                            i18, os)
                    // The first decoded string names a class and the second names a public
                    // no-argument method on it. That method is invoked with context as receiver,
                    // and its result o is read below.
                    val c1 = Class.forName(os[0] as String)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val i19 = -(-(if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1))
                    val i20 = ((i19 or 0x12) shl 1) - (i19 xor 0x12)
                    val i21 = -(-TextUtils.lastIndexOf("", '0'))
                    val c2 = ((i21 xor 1) + ((i21 and 1) shl 1)).toChar()
                    val axisFromString = MotionEvent.axisFromString("")
                    val hash1 = HashSeeds.nextValue()
                    val i22 = axisFromString * -317
                    val i23 = (i22 and 0x1de8) + (i22 or 0x1de8)
                    val i24 = axisFromString.inv()
                    val i25 = (i24 xor 0xffffffe7.toInt()) or (i24 and 0x18.inv())
                    val i26 = ((i25 xor hash1) or (i25 and hash1)).inv()
                    val i27 = hash1.inv()
                    val i28 = (i27 xor axisFromString) or (i27 and axisFromString)
                    val i29 = ((i28 xor 0x18) or (i28 and 0x18)).inv()
                    val i30 = -(-(((i26 xor i29) or (i29 and i26)) * -318))
                    val i31 = ((i23 or i30) shl 1) - (i30 xor i23)
                    val i32 = ((0xffffffe7.toInt() xor axisFromString) or (0x18.inv() and axisFromString)).inv()
                    val i33 = ((axisFromString xor hash1) or (axisFromString and hash1)).inv()
                    val i34 = ((i32 xor i33) or (i32 and i33)) * -318
                    val i35 = ((i31 or i34) shl 1) - (i34 xor i31)
                    val i36 = (0xffffffe7.toInt() or ((i24 and hash1) or (i24 xor hash1)).inv()) * 318
                    val os1 = arrayOfNulls<Any>(1)
                    decodeString(c2, i20, (i35 and i36) + (i36 or i35), os1)
                    o = c1.getMethod(os1[0] as String).invoke(context)
                } catch (e: Throwable) {
                    // The cause is rethrown when present, so an exception raised inside the
                    // invoked method surfaces as its own type.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val i6 = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
                val i7 = ((i6 or 0x21) shl 1) - (i6 xor 0x21)
                val c = ExpandableListView.getPackedPositionGroup(0L).toChar()
                val i8 = -TextUtils.lastIndexOf("", '0', 0)
                val hash = HashSeeds.nextValue()
                val i9 = i8 * -755 - 30200
                val i10 = i8.inv()
                val i11 = ((i10 xor 0xffffffd7.toInt()) or (i10 and 0x28.inv())).inv() * 1512
                val i12 = ((i10 xor 0xffffffd7.toInt()) or (i10 and 0x28.inv())).inv()
                val i13 = (i8 and 0x28) or (i8 xor 0x28)
                val i14 = ((i13 xor hash) or (i13 and hash)).inv()
                val i15 = ((i12 and i14) or (i12 xor i14)) * -756 + (((i9 or i11) shl 1) - (i9 xor i11))
                val i16 = hash.inv()
                val i17 = -(-(((i13 and i16) or (i13 xor i16)) * 756))
                val os = arrayOfNulls<Any>(1)
                decodeString(c, i7, (i15 and i17) + (i17 or i15), os)
                // A second class and one of its public int fields are resolved by decoded name,
                // and the field is read from o.
                val c1 = Class.forName(os[0] as String)
                val resolveOpacity = Drawable.resolveOpacity(0, 0)
                val c2 = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val i18 = 73 - (-ExpandableListView.getPackedPositionChild(0L)).inv()
                val os1 = arrayOfNulls<Any>(1)
                decodeString(c2, (resolveOpacity and 5) + (resolveOpacity or 5), i18, os1)
                // Only bit value 2 of the field is kept, so i19 is either 0 or 2.
                val i19 = c1.getField(os1[0] as String).getInt(o) and 2
                val i20 = -i19
                // (x and -x) or (x xor -x) equals x or -x, whose sign bit is set for any nonzero
                // x. Shifting it right by 31 gives a mask of -1 for nonzero x and 0 for zero, so
                // the selection needs no branch.
                val i21 = ((i19 and i20) or (i19 xor i20)) shr 31
                val i22 = i21.inv() and i
                val i23 = i21 and ((i and 1.inv()) or (i.inv() and 1))
                // Masked select: i3 is i when the bit is clear and i xor 1 when it is set. For
                // example, i = 4 gives 4 or 5.
                i3 = (i23 and i22) or (i22 xor i23)
            } else {
                // Without a context no check runs, so i3 equals i and the final result falls back
                // to i4.
                i3 = i
            }
            val set: Set<Any?>
            try {
                // The set comes from a static no-argument method. When lookup misses, its name
                // comes from decodeLiteral(0, 0, 0), the 12-byte form.
                var o: Any? = ReflectionCache.lookup(-161566601)
                if (o == null) {
                    val c = TextUtils.indexOf("", "", 0, 0).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val i4 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1912
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val i5 = 26 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    val b1: Byte = 0
                    val b2 = b1
                    val os = arrayOfNulls<Any>(1)
                    decodeLiteral(b2, b2, b1.toInt(), os)
                    o = ReflectionCache.resolve(c, i4, i5, 1830855212, false, os[0] as String, arrayOf<Class<*>>())
                }
                // The cast is unchecked. contains compares elements with equals, so any element
                // type works.
                set = (o as Method).invoke(null) as Set<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The value of a static field is checked against that set. A match on API level 30
            // leaves i4 equal to i.
            var o: Any? = ReflectionCache.lookup(-646088356)
            if (o == null) {
                val c = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val i4 = 1912 - Color.alpha(0)
                val i5 = 25 - TextUtils.getCapsMode("", 0, 0)
                val b1: Byte = 0
                val b2 = b1
                val os = arrayOfNulls<Any>(1)
                decodeLiteral(b2, b2, b1.toInt(), os)
                o = ReflectionCache.resolve(c, i4, i5, 1107520263, false, os[0] as String, null)
            }
            var matched = set.contains((o as Field).get(null))
            // A second static field is tried against the same set only when the first one has no
            // match.
            if (!matched) {
                val i5 = decodeCursorD + 27
                decodeCursorC = i5 % 128
                if (i5 % 2 != 0) {
                    var o1: Any? = ReflectionCache.lookup(-1478507184)
                    if (o1 == null) {
                        val c = Color.argb(0, 0, 0, 0).toChar()
                        val i6 = 1912 - ExpandableListView.getPackedPositionGroup(0L)
                        val i7 = 25 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val b1: Byte = 1
                        val b2 = b1
                        val os = arrayOfNulls<Any>(1)
                        decodeLiteral(b2, b2, b1.toInt(), os)
                        o1 = ReflectionCache.resolve(c, i6, i7, 1017239307, false, os[0] as String, null)
                    }
                    set.contains((o1 as Field).get(null))
                    throw NullPointerException()
                }
                var o1: Any? = ReflectionCache.lookup(-1478507184)
                if (o1 == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val c = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val i6 = 1911 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                    val i7 = TextUtils.getTrimmedLength("") + 25
                    val b1: Byte = 1
                    val b2 = b1
                    val os = arrayOfNulls<Any>(1)
                    decodeLiteral(b2, b2, b1.toInt(), os)
                    o1 = ReflectionCache.resolve(c, i6, i7, 1017239307, false, os[0] as String, null)
                }
                matched = set.contains((o1 as Field).get(null))
            }
            val i4: Int
            // Only API level 30 (Android 11) takes the shortcut. A match on any other level still
            // goes through the checks below.
            if (matched && Build.VERSION.SDK_INT == 30) {
                i4 = i
            } else {
                // Up to API level 33, i5 is 1 when one decoded string equals what a static
                // String-taking method returns for a second decoded string, and 0 otherwise. Any
                // Exception gives 0.
                val i5: Int = if (Build.VERSION.SDK_INT <= 33) {
                    try {
                        val i6 = -ExpandableListView.getPackedPositionChild(0L)
                        val c = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val i7 = -(if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        val hash = HashSeeds.nextValue()
                        val i8 = i7 * -518
                        val i9 = ((i8 or 0xffff2372.toInt()) shl 1) - (i8 xor 0xffff2372.toInt())
                        val i10 = i7.inv()
                        val i11 = hash.inv()
                        val i12 = (i10 and i11) or (i10 xor i11)
                        val i13 = i12.inv()
                        val i14 = ((i13 and 0x6d) or (i13 xor 0x6d)) * 519
                        val i15 = ((i12 and 0x6d) or (i12 xor 0x6d)).inv()
                        val i16 = (i7 xor 0x6d) or (i7 and 0x6d)
                        val i17 = ((i16 and hash) or (i16 xor hash)).inv()
                        val i18 = ((i15 and i17) or (i15 xor i17)) * -519 + ((i9 and i14) + (i14 or i9))
                        val i19 = ((hash and 0x6d) or (hash xor 0x6d)).inv()
                        val i20 = ((i7 and i19) or (i7 xor i19)) * 519
                        val os = arrayOfNulls<Any>(1)
                        decodeString(c, i6, ((i18 or i20) shl 1) - (i20 xor i18), os)
                        val s = os[0] as String
                        val i21 = -36 - AndroidCharacter.getMirror('0').code.inv()
                        val c1 = (-ImageFormat.getBitsPerPixel(0) - 1).toChar()
                        val indexOf = TextUtils.indexOf("", "")
                        val hash1 = HashSeeds.nextValue()
                        val i22 = indexOf * -494 - 53846
                        val i23 = -(-(((indexOf xor 0x6d) or (indexOf and 0x6d)).inv() * -495))
                        val i24 = (i22 xor i23) + ((i22 and i23) shl 1)
                        val i25 = hash1.inv()
                        val i26 = (i25 and indexOf) or (indexOf xor i25)
                        val i27 = -(-(i26 * 495))
                        val i28 = ((i24 or i27) shl 1) - (i27 xor i24)
                        val i29 = indexOf.inv()
                        val i30 = ((i29 and 0x6d.inv()) or (i29 xor 0xffffff92.toInt())).inv()
                        val i31 = i26.inv()
                        val i32 = -(-(((i30 and i31) or (i30 xor i31)) * 495))
                        val os1 = arrayOfNulls<Any>(1)
                        decodeString(c1, i21, ((i28 or i32) shl 1) - (i32 xor i28), os1)
                        val s1 = os1[0] as String
                        val o1: Any?
                        try {
                            val os2 = arrayOf<Any?>(s1)
                            var o2: Any? = ReflectionCache.lookup(-1158376439)
                            if (o2 == null) {
                                val c2 = (7772 - TextUtils.getTrimmedLength("")).toChar()
                                val i33 = AndroidCharacter.getMirror('0').code + 2313
                                val i34 = 41 - Process.getGidForName("")
                                val b1: Byte = 1
                                val b2 = b1
                                val os3 = arrayOfNulls<Any>(1)
                                decodeLiteral(b2, b2, b1.toInt(), os3)
                                o2 = ReflectionCache.resolve(c2, i33, i34, 562726482, false,
                                        os3[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            o1 = (o2 as Method).invoke(null, *os2)
                        } catch (e2: Throwable) {
                            val cause = e2.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e2
                        }
                        // Kotlin == calls equals, so a non-String or null result simply counts as
                        // unequal.
                        if (s == o1) 1 else 0
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    // Above API level 33, C is set to (D + 93) % 128 and i5 is derived from a Long
                    // that a reflective String-taking method returns. Any Exception gives 0.
                    val e2 = decodeCursorD
                    decodeCursorC = ((e2 and 0x5d) + (e2 or 0x5d)) % 128
                    try {
                        val i6 = -MotionEvent.axisFromString("")
                        val hash = HashSeeds.nextValue()
                        val i7 = i6 * -963 - 964
                        val i8 = i6.inv()
                        val i9 = ((0xffffffe4.toInt() xor hash) or (0x1b.inv() and hash)).inv()
                        val i10 = hash.inv()
                        val i11 = ((i8 and i9) or (i8 xor i9)) * -964 + ((i7 and 0x65c7) + (i7 or 0x65c7)) -
                                ((((i6 and 0x1b.inv()) or (0xffffffe4.toInt() xor i6)).inv() or
                                        ((i10 and 0x1b.inv()) or (0xffffffe4.toInt() xor i10)).inv()) * -964).inv() - 1
                        val i12 = ViewConfiguration.getFadingEdgeLength() shr 16
                        val i13 = i12 * -500 - 7681000
                        val i14 = ((0x3c02.inv() and i12) or (0xffffc3fd.toInt() xor i12)).inv()
                        val i15 = i12.inv()
                        val i16 = i15 or 0x3c02
                        val i17 = ((i16 and i) or (i16 xor i)).inv()
                        val i18 = ((i14 and i17) or (i14 xor i17)) * 501
                        val i19 = i12.inv()
                        val i20 = i.inv()
                        val i21 = (i15 xor i20) or (i15 and i20)
                        val i22 = 79 - (ViewConfiguration.getLongPressTimeout() shr 16).inv()
                        val os = arrayOfNulls<Any>(1)
                        decodeString((((i19 and 0x3c02.inv()) or (i19 xor 0xffffc3fd.toInt())).inv() * 1002 +
                                ((i13 xor i18) + ((i13 and i18) shl 1)) -
                                (-(-(((i21 and 0x3c02) or (i21 xor 0x3c02)).inv() * 501))).inv() - 1).toChar(),
                                i11, i22, os)
                        val s = os[0] as String
                        val longValue: Long
                        try {
                            val os1 = arrayOf<Any?>(s)
                            var o1: Any? = ReflectionCache.lookup(-1353204054)
                            if (o1 == null) {
                                val c = (39377 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                                val i23 = 614 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val i24 = 37 - (Process.myTid() shr 22)
                                val b1: Byte = 1
                                val b2 = b1
                                val os2 = arrayOfNulls<Any>(1)
                                decodeLiteral(b2, b2, b1.toInt(), os2)
                                o1 = ReflectionCache.resolve(c, i23, i24, 875146481, false, os2[0] as String,
                                        arrayOf<Class<*>>(String::class.java))
                            }
                            longValue = (o1 as Method).invoke(null, *os1) as Long
                        } catch (e3: Throwable) {
                            val cause = e3.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e3
                        }
                        val l = 1123814105L
                        val l1 = -783L
                        val l2 = -1L
                        val l3 = l xor l2
                        val l4 = i.toLong() xor l2
                        // l5 mixes that Long with i and fixed constants. Its high and low 32-bit
                        // halves are then masked separately below.
                        val l5 = 783 * ((l2 xor (l4 or longValue)) or l3) + (l1 * ((l3 or l4 or longValue) xor l2) +
                                ((longValue xor l2) * l1 + (-782 * longValue + 784 * l))) + 955788311
                        // A new unseeded java.util.Random shapes the mask on the high half of l5,
                        // so repeated calls with equal inputs can give different i5 values.
                        val nextInt = Random().nextInt()
                        val i23 = (l5 shr 32).toInt() and ((nextInt or 0x7dbf6a33).inv() * 566 +
                                (((0x6d966223 or nextInt).inv() or 0x10290810) * -566 + 274868490))
                        val i24 = (0x51529e3c or i20).inv()
                        val i25 = l5.toInt() and ((0x8010001 or i24) * 516 +
                                (((i20 or 0xf7fefffe.toInt()).inv() or (0xaefdf3e7.toInt() or i).inv()) * 516 +
                                        (((0xaead61c3.toInt() or i).inv() or (0x59030c19 or i20).inv() or i24) * -516 +
                                                716716257)))
                        (i23 and i25) or (i23 xor i25)
                    } catch (e: Exception) {
                        0
                    }
                }
                // Same sign-mask trick as above. (i and 0xa).inv() and (i or 0xa) equals i xor
                // 0xa, so i4 is i when i5 is 0 and i xor 0xa otherwise.
                val i6 = -i5
                val i7 = ((i5 and i6) or (i5 xor i6)) shr 31
                val i8 = i7.inv() and i
                val i9 = i7 and ((i and 0xa).inv() and (i or 0xa))
                // If i1 has bit 0x20 set, i4 is forced back to i. For example, with i = 0x10 and
                // nonzero i5, i4 is 0x1a when that bit is clear and 0x10 when it is set.
                val i10 = i1 and 0x20
                val i11 = (i10 or -i10) shr 31
                val i12 = ((i9 and i8) or (i8 xor i9)) and i11.inv()
                val i13 = i11 and i
                i4 = (i12 and i13) or (i12 xor i13)
            }
            // The final flag i10 is i3 when the context step changed i, and i4 otherwise, so the
            // context result wins. For example, i = 4 and i3 = 5 give 5 whatever i4 is.
            val i5 = i xor i3
            val i6 = -i5
            val i7 = ((i5 and i6) or (i5 xor i6)) shr 31
            val i8 = i4 and i7.inv()
            val i9 = i3 and i7
            val i10 = (i8 and i9) or (i8 xor i9)
            // Result layout is os[0] the mixed value, os[1] null, os[2] the original i and os[3]
            // the final flag. Each int is wrapped in an IntArray(1), so a caller can read it or
            // change it in place.
            val os = arrayOfNulls<Any>(4)
            val ints = IntArray(1)
            os[0] = ints
            val ints1 = IntArray(1)
            os[2] = ints1
            val ints2 = IntArray(1)
            os[3] = ints2
            val i11 = i xor i10
            val i12 = -i11
            // i13 is 0x10 when the final flag differs from i and 0 otherwise. It enters the mix
            // below alongside i and i2.
            val i13 = (((i11 and i12) or (i11 xor i12)) shr 31) and 0x10
            ints1[0] = i
            ints2[0] = i10
            os[1] = null
            val i14 = i.inv()
            val i15 = ((0xad755e80.toInt() or i).inv() or 0x10802147 or (0x5eefebff or i14).inv()) * 164 +
                    ((0x1ce56bc7 or i) * 164 + (((0x528aa17f or i14).inv() or 0x1ce56bc7) * -328 + 295281510))
            val i16 = i13.inv()
            val i17 = i15.inv()
            val i18 = ((i16 and i17) or (i16 xor i17)).inv()
            val i19 = ((i17 and i) or (i17 xor i)).inv()
            val i20 = (i18 and i19) or (i18 xor i19)
            val i21 = (i14 and i13) or (i14 xor i13)
            val i22 = ((i21 and i15) or (i21 xor i15)).inv()
            val i23 = i.inv()
            val i24 = ((i15 and i23) or (i23 xor i15)).inv()
            val i25 = -(-(((i23 and i13) or (i23 xor i13)).inv() * 886 +
                    (((i22 and i20) or (i20 xor i22)) * 886 + (i15 * -885 + i13 * 1773) -
                            (((i24 and i13) or (i13 xor i24)) * -1772).inv() - 1)))
            // By the sum identity, i26 is simply i2 + i25.
            val i26 = ((i2 or i25) shl 1) - (i2 xor i25)
            val i27 = i26 shl 13
            // (a or b) and (a and b).inv() equals a xor b, so these lines form one 32-bit xorshift
            // step with shifts 13, 17 (unsigned) and 5. Input 1 becomes 0x2001, stays 0x2001 after
            // the 17-bit step, and ends as 0x42021.
            val i28 = (i27 or i26) and (i26 and i27).inv()
            val i29 = i28 ushr 17
            val i30 = (i28.inv() and i29) or (i29.inv() and i28)
            val i31 = i30 shl 5
            ints[0] = (i30 or i31) and (i30 and i31).inv()
            val e = decodeCursorD
            // Before returning, C becomes (D + 51) % 128, since (e xor 0x33) + ((e and 0x33) shl
            // 1) equals e + 51.
            decodeCursorC = ((e xor 0x33) + ((e and 0x33) shl 1)) % 128
            return os
        }

        //endregion
    }

    //region CountDownTimer overrides.

    /**
     * Called when the countdown timer ticks.
     */
    override fun onTick(millisUntilFinished: Long) {
        // D becomes (C + 103) % 128. The host receives the remaining milliseconds unchanged
        // through the static onCountdownTick, roughly every 10 ms over the 2.7 s run.
        val i = decodeCursorC + 103
        decodeCursorD = i % 128
        val i1 = i % 2
        val flowHost = host
        if (i1 == 0) {
            IDFlowHost.onCountdownTick(flowHost, millisUntilFinished)
            throw NullPointerException()
        }
        IDFlowHost.onCountdownTick(flowHost, millisUntilFinished)
    }

    /**
     * Called when the countdown timer finishes.
     */
    override fun onFinish() {
        // C becomes (D + 3) % 128. After that, the host's two branch counters are stepped in the
        // same modulo 128 way.
        decodeCursorC = (decodeCursorD + 3) % 128
        val i = IDFlowHost.branchCounter + 9
        var i1 = i % 128
        IDFlowHost.branchCounterShadow = i1
        val i2 = i % 2
        val flowHost = host
        // countdownActive is true when branchCounter + 9 is odd. For example, a counter of 0 gives
        // 9, which sets it to true.
        flowHost.countdownActive = i2 != 0
        i1 += 125
        var i3 = i1 % 128
        IDFlowHost.branchCounter = i3
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        i3 += 63
        IDFlowHost.branchCounterShadow = i3 % 128
        // The host's finish hook runs first, then the hold-steady dispatch, and the flow callback
        // is notified last.
        flowHost.onCountdownFinished()
        IDFlowHost.branchCounterShadow = (IDFlowHost.branchCounter + 31) % 128
        // dispatchState receives the host and FaceStepState.HoldSteady packed into an Any array,
        // together with four SeedProvider values and two constants that are negatives of each
        // other.
        val os = arrayOf<Any?>(flowHost, FaceStepState.HoldSteady)
        val seed = SeedProvider.nextSeed()
        val seed1 = SeedProvider.nextSeed()
        // Arguments are evaluated left to right, so the first and second seeds go to the second
        // and sixth positions, and the third and fourth calls fill the third and fifth.
        IDFlowHost.dispatchState(184530750, seed, SeedProvider.nextSeed(), -184530750, SeedProvider.nextSeed(), seed1, os)
        val i4 = IDFlowHost.branchCounterShadow
        IDFlowHost.branchCounter = (i4 + 29) % 128
        // flowCallback is read once into x0, so the null check and the cast apply to the same
        // value even if the host changes the field.
        val x0 = flowHost.flowCallback
        IDFlowHost.branchCounter = (i4 + 3) % 128
        if (x0 != null) {
            decodeCursorC = (decodeCursorD + 23) % 128
            // The cast throws ClassCastException if the callback is not a FlowCallbackHandler.
            val os1 = arrayOf<Any?>(x0 as FlowCallbackHandler)
            // OpaqueInts values are drawn in the order c1, c2, c3 and then a fourth inline as the
            // first argument. c2 is passed before c1.
            val c1 = OpaqueInts.next()
            val c2 = OpaqueInts.next()
            val c3 = OpaqueInts.next()
            FlowCallbackHandler.dispatch(OpaqueInts.next(), c2, c1, 137797474, -137797465, c3, os1)
        }
    }

    //endregion
}
