package uz.myid.android.sdk.strings

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import protect.runtime.core.Counter
import protect.runtime.core.Transformation
import protect.runtime.core.reflect.MethodCache
import java.lang.reflect.Method

// String decoder that rebuilds strings from encoded character and byte tables.
class StringDecoder2(@JvmField val firstValue: Int?, @JvmField val secondValue: Int?) {
    companion object {
        @JvmField
        var charTable2: CharArray? = null
        @JvmField
        var keyIndex: Int = 0
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var initialized2: Boolean = false
        @JvmField
        var cipherChars: CharArray? = null
        @JvmField
        val keyBytesA: ByteArray? = null
        @JvmField
        val keyBytesB: ByteArray? = null
        @JvmField
        val baseIndex: Int = 0
        @JvmField
        val keyBytesC: ByteArray? = null

        // The table setup runs in this exact order, interleaved with the field initializers.
        init {
            initKeyBytesC()
        }

        @JvmField
        var stateA: Int = 0
        @JvmField
        var stateB: Int = 1

        init {
            initKeyBytesB()
            initKeyBytesA()
        }

        @JvmField
        var lastStep: Int = 0
        @JvmField
        var nextStep: Int = 1

        init {
            initCharTables()
        }

        @JvmField
        val charTable: CharArray = charArrayOf('\u9f44', '\ubbd1')
        const val seedValue: Long = 7763602157630438308L

        @JvmStatic
        fun buildString(offset: Short, length: Int, base: Short): String {
            // The buffer takes length * 4 + 1 bytes, and the loop writes every index from 0
            // through charCount. The resulting string therefore always has charCount + 1 chars,
            // one per byte under ISO-8859-1.
            val charCount = length * 4
            var currentValue = 116 - base
            var currentByteCount = offset + 4
            val buffer = ByteArray(charCount + 1)
            val localKey = keyBytesC
            var index: Int
            // Without a key table the first byte becomes (offset + 4) - (116 - base). For example,
            // offset 0 and base 0 give -112, stored as byte 0x90. Only length 0 can finish in this
            // case, because any later step dereferences the key.
            if (localKey == null) {
                index = 0
                currentValue = currentByteCount + -currentValue
            } else {
                index = 0
            }
            while (true) {
                buffer[index] = currentValue.toByte()
                if (index == charCount) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                currentByteCount++
                val step = localKey!![currentByteCount]
                index++
                currentValue += -step
            }
        }

        @JvmStatic
        fun decodeInto(start: Short, seed: Byte, count: Byte, out: Array<Any?>) {
            var total = start + 4
            var workingValue = seed * 2 + 99
            val doubledCount = count * 2
            // The buffer holds count * 2 + 2 bytes. part runs from 0 through bufferSize, so every
            // slot is written exactly once.
            val outputBuffer = ByteArray(doubledCount + 2)
            val bufferSize = doubledCount + 1
            val keyArrayLocal = keyBytesB
            var part = -1
            run block@{
                var keyVal: Int
                // With no key table, keyVal starts at bufferSize. The first write still happens,
                // but the next key read throws NullPointerException unless the buffer is already
                // full.
                if (keyArrayLocal == null) {
                    keyVal = bufferSize
                } else {
                    part++
                    outputBuffer[part] = workingValue.toByte()
                    if (part == bufferSize) {
                        return@block
                    }
                    // The first key byte is read at start + 4, before total is incremented. Later
                    // ones come from start + 5 onward.
                    keyVal = keyArrayLocal[total].toInt()
                }
                while (true) {
                    total++
                    workingValue = workingValue + -keyVal - 18
                    part++
                    outputBuffer[part] = workingValue.toByte()
                    if (part == bufferSize) {
                        break
                    }
                    keyVal = keyArrayLocal!![total].toInt()
                }
            }
            // The caller must supply out with at least one slot. The decoded string is returned
            // only through out[0].
            out[0] = String(outputBuffer, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun decryptChars(input: String, offsetB: Int, out: Array<Any?>) {
            val inputBytes = input.toByteArray(Charsets.ISO_8859_1)
            val objArray = Transformation()
            val intType = Int::class.javaPrimitiveType!!
            // A failing reflective call ends the decoding; its cause, if any, is thrown instead.
            val error: Throwable = run l1@{
                // When charTable2 is set, each of its chars is mapped through a reflective method
                // into a fresh array, so the static table itself is never overwritten.
                var charArrayLocal = charTable2
                if (charArrayLocal != null) {
                    val arr2Count = charArrayLocal.size
                    val decodedBytes = CharArray(arr2Count)
                    for (decodedIndex in 0 until arr2Count) {
                        // stateA and stateB start at 0 and 1 and are only ever set to a
                        // non-negative value modulo 128, so they stay within 0..127. The parity of
                        // each step picks the branch that follows.
                        stateB = (stateA + 49) % 128
                        val encodedChar = charArrayLocal[decodedIndex]
                        val decodedChar = try {
                            val args = arrayOf<Any?>(encodedChar.code)
                            // The method is resolved only when lookup returns null. Otherwise the
                            // returned Method is invoked as a static call with the char code.
                            var method = MethodCache.lookup(-2146695379)
                            if (method == null) {
                                method = MethodCache.resolve(
                                    (35502 - Color.argb(0, 0, 0, 0)).toChar(),
                                    188 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    Color.red(0) + 38, 460461430,
                                    false, "m", arrayOf<Class<*>>(intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (thrown: Throwable) {
                            return@l1 thrown
                        }
                        decodedBytes[decodedIndex] = decodedChar
                    }
                    charArrayLocal = decodedBytes
                }
                // keyIndex is passed through a reflective method, and the int it returns becomes
                // the amount subtracted from every output char.
                val cipherValue = keyIndex
                val shift = try {
                    val args = arrayOf<Any?>(cipherValue)
                    var method = MethodCache.lookup(-1249653152)
                    if (method == null) {
                        val selector = (Drawable.resolveOpacity(0, 0) + 56592).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val first = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 525
                        val second = 25 - View.MeasureSpec.getSize(0)
                        val base: Byte = -1
                        val next = (base + 1).toByte()
                        method = MethodCache.resolve(
                            selector, first, second, 788388923, false,
                            buildString(base.toShort(), next.toInt(), (next + 5).toByte().toShort()),
                            arrayOf<Class<*>>(intType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (thrown: Throwable) {
                    return@l1 thrown
                }
                // The decoded table is used only when initialized2 is set. Otherwise every path
                // ends by throwing NullPointerException.
                if (initialized2) {
                    val step = stateB + 103
                    stateA = step % 128
                    val result: CharArray
                    if (step % 2 != 0) {
                        objArray.length = inputBytes.size
                        result = CharArray(objArray.length)
                        objArray.position = 1
                    } else {
                        objArray.length = inputBytes.size
                        result = CharArray(objArray.length)
                        objArray.position = 0
                    }
                    // Nothing in this loop advances objArray.position except the reflective call
                    // that gets objArray twice. If that call does not move it, the loop never
                    // ends.
                    while (true) {
                        val position = objArray.position
                        var limit = objArray.length
                        if (position >= limit) {
                            out[0] = String(result)
                            return
                        }
                        limit--
                        result[position] = (charArrayLocal!![inputBytes[limit - position] + offsetB].code - shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = objArray
                            args[0] = objArray
                            var method = MethodCache.lookup(-1599342308)
                            if (method == null) {
                                val selector = (AndroidCharacter.getMirror('0').code - 48).toChar()
                                val first = (KeyEvent.getMaxKeyCode() shr 16) + 1437
                                val second = TextUtils.indexOf("", '0') + 57
                                val base: Byte = -1
                                val next = (base + 1).toByte()
                                method = MethodCache.resolve(
                                    selector, first, second, 1003875143, false,
                                    buildString(base.toShort(), next.toInt(), (next.toInt() or 6).toByte().toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (thrown: Throwable) {
                            return@l1 thrown
                        }
                    }
                }
                if (!initialized) {
                    throw NullPointerException()
                }
                val step = stateB + 35
                stateA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // Method.invoke wraps whatever the target throws in InvocationTargetException.
            // Rethrowing its cause surfaces the original exception rather than the wrapper.
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        @JvmStatic
        fun decryptWithKeys(
            input: String?,
            reverse: Boolean,
            keys: IntArray,
            out: Array<Any?>
        ) {
            val inputBytes: ByteArray?
            if (input != null) {
                inputBytes = input.toByteArray(Charsets.ISO_8859_1)
                // stateA is advanced only when input is non-null.
                stateA = (stateB + 19) % 128
            } else {
                inputBytes = null
            }
            val localObj = Counter()
            val primaryIndex = keys[0]
            val srcOffset = keys[1]
            val extraIndex = keys[2]
            val specialIndex = keys[3]
            val intType = Int::class.javaPrimitiveType!!
            // A failing reflective call ends the decoding; its cause, if any, is thrown instead.
            val error: Throwable = run l1@{
                var inputCharArray = cipherChars
                if (inputCharArray != null) {
                    val srcLength = inputCharArray.size
                    val charTableNew = CharArray(srcLength)
                    stateB = (stateA + 87) % 128
                    for (internalIdx in 0 until srcLength) {
                        stateB = (stateA + 33) % 128
                        val encodedChar = inputCharArray[internalIdx]
                        val resolvedChar = try {
                            val args = arrayOf<Any?>(encodedChar.code)
                            var method = MethodCache.lookup(-1137441327)
                            if (method == null) {
                                val selector = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val first = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 551
                                val second = KeyEvent.getModifierMetaStateMask().toByte() + 28
                                val base: Byte = -1
                                val next = (base + 1).toByte()
                                method = MethodCache.resolve(
                                    selector, first, second, 659167114, false,
                                    buildString(base.toShort(), next.toInt(), (next + 1).toByte().toShort()),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (thrown: Throwable) {
                            return@l1 thrown
                        }
                        charTableNew[internalIdx] = resolvedChar
                    }
                    inputCharArray = charTableNew
                }
                var specialArray = CharArray(srcOffset)
                // This copies keys[1] chars starting at keys[0] from the table built above. keys
                // needs at least four entries. The range must lie inside the table, or arraycopy
                // throws; a null cipherChars makes it throw NullPointerException.
                System.arraycopy(inputCharArray, primaryIndex, specialArray, 0, srcOffset)
                // A null input skips per-char decoding, and the copied chars go on to the rotate,
                // reverse and shift steps unchanged.
                if (inputBytes != null) {
                    val decodedArray = CharArray(srcOffset)
                    localObj.index = 0
                    var previousChar = '\u0000'
                    while (true) {
                        val position = localObj.index
                        if (position >= srcOffset) {
                            specialArray = decodedArray
                            break
                        }
                        // An input byte of exactly 1 picks one decoder method, and any other value
                        // picks a different one. The input must hold at least srcOffset bytes, or
                        // the lookup throws IndexOutOfBoundsException.
                        if (inputBytes[position].toInt() == 1) {
                            val step = stateA + 111
                            stateB = step % 128
                            if (step % 2 == 0) {
                                val currentChar = specialArray[position]
                                val decodedChar = try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = previousChar.code
                                    args[0] = currentChar.code
                                    var method = MethodCache.lookup(-216295947)
                                    if (method == null) {
                                        val selector = (TextUtils.indexOf("", "", 0) + 43367).toChar()
                                        val first = TextUtils.indexOf("", "", 0, 0) + 2308
                                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                        val second = 53 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                                        val base: Byte = -1
                                        val next = (base + 1).toByte()
                                        method = MethodCache.resolve(
                                            selector, first, second, 1751484334, false,
                                            buildString(base.toShort(), next.toInt(), (next + 2).toByte().toShort()),
                                            arrayOf<Class<*>>(intType, intType)
                                        )
                                    }
                                    (method as Method).invoke(null, *args) as Char
                                } catch (thrown: Throwable) {
                                    return@l1 thrown
                                }
                                decodedArray[position] = decodedChar
                                throw NullPointerException()
                            }
                            val currentChar = specialArray[position]
                            val decodedChar = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previousChar.code
                                args[0] = currentChar.code
                                var method = MethodCache.lookup(-216295947)
                                if (method == null) {
                                    val selector = (43367 - Drawable.resolveOpacity(0, 0)).toChar()
                                    val first = 2308 - (ViewConfiguration.getScrollBarSize() shr 8)
                                    val second = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 53
                                    val base: Byte = -1
                                    val next = (base + 1).toByte()
                                    method = MethodCache.resolve(
                                        selector, first, second, 1751484334, false,
                                        buildString(base.toShort(), next.toInt(), (next + 2).toByte().toShort()),
                                        arrayOf<Class<*>>(intType, intType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (thrown: Throwable) {
                                return@l1 thrown
                            }
                            decodedArray[position] = decodedChar
                        } else {
                            val currentChar = specialArray[position]
                            val decodedChar = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previousChar.code
                                args[0] = currentChar.code
                                var method = MethodCache.lookup(252965341)
                                if (method == null) {
                                    val selector = TextUtils.indexOf("", "", 0).toChar()
                                    val first = 2805 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                    val second = 24 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                    val base: Byte = -1
                                    val next = (base + 1).toByte()
                                    method = MethodCache.resolve(
                                        selector, first, second, -1804737658, false,
                                        buildString(base.toShort(), next.toInt(), next.toShort()),
                                        arrayOf<Class<*>>(intType, intType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (thrown: Throwable) {
                                return@l1 thrown
                            }
                            decodedArray[position] = decodedChar
                        }
                        previousChar = decodedArray[localObj.index]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = localObj
                            args[0] = localObj
                            var method = MethodCache.lookup(-1200541628)
                            if (method == null) {
                                val selector = (2637 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val first = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 2606
                                val second = View.getDefaultSize(0, 0) + 27
                                val base: Byte = -1
                                method = MethodCache.resolve(
                                    selector, first, second, 588194335, false,
                                    buildString(base.toShort(), (base + 1).toByte().toInt(), keyBytesC!!.size.toByte().toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (thrown: Throwable) {
                            return@l1 thrown
                        }
                    }
                }
                // A count of zero or less leaves the order unchanged.
                if (specialIndex > 0) {
                    val step = stateA + 15
                    stateB = step % 128
                    if (step % 2 == 0) {
                        val tempIntermediate = CharArray(srcOffset)
                        System.arraycopy(specialArray, 1, tempIntermediate, 0, srcOffset)
                        System.arraycopy(
                            tempIntermediate, 1,
                            specialArray, srcOffset - specialIndex, specialIndex
                        )
                        System.arraycopy(
                            tempIntermediate, specialIndex,
                            specialArray, 1, srcOffset / specialIndex
                        )
                    } else {
                        // This rotates left by specialIndex. For example, "abcde" with
                        // specialIndex 2 becomes "cdeab". specialIndex must not exceed srcOffset,
                        // or the negative copy length throws.
                        val tempIntermediate = CharArray(srcOffset)
                        System.arraycopy(specialArray, 0, tempIntermediate, 0, srcOffset)
                        val rotatedStart = srcOffset - specialIndex
                        System.arraycopy(
                            tempIntermediate, 0,
                            specialArray, rotatedStart, specialIndex
                        )
                        System.arraycopy(
                            tempIntermediate, specialIndex,
                            specialArray, 0, rotatedStart
                        )
                    }
                }
                if (reverse) {
                    // This fills the array back to front. For example, "abc" becomes "cba".
                    val reversedArray = CharArray(srcOffset)
                    localObj.index = 0
                    while (true) {
                        var position = localObj.index
                        if (position >= srcOffset) {
                            break
                        }
                        val step = stateB + 123
                        stateA = step % 128
                        if (step % 2 != 0) {
                            reversedArray[position] = specialArray[srcOffset / position - 1]
                            position %= 0
                        } else {
                            reversedArray[position] = specialArray[srcOffset - position - 1]
                            position++
                        }
                        localObj.index = position
                    }
                    specialArray = reversedArray
                }

                // The extra shift applies only when keys[2] is positive, and the same keys[2] is
                // subtracted from every char.
                if (extraIndex > 0) {
                    stateA = (stateB + 101) % 128
                    localObj.index = 0
                    while (true) {
                        var position = localObj.index
                        if (position >= srcOffset) {
                            break
                        }
                        // Char minus Int wraps within 16 bits, so 'd' minus 3 gives 'a', and a
                        // char smaller than the key wraps to the top of the range.
                        specialArray[position] -= keys[2]
                        position++
                        localObj.index = position
                    }
                }
                // With srcOffset 0 the result is the empty string, provided keys[3] is not
                // positive.
                out[0] = String(specialArray)
                return
            }
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }
    }
}
