/*
 * Rebuilds strings at run time from the companion's byte and character tables, and runs a long
 * chain of runtime checks whose outcome is packed into a small result array. buildString,
 * decodeInto and decodeBytes walk a byte table, deriving each output byte from the previous one by
 * subtracting the next table entry and, in two of them, adjusting by a fixed constant.
 * decryptChars, decryptWithKeys and decodeChars also pass characters through methods found by id
 * in MethodCache, or resolved reflectively when the lookup gives null. The companion's init blocks
 * must fill the tables and flags before any decoder runs, and the counter pairs stateA/stateB and
 * lastStep/nextStep are shared state whose parity picks branches throughout. buildAuthArgs calls
 * the decoders for names, queries values through reflectively found methods, and keeps the first
 * check result that moves its state away from mode; rectF scales a rectangle between a stored size
 * and a target size using addOrMultiply.
 */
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
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioTrack
import android.os.Build
import app.idflow.reflect.cache.withFaceConfig
import capture.MathOps
import checksum.CallArguments
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor

// String decoder that rebuilds strings from encoded character and byte tables.
class StringDecoder2(@JvmField val firstValue: Int?, @JvmField val secondValue: Int?) {
    /**
     * Holds every table, flag and counter shared by the decoders and checks. Kotlin runs property
     * initializers and init blocks from top to bottom, so a property declared after an init block
     * would be reset to its initializer after that block had set it. Each table property therefore
     * appears above the init block that fills it.
     */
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
            // Runs last among the init blocks, so charTable2, keyIndex, both flags and cipherChars
            // are set before charTable and seedValue initialize, and after every property declared
            // above.
            initCharTables()
        }

        @JvmField
        val charTable: CharArray = charArrayOf('\u9f44', '\ubbd1')
        /**
         * Passed unchanged as the third argument of the per-character mixing call in decodeChars,
         * so it is the same for every character and every call.
         */
        const val seedValue: Long = 7763602157630438308L

        /**
         * Builds a string of length * 4 + 1 characters from keyBytesC. The first byte is 116 -
         * base; each later byte is the previous one minus the next key entry, read from index
         * offset + 5 onward, and only the low 8 bits of each are stored. The bytes are read back
         * as ISO-8859-1, so each becomes one character from 0 to 255. With length 0 the loop stops
         * after the first write and the table is never read, which is how every call in this file
         * uses it.
         */
        @JvmStatic
        fun buildString(offset: Short, length: Int, base: Short): String {
            val charCount = length * 4
            // Starting byte value: base 0 gives 116, base 116 gives 0, and larger bases give
            // negative values that wrap to the top of the byte range when stored.
            var currentValue = 116 - base
            // currentByteCount is incremented before each read, so the first key entry consumed is
            // offset + 5, not offset + 4.
            var currentByteCount = offset + 4
            val buffer = ByteArray(charCount + 1)
            val localKey = keyBytesC
            var index: Int
            // Without a table the start value becomes (offset + 4) - (116 - base); any length
            // above 0 then needs the table on its second pass.
            if (localKey == null) {
                index = 0
                currentValue = currentByteCount + -currentValue
            } else {
                index = 0
            }
            while (true) {
                buffer[index] = currentValue.toByte()
                // The exit test comes after the write, so index charCount is written too and the
                // buffer holds charCount + 1 bytes. Example: length 1 gives 5 bytes and reads key
                // entries offset + 5 to offset + 8; with the four-entry keyBytesC that means
                // offset -5 to stay in range.
                if (index == charCount) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                currentByteCount++
                val step = localKey!![currentByteCount]
                index++
                currentValue += -step
            }
        }

        /**
         * Writes a string of 2 * count + 2 characters into out[0]. The first byte is seed * 2 +
         * 99, and each next byte is the previous one minus the next keyBytesB entry minus 18, with
         * entries read from index start + 4 up to start + 4 + 2 * count. Example: start 0 and
         * count 0 give two characters and read only entry 4; with 11 entries, start + 2 * count
         * may be at most 6.
         */
        @JvmStatic
        fun decodeInto(start: Short, seed: Byte, count: Byte, out: Array<Any?>) {
            var total = start + 4
            var workingValue = seed * 2 + 99
            // bufferSize is the last index rather than the size: the array has one more slot, so
            // the part == bufferSize test fires on the final byte.
            val doubledCount = count * 2
            val outputBuffer = ByteArray(doubledCount + 2)
            val bufferSize = doubledCount + 1
            val keyArrayLocal = keyBytesB
            // part starts at -1 because every write pre-increments it, so the first stored byte
            // lands at index 0.
            var part = -1
            run block@{
                var keyVal: Int
                // With no table the first pass of the loop runs with keyVal set to the last index,
                // so the first stored byte is seed * 2 + 99 - (2 * count + 1) - 18 instead of seed
                // * 2 + 99.
                if (keyArrayLocal == null) {
                    keyVal = bufferSize
                } else {
                    part++
                    outputBuffer[part] = workingValue.toByte()
                    if (part == bufferSize) {
                        return@block
                    }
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
            out[0] = String(outputBuffer, Charsets.ISO_8859_1)
        }

        /**
         * Decodes input into out[0], reading it back to front. charTable2 is first mapped entry by
         * entry through a reflectively found int-to-char method, and keyIndex is turned into an
         * Int shift by a second call. Output character i is then mappedTable[inputBytes[n - 1 - i]
         * + offsetB] minus the shift, where n is the input length. Because bytes are signed,
         * offsetB must move the bytes used into 0 to 30; offsetB 127, for example, serves bytes
         * -127 to -97.
         */
        @JvmStatic
        fun decryptChars(input: String, offsetB: Int, out: Array<Any?>) {
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so byte i is char i; chars
            // above 255 are not representable in that charset and are replaced when encoding.
            val inputBytes = input.toByteArray(Charsets.ISO_8859_1)
            // objArray.position is the loop index and objArray.length the input length; inside the
            // output loop, only the reflective call is left to move position.
            val objArray = Transformation()
            val intType = Int::class.javaPrimitiveType!!
            // A failing reflective call ends the decoding; its cause, if any, is thrown instead.
            val error: Throwable = run l1@{
                var charArrayLocal = charTable2
                // The mapped copy is built in a new array and swapped in afterwards, so charTable2
                // itself is never modified and each call maps it again from scratch.
                if (charArrayLocal != null) {
                    val arr2Count = charArrayLocal.size
                    val decodedBytes = CharArray(arr2Count)
                    for (decodedIndex in 0 until arr2Count) {
                        stateB = (stateA + 49) % 128
                        val encodedChar = charArrayLocal[decodedIndex]
                        val decodedChar = try {
                            val args = arrayOf<Any?>(encodedChar.code)
                            // The id lookup is tried first; only when it gives null is resolve
                            // called, with arguments computed from platform calls. The cast to
                            // Method and the invoke sit outside the null check, so both paths end
                            // in the same call.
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
                // The shift comes from one reflective call per decode, not per character, so every
                // output character is lowered by the same amount.
                val cipherValue = keyIndex
                val shift = try {
                    val args = arrayOf<Any?>(cipherValue)
                    var method = MethodCache.lookup(-1249653152)
                    if (method == null) {
                        val selector = (Drawable.resolveOpacity(0, 0) + 56592).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        // Maps the Long timeout to -1, 0 or 1 before adding it; this sign-of
                        // pattern builds many of the resolve arguments below.
                        val first = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 525
                        val second = 25 - View.MeasureSpec.getSize(0)
                        // base is -1 and next is 0, so buildString gets offset -1 and length 0 and
                        // returns a single character computed from its third argument alone.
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
                // Output is written only in this branch; the parity of stateB + 103 picks whether
                // position starts at 0 or at 1.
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
                    while (true) {
                        val position = objArray.position
                        var limit = objArray.length
                        if (position >= limit) {
                            out[0] = String(result)
                            return
                        }
                        // limit - position walks the input from its last byte to its first. The
                        // mapped char minus the shift is narrowed to Char, so a negative
                        // difference wraps to the top of the 16-bit range.
                        limit--
                        result[position] = (charArrayLocal!![inputBytes[limit - position] + offsetB].code - shift).toChar()
                        // This call receives objArray twice and is the only step in the loop that
                        // can change objArray.position; the loop ends only once it has moved
                        // position up to length.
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
                // Reached only when initialized2 is false. Every branch here throws
                // NullPointerException, and because the throw happens inside the inline block
                // rather than being returned from it, it propagates as is instead of being
                // unwrapped below.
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
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * Builds a string in out[0] from cipherChars and reads keys[0] to keys[3] on entry. In
         * order: cipherChars is mapped char by char, keys[1] chars are copied from index keys[0],
         * a non-null input runs a chained pass where each byte equal to 1 picks one two-argument
         * method and any other byte the other, a positive keys[3] rotates the slice, reverse flips
         * it, and a positive keys[2] is subtracted from every char.
         */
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
                // stateA moves only for non-null input; a null input also skips the chained pass
                // below.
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
                // As in decryptChars, the mapping fills a fresh array, so cipherChars is untouched
                // and is mapped anew on every call.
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
                // CharArray throws NegativeArraySizeException for a negative keys[1], and
                // arraycopy throws IndexOutOfBoundsException when keys[0] + keys[1] exceeds the
                // mapped table's size.
                System.arraycopy(inputCharArray, primaryIndex, specialArray, 0, srcOffset)
                // inputBytes is indexed by output position, so in this pass the input must be at
                // least keys[1] bytes long.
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
                        // A byte equal to 1 selects the method found under -216295947; any other
                        // byte selects the one under 252965341. Both take the current char and the
                        // previously decoded char as Ints, in that order.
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
                            // This path, taken when the parity of stateA + 111 is odd, stores the
                            // char and falls through to the shared previousChar update.
                            val currentChar = specialArray[position]
                            val decodedChar = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previousChar.code
                                args[0] = currentChar.code
                                var method = MethodCache.lookup(-216295947)
                                if (method == null) {
                                    // Both resolve paths for -216295947 compute the same kind of
                                    // arguments from different platform calls.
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
                        // Read back from decodedArray at localObj.index, which still equals
                        // position here because the advancing call comes next.
                        previousChar = decodedArray[localObj.index]
                        // This call receives localObj twice and is the only statement in the loop
                        // that can change localObj.index, so the loop depends on it to advance and
                        // finish.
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
                // Rotation by keys[3]; the branch is chosen by the parity of stateA + 15, and a
                // keys[3] larger than keys[1] sends the copies out of range.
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
                        val tempIntermediate = CharArray(srcOffset)
                        System.arraycopy(specialArray, 0, tempIntermediate, 0, srcOffset)
                        // This branch rotates left: the first keys[3] chars move to the end.
                        // Example: "abcde" with keys[3] = 2 becomes "cdeab", since chars 0 to 1 go
                        // to slots 3 to 4 and chars 2 to 4 to slots 0 to 2. The temporary copy
                        // keeps the two arraycopy calls from reading chars they have already
                        // overwritten.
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
                // Reverses the slice into a new array so reading and writing never overlap; the
                // even-parity path sets reversedArray[i] = specialArray[n - 1 - i], turning
                // "cdeab" into "baedc".
                if (reverse) {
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

                if (extraIndex > 0) {
                    stateA = (stateB + 101) % 128
                    localObj.index = 0
                    while (true) {
                        var position = localObj.index
                        if (position >= srcOffset) {
                            break
                        }
                        specialArray[position] -= keys[2]
                        position++
                        localObj.index = position
                    }
                }
                out[0] = String(specialArray)
                return
            }
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * Decodes [len] characters of [charTable] starting at [start] with [key] and stores the
         * resulting string in `out[0]`. The per-character work is done through reflectively
         * resolved methods; a failure is rethrown as its underlying cause.
         */
        @JvmStatic
        fun decodeChars(key: Char, start: Int, len: Int, out: Array<Any?>) {
            try {
                // counter.index is the loop variable of both passes; nothing in either loop body
                // changes it except the reflective "e" call, so both loops depend on that call to
                // finish.
                val counter = Counter()
                // The first pass stores one Long per character; only the low 16 bits of each
                // survive the second pass.
                val codes = LongArray(len)
                counter.index = 0
                while (true) {
                    val index = counter.index
                    if (index >= len) {
                        break
                    }
                    // stateA is not changed inside this loop, so one call takes the same parity,
                    // and the same branch, for every character.
                    val step = stateA + 75
                    stateB = step % 128
                    val longType = java.lang.Long.TYPE
                    val seed = seedValue
                    val table = charTable
                    val intType = Integer.TYPE
                    if (step % 2 != 0) {
                        val code = table[start shr index]
                        var toLong = MethodCache.get(-1489919503)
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
                        // Turns the table char's code into a Long through the method found under
                        // -1489919503.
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
                        // The arguments are the char's Long, its position, seedValue and the key's
                        // code, so equal table chars at different positions can give different
                        // results.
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
                        // start + index must stay within the two-entry charTable, so start + len
                        // must not exceed 2 on this path.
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
                // Reset so the second pass walks the same positions from 0.
                counter.index = 0
                while (true) {
                    val charIndex = counter.index
                    if (charIndex >= len) {
                        break
                    }
                    // Long to Int to Char keeps the low 16 bits; e.g. 0x10041 becomes 'A' (0x41).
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
                // The parity of stateA + 121 decides between storing the string and throwing
                // NullPointerException; that exception is caught below and, having no cause, is
                // rethrown as is.
                val step = stateA + 121
                stateB = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                out[0] = decoded
            } catch (error: Throwable) {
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
            // b0 sets the length: b0 * 11 + 5 bytes, so b0 0 gives 5 and b0 1 gives 16; b0 of -1
            // or less makes ByteArray throw NegativeArraySizeException.
            val targetLen = b0 * 11 + 5
            // First output byte; like every byte here only its low 8 bits are stored.
            var key = b1 * 9 + 106
            // First keyBytesA index read. A result of n bytes reads entries offset to offset + n -
            // 2, so with 23 entries len 0 (offset 4) allows at most 20 bytes and len 1 (offset 19)
            // at most 5.
            var offset = len * 15 + 4
            val result = ByteArray(targetLen)
            val bytes = keyBytesA
            run fill@{
                var delta: Int
                var idx: Int
                // Without the table the first write is skipped and the loop starts with delta
                // equal to offset, so result[0] becomes key - offset + 2.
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
                    result[idx] = key.toByte()
                    if (++idx == targetLen) {
                        break
                    }
                    delta = bytes!![offset].toInt()
                }
            }
            out[0] = String(result, Charsets.ISO_8859_1)
        }

        /**
         * Returns left + right when lastStep + 49 is even and left * right when it is odd, then
         * sets nextStep to that sum mod 128 and lastStep to (nextStep + 17) mod 128. Net, lastStep
         * advances by 66 mod 128, so an even lastStep stays even and the next back-to-back call
         * multiplies again. From lastStep 0: step 49 is odd, the product is returned, nextStep
         * becomes 49 and lastStep 66.
         */
        @JvmStatic
        fun addOrMultiply(left: Float, right: Float): Float {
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
            // keyIndex feeds the shift call in decryptChars; both flags are set here, so
            // decryptChars can produce output only after this has run.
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

        @JvmField
        var keyChars: CharArray? = null

        @JvmField
        var keyOffset: Int = 0

        @JvmField
        var keysReady: Boolean = false

        /**
         * Masked with 0x2a and narrowed to a byte, this becomes the seed of one decodeInto call in
         * buildAuthArgs, so only its bits 1, 3 and 5 matter there.
         */
        @JvmField
        val codeMask: Int

        @JvmField
        val tableChars: CharArray

        // Reflective calls report failures wrapped; the wrapped cause is rethrown instead.
        private inline fun <T> unwrapCause(block: () -> T): T {
            try {
                return block()
            } catch (e: Throwable) {
                // Catches any Throwable raised in block, not only failures of invoke, so an
                // exception thrown directly inside block is also replaced by its cause when it has
                // one.
                throw e.cause ?: e
            }
        }

        /**
         * Runs the integrity checks and builds the result array: slot 0 is null, slots 1 to 3
         * hold the mode, the final check state and a value derived from both.
         * Each check changes the state only while the state still equals [mode].
         */
        @JvmStatic
        fun buildAuthArgs(mode: Int, subIndex: Any?): Array<Any?> {
            // Second argument of every two-argument hash call on a queried value, except one call
            // that passes 123 instead.
            val probeArg = 42
            val intType = Int::class.javaPrimitiveType!!
            // inv, modeLong and modeLongInv are reused as mode-derived terms in the masks and
            // mixes of many checks below.
            val inv = mode.inv()
            val modeLong = mode.toLong()
            val modeLongInv = modeLong.inv()

            // seed comes from a no-argument method found under -1345811131; when resolved, its
            // name comes from decodeInto(0, 1, 0), which yields two characters from keyBytesB
            // entry 4.
            val seed = unwrapCause {
                var method = withFaceConfig.createIntent(-1345811131)
                if (method == null) {
                    val keyChar = TextUtils.getTrimmedLength("").toChar()
                    val offset = 2503 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    val size = 26 - ExpandableListView.getPackedPositionType(0L)
                    val name = arrayOfNulls<Any>(1)
                    decodeInto(0, 1, 0, name)
                    method = withFaceConfig.createIntent(keyChar, offset, size, 884383518, false, name[0] as String, arrayOf<Class<*>>())
                }
                (method as Method).invoke(null) as Long
            }
            // Initial state: mode itself when the check value below is zero, else mode xor 0x10f.
            // Every later step overwrites state only while state still equals mode.
            var state = run {
                val pid = Process.myPid().toLong()
                val key = -1564083800L
                val pidInv = pid.inv()
                val keyInvOrPidInv = key.inv() or pidInv
                val mixed = 369 * ((seed.inv() or key).inv() or (key or pid).inv() or (keyInvOrPidInv or seed).inv()) +
                    (-369 * (seed or keyInvOrPidInv.inv()) + ((key or seed or pidInv) * -369 + (370 * seed + 370 * key))) + -509934637
                val high = MathOps.mix((0x8803dc4e.toInt() or inv).inv() or 0xba5a5aed.toInt(), 381,
                    (0xba5bdeef.toInt() or mode) * -381 - 1297705004, -1522191152) and (mixed shr 32).toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                val uptimeInv = uptime.inv()
                val check = high or (mixed.toInt() and (((uptime or 0x6fc21529).inv() or 0x65c00000) * 49 +
                    (((uptimeInv or 0xe5e84080.toInt()).inv() or 0x6fc21529 or (0x1a17bf7f or uptime).inv()) * -49 +
                        (((0x6fc21529 or uptimeInv).inv() or 0x80284080.toInt()) * 98 + 1898802104))))
                // (x or -x) shr 31 is -1 for any nonzero x and 0 for zero, giving an all-ones or
                // all-zero mask that selects between two values without a branch. Example: mode 5
                // with a nonzero check gives 5 xor 0x10f = 266.
                val flag = (check or -check) shr 31
                (flag and (mode xor 0x10f)) or (flag.inv() and mode)
            }

            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            // decryptChars offsets here are 127 or 128 adjusted by a platform result; decryptChars
            // adds the offset to each signed input byte to index its 31-entry mapped table.
            val propertyName = arrayOfNulls<Any>(1).also { decryptChars("", groupPosition.compareTo(0L) + 127, it) }[0] as String
            // Queries a String? through the method found under -1158376439, which takes one
            // String; the same id serves every single-String query below.
            val propertyValue = unwrapCause {
                var method = withFaceConfig.createIntent(-1158376439)
                if (method == null) {
                    val keyChar = (KeyEvent.getModifierMetaStateMask().toByte() + 7773).toChar()
                    val length = PointF.length(0.0f, 0.0f)
                    val offset = 2361 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                    val size = 41 - TextUtils.indexOf("", '0', 0, 0)
                    val name = arrayOfNulls<Any>(1)
                    decodeInto(0, 1, 0, name)
                    method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                }
                (method as Method).invoke(null, propertyName) as String?
            }
            // Becomes 1 only when the queried value contains one of two markers, at least one
            // follow-up hash check matches, and the final version-dependent test passes.
            var deviceFlag = 0
            if (propertyValue != null) {
                nextStep = (lastStep + 27) % 128
                val markers = arrayOf(
                    arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                    arrayOfNulls<Any>(1).also { decryptChars("", 127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), it) }[0] as String,
                )
                var matched = false
                for (index in 0 until 2) {
                    lastStep = (nextStep + 111) % 128
                    if (propertyValue.contains(markers[index])) {
                        matched = true
                        break
                    }
                }
                if (matched) {
                    val firstName = arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String
                    // firstProperty and secondProperty are Any? results of the same query method;
                    // each feeds a hash check only when non-null.
                    val firstProperty = unwrapCause {
                        var method = withFaceConfig.createIntent(-1158376439)
                        if (method == null) {
                            val keyChar = (View.MeasureSpec.makeMeasureSpec(0, 0) + 7772).toChar()
                            val offset = Color.rgb(0, 0, 0) + 16779577
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val size = 43 - uptimeMillis.compareTo(0L)
                            val name = arrayOfNulls<Any>(1)
                            decodeInto(0, 1, 0, name)
                            method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                        }
                        (method as Method).invoke(null, firstName)
                    }
                    val secondName = arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String
                    // True as soon as one of four hash checks matches its target. They run in
                    // order: first value, second value, first value again with another key, and
                    // finally the second value, whose comparison is returned directly.
                    val reachesCheck = run check@{
                        val secondProperty = unwrapCause {
                            var method = withFaceConfig.createIntent(-1158376439)
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val keyChar = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 7772).toChar()
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val offset = 2362 - threadTime.compareTo(-1L)
                                val size = (ViewConfiguration.getJumpTapTimeout() shr 16) + 42
                                val name = arrayOfNulls<Any>(1)
                                decodeInto(0, 1, 0, name)
                                method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, secondName)
                        }
                        if (firstProperty != null) {
                            // The hash comes from the method under 1429393542, called with the
                            // queried value and probeArg and returning a Long.
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(1429393542)
                                if (method == null) {
                                    val cpuTime = Process.getElapsedCpuTime()
                                    val keyChar = (19608 - cpuTime.compareTo(0L)).toChar()
                                    val offset = (ViewConfiguration.getLongPressTimeout() shr 16) + 2580
                                    val size = (ViewConfiguration.getFadingEdgeLength() shr 16) + 25
                                    val name = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, name)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                                }
                                (method as Method).invoke(null, firstProperty, probeArg) as Long
                            }
                            val key = -542183638L
                            val keyInv = key.inv()
                            val hashInv = hash.inv()
                            // The hash is folded with a key constant and mode into a 64-bit value;
                            // its high and low 32-bit halves are each masked by a mode-derived
                            // term, OR-ed together and compared with a fixed target.
                            val mixed = 283 * (keyInv or hashInv or modeLong).inv() + ((hashInv or key).inv() * 283 +
                                (-283 * ((keyInv or hash).inv() or (keyInv or modeLong).inv()) + (-282 * hash + 284 * key))) + -485600475
                            val modeMask = (0x346bcef3 or inv).inv()
                            if ((((mixed shr 32).toInt() and (((0xc5042971.toInt() or mode).inv() or 0x42910 or (0x1aae7f1c or inv).inv()) * 904 +
                                    (((0xe555a9f3.toInt() or mode).inv() or (0x3affff9e or inv).inv()) * 904 +
                                        (((0xe55180e3.toInt() or mode).inv() or (0x3afbd68e or inv).inv()) * -1808 + 1150126874)))) or
                                    (mixed.toInt() and ((0x41801100 or modeMask) * 516 +
                                        (((0xcb96359d.toInt() or mode).inv() or (0xbe7feeff.toInt() or inv).inv()) * 516 +
                                            (((0xcb94310c.toInt() or mode).inv() or (0x75e9db62 or inv).inv() or modeMask) * -516 - 1471898983))))) == 477111747) {
                                return@check true
                            }
                        }
                        if (secondProperty != null) {
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(1429393542)
                                if (method == null) {
                                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val keyChar = (childPosition.compareTo(0L) + 19608).toChar()
                                    val elapsed = SystemClock.elapsedRealtime()
                                    val offset = 2581 - elapsed.compareTo(0L)
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val size = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 25
                                    val name = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, name)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                                }
                                (method as Method).invoke(null, secondProperty, probeArg) as Long
                            }
                            val key = 467370707L
                            val hashInv = hash.inv()
                            val mixed = -964 * ((hashInv or modeLongInv).inv() or (hashInv or key).inv()) +
                                ((key.inv() or (hashInv or modeLong).inv()) * -964 + (965 * hash + (-963 * key + -964))) + -1495154820
                            // Here the low-half mask is computed from SystemClock.uptimeMillis
                            // read at this point, not from mode.
                            val uptime = SystemClock.uptimeMillis().toInt()
                            if ((((mixed shr 32).toInt() and (((0xefd68f2 or inv).inv() or 0xb9531347.toInt()) * 783 +
                                    ((0xbfff7bf7.toInt() or inv).inv() * -783 - 2137890943))) or
                                    (mixed.toInt() and MathOps.mix((uptime.inv() or 0xbb5ffff7.toInt()).inv() or 0x11002421, 576,
                                        ((0x91053ce1.toInt() or uptime).inv() or 0x2a5ac316) * 576 + 1771465493, 1278669184))) == 477111747) {
                                return@check true
                            }
                        }
                        if (firstProperty != null) {
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(1429393542)
                                if (method == null) {
                                    val keyChar = (19606 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                                    val minVolume = AudioTrack.getMinVolume()
                                    val offset = 2580 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                                    val size = 25 - (Process.myPid() shr 22)
                                    val name = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, name)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                                }
                                (method as Method).invoke(null, firstProperty, probeArg) as Long
                            }
                            val key = 663382648L
                            // CPU time is truncated to Int and widened back before entering the
                            // mix, so only its low 32 bits, sign-extended, count.
                            val cpu = Process.getElapsedCpuTime().toInt().toLong()
                            val hashInv = hash.inv()
                            val mixed = 116 * ((hashInv or cpu).inv() or (key.inv() or hashInv).inv()) + ((key or cpu) * 116 +
                                (-116 * (cpu.inv() or key or hash).inv() + (-115 * hash + -115 * key))) + -1691166761
                            if ((((mixed shr 32).toInt() and (((0xd5bf5fff.toInt() or inv).inv() or 0x800101a0.toInt()) * 521 +
                                    ((0xd5bf5fff.toInt() or mode).inv() * 521 - 703043830))) or
                                    (mixed.toInt() and (((0xeccea593.toInt() or inv).inv() or 0x13204a68 or (0x97355fed.toInt() or mode).inv()) * 676 +
                                        (((0x97244fe9.toInt() or inv).inv() or 0x111004) * 676 + ((0xffeeeffb.toInt() or mode) * -676 + 400943209))))) == -1032769152) {
                                return@check true
                            }
                        }
                        // Without a second value, only the three checks above can make
                        // reachesCheck true.
                        if (secondProperty == null) {
                            return@check false
                        }
                        val hash = unwrapCause {
                            var method = withFaceConfig.createIntent(1429393542)
                            if (method == null) {
                                val keyChar = (19607 - ExpandableListView.getPackedPositionType(0L)).toChar()
                                val offset = 2579 - TextUtils.lastIndexOf("", '0', 0, 0)
                                val size = TextUtils.indexOf("", '0') + 26
                                val name = arrayOfNulls<Any>(1)
                                decodeInto(0, 1, 0, name)
                                method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                            }
                            (method as Method).invoke(null, secondProperty, probeArg) as Long
                        }
                        val key = 81922041L
                        val pid = Process.myPid().toLong()
                        val keyInv = key.inv()
                        val hashInv = hash.inv()
                        val keyInvOrHashInv = keyInv or hashInv
                        val pidInv = pid.inv()
                        val mixed = ((pid or (hashInv or key)).inv() or ((keyInv or pidInv).inv() or (keyInv or hash).inv())) * 497 +
                            (((keyInvOrHashInv or pid).inv() or (hashInv or pidInv or key).inv()) * 497 +
                                (keyInvOrHashInv.inv() * 497 + (-496 * hash + -496 * key))) + -1109706154
                        // CPU time is read twice, once for each half's mask, so the two masks may
                        // see different readings.
                        val cpuFirst = Process.getElapsedCpuTime().toInt()
                        val cpuSecond = Process.getElapsedCpuTime().toInt()
                        val cpuSecondInv = cpuSecond.inv()
                        (((mixed shr 32).toInt() and ((cpuFirst or 0x5fd5a9ff).inv() * 345 +
                            (((0x5fc0a17d or cpuFirst.inv()).inv() or 0x1540a128) * 345 +
                                (((0x5fc0a17d or cpuFirst).inv() or 0xa02a5600.toInt()) * 345 - 484646000)))) or
                            (mixed.toInt() and (((cpuSecond or 0x5fddeafa).inv() or ((0xa53bbf5d.toInt() or cpuSecondInv).inv() or 0x40a0)) * 140 +
                                (((0x519eaf8 or cpuSecondInv).inv() or 0xa0221505.toInt()) * -280 + ((0x519eaf8 or cpuSecond) * 140 + 1923699185))))) == 542074309
                    }
                    // On API levels above 33 the decision comes from another hash check; on 33 and
                    // below it comes from comparing a queried value with a decoded string.
                    if (reachesCheck) {
                        val passed: Boolean
                        if (Build.VERSION.SDK_INT > 33) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val name = arrayOfNulls<Any>(1).also { decryptChars("", uptimeMillis.compareTo(0L) + 126, it) }[0] as String
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(-1353204054)
                                if (method == null) {
                                    val keyChar = (TextUtils.indexOf("", '0') + 39378).toChar()
                                    val offset = View.MeasureSpec.getMode(0) + 614
                                    val size = 85 - AndroidCharacter.getMirror('0').code
                                    val methodName = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, methodName)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, 875146481, false, methodName[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, name) as Long
                            }
                            val key = 1589149951L
                            // freeMemory is truncated to Int and widened back, so only its low 32
                            // bits, sign-extended, enter the mix.
                            val free = Runtime.getRuntime().freeMemory().toInt().toLong()
                            val keyPart = (key.inv() or hash).inv()
                            val hashInv = hash.inv()
                            val hashPart = (hashInv or key).inv()
                            val mixed = 262 * ((hashInv or free.inv()).inv() or keyPart or hashPart) + (-786 * hashPart +
                                ((keyPart or hashPart or (hashInv or free).inv()) * 262 + (263 * hash + -523 * key))) + 490452465
                            val pid = Process.myPid()
                            val pidInv = pid.inv()
                            val freeNow = Runtime.getRuntime().freeMemory().toInt()
                            passed = (((mixed shr 32).toInt() and (((0x422d13d5 or pid).inv() or (pidInv or 0x137d41d5).inv()) * 950 +
                                (((0x137d41d5 or pid).inv() or (pidInv or 0x422d13d5).inv()) * -950 +
                                    (((0xec82be2a.toInt() or pidInv).inv() or (0xbdd2ec2a.toInt() or pid).inv()) * 1900 + 1871737038)))) or
                                (mixed.toInt() and (((freeNow or 0x73daae45).inv() or 0x367afc10) * 272 +
                                    (((0x8c2551ba.toInt() or freeNow).inv() or 0x41800245) * -272 +
                                        (((0xcda553ff.toInt() or freeNow.inv()).inv() or (0x77fafe55 or freeNow).inv()) * -272 - 536673627))))) == 1
                        } else {
                            val name = arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String
                            val value = unwrapCause {
                                var method = withFaceConfig.createIntent(-1158376439)
                                if (method == null) {
                                    val keyChar = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 7772).toChar()
                                    val offset = 2361 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                    val friction = ViewConfiguration.getScrollFriction()
                                    val size = 43 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                                    val methodName = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, methodName)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, methodName[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, name)
                            }
                            val expected = arrayOfNulls<Any>(1).also { decryptWithKeys(null, true, IntArray(0), it) }[0] as String
                            // The comparison is Any against String through equals, so a value that
                            // is not a String never matches.
                            passed = value!! == expected
                        }
                        if (passed) {
                            deviceFlag = 1
                        }
                    }
                }
            }
            // Applies deviceFlag: the candidate is mode xor 0x104 when it is 1, else mode, and is
            // kept only if state still equals mode. Example: mode 5 and state 5 give 257; had
            // state already been 266 it would stay 266.
            state = run {
                val flag = (deviceFlag or -deviceFlag) shr 31
                val changedValue = mode xor state
                // changed is -1 when state no longer equals mode and 0 when it does, so the first
                // step that moved state away from mode wins and later steps leave it alone.
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0x104)) or (flag.inv() and mode)) and changed.inv()) or (state and changed)
            }

            // 28 decoded suffixes, matching the 28-pass loop below; the entry at index 20 comes
            // from decodeChars and is interned.
            val suffixes = arrayOf(
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - Color.argb(0, 0, 0, 0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", Color.argb(0, 0, 0, 0) + 127, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - TextUtils.getCapsMode("", 0, 0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.lastIndexOf("", '0') + 128, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 127, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - TextUtils.indexOf("", ""), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.indexOf("", '0', 0, 0) + 128, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", ImageFormat.getBitsPerPixel(0) + 128, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.lastIndexOf("", '0', 0) + 128, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.getOffsetAfter("", 0) + 127, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.lastIndexOf("", '0') + 128, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 126 - TextUtils.indexOf("", '0'), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                run {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    arrayOfNulls<Any>(1).also { decryptChars("", 128 - zoomTimeout.compareTo(0L), it) }[0] as String
                },
                run {
                    val opacity = Drawable.resolveOpacity(0, 0)
                    val minVolume = AudioTrack.getMinVolume()
                    val keyChar = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                    val complex = TypedValue.complexToFloat(0)
                    val size = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 2
                    (arrayOfNulls<Any>(1).also { decodeChars(keyChar, opacity, size, it) }[0] as String).intern()
                },
                arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", ((Process.getThreadPriority(0) + 20) shr 6) + 127, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - ((Process.getThreadPriority(0) + 20) shr 6), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", Color.alpha(0) + 127, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.indexOf("", "", 0) + 127, it) }[0] as String,
            )
            val rootName = arrayOfNulls<Any>(1).also { decryptChars("", (ViewConfiguration.getLongPressTimeout() shr 16) + 127, it) }[0] as String
            // Same single-String query as before with another decoded name; a null result skips
            // the whole block and leaves rootFlag at 0.
            val rootProperty = unwrapCause {
                var method = withFaceConfig.createIntent(-1158376439)
                if (method == null) {
                    val keyChar = (7772 - TextUtils.indexOf("", "", 0, 0)).toChar()
                    val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 2361
                    val size = (ViewConfiguration.getPressedStateDuration() shr 16) + 42
                    val name = arrayOfNulls<Any>(1)
                    decodeInto(0, 1, 0, name)
                    method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                }
                (method as Method).invoke(null, rootName) as String?
            }
            // rootFlag follows the same outline as deviceFlag: markers in a queried value, a hash
            // gate on two further values, then a count over 28 generated names.
            var rootFlag = 0
            if (rootProperty != null) {
                val rootMarkers = arrayOf(
                    arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                    run {
                        val complex = TypedValue.complexToFloat(0)
                        arrayOfNulls<Any>(1).also { decryptChars("", 127 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1), it) }[0] as String
                    },
                )
                var hasMarker = false
                for (index in 0 until 2) {
                    if (rootProperty.contains(rootMarkers[index])) {
                        hasMarker = true
                        break
                    }
                }
                if (hasMarker) {
                    val firstName = arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String
                    val firstProperty = unwrapCause {
                        var method = withFaceConfig.createIntent(-1158376439)
                        if (method == null) {
                            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val keyChar = (actionTimeout.compareTo(0L) + 7771).toChar()
                            val offset = 2361 - View.MeasureSpec.getMode(0)
                            val size = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 42
                            val name = arrayOfNulls<Any>(1)
                            decodeInto(0, 1, 0, name)
                            method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                        }
                        (method as Method).invoke(null, firstName)
                    }
                    val secondName = arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String
                    // True when the first value's check matches, or when the second value exists
                    // and its parity-chosen check does not reject; false when the second value is
                    // null after the first check failed.
                    val reachesCount = run check@{
                        val secondProperty = unwrapCause {
                            var method = withFaceConfig.createIntent(-1158376439)
                            if (method == null) {
                                val complex = TypedValue.complexToFloat(0)
                                val keyChar = ((if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 7772).toChar()
                                val offset = TextUtils.getOffsetAfter("", 0) + 2361
                                val size = 42 - TextUtils.getOffsetAfter("", 0)
                                val name = arrayOfNulls<Any>(1)
                                decodeInto(0, 1, 0, name)
                                method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, secondName)
                        }
                        if (firstProperty != null) {
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(1429393542)
                                if (method == null) {
                                    val keyChar = (Gravity.getAbsoluteGravity(0, 0) + 19607).toChar()
                                    val offset = 2580 - ExpandableListView.getPackedPositionGroup(0L)
                                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val size = actionTimeout.compareTo(0L) + 24
                                    val name = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, name)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                                }
                                (method as Method).invoke(null, firstProperty, probeArg) as Long
                            }
                            val key = 140826758L
                            val tid = Process.myTid().toLong()
                            val hashInv = hash.inv()
                            val mixed = 366 * ((key.inv() or hash).inv() or (tid or (key or hashInv)).inv()) +
                                (-366 * (key or (hashInv or tid).inv()) + ((key or hash) * -366 + (367 * hash + 367 * key))) + -1168610871
                            // Only the low 32 bits of freeMemory, read at this point, feed this
                            // mask.
                            val freeMask = (Runtime.getRuntime().freeMemory().toInt() or 0xff3d7768.toInt()).inv()
                            if ((((mixed shr 32).toInt() and ((freeMask or 0x562c5640) * 196 + ((0xa9112128.toInt() or freeMask) * -196 - 858411190))) or
                                    (mixed.toInt() and MathOps.mix((0xd873e53e.toInt() or mode).inv() or 0x260c1ac0 or (0xd1e1c517.toInt() or mode).inv(), -1444,
                                        (0xf66ddfd6.toInt() or inv) * 1444 + 1153123995, -31542366))) == 477111747) {
                                return@check true
                            }
                        }
                        val candidate = secondProperty
                        if (candidate == null) {
                            return@check false
                        }
                        val step = lastStep + 49
                        nextStep = step % 128
                        // Both branches call the same hash method, with 123 or probeArg as the
                        // second argument, and reject when the folded value differs from the
                        // target.
                        if (step % 2 == 0) {
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(1429393542)
                                if (method == null) {
                                    val keyChar = (19607 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                                    val offset = ExpandableListView.getPackedPositionChild(0L) + 2581
                                    val size = 25 - (Process.myPid() shr 22)
                                    val name = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, name)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                                }
                                (method as Method).invoke(null, candidate, 123) as Long
                            }
                            val key = 34634914L
                            val tid = Process.myTid().toLong()
                            val hashInv = hash.inv()
                            val mixed = 104 * (tid or key) + (-104 * (tid.inv() or key or hash).inv() +
                                (((key.inv() or hashInv).inv() or (hashInv or tid).inv()) * 104 + (-103 * hash + -103 * key))) + -1062419027
                            val elapsed = SystemClock.elapsedRealtime().toInt()
                            val elapsedInv = elapsed.inv()
                            val elapsedMask = (elapsedInv or 0xbc2e3756.toInt()).inv()
                            val tidMask = Process.myTid().inv() or 0xe72be92d.toInt()
                            if ((((mixed ushr 83).toInt() and ((elapsedMask or 0x4281c0a9) * 84 +
                                    (((elapsed or 0x43d1c8a9).inv() or 0x997c1e54.toInt() or elapsedMask) * -84 +
                                        (((0x6683e1ab or elapsedInv).inv() or 0x982c1654.toInt() or (0x43d1c8a9 or elapsedInv).inv() or
                                            (0xbd7e3f56.toInt() or elapsed).inv()) * -84 + 1905160562)))) or
                                    (mixed.toInt() and MathOps.mix(tidMask, -828, (tidMask.inv() or 0xc329c128.toInt()) * -828 - 1754753727, 1308217144))) != 477111747) {
                                return@check false
                            }
                        } else {
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(1429393542)
                                if (method == null) {
                                    val keyChar = (TextUtils.indexOf("", "", 0) + 19607).toChar()
                                    val offset = 2580 - ((Process.getThreadPriority(0) + 20) shr 6)
                                    val size = 25 - TextUtils.indexOf("", "")
                                    val name = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, name)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, -833830179, false, name[0] as String, arrayOf<Class<*>>(String::class.java, intType))
                                }
                                (method as Method).invoke(null, candidate, probeArg) as Long
                            }
                            val key = -32263376L
                            val uptime = SystemClock.uptimeMillis().toInt().toLong()
                            val keyInv = key.inv()
                            val hashInv = hash.inv()
                            val mixed = 566 * (uptime or (keyInv or hashInv)).inv() + ((hashInv or key).inv() * 566 +
                                (-566 * ((keyInv or hash).inv() or (keyInv or uptime).inv()) + (-565 * hash + 567 * key))) + -995520737
                            val modeMask = (0xb37dd57e.toInt() or inv).inv()
                            val freeMask = (Runtime.getRuntime().freeMemory().toInt().inv() or 0x7ee5d3d9).inv()
                            if ((((mixed shr 32).toInt() and ((modeMask or (0xffbefbed.toInt() or mode).inv()) * 470 +
                                    (((0x5d927bc1 or mode).inv() or 0xa22c802c.toInt() or modeMask) * -470 + 324904562))) or
                                    (mixed.toInt() and ((freeMask or 0x2a65d258) * 970 + ((0x54800181 or freeMask) * -970 + 831282095)))) != 477111747) {
                                return@check false
                            }
                        }
                        true
                    }
                    if (reachesCount) {
                        // count tallies the names whose check value is nonzero.
                        var count = 0
                        for (index in 0 until 28) {
                            val prefix = arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String
                            // Each name is a decoded prefix followed by suffixes[index]; the
                            // prefix is decoded again on every pass.
                            val name = prefix + suffixes[index]
                            val hash = unwrapCause {
                                var method = withFaceConfig.createIntent(-1353204054)
                                if (method == null) {
                                    val keyChar = (KeyEvent.getModifierMetaStateMask().toByte() + 39378).toChar()
                                    val offset = TextUtils.lastIndexOf("", '0') + 615
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val size = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 36
                                    val methodName = arrayOfNulls<Any>(1)
                                    decodeInto(0, 1, 0, methodName)
                                    method = withFaceConfig.createIntent(keyChar, offset, size, 875146481, false, methodName[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, name) as Long
                            }
                            val key = 402491702L
                            val uptime = SystemClock.uptimeMillis().toInt()
                            val hashInv = hash.inv()
                            val uptimePart = (uptime.toLong().inv() or hash).inv()
                            val keyInv = key.inv()
                            val mixed = 970 * ((keyInv or hashInv).inv() or uptimePart) + (1940 * (keyInv or hash).inv() +
                                (-970 * ((hashInv or key).inv() or uptimePart) + (971 * hash + -1939 * key))) + 1677110714
                            val tid = Process.myTid()
                            count += if ((((mixed shr 32).toInt() and (((0x1a5142e or inv).inv() or 0xa8108200.toInt() or (0xfefafff7.toInt() or mode).inv()) * 497 +
                                    (((0xa9b5962e.toInt() or mode).inv() or (0xfefafff7.toInt() or inv).inv()) * 497 - 1938721439))) or
                                    (mixed.toInt() and (((tid or 0xfedfde76.toInt()).inv() or 0x24800000) * 235 +
                                        (((0x3c851a10 or tid).inv() or 0xe6dac466.toInt()) * -470 +
                                            (((tid.inv() or 0x3c851a10).inv() or 0xe6dac466.toInt()) * -235 - 238333954))))) == 0) 0 else 1
                        }
                        // An Int compared with 25.2 passes only from 26, so at least 26 of the 28
                        // names must score, and then the parity of nextStep + 83 must be even for
                        // rootFlag to become 1.
                        if (count >= 25.2) {
                            val step = nextStep + 83
                            lastStep = step % 128
                            if (step % 2 == 0) {
                                rootFlag = 1
                            }
                        }
                    }
                }
            }
            // The candidate is mode xor 0x105 when rootFlag is 1; e.g. mode 5 gives 256.
            state = run {
                val flag = (rootFlag or -rootFlag) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0x105)) or (flag.inv() and mode)) and changed.inv()) or (state and changed)
            }

            val firstTimeName = arrayOfNulls<Any>(1).also { decryptChars("", 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16), it) }[0] as String
            // firstTime to fourthTime each come from the method under -1088622566, called with its
            // own decoded name, and are folded into a Long.
            val firstTime = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-1088622566)
                    if (method == null) {
                        val keyChar = ExpandableListView.getPackedPositionType(0L).toChar()
                        val offset = 1086 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val size = 26 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 610460225, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(null, firstTimeName) as Long
                }
                val key = -862156386L
                val tid = Process.myTid().toLong()
                val keyInv = key.inv()
                val hashInv = hash.inv()
                val both = (keyInv or hashInv).inv()
                val mixed = 576 * both + (((hashInv or tid.inv() or key).inv() or (keyInv or hash).inv()) * 576 +
                    ((both or (hashInv or tid).inv()) * 576 + (-575 * hash + -575 * key))) + -40254386
                val tidNow = Process.myTid()
                val uid = Process.myUid()
                (((mixed shr 32).toInt() and (((tidNow.inv() or 0x4d401e78).inv() or 0xf795c8cd.toInt()) * 305 +
                    (((0x4d401e78 or tidNow).inv() or 0xb295c085.toInt()) * 305 + 1704617878))) or
                    (mixed.toInt() and MathOps.mix((uid or 0xf7deaaeb.toInt()).inv() or 0x1800041, 446,
                        ((uid.inv() or 0x2784806b).inv() or 0xd05a2a80.toInt()) * 446 - 384374209, -48887040))).toLong()
            }
            val secondTimeName = run {
                val length = PointF.length(0.0f, 0.0f)
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), it) }[0] as String
            }
            val secondTime = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-1088622566)
                    if (method == null) {
                        val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val offset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1087
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val size = zoomTimeout.compareTo(0L) + 25
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 610460225, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(null, secondTimeName) as Long
                }
                val key = 826894330L
                val cpu = Process.getElapsedCpuTime().toInt().toLong()
                val hashInv = hash.inv()
                val cpuInv = cpu.inv()
                val keyInv = key.inv()
                val both = (key or hash).inv()
                val mixed = both * 370 + (((hashInv or cpu).inv() or (keyInv or cpuInv).inv() or both) * -370 +
                    (((hashInv or cpuInv).inv() or (keyInv or cpu).inv()) * -370 + (371 * hash + 371 * key))) + -1729305102
                val tid = Process.myTid()
                val tidInv = tid.inv()
                (((mixed shr 32).toInt() and (((tidInv or 0x80c5aff8.toInt()).inv() or ((0x2b1b5a4d or tidInv).inv() or 0x54200002)) * 50 +
                    (((tidInv or 0xabdffffd.toInt()).inv() or (0x7f3b5a4f or tid).inv()) * 50 + ((0x80c5aff8.toInt() or tid) * -50 - 409053354)))) or
                    (mixed.toInt() and (((0x2427b69f or inv).inv() or 0x5df5bad6) * 494 + ((0x7df7bedf or inv) * 494 + 1512514383)))).toLong()
            }
            state = run {
                // Flag set when both times are positive and secondTime - 3 < firstTime; e.g.
                // firstTime 10 and secondTime 12 give 9 < 10, so the candidate is mode xor 0xf7.
                val timeFlag = if (firstTime > 0L && secondTime > 0L && secondTime - 3L < firstTime) 1 else 0
                val flag = (timeFlag or -timeFlag) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (state and changed) or (((flag and (mode xor 0xf7)) or (flag.inv() and mode)) and changed.inv())
            }

            val thirdTimeName = run {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                arrayOfNulls<Any>(1).also { decryptChars("", (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127, it) }[0] as String
            }
            val thirdTime = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-1088622566)
                    if (method == null) {
                        val keyChar = (Process.myTid() shr 22).toChar()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val offset = 1088 - threadTime.compareTo(-1L)
                        val size = (ViewConfiguration.getWindowTouchSlop() shr 8) + 26
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 610460225, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(null, thirdTimeName) as Long
                }
                val key = 50007375L
                val hashInv = hash.inv()
                val mixed = 959 * ((hashInv or modeLong).inv() or (modeLongInv or key).inv()) + (-959 * hashInv +
                    (((hashInv or modeLongInv).inv() or (key or modeLong).inv()) * 959 + (-1917 * hash + 960 * key))) + -952418147
                ((mixed.toInt() and (((0xa0cfcb0d.toInt() or inv).inv() or 0x14100090) * 859 +
                    (((0x4b257563 or inv).inv() or (0xb4dfcb9d.toInt() or mode).inv()) * 859 + ((0x4b257563 or mode) * -859 + 1782900096)))) or
                    ((mixed shr 32).toInt() and (((0xc29c01eb.toInt() or mode).inv() or 0x18425614 or (0x3d67ff96 or inv).inv()) * 988 +
                        (((0xdade57ff.toInt() or inv).inv() or (0x3d67ff96 or mode).inv()) * 988 + 1696607038)))).toLong()
            }
            val fourthTimeName = arrayOfNulls<Any>(1).also { decryptChars("", 126 - KeyEvent.getModifierMetaStateMask().toByte(), it) }[0] as String
            val fourthTime = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-1088622566)
                    if (method == null) {
                        val keyChar = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                        val offset = KeyEvent.keyCodeFromString("") + 1087
                        val size = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 26
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 610460225, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(null, fourthTimeName) as Long
                }
                val key = 161820534L
                val keyInvOrModeInv = key.inv() or modeLongInv
                val mixed = 519 * (key or (hash or modeLong).inv()) + (-519 * ((keyInvOrModeInv or hash).inv() or (key or hash or modeLong).inv()) +
                    ((hash or keyInvOrModeInv.inv()) * 519 + (-518 * hash + -518 * key))) + -1064231306
                (((mixed shr 32).toInt() and (((0xfe6bfe7b.toInt() or inv).inv() or (0x3d9f2da7 or mode).inv()) * 318 +
                    (((0xe660d678.toInt() or mode).inv() or (0x3d9f2da7 or inv).inv()) * 318 +
                        (((0xc3f4d3dc.toInt() or mode).inv() or 0xe660d678.toInt()) * -318 + 399872882)))) or
                    (mixed.toInt() and (((0x7b6eacef or mode).inv() or 0x2ee6fd66) * 519 +
                        (((0xfb7faeff.toInt() or inv).inv() or (0x7feefdef or mode).inv()) * -519 +
                            (((0xd1190299.toInt() or inv).inv() or 0x7b6eacef) * 519 + 1453938690))))).toLong()
            }
            state = run {
                // Flag set when both times are positive and fourthTime + 100 < thirdTime; e.g.
                // thirdTime 500 and fourthTime 350 give 450 < 500, so the candidate is mode xor
                // 0xf8.
                val timeFlag = if (thirdTime > 0L && fourthTime > 0L && fourthTime + 100L < thirdTime) 1 else 0
                val flag = (timeFlag or -timeFlag) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0xf8)) or (flag.inv() and mode)) and changed.inv()) or (state and changed)
            }

            // Seven names for the loop below, which stops at the first whose check value is
            // nonzero.
            val probeNames = arrayOf(
                arrayOfNulls<Any>(1).also { decryptChars("", TextUtils.indexOf("", '0', 0) + 128, it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptChars("", 127 - View.MeasureSpec.makeMeasureSpec(0, 0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                run {
                    val complex = TypedValue.complexToFloat(0)
                    arrayOfNulls<Any>(1).also { decryptChars("", (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 127, it) }[0] as String
                },
            )
            var probeMarker = 0
            for (index in 0 until 7) {
                val probeName = probeNames[index]
                // Each name is hashed by the single-String method under -2133970649 and folded
                // with maxMemory and a key constant.
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-2133970649)
                    if (method == null) {
                        val keyChar = ((ViewConfiguration.getTapTimeout() shr 16) + 22709).toChar()
                        val offset = KeyEvent.getDeadChar(0, 0) + 2853
                        val size = (ViewConfiguration.getJumpTapTimeout() shr 16) + 26
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 464528252, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(null, probeName) as Long
                }
                val key = 865361994L
                val maxMemory = Runtime.getRuntime().maxMemory().toInt().toLong()
                val keyInv = key.inv()
                val hashInv = hash.inv()
                val both = keyInv or hashInv
                val memoryInv = maxMemory.inv()
                val mixed = 497 * ((keyInv or memoryInv).inv() or (keyInv or hash).inv() or (hashInv or key or maxMemory).inv()) +
                    (((both or maxMemory).inv() or (hashInv or memoryInv or key).inv()) * 497 + (both.inv() * 497 + (-496 * hash + -496 * key))) + 1090749468
                val modeMask = (0xf55ec711.toInt() or mode).inv() or 0xa0118ac
                val salt = a2_2.b()
                val saltInv = salt.inv()
                if ((((mixed shr 32).toInt() and ((0x4b091cbc or mode) * 496 + ((modeMask or (0x4ba93cfe or inv).inv()) * -496 + (modeMask * 992 + 1537498186)))) or
                        (mixed.toInt() and (((salt or 0x691b4a6c).inv() or 0x1260b482 or (saltInv or 0x97f4f5d3.toInt()).inv()) * 164 +
                            ((0x1370f4c2 or salt) * 164 + (((0x96e4b593.toInt() or saltInv).inv() or 0x1370f4c2) * -328 + 1949181041))))) != 0) {
                    // Records index + 90, so the first name gives 90 and the seventh 96; 0 means
                    // no name matched.
                    probeMarker = index + 90
                    break
                }
            }
            // The candidate is probeMarker xor mode, so no match (0) leaves the candidate equal to
            // mode and state unchanged; e.g. marker 92 with mode 5 gives 89.
            state = run {
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (state and changed) or ((probeMarker xor mode) and changed.inv())
            }

            // Any Exception inside, including NumberFormatException from toInt, yields 0;
            // Throwables that are not Exceptions still propagate.
            val propertyNumber = try {
                run check@{
                    val numberName = arrayOfNulls<Any>(1).also { decryptChars("", 127 - (ViewConfiguration.getPressedStateDuration() shr 16), it) }[0] as String
                    val value = unwrapCause {
                        var method = withFaceConfig.createIntent(-1158376439)
                        if (method == null) {
                            val keyChar = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 7772).toChar()
                            val offset = 2361 - (Process.myTid() shr 22)
                            val size = 42 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val name = arrayOfNulls<Any>(1)
                            decodeInto(0, 1, 0, name)
                            method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                        }
                        (method as Method).invoke(null, numberName)
                    }
                    // When the first value's hash check comes out zero, the whole check returns 0
                    // at once.
                    if (value != null) {
                        val listed = arrayOf(arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String)
                        // The method under 1373721957 takes the value and a String array, here one
                        // decoded string.
                        val hash = unwrapCause {
                            var method = withFaceConfig.createIntent(1373721957)
                            if (method == null) {
                                val keyChar = (Process.getGidForName("") + 56593).toChar()
                                val offset = Color.argb(0, 0, 0, 0) + 526
                                val size = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 25
                                val name = arrayOfNulls<Any>(1)
                                decodeInto(0, 1, 0, name)
                                method = withFaceConfig.createIntent(keyChar, offset, size, -895531202, false, name[0] as String, arrayOf<Class<*>>(String::class.java, Array<String>::class.java))
                            }
                            (method as Method).invoke(null, value, listed) as Long
                        }
                        val key = -1488254002L
                        val hashInv = hash.inv()
                        val keyInv = key.inv()
                        val mixed = 501 * (keyInv or modeLongInv or hash).inv() + (1002 * (keyInv or hashInv).inv() +
                            (((hashInv or key).inv() or (keyInv or hash or modeLong).inv()) * 501 + (-500 * hash + -500 * key))) + -12173831
                        val high = (mixed shr 32).toInt()
                        val uid = Process.myUid()
                        val uidMask = (0xbbf6fedf.toInt() or uid).inv()
                        val highPart = high and ((uid.inv() or 0xbbf6fedf.toInt()).inv() * 476 + (uidMask * 952 + ((0x10002400 or uidMask) * -476 - 1792070102)))
                        val low = mixed.toInt()
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val uptimeInv = uptime.inv()
                        if ((highPart or (low and (((uptime or 0x653fa9d3).inv() or ((uptimeInv or 0xbac0f66d.toInt()).inv() or 0x45160082)) * 757 +
                                ((0xffd6f6ef.toInt() or uptime).inv() * 1514 + ((0x6516a0c3 or uptimeInv) * -757 - 757612998))))) == 0) {
                            nextStep = (lastStep + 111) % 128
                            return@check 0
                        }
                    }
                    val secondName = arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String
                    val second = unwrapCause {
                        var method = withFaceConfig.createIntent(-1158376439)
                        if (method == null) {
                            val keyChar = (TextUtils.indexOf("", "") + 7772).toChar()
                            val offset = Gravity.getAbsoluteGravity(0, 0) + 2361
                            val size = 42 - View.combineMeasuredStates(0, 0)
                            val name = arrayOfNulls<Any>(1)
                            decodeInto(0, 1, 0, name)
                            method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                        }
                        (method as Method).invoke(null, secondName)
                    }
                    if (second != null) {
                        val expected = arrayOfNulls<Any>(1).also { decryptChars("", KeyEvent.normalizeMetaState(0) + 127, it) }[0] as String
                        // The comparison is Any against String through equals, so a value that is
                        // not a String always differs and returns 0.
                        if (second != expected) {
                            return@check 0
                        }
                        val thirdName = arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String
                        val number = unwrapCause {
                            var method = withFaceConfig.createIntent(-1158376439)
                            if (method == null) {
                                val keyChar = (7772 - Color.argb(0, 0, 0, 0)).toChar()
                                val offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 2361
                                val size = 41 - Process.getGidForName("")
                                val name = arrayOfNulls<Any>(1)
                                decodeInto(0, 1, 0, name)
                                method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, thirdName) as String?
                        }
                        if (number != null) {
                            // Parsed values other than 0 are offset by 170: "3" gives 173 and "-5"
                            // gives 165.
                            val parsed = number.toInt()
                            if (parsed != 0) {
                                return@check parsed + 170
                            }
                        }
                    }
                    0
                }
            } catch (e: Exception) {
                0
            }
            // The candidate is propertyNumber xor mode, so 0 leaves state unchanged.
            state = run {
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                ((propertyNumber xor mode) and changed.inv()) or (state and changed)
            }

            val listedName = arrayOfNulls<Any>(1).also { decryptChars("", KeyEvent.getModifierMetaStateMask().toByte() + 128, it) }[0] as String
            val listedProperty = unwrapCause {
                var method = withFaceConfig.createIntent(-1158376439)
                if (method == null) {
                    val keyChar = (7772 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                    val offset = ExpandableListView.getPackedPositionChild(0L) + 2362
                    val size = 42 - KeyEvent.keyCodeFromString("")
                    val name = arrayOfNulls<Any>(1)
                    decodeInto(0, 1, 0, name)
                    method = withFaceConfig.createIntent(keyChar, offset, size, 562726482, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                }
                (method as Method).invoke(null, listedName) as String?
            }
            // listedFlag holds the hit index offset by 110 on one parity branch; 0 means nothing
            // hit or the value was excluded.
            var listedFlag = 0
            if (listedProperty != null) {
                val step = lastStep + 75
                nextStep = step % 128
                var position: Int
                val excluded: Array<String>
                // The odd branch starts at 0 and checks its single excluded string; the even
                // branch starts at 1, so the while loop does not run and nothing is excluded.
                if (step % 2 != 0) {
                    position = 0
                    excluded = arrayOf(arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String)
                } else {
                    excluded = arrayOf(arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String)
                    position = 1
                }
                var isExcluded = false
                while (position <= 0) {
                    if (listedProperty.contains(excluded[position])) {
                        isExcluded = true
                        break
                    }
                    position++
                }
                if (!isExcluded) {
                    val candidates = arrayOf(
                        arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptChars("", (ViewConfiguration.getScrollBarSize() shr 8) + 127, it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptChars("", ExpandableListView.getPackedPositionType(0L) + 127, it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptWithKeys("", false, IntArray(0), it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptWithKeys(null, true, IntArray(0), it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptChars("", 175 - AndroidCharacter.getMirror('0').code, it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptChars("", Color.alpha(0) + 127, it) }[0] as String,
                        arrayOfNulls<Any>(1).also { decryptChars("", ExpandableListView.getPackedPositionChild(0L) + 128, it) }[0] as String,
                        run {
                            val elapsed = SystemClock.elapsedRealtime()
                            arrayOfNulls<Any>(1).also { decryptChars("", 128 - elapsed.compareTo(0L), it) }[0] as String
                        },
                    )
                    var index = 0
                    while (index < 12) {
                        // Each candidate is extended with a suffix built by decodeChars on every
                        // pass and interned before hashing.
                        val builder = StringBuilder().append(candidates[index])
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val offset = uptimeMillis.compareTo(0L) - 1
                        val keyChar = TextUtils.getOffsetBefore("", 0).toChar()
                        val size = ExpandableListView.getPackedPositionGroup(0L) + 2
                        val suffix = arrayOfNulls<Any>(1)
                        decodeChars(keyChar, offset, size, suffix)
                        val candidate = builder.append((suffix[0] as String).intern()).toString()
                        val hash = unwrapCause {
                            var method = withFaceConfig.createIntent(936562037)
                            if (method == null) {
                                val methodChar = ((KeyEvent.getMaxKeyCode() shr 16) + 39377).toChar()
                                val groupPositionNow = ExpandableListView.getPackedPositionForGroup(0)
                                val methodOffset = groupPositionNow.compareTo(0L) + 614
                                val methodSize = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37
                                val name = arrayOfNulls<Any>(1)
                                // start 1 and count 1 read keyBytesB entries 5 to 7 and give a
                                // four-character name.
                                decodeInto(1, (codeMask and 0x2a).toByte(), 1, name)
                                method = withFaceConfig.createIntent(methodChar, methodOffset, methodSize, -1397956818, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, candidate) as Long
                        }
                        val key = -58919778L
                        val maxMemory = Runtime.getRuntime().maxMemory().toInt().toLong()
                        val hashInv = hash.inv()
                        val hashInvOrKey = hashInv or key
                        val mixed = 623 * (hashInvOrKey.inv() or (hashInv or maxMemory).inv() or (key or maxMemory).inv()) +
                            (-623 * (maxMemory.inv() or (key.inv() or hash).inv()) + ((hashInvOrKey or maxMemory).inv() * 623 + (-622 * hash + 624 * key))) + -508821280
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val uptimeInv = uptime.inv()
                        val high = (mixed shr 32).toInt() and MathOps.mix((0x5da9b94e or uptime).inv() or (0x4cabf106 or uptimeInv).inv() or 0x4ca9b106, -370,
                            ((0x4cabf106 or uptime).inv() or (0x5da9b94e or uptimeInv).inv()) * -370 + 635053406, -851322196)
                        // The low-half mask depends on the Int from CallArguments.lookup, so this
                        // check also rests on state outside this class.
                        val lookup = CallArguments.lookup(796480650)
                        val lookupInv = lookup.inv()
                        if ((high or (mixed.toInt() and (((0xa7b722bd.toInt() or lookup).inv() or ((0xfd69fd67.toInt() or lookupInv).inv() or 0x58405842)) * 717 +
                                (((0xfd69fd67.toInt() or lookup).inv() or ((lookupInv or 0xa7b722bd.toInt()).inv() or 0x58405842)) * 717 - 68844567)))) != 0) {
                            val next = lastStep + 3
                            nextStep = next % 128
                            // On the odd-parity branch, index 3 gives listedFlag 113.
                            listedFlag = if (next % 2 == 0) index ushr 83 else index + 110
                            break
                        }
                        index++
                    }
                }
            }
            // Same latch as above, with listedFlag xor mode as the candidate.
            state = run {
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                ((listedFlag xor mode) and changed.inv()) or (state and changed)
            }

            // Single target for the rolling hash, so the inner loop below runs exactly once per
            // byte.
            val hashTargets = longArrayOf(472001035L)
            val path = arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String
            var stream: InputStream? = null
            // 1-based index of the matching rolling hash, 0 when none matched, -1 when the file can't be read.
            val fileMatch = try {
                val input = BufferedInputStream(FileInputStream(path))
                stream = input
                var rolling = 0L
                var match = 0
                reading@ while (true) {
                    val read = input.read()
                    if (read == -1) {
                        break
                    }
                    val step = nextStep + 65
                    lastStep = step % 128
                    // nextStep does not change inside the loop, so every byte takes the same
                    // branch. The even branch keeps a 30-bit hash: shift left 5, xor the byte,
                    // mask with 0x3fffffff. Example from 0: byte 65 gives 65, then byte 66 gives
                    // 2080 xor 66 = 2146.
                    rolling = if (step % 2 != 0) {
                        (read.toLong() or (rolling ushr 5)) / 1073741823L
                    } else {
                        (read.toLong() xor (rolling shl 5)) and 0x3fffffffL
                    }
                    for (index in 0 until 1) {
                        if (rolling == hashTargets[index]) {
                            match = index + 1
                            // A match ends reading at once; bytes after it are never read.
                            break@reading
                        }
                    }
                }
                match
            } catch (e: IOException) {
                -1
            } finally {
                // stream is still null when the constructor throws, so there is nothing to close;
                // a failing close is ignored.
                try {
                    stream?.close()
                } catch (e: Exception) {
                }
            }
            state = run {
                // The candidate is mode xor 240 after a match, e.g. 245 for mode 5; both -1 and 0
                // leave it at mode.
                val fileFlag = if (fileMatch > 0) 240 else 0
                val flag = (fileFlag or -fileFlag) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor fileFlag)) or (flag.inv() and mode)) and changed.inv()) or (state and changed)
            }

            val scanTargets = longArrayOf(472001035L)
            val scanName = run {
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                arrayOfNulls<Any>(1).also { decryptChars("", 126 - childPosition.compareTo(0L), it) }[0] as String
            }
            state = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-1426378529)
                    if (method == null) {
                        val keyChar = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val offset = 2915 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val size = (ViewConfiguration.getLongPressTimeout() shr 16) + 45
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 830808708, false, name[0] as String,
                            arrayOf<Class<*>>(String::class.java, intType, Long::class.javaPrimitiveType!!, LongArray::class.java))
                    }
                    (method as Method).invoke(null, scanName, 5, 1073741823L, scanTargets) as Long
                }
                val key = 88980775L
                val lookup = CallArguments.lookup(561958041).toLong()
                val hashInv = hash.inv()
                val mixed = 301 * (hashInv or (key.inv() or lookup).inv()) + (-301 * ((hashInv or lookup).inv() or (lookup.inv() or key).inv()) +
                    ((key or hash or lookup).inv() * -301 + (302 * hash + -300 * key))) + -1934261924
                val lookupMask = (CallArguments.lookup(560399343) or 0x1c240812).inv()
                // A positive check value sets the flag; zero or a negative value leaves the
                // candidate at mode.
                val scanFlag = if ((((mixed shr 32).toInt() and ((0xef69fbda.toInt() or mode) * 744 + ((0x664059d0 or inv) * 744 +
                        (((0xe768dbd2.toInt() or mode).inv() or 0x10960425 or (0x6e4179d8 or mode).inv()) * -744 + 1587634074)))) or
                        (mixed.toInt() and MathOps.mix(lookupMask or 0x61ca55ac, 220, (0x71ce5dbc or lookupMask) * -220 - 1468176057, -984666418))) > 0) 1 else 0
                val flag = (scanFlag or -scanFlag) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0xf2)) or (flag.inv() and mode)) and changed.inv()) or (state and changed)
            }

            // A second chain of checks, merged into the state afterwards.
            var branchState = run {
                // The chain starts from mode or mode xor 0x108 and latches like state; at the end
                // it is copied into state only if state still equals mode, so any earlier outcome
                // outranks this chain.
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-408438215)
                    if (method == null) {
                        val keyChar = (48345 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                        val offset = 1775 - (ViewConfiguration.getScrollBarSize() shr 8)
                        val size = 20 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 2094639202, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = 336774855L
                val uptime = SystemClock.uptimeMillis().toInt().toLong()
                val keyInv = key.inv()
                val both = (key or hash).inv()
                val mixed = (hash or (keyInv or uptime).inv()) * 376 + (-376 * ((uptime.inv() or key).inv() or both) +
                    ((uptime or (keyInv or hash.inv()).inv() or both) * 376 + (-375 * hash + -375 * key))) + -2031546379
                val free = Runtime.getRuntime().freeMemory().toInt()
                val freeInv = free.inv()
                val checkFlag = if ((((mixed shr 32).toInt() and (((0x3bbf145 or mode).inv() or 0xae119b9a.toInt()) * 529 +
                        (((inv or 0x3bbf145).inv() or 0xac000a9a.toInt()) * 529 + 1520786966))) or
                        (mixed.toInt() and (((0xc5077567.toInt() or free).inv() or (freeInv or 0x6f5d1fbd).inv()) * 333 +
                            (((0x6f5d1fbd or free).inv() or (0xc5077567.toInt() or freeInv).inv()) * 333 - 785666877)))) != 0) 1 else 0
                val flag = (checkFlag or -checkFlag) shr 31
                (flag and (mode xor 0x108)) or (flag.inv() and mode)
            }
            branchState = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-545859305)
                    if (method == null) {
                        val complex = TypedValue.complexToFloat(0)
                        val keyChar = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar()
                        val groupPositionNow = ExpandableListView.getPackedPositionForGroup(0)
                        val offset = groupPositionNow.compareTo(0L) + 2182
                        val size = 32 - TextUtils.indexOf("", "")
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 1141427020, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = 690301099L
                val maxMemory = Runtime.getRuntime().maxMemory().toInt().toLong()
                val memoryInv = maxMemory.inv()
                val mixed = 216 * (hash or (memoryInv or key).inv()) + (-216 * (key or hash.inv() or memoryInv) +
                    ((key or maxMemory).inv() * 216 + (-215 * hash + 217 * key))) + 342618590
                val high = (mixed shr 32).toInt() and MathOps.mix((0xf0968ee4.toInt() or mode).inv() or 0x9291110 or (0x4640e48f or mode).inv(), -69,
                    ((0xf9bf9ff4.toInt() or mode).inv() or (0x4f69f59f or mode).inv()) * 69 - 1919404186, 1076082580)
                val uid = Process.myUid()
                val uidInv = uid.inv()
                // Latch against the chain: a nonzero check tries mode xor 0x119, which sticks only
                // while branchState still equals mode.
                val changedValue = mode xor branchState
                val changed = (changedValue or -changedValue) shr 31
                ((if ((high or (mixed.toInt() and (((uid or 0x2646f489).inv() or 0xd0980a56.toInt() or (uidInv or 0xd9bd9fff.toInt()).inv()) * 988 +
                        (((0xf6defedf.toInt() or uidInv).inv() or (0xd9bd9fff.toInt() or uid).inv()) * 988 - 1140658451)))) != 0) mode xor 0x119 else mode) and
                    changed.inv()) or (branchState and changed)
            }
            branchState = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(1510953858)
                    if (method == null) {
                        val keyChar = ((Process.myTid() shr 22) + 56116).toChar()
                        val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 683
                        val size = View.combineMeasuredStates(0, 0) + 33
                        // keyBytesB entry 5 is negated for the decodeInto start; the seed is 4
                        // less than that, and the count one more than the seed.
                        val first = (-keyBytesB!![5]).toByte()
                        val second = (first - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(first.toShort(), second, (second + 1).toByte(), name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, -1049542183, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = 53265706L
                val keyInv = key.inv()
                val hashInv = hash.inv()
                val mixed = 948 * (key or hashInv) + (-948 * (keyInv or hashInv or modeLongInv).inv() +
                    ((keyInv or (hashInv or modeLong).inv()) * -948 + (949 * hash + -947 * key))) + 2073946273
                val modeMask = (0x8f0fb210.toInt() or mode).inv()
                val check = ((mixed shr 32).toInt() and (((0xe54639de.toInt() or inv).inv() or 0x1ab08601 or (0x3af9cfa9 or mode).inv()) * 676 +
                    (((0x3af08f89 or inv).inv() or 0x94020) * 676 + ((0xfff6bfdf.toInt() or mode) * -676 + 1716923466)))) or
                    (mixed.toInt() and (((0x70f04def or mode).inv() or 0x840a0210.toInt() or (0x1b45f845 or mode).inv()) * 407 +
                        ((modeMask or ((0xe4ba07ba.toInt() or inv).inv() or 0x840a0210.toInt())) * 407 + ((0x10404845 or modeMask) * -814 + 581644584))))
                val flag = (check or -check) shr 31
                val changedValue = mode xor branchState
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0x10c)) or (flag.inv() and mode)) and changed.inv()) or (branchState and changed)
            }
            branchState = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(797101433)
                    if (method == null) {
                        val keyChar = (56116 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                        val offset = 683 - View.MeasureSpec.getSize(0)
                        val size = (ViewConfiguration.getLongPressTimeout() shr 16) + 33
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, -1258496222, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = -810661856L
                val hashInv = hash.inv()
                val keyInv = key.inv()
                val mixed = 983 * ((keyInv or modeLongInv).inv() or (keyInv or hash).inv()) + (-983 * (keyInv or (hashInv or modeLongInv).inv()) +
                    ((key or hashInv) * 983 + (984 * hash + -1965 * key))) + -378583047
                val modeMask = (0x3b224b4c or inv).inv()
                val check = ((mixed shr 32).toInt() and (((0x5cc8bdc0 or inv).inv() or (0x4d8cec94 or mode).inv() or (0xa337423f.toInt() or mode).inv()) * 959 +
                    (((inv or 0xa337423f.toInt()).inv() or ((0x4d8cec94 or inv).inv() or (0x5cc8bdc0 or mode).inv())) * 959 - 1198179756))) or
                    (mixed.toInt() and ((modeMask or 0x54111445) * 764 + (((0x6f335f09 or inv).inv() or 0x10000044) * -1528 +
                        ((0x6f335f09 or modeMask) * 764 + 1779377005))))
                val flag = (check or -check) shr 31
                val changedValue = mode xor branchState
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0x10a)) or (flag.inv() and mode)) and changed.inv()) or (branchState and changed)
            }
            val branchCheck = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(35092682)
                    if (method == null) {
                        val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val offset = 1024 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val size = 30 - View.combineMeasuredStates(0, 0)
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, -1721144687, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = -95748165L
                val mixed = 305 * (hash.inv() or (modeLongInv or key).inv()) + (((key or hash).inv() or (key or modeLong).inv()) * 305 +
                    (306 * hash + (306 * key + 610))) + -671732801
                ((mixed shr 32).toInt() and (((0xd65f0292.toInt() or inv).inv() or (0xd3f6a7c2.toInt() or mode).inv() or (0x29a0fd6d or mode).inv()) * 959 +
                    (((inv or 0x29a0fd6d).inv() or ((0xd3f6a7c2.toInt() or inv).inv() or (0xd65f0292.toInt() or mode).inv())) * 959 + 2086668502))) or
                    (mixed.toInt() and (((0x8b614f21.toInt() or inv).inv() or 0x40080088) * 859 +
                        (((0x35b6f977 or inv).inv() or (0xcb694fa9.toInt() or mode).inv()) * 859 + ((0x35b6f977 or mode) * -859 - 1764670536))))
            }
            // A positive branchCheck tries mode xor 0x118. The next step tries mode xor 0x11f only
            // when branchCheck is exactly -1, since its complement is zero only then; any other
            // value leaves the chain as it is.
            if (branchCheck > 0) {
                nextStep = (lastStep + 99) % 128
                val changedValue = mode xor branchState
                val changed = (changedValue or -changedValue) shr 31
                branchState = ((mode xor 0x118) and changed.inv()) or (branchState and changed)
            }
            branchState = run {
                val notCheck = branchCheck.inv()
                val flag = (notCheck or -notCheck) shr 31
                val changedValue = mode xor branchState
                val changed = (changedValue or -changedValue) shr 31
                (((flag and mode) or ((mode xor 0x11f) and flag.inv())) and changed.inv()) or (branchState and changed)
            }
            // Copies the chain's outcome into state only while state still equals mode.
            state = run {
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (branchState and changed.inv()) or (state and changed)
            }

            state = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-345987792)
                    if (method == null) {
                        val keyChar = (TextUtils.indexOf("", '0') + 9976).toChar()
                        val elapsed = SystemClock.elapsedRealtime()
                        val offset = elapsed.compareTo(0L) + 290
                        val size = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 22
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 1881061227, false, name[0] as String, arrayOf<Class<*>>(intType))
                    }
                    (method as Method).invoke(null, 2) as Long
                }
                val key = 886708397L
                val free = Runtime.getRuntime().freeMemory().toInt().toLong()
                val keyInv = key.inv()
                val hashOrFree = hash or free
                val mixed = 465 * (hashOrFree or keyInv) + (930 * (hash or (keyInv or free).inv()) +
                    (-465 * (keyInv or hashOrFree.inv()) + (-929 * hash + -464 * key))) + 265709394
                val total = Runtime.getRuntime().totalMemory().toInt()
                val totalInv = total.inv()
                val modeMask = (0xb7fb34df.toInt() or inv).inv()
                // The check value is xor-ed with 2 before the flag, so the candidate is mode xor
                // 0x10e exactly when the folded value equals 2, and mode otherwise.
                val check = (((mixed shr 32).toInt() and (((0x2c65a473 or total).inv() or 0x2944b137) * 519 +
                    (((totalInv or 0xfeffeefb.toInt()).inv() or (0x2d65b577 or total).inv()) * -519 +
                        (((0xd6bb4ec8.toInt() or totalInv).inv() or 0x2c65a473) * 519 - 1453938172)))) or
                    (mixed.toInt() and ((0x40004120 or modeMask) * 516 + (((0x4da5cba9 or mode).inv() or (0xbfffbedf.toInt() or inv).inv()) * 516 +
                        (((0x4804cb20 or mode).inv() or (0xf25a7576.toInt() or inv).inv() or modeMask) * -516 + 39287289))))) xor 2
                val flag = (check or -check) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and mode) or ((mode xor 0x10e) and flag.inv())) and changed.inv()) or (state and changed)
            }

            state = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(1045891858)
                    if (method == null) {
                        val keyChar = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                        val offset = 2083 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val size = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 38
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, -1524033207, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = -55126459L
                val both = (key.inv() or hash.inv()).inv()
                val keyOrHash = key or hash
                val mixed = 756 * (keyOrHash or modeLongInv) + (-756 * (both or (keyOrHash or modeLong).inv()) +
                    (1512 * both + (-755 * hash + -755 * key))) + 1616297842
                val modeMask = (0x8012c3ba.toInt() or mode).inv()
                val check = ((mixed shr 32).toInt() and (((0xddf1d71b.toInt() or inv).inv() or 0xcc63d339.toInt()) * 68 +
                    ((0xee6ffbfd.toInt() or inv).inv() * -68 + (((0xddf3d73b.toInt() or inv).inv() or 0xcc61d319.toInt() or (0x220e28e4 or mode).inv()) * -68 - 10265166)))) or
                    (mixed.toInt() and ((modeMask or 0x2a686e10) * 245 + (modeMask * -245 + (((0x8012c3ba.toInt() or inv).inv() or 0x55851045) * -245 - 2106653938))))
                val flag = (check or -check) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and (mode xor 0x110)) or (flag.inv() and mode)) and changed.inv()) or (state and changed)
            }

            val wideTargets = longArrayOf(624887784092251L)
            val wideName = arrayOfNulls<Any>(1).also { decryptWithKeys("", true, IntArray(0), it) }[0] as String
            val wideCheck = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-1426378529)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val keyChar = (threadTime.compareTo(-1L) - 1).toChar()
                        val offset = 2915 - Color.red(0)
                        val size = 44 - TextUtils.lastIndexOf("", '0')
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 830808708, false, name[0] as String,
                            arrayOf<Class<*>>(String::class.java, intType, Long::class.javaPrimitiveType!!, LongArray::class.java))
                    }
                    (method as Method).invoke(null, wideName, 3, 2251799813685247L, wideTargets) as Long
                }
                val key = -314618022L
                val keyInv = key.inv()
                val part = (hash.inv() or key).inv()
                val mixed = 521 * (part or (keyInv or modeLongInv or hash).inv()) + (-1042 * part +
                    ((keyInv or hash or modeLong).inv() * 521 + (522 * hash + -520 * key))) + -1530663127
                val free = Runtime.getRuntime().freeMemory().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val maxInv = maxMemory.inv()
                ((mixed shr 32).toInt() and ((free or 0xeed7eeff.toInt()) * 465 + ((0xc2822279.toInt() or (0x6cd7ccce or free).inv()) * 930 +
                    (((0xc2822279.toInt() or free).inv() or 0x6cd7ccce) * -465 + 1826889239)))) or
                    (mixed.toInt() and (((maxMemory or 0xf7bf9a3d.toInt()).inv() or (maxInv or 0xfffff5fa.toInt()).inv()) * 318 +
                        (((0x4d69e5e2 or maxMemory).inv() or (0xf7bf9a3d.toInt() or maxInv).inv()) * 318 +
                            (((0x8406fc7 or maxMemory).inv() or 0x4d69e5e2) * -318 - 1814667297))))
            }
            // Same pair of outcomes as branchCheck: a positive value tries mode xor 0x113, and
            // exactly -1 tries mode xor 0x115.
            if (wideCheck > 0) {
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                state = ((mode xor 0x113) and changed.inv()) or (state and changed)
            }
            state = run {
                val notCheck = wideCheck.inv()
                val flag = (notCheck or -notCheck) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (((flag and mode) or ((mode xor 0x115) and flag.inv())) and changed.inv()) or (state and changed)
            }

            val memoryName = arrayOfNulls<Any>(1).also { decryptChars("", 127 - (ViewConfiguration.getTapTimeout() shr 16), it) }[0] as String
            state = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(-693001805)
                    if (method == null) {
                        val keyChar = (39377 - ExpandableListView.getPackedPositionType(0L)).toChar()
                        val elapsed = SystemClock.elapsedRealtime()
                        val offset = elapsed.compareTo(0L) + 613
                        val size = ImageFormat.getBitsPerPixel(0) + 38
                        // Same decodeInto arguments as in the chain above, built from keyBytesB
                        // entry 5.
                        val first = (-keyBytesB!![5]).toByte()
                        val second = (first - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(first.toShort(), second, (second + 1).toByte(), name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, 1305457640, false, name[0] as String, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(null, memoryName) as Long
                }
                val key = -1428401545L
                val total = Runtime.getRuntime().totalMemory().toInt().toLong()
                val keyInv = key.inv()
                val part = (keyInv or hash).inv()
                val hashInv = hash.inv()
                val totalInv = total.inv()
                val mixed = 614 * ((keyInv or hashInv or totalInv).inv() or (totalInv or key or hash).inv()) +
                    (-1228 * ((keyInv or totalInv).inv() or part or (totalInv or hash).inv()) +
                        ((total or part or (hashInv or key).inv()) * 614 + (-613 * hash + 615 * key))) + 1826402209
                val totalNow = Runtime.getRuntime().totalMemory().toInt()
                val totalNowInv = totalNow.inv()
                val totalMask = (0xb95df061.toInt() or totalNow).inv()
                val cpu = Process.getElapsedCpuTime().toInt()
                val checkFlag = if ((((mixed shr 32).toInt() and (((totalNow or 0xf0f7b9f3.toInt()).inv() or (totalNowInv or 0xf08460c).inv()) * 575 +
                        ((totalMask or (0x46a20f9e or totalNowInv).inv()) * -575 + (((0xf0f7b9f3.toInt() or totalNowInv).inv() or totalMask) * 1150 - 334238508)))) or
                        (mixed.toInt() and (((cpu or 0xfffebede.toInt()).inv() or 0x25140000) * 235 +
                            (((0xbd5e8a44.toInt() or cpu).inv() or 0x67b4349a) * -470 + (((cpu.inv() or 0xbd5e8a44.toInt()).inv() or 0x67b4349a) * -235 + 962940858))))) != 0) 1 else 0
                val flag = (checkFlag or -checkFlag) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (state and changed) or (((flag and (mode xor 0x114)) or (flag.inv() and mode)) and changed.inv())
            }

            state = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(1772731053)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val keyChar = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        val offset = 1885 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val size = ExpandableListView.getPackedPositionType(0L) + 26
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, -220747530, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = -186643493L
                val tid = Process.myTid().toLong()
                val keyInv = key.inv()
                val tidInv = tid.inv()
                val mixed = 184 * (keyInv or tidInv).inv() + (-184 * (tid or (key or hash.inv()).inv()) +
                    (((keyInv or hash).inv() or (tidInv or hash).inv()) * 184 + (185 * hash + -183 * key))) + -930707894
                val total = Runtime.getRuntime().totalMemory().toInt()
                val check = ((mixed shr 32).toInt() and (((0xacd3387c.toInt() or inv).inv() or 0x22c8603 or (0x537dcfa7 or mode).inv()) * 676 +
                    (((0x27d8e27 or inv).inv() or 0x51004180) * 676 + ((0xaeffbe7f.toInt() or mode) * -676 + 1190583994)))) or
                    (mixed.toInt() and (((total or 0xf2ac15dc.toInt()).inv() or 0x450581a5) * 70 +
                        ((0xf7ad95fd.toInt() or total).inv() * 70 + (((0xb7a99479.toInt() or total).inv() or 0x40040184) * -140 - 855307417))))
                val flag = (check or -check) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (state and changed) or (((flag and (mode xor 0x111)) or (flag.inv() and mode)) and changed.inv())
            }

            state = run {
                val hash = unwrapCause {
                    var method = withFaceConfig.createIntent(632456736)
                    if (method == null) {
                        val keyChar = KeyEvent.normalizeMetaState(0).toChar()
                        val offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1748
                        val size = ((Process.getThreadPriority(0) + 20) shr 6) + 27
                        val name = arrayOfNulls<Any>(1)
                        decodeInto(0, 1, 0, name)
                        method = withFaceConfig.createIntent(keyChar, offset, size, -1093888901, false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                }
                val key = 553797437L
                // The mix includes an Int from CallArguments.lookup widened to Long.
                val lookup = CallArguments.lookup(597341655).toLong()
                val keyInv = key.inv()
                val hashInv = hash.inv()
                val keyInvOrHash = keyInv or hash
                val mixed = 752 * ((hashInv or key).inv() or keyInvOrHash.inv()) + (-1504 * (lookup or keyInvOrHash).inv() +
                    (((keyInv or hashInv).inv() or (keyInv or lookup).inv()) * 1504 + (-751 * hash + -751 * key))) + 1238911813
                val salt = a2_2.b()
                val saltInv = salt.inv()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                val elapsedInv = elapsed.inv()
                val check = (mixed.toInt() and (((elapsed or 0x16cfaafc).inv() or (elapsedInv or 0xc1255552.toInt()).inv()) * 333 +
                    (((0x16cfaafc or elapsedInv).inv() or (0xc1255552.toInt() or elapsed).inv()) * 333 - 1811475867))) or
                    ((mixed shr 32).toInt() and (((salt or 0x5bfde68d).inv() or 0xa0001830.toInt() or (saltInv or 0xb5aa3d7a.toInt()).inv()) * 988 +
                        (((0xfbfdfebd.toInt() or saltInv).inv() or (0xb5aa3d7a.toInt() or salt).inv()) * 988 + 2056611942)))
                val flag = (check or -check) shr 31
                val changedValue = mode xor state
                val changed = (changedValue or -changedValue) shr 31
                (state and changed) or (((flag and (mode xor 0x117)) or (flag.inv() and mode)) and changed.inv())
            }

            // Constructs an object through the constructor found under 1938354105 with mode,
            // subIndex, 45611961, 16777216 and false; its parameter types are Int, a class from
            // resolveClass, Int, Int and Boolean.
            val instance = unwrapCause {
                var constructor = withFaceConfig.createIntent(1938354105)
                if (constructor == null) {
                    constructor = withFaceConfig.createIntent((17888 - TextUtils.indexOf("", '0', 0)).toChar(),
                        View.resolveSize(0, 0) + 1858,
                        ((Process.getThreadPriority(0) + 20) shr 6) + 28, -386466334, false, null,
                        arrayOf<Class<*>>(intType,
                            withFaceConfig.resolveClass((View.resolveSize(0, 0) + 12541).toChar(),
                                KeyEvent.keyCodeFromString("") + 1834, 24 - TextUtils.getTrimmedLength("")) as Class<*>, intType, intType,
                            Boolean::class.javaPrimitiveType!!))
                }
                (constructor as Constructor<*>).newInstance(mode, subIndex, 45611961, 16777216, false)
            }
            // Loads a class and a no-argument method whose names decodeBytes builds from keyBytesA
            // entries 19 and 22, and invokes that method on the new instance; a failure is
            // rethrown as its cause.
            unwrapCause {
                val bytes = keyBytesA!!
                val first = bytes[22]
                val second = bytes[19]
                val className = arrayOfNulls<Any>(1)
                decodeBytes(second, first, first.toInt(), className)
                val type = Class.forName(className[0] as String)
                val third = bytes[19]
                val fourth = bytes[22]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(fourth, third, third.toInt(), methodName)
                type.getMethod(methodName[0] as String).invoke(instance)
            }

            // Each slot from 1 to 3 is a one-element IntArray, so callers read the values through
            // index 0.
            val result = arrayOfNulls<Any>(4)
            val modeHolder = IntArray(1)
            result[1] = modeHolder
            val stateHolder = IntArray(1)
            result[2] = stateHolder
            val tokenHolder = IntArray(1)
            result[3] = tokenHolder
            // Compared once more so the token records whether any check moved state away from
            // mode.
            val changedValue = mode xor state
            modeHolder[0] = mode
            stateHolder[0] = state
            result[0] = null
            // Only the + 16 term depends on the checks: it is added when state differs from mode.
            // Everything else is fixed for a given mode, so for one mode the token can take only
            // two values.
            val seedValue = (0xe6fbf3ed.toInt() or inv).inv() * -948 + (((0xa6da33a5.toInt() or mode).inv() or 0xe461c048.toInt()) * -948 + 1320736685) -
                2096893524 + (((changedValue or -changedValue) shr 31) and 0x10) + 45611961
            // Xorshift scramble of the seed.
            val shifted = (seedValue shl 13) xor seedValue
            val mixed = shifted xor (shifted ushr 17)
            // Example with seedValue 1: 1 xor (1 shl 13) = 8193, 8193 ushr 17 is 0 so mixed stays
            // 8193, and 8193 xor (8193 shl 5) = 270369.
            tokenHolder[0] = mixed xor (mixed shl 5)
            return result
        }
    }

    /**
     * Maps [srcRect] by the stored width and height against the given size,
     * keeping the aspect ratio; returns an empty rect when the size isn't positive.
     */
    fun rectF(
        srcRect: Rect,
        dstWidth: Float,
        dstHeight: Float,
    ): RectF {
        // heightValue defaults to 0 for a null secondValue, as widthValue does for a null
        // firstValue.
        var heightValue = 0
        val width = firstValue
        val widthValue: Int
        if (width != null) {
            widthValue = width.toInt()
            // These nextStep updates and the lastStep updates below set the parity each
            // addOrMultiply call reads. From the initial counters (lastStep 0, nextStep 1) with
            // both sizes set, nextStep ends at 125 and lastStep becomes 40, or 50 on the wider
            // branch. 40 + 49 = 89 is odd, so the first call multiplies and, lastStep staying
            // even, so do the rest.
            nextStep = (lastStep + 83) % 128
        } else {
            widthValue = 0
        }
        val scaleX = widthValue.toFloat()
        val height = secondValue
        if (height != null) {
            nextStep = (lastStep + 125) % 128
            heightValue = height.toInt()
        }
        val scaleY = heightValue.toFloat()
        var offsetX = 0f
        // Both target sides must be positive; a zero or negative side falls through to an empty
        // RectF.
        if (!(dstHeight <= 0f)) {
            var step = nextStep
            val next = step + 43
            lastStep = next % 128
            if (!(dstWidth <= 0f)) {
                // ratio is the target's width over height; comparing it with the stored width over
                // height decides which side fills the target.
                val ratio = dstWidth / dstHeight
                val rScale: Float
                val offsetY: Float
                // Example: stored 1000 x 500, target 200 x 200. ratio is 1 and the stored ratio 2
                // is larger, so rScale = 1000 / 200 = 5 and offsetY = (1000 - 500) / 2 = 250. A
                // srcRect centred at (100, 100) maps to centre (500, 250) when addOrMultiply
                // multiplies.
                if (scaleX / scaleY > ratio) {
                    rScale = scaleX / dstWidth
                    offsetY = (scaleX / ratio - scaleY) / 2.0f
                    step += 53
                    lastStep = step % 128
                } else {
                    // The stored size is relatively taller here, so the offset goes on x instead;
                    // e.g. stored 500 x 1000 against 200 x 200 gives rScale 5 and offsetX (1000 -
                    // 500) / 2 = 250.
                    rScale = scaleY / dstHeight
                    offsetY = 0f
                    offsetX = (scaleY * ratio - scaleX) / 2.0f
                }
                val centerX = addOrMultiply(srcRect.centerX().toFloat(), rScale) - offsetX
                val centerY = addOrMultiply(srcRect.centerY().toFloat(), rScale) - offsetY
                // Half-extents are scaled the same way as the centre, so when addOrMultiply
                // multiplies, the result is srcRect scaled by rScale around the mapped centre.
                val left = centerX - addOrMultiply(srcRect.width() / 2.0f, rScale)
                val top = centerY - addOrMultiply(srcRect.height() / 2.0f, rScale)
                val right = addOrMultiply(srcRect.width() / 2.0f, rScale) + centerX
                val bottom = addOrMultiply(srcRect.height() / 2.0f, rScale) + centerY
                return RectF(left, top, right, bottom)
            }
        }
        return RectF()
    }
}
