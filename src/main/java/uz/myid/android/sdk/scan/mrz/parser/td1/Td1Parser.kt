/*
 * Turns the three text lines of a TD1 machine-readable zone into a FlowConfig. parseRecord slices
 * fixed character ranges from each line, gets check digits from MrzFields and splits the third
 * line into surname and patronymic. It hands each value to a fresh RecordBuilder, some through
 * setters and some through RecordBuilder.dispatch, then calls buildRequest. The companion holds
 * the range table and a separate path: checkEnvironment decodes names with decrypt, calls boolean
 * methods found by reflection, compares file lines with decoded values and folds the outcome into
 * flags and a scrambled hash. Both read and rewrite counters kept in the companion, so results
 * depend on earlier calls.
 */
package uz.myid.android.sdk.scan.mrz.parser.td1

import K9.c_2
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import extraction.MrzFields
import parsing.ParserConverter
import runtime.reflect.support.CipherCursor
import runtime.reflect.support.methods.MethodCache
import uz.myid.android.sdk.internal.device.state.RuntimeValue
import uz.myid.android.sdk.internal.guard.seed.DispatchSeed
import uz.myid.android.sdk.envprobe.FlowConfig
import uz.myid.android.sdk.reflect.DocumentStatus
import uz.myid.android.sdk.reflect.DocumentType
import uz.myid.android.sdk.scan.mrz.model.MrzFormat
import uz.myid.android.sdk.scan.mrz.parser.common.RecordBuilder
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

class Td1Parser : ParserConverter {

    constructor()

    constructor(mode: Int)

    /**
     * The range values are built once when the companion initialises, and parseRecord reads them
     * for every record. Changing one therefore moves that field for all TD1 input.
     */
    companion object KeyTable {
        // (line index, character range) pairs joined into the personal number
        val personalNumberParts = j_2.g(
            0 to c_2(5, 29, 1),
            1 to c_2(0, 6, 1),
            1 to c_2(8, 14, 1),
            1 to c_2(18, 28, 1)
        )
        // The ranges from serialNumberRange to issuingAuthorityRange are applied to the first
        // line, and those from cardNumberRange on are applied to the second, as parseRecord shows.
        val serialNumberRange = c_2(0, 1, 1)
        val issuingCountryRange = c_2(2, 4, 1)
        val expiryDateRange = c_2(5, 13, 1)
        val checkSumRange = c_2(14, 14, 1)
        val issuingAuthorityRange = c_2(15, 29, 1)
        // The second line is read in this order: card number, check digit B, a status character at
        // index 7 that has no range here, issue date, check digit C, given name, nationality and
        // composite check.
        val cardNumberRange = c_2(0, 5, 1)
        val checkDigitBRange = c_2(6, 6, 1)
        val issueDateRange = c_2(8, 13, 1)
        val checkDigitCRange = c_2(14, 14, 1)
        val givenNameRange = c_2(15, 17, 1)
        val nationalityRange = c_2(18, 28, 1)
        val compositeCheckRange = c_2(29, 29, 1)

        // Both tables start as empty arrays set by init. buildName reads primaryTable, and the
        // clock-name loop in checkEnvironment reads secondaryTable.
        var primaryTable: ByteArray? = null
        var secondaryTable: ByteArray? = null
        // This counter pair belongs to decrypt. Each call derives cipherState from cipherCounter,
        // and each decoded block rewrites cipherCounter from cipherState, always modulo 128.
        var cipherState: Int = 0
        var cipherCounter: Int = 1
        // This counter pair belongs to checkEnvironment and is stepped at several branches. Its
        // parity picks between branches and decides some throws, so the path taken depends on how
        // many calls came before.
        var probeState = 0
        var probeCounter = 1
        // These keys feed decrypt's rounds. key2 and key0 are xored with a fixed 64-bit value and
        // mixed into the shift terms; key3 and key1 are passed as the fourth argument of the
        // reflected round method.
        val key0 = '\uc29f'
        val key1 = '\u6fb2'
        val key2 = '\u5094'
        val key3 = '\u7dd3'

        // This runs once, after the property initialisers above it, so both tables are non-null
        // empty arrays from then on.
        init {
            initPrimaryTable()
            initSecondaryTable()
        }

        fun initPrimaryTable() {
            primaryTable = ByteArray(0)
        }

        fun initSecondaryTable() {
            secondaryTable = ByteArray(0)
        }

        // Builds a method name from the primary byte table
        fun buildName(base: Byte, count: Int, start: Short): String {
            // count sets the output length (1 - 2*count bytes), start sets the first table index
            // (4 - 2*start) and base sets the first byte (107 - 4*base). Example with all three at
            // zero: the array has one slot and last is 0, so the loop stores 107 at position 0 and
            // returns without touching the table.
            val doubledCount = count * 2
            var index = 4 - start * 2
            var value = 107 - base * 4
            val bytes = ByteArray(1 - doubledCount)
            val last = 0 - doubledCount
            val table = primaryTable
            var position: Int
            // Both branches start writing at position 0. Only the null branch folds index into the
            // first value and moves index on by one.
            if (table == null) {
                value = index + value
                index++
                position = 0
            } else {
                position = 0
            }
            // Each byte after the first is the previous byte plus the next table entry, so the
            // table holds differences. Bytes are widened as unsigned values from 0 to 255 when
            // turned into chars.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                position++
                value += table!![index]
                index++
            }
        }

