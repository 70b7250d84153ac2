/*
 * An Animator.AnimatorListener that forwards each animation event to IDFlowClient.dispatch,
 * together with static helpers that build strings from static tables. Every callback first updates
 * the companion counters cursor and phase (kept in 0..127), then takes four values from
 * SlotProvider.nextSlot and dispatches an array holding client and a flag: true from
 * onAnimationStart, false from cancel, end and repeat. Because cursor and phase sit in the
 * companion object, all instances share them, and each event changes what the next one computes.
 * decodeChars looks up its helper methods by reflection through MethodCache, and it reads
 * charTable, key and altByteTable.
 */
package uz.myid.android.sdk.idflow.client

import android.animation.Animator
import android.graphics.Color
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import app.idflow.LoopState
import app.idflow.reflect.MethodCache
import java.lang.reflect.Method
import java.nio.ByteBuffer
import app.net.SlotProvider

class AnimationCallbacks : Animator.AnimatorListener {
    /**
     * Sent unchanged as the first element of the dispatch array in every callback, so a null here
     * is forwarded as null.
     */
    @JvmField var client: IDFlowClient? = null

    companion object {
        @JvmField var charTable: CharArray? = null
        /**
         * Passed as the third argument of the per-character decode call in decodeChars.
         */
        @JvmField var key: Long = 0L
        @JvmField val nullString: ByteArray? = null
        @JvmField val altByteTable: ByteArray?
        @JvmField var stateFlag: Int = 0
        @JvmField var counter: Int = 0

        // Builds a string of the given length from charTable, starting at offset; each char
        // goes through reflectively resolved methods before it is stored in out[0].
        @JvmStatic
        fun decodeChars(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Nothing in this method changes loop.index after setting it to 0. The loop only
            // advances through the step method, which is invoked with loop after each character.
            val loop = LoopState()
            // Holds one decoded long per output character. The chars are built only after every
            // slot has been filled.
            val codes = LongArray(length)
            loop.index = 0
            while (true) {
                val index = loop.index
                if (index >= length) {
                    val chars = CharArray(length)
                    loop.index = 0
                    while (true) {
                        val charIndex = loop.index
                        if (charIndex >= length) {
                            out[0] = String(chars)
                            return
                        }
                        // Only the low 16 bits of the decoded long survive, through toInt then
                        // toChar. For example, 0x10041 becomes 'A'.
                        chars[charIndex] = codes[charIndex].toInt().toChar()
                        try {
                            val stepArgs = arrayOfNulls<Any>(2)
                            stepArgs[1] = loop
                            stepArgs[0] = loop
                            // findCached returns null when nothing is cached under this id yet. In
                            // that case the method is resolved by name and parameter types, using
                            // arguments derived from platform values.
                            var stepMethod: Any? = MethodCache.findCached(-867986992)
                            if (stepMethod == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val maxVolume = AudioTrack.getMaxVolume()
                                stepMethod = MethodCache.resolve(
                                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 35501).toChar(),
                                    190 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), 38 - Color.red(0),
                                    1463649163, false, "e", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                            }
                            (stepMethod as Method).invoke(null, *stepArgs)
                        } catch (thrown: Throwable) {
                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException. Rethrowing the cause surfaces the
                            // original exception instead of the wrapper.
                            throw thrown.cause ?: thrown
                        }
                    }
                }
                // offset + index must stay within charTable. The !! throws if the table was never
                // set.
                val tableChar = charTable!![offset + index]
                val codeArgs: Array<Any?>
                var codeMethod: Any?
                try {
                    // The char is boxed as its Int code to match the single int parameter of the
                    // resolved method.
                    codeArgs = arrayOf(tableChar.code)
                    codeMethod = MethodCache.findCached(-1489919503)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                val intType = Int::class.javaPrimitiveType
                val code: Long
                try {
                    if (codeMethod == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val nameChar = (58284 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                        val nameOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 61
                        val minVolume1 = AudioTrack.getMinVolume()
                        codeMethod = MethodCache.resolve(nameChar, nameOffset,
                            32 - (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1), 1011856298, false, "d",
                            arrayOf<Class<*>?>(intType))
                    }
                    // The reflective result is unboxed as Long, so the target must return a long,
                    // or a ClassCastException follows.
                    code = (codeMethod as Method).invoke(null, *codeArgs) as Long
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                val position = index.toLong()
                val keyValue = key
                val decoded: Long
                try {
                    val decodeArgs = arrayOfNulls<Any>(4)
                    decodeArgs[3] = seed.code
                    decodeArgs[2] = keyValue
                    decodeArgs[1] = position
                    // The argument order matches the resolved parameter types long, long, long,
                    // int: code, position, key, seed.
                    decodeArgs[0] = code
                    var decodeMethod: Any? = MethodCache.findCached(-1636950553)
                    if (decodeMethod == null) {
                        // When the decode method is not cached, its name is assembled into
                        // nameBytes from altByteTable, and the resolver arguments come from
                        // platform constants.
                        var nameChar = (21395 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        var nameOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 779
                        val nameLength = KeyEvent.getModifierMetaStateMask().toByte() + 43
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        var tableIndex = zeroCopy * 4 + 4
                        var step = zero * 3 + 98
                        val table = altByteTable
                        val last = zeroCopy * 2
                        val nameBytes = ByteArray(last + 1)
                        var pos: Int
                        var previous = 0
                        var savedChar = 0.toChar()
                        var savedOffset = 0
                        var nextIndex = 0
                        var value = 0
                        var pending: Int
                        // With no table, the loop starts in the pending state and derives the
                        // first value from previous minus step. With a table, the first value is
                        // step itself and is stored immediately.
                        if (table == null) {
                            pos = 0
                            previous = tableIndex
                            savedChar = nameChar
                            savedOffset = nameOffset
                            pending = 1
                        } else {
                            nextIndex = tableIndex
                            value = step
                            pos = 0
                            pending = 0
                        }
                        while (true) {
                            // The pending branch moves to the next table position and lowers the
                            // value by the current step. It then falls through on the next pass to
                            // store that value.
                            if (pending != 0) {
                                nextIndex = tableIndex + 1
                                value = previous + -step
                                nameChar = savedChar
                                nameOffset = savedOffset
                                pending = 0
                                continue
                            }
                            nameBytes[pos] = value.toByte()
                            // Once the slot at index last is written, the name is complete and the
                            // method is resolved. The loop ends without reading further table
                            // bytes.
                            if (pos == last) {
                                // Each byte becomes one char with a zero high byte
                                val name = String(CharArray(nameBytes.size) { (nameBytes[it].toInt() and 0xFF).toChar() })
                                val types = arrayOfNulls<Class<*>>(4)
                                val longType = Long::class.javaPrimitiveType
                                types[0] = longType
                                types[1] = longType
                                types[2] = longType
                                types[3] = intType
                                decodeMethod = MethodCache.resolve(nameChar, nameOffset, nameLength, 84938684, false, name, types)
                                break
                            }
                            savedChar = nameChar
                            savedOffset = nameOffset
                            // The next table byte becomes the step for the following value, so
                            // each stored byte differs from the one before it by one table byte.
                            val tableByte = table!![nextIndex]
                            pos++
                            previous = value
                            tableIndex = nextIndex
                            step = tableByte.toInt()
                            pending = 1
                        }
                    }
                    decoded = (decodeMethod as Method).invoke(null, *decodeArgs) as Long
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                // Stored before stepping the loop, so the second phase sees one code per index.
                codes[index] = decoded
                try {
                    val stepArgs = arrayOfNulls<Any>(2)
                    stepArgs[1] = loop
                    stepArgs[0] = loop
                    var stepMethod: Any? = MethodCache.findCached(-867986992)
                    if (stepMethod == null) {
                        // The sign of the elapsed CPU time (-1, 0 or 1) shifts the first resolver
                        // argument, in the same way as the scroll-friction sign in the second
                        // phase.
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        stepMethod = MethodCache.resolve(
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 35501).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 189,
                            38 - View.resolveSizeAndState(0, 0, 0), 1463649163, false, "e",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
            }
        }

        // Builds a short string from nullString and stores it in out[0].
        @JvmStatic
        fun decodeBytes(valueSeed: Int, lengthSeed: Byte, indexSeed: Int, out: Array<Any?>) {
            // index is incremented before each table read, so the first byte read is at 10 -
            // indexSeed*3. For indexSeed 0, that is index 10.
            var index = 9 - indexSeed * 3
            var value = 115 - valueSeed * 2
            // lengthSeed sets the output size. For example, lengthSeed 1 gives two bytes.
            val length = 4 - lengthSeed * 2
            val bytes = ByteArray(length)
            val table = nullString
            var pos: Int
            if (table == null) {
                value = length + -value - 18
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                index++
                bytes[pos] = value.toByte()
                if (next == length) {
                    // Each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                // Each later byte equals the previous value, minus the table byte at the advanced
                // index, minus 18.
                value = value + -table!![index] - 18
                pos = next
            }
        }

        @JvmField
        var table: CharArray? = null

        // Unpacks the character table from its ISO-8859-1 encoded form and sets its key.
        @JvmStatic
        fun initTable() {
            try {
                // asCharBuffer reads the bytes as big-endian pairs, so 2156 chars take 4312 bytes.
                // ISO-8859-1 maps each char 0 to 255 to exactly one byte. get throws
                // BufferUnderflowException when fewer bytes are present.
                val chars = CharArray(2156)
                ByteBuffer.wrap(""
                        .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 2156)
                table = chars
                key = 1226002152810319801L
            } catch (undeclared: Throwable) {
                throw rethrow<RuntimeException>(undeclared)
            }
        }

        @JvmField
        var byteTable: ByteArray? = null

        @JvmField
        var blockSize: Int = 0

        @JvmField
        var cursor: Int = 0

        @JvmField
        var phase: Int = 0

        @JvmStatic
        fun initByteTable() {
            // Fills byteTable with its fixed 11 bytes and sets blockSize alongside it.
            byteTable = byteArrayOf(113, 33, -105, -35, -4, -33, 9, -30, -19, -27, 34)
            blockSize = 187
        }

        @JvmStatic
        fun initAltByteTable() {
            // Supplies the table that decodeChars walks when it assembles a method name.
            altByteTable = byteArrayOf(39, -97, 28, 114)
        }
    }

    override fun onAnimationCancel(animator: Animator) {

        val listener = client
        // Worked example: with phase 0, step is 9 and cursor becomes 9. After the dispatch, cursor
        // is set to (0 + 29) % 128 = 29.
        val step = phase + 9
        cursor = step % 128

        if (step % 2 != 0) {
            // first and second are taken before the call. The dispatch arguments take two more, so
            // nextSlot runs in the order first, second, argument one, argument three.
            val first = SlotProvider.nextSlot()
            val second = SlotProvider.nextSlot()
            IDFlowClient.dispatch(
                SlotProvider.nextSlot(),
                -1701499987,
                SlotProvider.nextSlot(),
                first,
                1701499987,
                second,
                arrayOf(listener, false)
            )
        } else {
            val first = SlotProvider.nextSlot()
            val second = SlotProvider.nextSlot()
            IDFlowClient.dispatch(
                SlotProvider.nextSlot(),
                -1701499987,
                SlotProvider.nextSlot(),
                first,
                1701499987,
                second,
                arrayOf(listener, false)
            )
        }
        // This overwrites the cursor value set at entry, so only phase + 29 remains visible to the
        // next callback.
        cursor = (phase + 29) % 128
    }

    override fun onAnimationEnd(animator: Animator) {
        // phase is derived from cursor twice: once here and again after the dispatch, with the
        // same result unless dispatch changes cursor.
        phase = (cursor + 7) % 128
        val first = SlotProvider.nextSlot()
        val second = SlotProvider.nextSlot()
        IDFlowClient.dispatch(
            SlotProvider.nextSlot(),
            -1701499987,
            SlotProvider.nextSlot(),
            first,
            1701499987,
            second,
            arrayOf(client, false)
        )
        // Worked example: cursor 0 gives step 7 and phase 7. Because step is odd, the method
        // returns.
        val step = cursor + 7
        phase = step % 128
        if (step % 2 != 0) {
            return
        }
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animator: Animator) {
        val listener = client
        // Worked example: with phase 0, step is 91 and cursor becomes 91. Odd steps dispatch and
        // return at once.
        val step = phase + 91
        cursor = step % 128

        if (step % 2 != 0) {
            val first = SlotProvider.nextSlot()
            val second = SlotProvider.nextSlot()
            IDFlowClient.dispatch(
                SlotProvider.nextSlot(),
                -1701499987,
                SlotProvider.nextSlot(),
                first,
                1701499987,
                second,
                arrayOf(listener, false)
            )
            return
        }
        // Even steps reach this dispatch, which takes its four slots in the same order as the odd
        // branch.
        val first = SlotProvider.nextSlot()
        val second = SlotProvider.nextSlot()
        IDFlowClient.dispatch(
            SlotProvider.nextSlot(),
            -1701499987,
            SlotProvider.nextSlot(),
            first,
            1701499987,
            second,
            arrayOf(listener, false)
        )
    }

    override fun onAnimationStart(animator: Animator) {
        // Worked example: with phase 1, cursor becomes 16. After the dispatch, step is 31, phase
        // becomes 31 and the method returns.
        cursor = (phase + 15) % 128
        val first = SlotProvider.nextSlot()
        val second = SlotProvider.nextSlot()
        IDFlowClient.dispatch(
            SlotProvider.nextSlot(),
            -1701499987,
            SlotProvider.nextSlot(),
            first,
            1701499987,
            second,
            arrayOf(client, true)
        )
        val step = cursor + 15
        phase = step % 128
        if (step % 2 != 0) {
            return
        }
        throw ArithmeticException("/ by zero")
    }
}