        // Decodes two characters per block with sixteen TEA-style rounds run through reflected methods
        fun decrypt(encoded: String, length: Int, out: Array<Any?>) {
            // This is the entry gate. cipherCounter starts at 1, so the first call gets step 122,
            // stores 122 in cipherState and passes. A call whose step is odd throws
            // NullPointerException before any decoding.
            val step = cipherCounter + 121
            cipherState = step % 128
            if (step % 2 != 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            // Each block reads index and index + 1, so the input length must be even. output has
            // the input's size and is cut to length at the end.
            val input = encoded.toCharArray()
            val cursor = CipherCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            // The loop condition reads cursor.position. This method changes it only through the
            // reflected advance call at the end of each block.
            while (cursor.position < input.size) {
                // Example: cipherState 122 gives cipherCounter (122 + 81) % 128 = 75, so the next
                // call's gate sees step 196, which is even. With no blocks, cipherCounter stays
                // unchanged.
                cipherCounter = (cipherState + 81) % 128
                val index = cursor.position
                block[0] = input[index]
                block[1] = input[index + 1]
                // Each block restarts the round sum at 58224, so every block sees the same
                // sequence of sums whatever its position.
                var sum = 58224
                try {
                    for (round in 0 until 16) {
                        val right = block[1]
                        val left = block[0]
                        // The left half is mixed with the running sum, with itself shifted left by
                        // 4 and with a term from key2. That term is the low 16 bits of key2 xor
                        // the fixed constant, because toInt and then toChar drop the higher bits.
                        val leftMix = (left.code + sum) xor
                                ((left.code shl 4) + (key2.code.toLong() xor 0xa858893faa0c0262uL.toLong()).toInt().toChar().code)
                        val leftShift = left.code ushr 5
                        val intType = Int::class.javaPrimitiveType
                        val firstArgs = arrayOfNulls<Any>(4)
                        firstArgs[3] = key3.code
                        firstArgs[2] = leftShift
                        firstArgs[1] = leftMix
                        firstArgs[0] = right.code
                        // Both halves use id -78718646 and a four-int signature, with arguments in
                        // the order other half, mixed term, shifted term, key. When
                        // MethodCache.get returns null, the method is resolved from values derived
                        // from platform calls and a name from buildName.
                        var firstMethod = MethodCache.get(-78718646)
                        if (firstMethod == null) {
                            val nameChar = (MotionEvent.axisFromString("") + 18807).toChar()
                            val nameOffset = 2272 - TextUtils.lastIndexOf("", '0')
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val nameLength = 36 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            val zero = 0.toByte()
                            firstMethod = MethodCache.resolve(
                                nameChar, nameOffset, nameLength, 1613810449, false,
                                buildName(zero, zero.toInt(), zero.toShort()),
                                arrayOf<Class<*>?>(intType, intType, intType, intType)
                            )
                        }
                        // The result is cast straight to Char, so the method must return a boxed
                        // Character. The new right half is used at once for the left half's step
                        // in the same round.
                        val newRight = (firstMethod as Method).invoke(null, *firstArgs) as Char
                        block[1] = newRight
                        val currentLeft = block[0]
                        // This mirrors the left-half step. The fresh right half is mixed with the
                        // sum, shifted left by 4 and combined with key0's low 16 bits after the
                        // same xor.
                        val rightMix = (newRight.code + sum) xor
                                ((newRight.code shl 4) + (key0.code.toLong() xor 0xa858893faa0c0262uL.toLong()).toInt().toChar().code)
                        val rightShift = newRight.code ushr 5
                        val secondArgs = arrayOfNulls<Any>(4)
                        secondArgs[3] = key1.code
                        secondArgs[2] = rightShift
                        secondArgs[1] = rightMix
                        secondArgs[0] = currentLeft.code
                        var secondMethod = MethodCache.get(-78718646)
                        if (secondMethod == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val nameChar = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18805).toChar()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val nameOffset = 2273 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            val nameLength = 35 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            val zero = 0.toByte()
                            secondMethod = MethodCache.resolve(
                                nameChar, nameOffset, nameLength, 1613810449, false,
                                buildName(zero, zero.toInt(), zero.toShort()),
                                arrayOf<Class<*>?>(intType, intType, intType, intType)
                            )
                        }
                        block[0] = (secondMethod as Method).invoke(null, *secondArgs) as Char
                        // Sixteen subtractions take the sum from 58224 to -589824, well inside Int
                        // range.
                        sum -= 40503
                    }
                    // The decoded pair goes back to the position it was read from, so the output
                    // keeps the input's block order.
                    val position = cursor.position
                    output[position] = block[0]
                    output[position + 1] = block[1]
                    // Advances the cursor to the next block
                    var advanceMethod = MethodCache.get(1729161028)
                    if (advanceMethod == null) {
                        advanceMethod = MethodCache.resolve(
                            (ExpandableListView.getPackedPositionChild(0L) + 33233).toChar(),
                            32 - Gravity.getAbsoluteGravity(0, 0),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 29,
                            -59837153, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                } catch (ex: Throwable) {
                    // Reflection wraps an exception thrown by the invoked method as the cause of
                    // InvocationTargetException. The cause is rethrown when present; otherwise the
                    // caught throwable itself propagates.
                    val cause = ex.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw ex
                }
            }
            // length must not exceed the input size, or the String constructor throws
            // IndexOutOfBoundsException. The result comes back through out[0], and every caller
            // here passes a fresh one-element array.
            out[0] = String(output, 0, length)
        }

        // Probes the runtime environment and returns { hash, found lines, flags, selected flags }
        fun checkEnvironment(flags: Int, token: Int): Array<Any?> {
            // ((s or 0x29) shl 1) - (s xor 0x29) equals s + 0x29, a sum identity used throughout
            // this method. With probeState 0, the counter becomes 41.
            val initialState = probeState
            probeCounter = (((initialState or 0x29) shl 1) - (initialState xor 0x29)) % 128
            // This expression is flags xor 2, so flags 5 gives 7. That value is kept only if
            // decoding the probe names fails or a probe call throws.
            var adjustedFlags = (flags and 2).inv() and (flags or 2)
            val probeNames = arrayOfNulls<String>(2)
            var probesReady = false
            try {
                val firstOffset = -(-TextUtils.indexOf("", "", 0, 0))
                val firstOut = arrayOfNulls<Any>(1)
                // ((x or 0x13) shl 1) - (x xor 0x13) is x + 19. The next length, (x and 0x11) + (x
                // or 0x11), is x + 17.
                decrypt("", ((firstOffset or 0x13) shl 1) - (firstOffset xor 0x13), firstOut)
                probeNames[0] = firstOut[0] as String?
                val secondOffset = -TextUtils.indexOf("", '0', 0, 0)
                val secondOut = arrayOfNulls<Any>(1)
                decrypt("", (secondOffset and 0x11) + (secondOffset or 0x11), secondOut)
                probeNames[1] = secondOut[0] as String?
                probesReady = true
            } catch (ex: Exception) {
                // a failed lookup keeps the fallback flags
            }
            // If every probe returns false, adjustedFlags becomes flags. The first true result
            // sets it to flags xor 1 and stops the loop, and an exception stops it with flags xor
            // 2 left in place.
            if (probesReady) {
                var probeIndex = 0
                while (true) {
                    if (probeIndex >= 2) {
                        adjustedFlags = flags
                        break
                    }
                    // Each probe advances probeState from probeCounter by 31. The parity only
                    // changes how the class-name length is computed; both branches then load the
                    // class and call the named public no-argument method, casting its result to
                    // Boolean.
                    val step = probeCounter + 31
                    probeState = step % 128
                    val parity = step % 2
                    var detected = false
                    try {
                        if (parity != 0) {
                            val name = probeNames[probeIndex]
                            val classNameLength = 120 / MotionEvent.axisFromString("")
                            val classOut = arrayOfNulls<Any>(1)
                            decrypt("", classNameLength, classOut)
                            val target = Class.forName(classOut[0] as String?)
                            detected = target.getMethod(name).invoke(target) as Boolean
                        } else {
                            val name = probeNames[probeIndex]
                            val classNameLength = 15 - MotionEvent.axisFromString("")
                            val classOut = arrayOfNulls<Any>(1)
                            decrypt("", classNameLength, classOut)
                            val target = Class.forName(classOut[0] as String?)
                            detected = target.getMethod(name).invoke(target) as Boolean
                        }
                    } catch (ex: Exception) {
                        break
                    }
                    // A false result moves on without touching the counters, so at most two probes
                    // run per call.
                    if (!detected) {
                        probeIndex++
                        continue
                    }
                    // This expression is flags xor 1, so flags 4 becomes 5. probeState then
                    // advances by 0x73 through the xor-and-shift sum identity.
                    adjustedFlags = (flags and 1.inv()) or (flags.inv() and 1)
                    val counter = probeCounter
                    probeState = ((counter xor 0x73) + ((counter and 0x73) shl 1)) % 128
                    break
                }
            }

            val clockValue: Long
            try {
                // The clock value comes from a reflected no-argument method whose result is cast
                // to Long. Its name is rebuilt from secondaryTable only when MethodCache.get
                // returns null.
                var clockMethod = MethodCache.get(622256167)
                if (clockMethod == null) {
                    val nameChar = Color.alpha(0).toChar()
                    val nameOffset = (ViewConfiguration.getScrollBarSize() shr 8) + 2736
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val nameLength = 28 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                    val table = secondaryTable
                    val firstByte = table!![4]
                    val baseByte = firstByte
                    var index = (firstByte - 1).toByte() + 4
                    // The byte at table index 4 sets the first value (101 minus three times it)
                    // and the array length (2 minus that product). It therefore fixes both the
                    // first character and how many follow.
                    var value = 101 - baseByte * 3
                    val scaled = baseByte * 3
                    val bytes = ByteArray(2 - scaled)
                    val last = 1 - scaled
                    var position: Int
                    if (table == null) {
                        position = -1
                        value = value + -last - 52
                    } else {
                        position = -1
                    }
                    // Each later byte is the previous one minus the next table entry minus 52. The
                    // method is resolved once position reaches last, the final slot.
                    while (true) {
                        position++
                        bytes[position] = value.toByte()
                        if (position == last) {
                            clockMethod = MethodCache.resolve(
                                nameChar, nameOffset, nameLength, -1100418436, false,
                                String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() }),
                                arrayOf<Class<*>>()
                            )
                            break
                        }
                        index++
                        value = value + -table[index] - 52
                    }
                }
                // A failure in the table read, in resolution or in the call falls to the catch
                // below, which rethrows the wrapped cause when there is one. Unlike the file
                // reads, a failure here ends checkEnvironment.
                clockValue = (clockMethod as Method).invoke(null) as Long
            } catch (ex: Throwable) {
                val cause = ex.cause
                if (cause != null) {
                    throw cause
                }
                throw ex
            }

            // mixedTime blends clockValue, a fixed constant and the low 32 bits of uptimeMillis
            // through weighted bitwise terms. Only its two 32-bit halves are used below.
            val timeConstant = 1783083157L
            val uptime = SystemClock.uptimeMillis().toInt()
            val negativeFactor = -661L
            val uptimeLong = uptime.toLong()
            val allOnes = -1L
            val invertedConstant = timeConstant xor allOnes
            val invertedClock = clockValue xor allOnes
            val mixedTime = 662 * ((allOnes xor (invertedClock or timeConstant)) or ((invertedConstant or clockValue) xor allOnes)) +
                    (-1324 * (((timeConstant or uptimeLong) xor allOnes) or ((clockValue or uptimeLong) xor allOnes)) +
                            (1324 * ((uptimeLong xor allOnes) or ((invertedConstant or invertedClock) xor allOnes)) +
                                    (negativeFactor * clockValue + negativeFactor * timeConstant))) + 13736066
            val invertedFlags = flags.inv()
            // highMask keeps the bits of the upper half that survive a mask built from flags.
            // lowMask does the same for the lower half with a mask built from the thread id.
            val highMask = (mixedTime shr 32).toInt() and
                    (((0xf6ffdbff.toInt() or invertedFlags).inv() or 0xa011818a.toInt()) * 449 +
                            (((0xf6ffdbff.toInt() or flags).inv() or 0xa011818a.toInt()) * 449 + 251841430))
            val threadId = Process.myTid()
            val invertedTid = threadId.inv()
            val tidMask = (threadId or 0x358ced6e).inv()
            val lowMask = mixedTime.toInt() and
                    ((tidMask or ((invertedTid or 0xca731291.toInt()).inv() or 0x40401081)) * 520 +
                            (((0x8b374318.toInt() or invertedTid).inv() or tidMask) * -1040 +
                                    (((0xcb775399.toInt() or invertedTid).inv() or (0x74c8bce7 or threadId).inv()) * 520 + 466819101)))
            // (a and b) or (a xor b) is a or b, so merged is highMask or lowMask.
            val merged = (lowMask and highMask) or (highMask xor lowMask)
            // toggled is merged xor 1, which is zero only when merged is exactly 1.
            val toggled = (merged or 1) and (merged and 1).inv()
            val negatedToggle = -toggled
            // (x and -x) or (x xor -x) is x or -x, whose sign bit is set for every non-zero x. shr
            // 31 therefore gives -1 for non-zero toggled and 0 otherwise, and the same trick
            // selects values without branches below.
            val toggleSign = ((toggled and negatedToggle) or (toggled xor negatedToggle)) shr 31
            // When toggled is non-zero, flipped is 0 and kept is flags. When it is zero, flipped
            // is flags xor 10 and kept is 0.
            val flipped = (flags and 0xa).inv() and (flags or 0xa) and toggleSign.inv()
            val kept = toggleSign and flags
            // difference is flags xor adjustedFlags, so differenceSign is -1 whenever a probe or a
            // failed decode changed the flags.
            val difference = (flags and adjustedFlags).inv() and (flags or adjustedFlags)
            val negatedDifference = -difference
            val differenceSign = ((difference and negatedDifference) or (difference xor negatedDifference)) shr 31
            val chosen = ((kept and flipped) or (flipped xor kept)) and differenceSign.inv()
            val fallback = adjustedFlags and differenceSign
            // resultFlags is adjustedFlags when that differs from flags. Otherwise it is flags, or
            // flags xor 10 when merged is 1. Example: flags 4 with a failed name decode gives
            // adjustedFlags 6 and resultFlags 6.
            val resultFlags = (chosen xor fallback) or (fallback and chosen)

            // First file: its line is kept only when it differs from the expected value
            var firstLine: String? = null
            // These variables carry the first file's state out of the try. That lets the readers
            // be closed, and the line adopted, after the counters are stepped below.
            var firstUnreadable = false
            var mismatchReader: Reader? = null
            var mismatchBuffered: BufferedReader? = null
            var mismatchLine: String? = null
            try {
                val scrollOffset = -(ViewConfiguration.getScrollBarSize() shr 8)
                val invertedOffset = scrollOffset.inv()
                val offsetMask = ((invertedOffset xor 0xffffffd7.toInt()) or (invertedOffset and 0x28.inv())).inv()
                val flagMask = ((invertedOffset xor flags) or (invertedOffset and flags)).inv()
                val weightedSum = ((offsetMask and flagMask) or (offsetMask xor flagMask)) * 1504 + (scrollOffset * -751 - 30040)
                val offsetUnion = (invertedOffset xor 0x28) or (invertedOffset and 0x28)
                val weightedUnion = ((offsetUnion and flags) or (offsetUnion xor flags)).inv() * -1504
                val clearedOffset = (invertedOffset or 0x28).inv()
                val clearedMask = ((scrollOffset and 0x28.inv()) or (0xffffffd7.toInt() xor scrollOffset)).inv()
                val pathOut = arrayOfNulls<Any>(1)
                // The requested length is built from the scroll bar size and flags through masked
                // weighted sums, so different flags ask decrypt for a different length.
                decrypt(
                    "",
                    ((clearedMask and clearedOffset) or (clearedOffset xor clearedMask)) * 752 +
                            ((weightedSum xor weightedUnion) + ((weightedUnion and weightedSum) shl 1)),
                    pathOut
                )
                val file = File(pathOut[0] as String?)
                // An unreadable file only sets firstUnreadable. From a readable file, only the
                // first line is read.
                if (!file.canRead()) {
                    firstUnreadable = true
                } else {
                    val reader: Reader = FileReader(file)
                    val reader1 = BufferedReader(reader)
                    var line: String? = null
                    var matches = false
                    try {
                        line = reader1.readLine()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val uptimeSign = -(if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        val expectedOut = arrayOfNulls<Any>(1)
                        decrypt("", ((uptimeSign or 4) shl 1) - (uptimeSign xor 4), expectedOut)
                        // line!! makes an empty file throw inside the inner try, which closes both
                        // readers and rethrows. The outer catch then swallows the error, so
                        // firstLine stays null.
                        matches = line!!.equals(expectedOut[0] as String?)
                    } catch (ex: Throwable) {
                        reader.close()
                        reader1.close()
                        throw ex
                    }
                    // A matching line is dropped and its readers are closed. A different line
                    // keeps the readers open so they can be closed later and the line reported.
                    if (matches) {
                        reader.close()
                        reader1.close()
                    } else {
                        mismatchReader = reader
                        mismatchBuffered = reader1
                        mismatchLine = line
                    }
                }
            } catch (ex: Exception) {
                // any failure leaves the line unset
            }
            // For an unreadable file only probeCounter moves, by 0x65. When the new step is even,
            // a NullPointerException is raised and caught at once, so the caller sees no
            // difference.
            if (firstUnreadable) {
                val state = probeState
                val step = ((state or 0x65) shl 1) - (state xor 0x65)
                probeCounter = step % 128
                if (step % 2 == 0) {
                    try {
                        throw NullPointerException()
                    } catch (ex: Exception) {
                        // swallowed on purpose
                    }
                }
            } else if (mismatchReader != null && mismatchBuffered != null) {
                // A mismatching line steps probeCounter by 0x6f, and then both readers are closed.
                // The line becomes firstLine only if both closes succeed.
                val state = probeState
                val step = ((state or 0x6f) shl 1) - (state xor 0x6f)
                probeCounter = step % 128
                val parity = step % 2
                var closed = false
                try {
                    mismatchReader.close()
                    mismatchBuffered.close()
                    closed = true
                } catch (ex: Exception) {
                    // a failed close leaves the line unset
                }
                if (closed) {
                    if (parity == 0) {
                        97 / 0
                    }
                    firstLine = mismatchLine
                }
            }

            // Second file: must match the expected value
            var secondMatched = false
            try {
                val cpuTime = Process.getElapsedCpuTime()
                val cpuSign = -(if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                val cpuRuntimeValue = RuntimeValue.current()
                val weightedMix = ((cpuSign xor cpuRuntimeValue) or (cpuSign and cpuRuntimeValue)) * -859 + (cpuSign * 860 - 27456)
                val invertedCpuRuntime = cpuRuntimeValue.inv()
                val clearedBoth = (invertedCpuRuntime or cpuSign).inv()
                val invertedSign = cpuSign.inv()
                val signMask = (invertedSign xor 0xffffffdf.toInt()) or (invertedSign and 0x20.inv())
                val clearedSignMask = ((signMask xor cpuRuntimeValue) or (cpuRuntimeValue and signMask)).inv()
                val weightedClear = ((clearedSignMask and clearedBoth) or (clearedBoth xor clearedSignMask)) * 859
                val tail = ((((0x20.inv() and cpuSign) or (0xffffffdf.toInt() xor cpuSign)).inv() or
                        ((0xffffffdf.toInt() xor invertedCpuRuntime) or (0x20.inv() and invertedCpuRuntime)).inv()) * 859)
                val pathOut = arrayOfNulls<Any>(1)
                // The second path length is computed from the sign of elapsed CPU time and
                // RuntimeValue.current() through the same identities.
                decrypt(
                    "",
                    (weightedMix xor weightedClear) + ((weightedClear and weightedMix) shl 1) - (-(-tail)).inv() - 1,
                    pathOut
                )
                val file = File(pathOut[0] as String?)
                // Unlike the first file, both readers are closed in finally whatever the
                // comparison gives. Only an exact match counts, and a null line simply compares
                // unequal.
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val reader1 = BufferedReader(reader)
                    try {
                        val line = reader1.readLine()
                        val gidOffset = -Process.getGidForName("")
                        val expectedOut = arrayOfNulls<Any>(1)
                        decrypt("", gidOffset, expectedOut)
                        secondMatched = line == expectedOut[0] as String?
                    } finally {
                        reader.close()
                        reader1.close()
                    }
                } else {
                    // (a and b) + (a or b) is a + b, so probeState advances by 0x6f. An unreadable
                    // file counts as a mismatch.
                    val counter = probeCounter
                    probeState = ((counter and 0x6f) + (counter or 0x6f)) % 128
                    secondMatched = false
                }
            } catch (ex: Exception) {
                secondMatched = false
            }

            // Third file: must match as well before the first line is reported
            var matchedLookup: Array<Any?>? = null
            // The third file is checked only after the second matched, using the same read,
            // compare and close pattern. Any exception counts as a mismatch.
            if (secondMatched) {
                var thirdMatched = false
                try {
                    val pathOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 36
                    val pathOut = arrayOfNulls<Any>(1)
                    decrypt("", pathOffset, pathOut)
                    val file = File(pathOut[0] as String?)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val reader1 = BufferedReader(reader)
                        try {
                            val line = reader1.readLine()
                            val fling = ViewConfiguration.getMinimumFlingVelocity() shr 16
                            val flingRuntimeValue = RuntimeValue.current()
                            val scaledFling = fling * 399
                            val invertedFling = fling.inv()
                            val flingCleared = ((invertedFling and 1) or (invertedFling xor 1)).inv()
                            val flingLowCleared = ((0xfffffffe.toInt() xor fling) or (1.inv() and fling)).inv()
                            val flingUnion = flingCleared or flingLowCleared
                            val runtimeLowCleared = ((0xfffffffe.toInt() xor flingRuntimeValue) or (1.inv() and flingRuntimeValue)).inv()
                            val weightedUnion = ((flingUnion xor runtimeLowCleared) or (flingUnion and runtimeLowCleared)) * 398 +
                                    ((scaledFling xor 0x18f) + ((scaledFling and 0x18f) shl 1))
                            val flingProduct = (fling or 1) * -1194
                            val combined = ((weightedUnion or flingProduct) shl 1) - (flingProduct xor weightedUnion)
                            val invertedFlingRuntime = flingRuntimeValue.inv()
                            val runtimeCleared = ((1.inv() and invertedFlingRuntime) or (0xfffffffe.toInt() xor invertedFlingRuntime)).inv()
                            val clearedUnion = (runtimeCleared and flingCleared) or (runtimeCleared xor flingCleared)
                            val weightedCleared = ((clearedUnion and flingLowCleared) or (clearedUnion xor flingLowCleared)) * 398
                            val expectedOut = arrayOfNulls<Any>(1)
                            decrypt("", (combined and weightedCleared) + (weightedCleared or combined), expectedOut)
                            thirdMatched = line == expectedOut[0] as String?
                        } finally {
                            reader.close()
                            reader1.close()
                        }
                    } else {
                        thirdMatched = false
                    }
                } catch (ex: Exception) {
                    thirdMatched = false
                }
                // The 54/50 test is true exactly when firstLine is non-null. A lookup is therefore
                // built only when the second and third files matched and the first file's line
                // differed from its expected value.
                if (thirdMatched && (if (firstLine != null) 54 else 50) != 50) {
                    val state = probeState
                    probeCounter = ((state xor 3) + ((state and 3) shl 1)) % 128
                    val found = arrayOfNulls<Any>(2)
                    val holder = IntArray(1)
                    found[0] = holder
                    val lines = arrayOf(firstLine)
                    // This expression is flags xor 0x14, so flags 4 is stored as 16. The stored
                    // value always differs from flags, which later lets the line array through.
                    holder[0] = (flags and 0x14.inv()) or (invertedFlags and 0x14)
                    found[1] = lines
                    matchedLookup = found
                }
            }
            // Without a full match, the lookup stores flags unchanged and an empty line array.
            val lookup = matchedLookup ?: arrayOfNulls<Any>(2).also {
                val holder = IntArray(1)
                it[0] = holder
                val lines = arrayOfNulls<String>(0)
                holder[0] = flags
                it[1] = lines
            }

            val storedFlags = (lookup[0] as IntArray)[0]
            val flagBlend = (resultFlags.inv() and flags) or (resultFlags and invertedFlags)
            // blendSign is -1 when resultFlags differs from flags. selectedFlags is then
            // resultFlags; otherwise it is storedFlags.
            val blendSign = (flagBlend or -flagBlend) shr 31
            val storedPart = blendSign.inv() and storedFlags
            val resultPart = blendSign and resultFlags
            val selectedFlags = (resultPart and storedPart) or (storedPart xor resultPart)
            val foundLines = lookup[1] as Array<String?>
            val slots = arrayOfNulls<Any>(2)
            val flagDelta = storedFlags xor flags
            // deltaBit is 1 exactly when storedFlags differs from flags, which happens only for
            // the matched lookup.
            val deltaBit = ((flagDelta or -flagDelta) shr 31) and 1
            val negatedBit = -deltaBit
            slots[deltaBit] = null
            // The index is 0 when deltaBit is 1 and 1 when it is 0. Slot 0 gets foundLines only
            // for a matched lookup, so result[1] is null unless the first line is reported.
            slots[(((negatedBit and deltaBit) or (deltaBit xor negatedBit)) shr 31).inv() and 1] = foundLines
            val selectedLines = slots[0] as Array<String?>?
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val flagsHolder = IntArray(1)
            result[2] = flagsHolder
            val selectedHolder = IntArray(1)
            result[3] = selectedHolder
            val selectedBlend = (selectedFlags.inv() and flags) or (selectedFlags and invertedFlags)
            val negatedBlend = -selectedBlend
            // blendBit is 16 when selectedFlags differs from flags and 0 otherwise, and it feeds
            // the seed below.
            val blendBit = (((selectedBlend and negatedBlend) or (selectedBlend xor negatedBlend)) shr 31) and 0x10
            flagsHolder[0] = flags
            selectedHolder[0] = selectedFlags
            result[1] = selectedLines
            // flagMix, seedValue and hash are fixed-coefficient sums of bitwise terms over flags,
            // RuntimeValue.current(), token and blendBit. ((a or b) shl 1) - (a xor b) and (a and
            // b) + (a or b) both equal a + b, and Int overflow wraps.
            val flagMix = (((0xc31d2b99.toInt() or invertedFlags).inv() or (invertedFlags or 0x328d38e0).inv()) * 865) +
                    ((flags or 0x328d38e0).inv() * 865 +
                            (((0xcd72c71f.toInt() or invertedFlags).inv() or 0xc31d2b99.toInt()) * -865 - 2077389440))
            val runtimeValue = RuntimeValue.current()
            val weightedBit = blendBit * 477
            val weightedFlagMix = flagMix * -475
            val combinedWeight = ((weightedBit or weightedFlagMix) shl 1) - (weightedBit xor weightedFlagMix)
            val invertedMix = flagMix.inv()
            val mixOrBit = invertedMix or blendBit
            val runtimeTerm = -(-(((blendBit.inv() or flagMix).inv() or
                    ((mixOrBit and runtimeValue) or (mixOrBit xor runtimeValue)).inv()) * -476))
            val partialSum = (combinedWeight and runtimeTerm) + (runtimeTerm or combinedWeight)
            val mixUnion = (invertedMix xor blendBit) or (invertedMix and blendBit)
            val unionTerm = -(-(((mixUnion and runtimeValue) or (mixUnion xor runtimeValue)).inv() * 952))
            val invertedRuntime = runtimeValue.inv()
            val runtimeUnion = (invertedMix and invertedRuntime) or (invertedMix xor invertedRuntime)
            val seedValue = ((runtimeUnion and blendBit) or (runtimeUnion xor blendBit)).inv() * 476 +
                    ((partialSum xor unionTerm) + ((unionTerm and partialSum) shl 1))
            val seedProduct = seedValue * -743
            val tokenProduct = -(-(token * -743))
            val seedTokenGap = ((seedValue xor token) or (seedValue and token)).inv()
            val seedFlagsGap = ((seedValue xor flags) or (seedValue and flags)).inv()
            val gapUnion = (seedTokenGap and seedFlagsGap) or (seedTokenGap xor seedFlagsGap)
            val tokenFlagsGap = ((token xor flags) or (token and flags)).inv()
            val hashBase = ((seedProduct or tokenProduct) shl 1) - (seedProduct xor tokenProduct) -
                    (((gapUnion and tokenFlagsGap) or (gapUnion xor tokenFlagsGap)) * -744).inv() - 1
            val sharedBits = (seedValue.inv() or token.inv()).inv()
            val sharedTerm = ((sharedBits and invertedFlags) or (invertedFlags xor sharedBits)) * 744
            val hashPartial = (hashBase and sharedTerm) + (sharedTerm or hashBase)
            val seedTokenUnion = seedValue or token
            val unionWeight = ((seedTokenUnion and flags) or (seedTokenUnion xor flags)) * 744
            val hash = ((hashPartial or unionWeight) shl 1) - (unionWeight xor hashPartial)
            // xorshift scramble of the hash
            val shiftedLeft13 = hash shl 13
            // (a and b.inv()) or (a.inv() and b) is a xor b, so the three steps are x ^= x shl 13,
            // x ^= x ushr 17, x ^= x shl 5. Example: hash 1 gives 8193, stays 8193 because the
            // right shift is 0, then becomes 270369.
            val mixed13 = (shiftedLeft13 and hash.inv()) or (shiftedLeft13.inv() and hash)
            val shiftedRight17 = mixed13 ushr 17
            val mixed17 = (mixed13 or shiftedRight17) and (mixed13 and shiftedRight17).inv()
            val shiftedLeft5 = mixed17 shl 5
            (result[0] as IntArray)[0] = (mixed17 or shiftedLeft5) and (mixed17 and shiftedLeft5).inv()
            // Callers read result[0], result[2] and result[3] as one-element IntArrays and
            // result[1] as a nullable String array.
            return result
        }
    }

    override fun parseRecord(record: List<String>): FlowConfig {
        // Destructuring calls get(0) to get(2), so a list shorter than three lines throws
        // IndexOutOfBoundsException.
        val (line1, line2, line3) = record
        // A new builder is made for each call, so no field carries over between records.
        val data = RecordBuilder().apply {
            val countryArgs = arrayOfNulls<Any>(2)
            // Each dispatch call passes the builder first and the value second, together with a
            // pair of constants and DispatchSeed values.
            val formatArgs = arrayOf<Any?>(this, MrzFormat.TD1)
            countryArgs[0] = this
            // Indirect calls go through the builder's dispatch table
            val formatSeed = DispatchSeed.value()
            RecordBuilder.dispatch(
                DispatchSeed.value(), -765915228, formatSeed, 765915231,
                DispatchSeed.value(), DispatchSeed.value(), formatArgs
            )
            // The document type comes from serialNumberRange of the first line. The country below
            // goes through dispatch instead of a setter.
            setSerialNumber(
                DocumentType.fromCode(line1.I(serialNumberRange))
            )
            countryArgs[1] = line1.I(issuingCountryRange)
            val countrySeed = DispatchSeed.value()
            RecordBuilder.dispatch(
                DispatchSeed.value(), -729576252, countrySeed, 729576252,
                DispatchSeed.value(), DispatchSeed.value(), countryArgs
            )
            setExpiryDate(line1.I(expiryDateRange))
            setCheckSum(
                MrzFields.checkDigit(
                    line1,
                    checkSumRange
                )
            )
            setIssuingAuthority(line1.I(issuingAuthorityRange))

            setCardNumber(line2.I(cardNumberRange))
            setCheckDigitB(
                MrzFields.checkDigit(
                    line2,
                    checkDigitBRange
                )
            )
            // Index 7 of the second line lies between check digit B and the issue date, and its
            // single character goes to DocumentStatus.fromCode.
            setStatus(
                DocumentStatus.fromCode(line2[7])
            )
            setIssueDate(line2.I(issueDateRange))
            setCheckDigitC(
                MrzFields.checkDigit(
                    line2,
                    checkDigitCRange
                )
            )
            setGivenName(line2.I(givenNameRange))
            val nationalityValue = line2.I(nationalityRange)
            // callState becomes (callSeed + 109) % 128 before nationality is stored, and callSeed
            // is reset from it afterwards.
            val callStep = RecordBuilder.callSeed + 109
            RecordBuilder.callState = callStep % 128
            nationality = nationalityValue
            if (callStep % 2 != 0) {
                29 / 0
            }
            RecordBuilder.callSeed = (RecordBuilder.callState + 3) % 128
            // The four slices are joined in list order with no separator, reading record by line
            // index. The first slice comes from the first line and the rest from the second.
            setPersonalNumber(personalNumberParts.joinToString(separator = "", transform = { (index, range) ->
                record[index].I(range)
            }))
            val compositeArgs = arrayOf<Any?>(this, MrzFields.checkDigit(line2, compositeCheckRange))
            val compositeSeed = DispatchSeed.value()
            RecordBuilder.dispatch(
                DispatchSeed.value(), 1214958892, compositeSeed, -1214958890,
                DispatchSeed.value(), DispatchSeed.value(), compositeArgs
            )

            MrzFields.callState = (MrzFields.callSeed + 23) % 128
            // The third line is passed whole, with a range built from 0 and length - 1. The pair's
            // first part becomes the surname and its second the patronymic.
            MrzFields.splitName(line3, c_2(0, line3.length - 1, 1)).let {
                MrzFields.callState = (MrzFields.callSeed + 69) % 128
                setSurname(it.first)
                setPatronymic(it.second)
            }
            // The raw text joins every record line with newlines, so lines beyond the third are
            // passed along as well.
            val rawTextArgs = arrayOf<Any?>(this, record.joinToString(separator = "\n"))
            val rawTextSeed = DispatchSeed.value()
            RecordBuilder.dispatch(
                DispatchSeed.value(), 1957618542, rawTextSeed, -1957618541,
                DispatchSeed.value(), DispatchSeed.value(), rawTextArgs
            )
        }
        // All setters and dispatch calls have run inside apply by now, so the builder is complete
        // when buildRequest is called.
        return data.buildRequest()
    }
}
