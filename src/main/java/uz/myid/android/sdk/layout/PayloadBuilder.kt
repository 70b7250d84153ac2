package uz.myid.android.sdk.layout

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import app.capture.BitMixer

import loader.call.state.IndexHolder
import loader.call.state.reflect.ReflectCache

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

import org.json.JSONArray
import org.json.JSONObject

import uz.myid.android.sdk.idflow.client.FlowTimer

class PayloadBuilder {
    @JvmField
    val payload = JSONObject()

    constructor()

    constructor(vararg pairs: Pair<String, *>) : this() {
        val start = opFlagB
        opFlagA = (start + 97) % 128
        opFlagA = (start + 107) % 128
        for ((key, value) in pairs) {
            when (value) {
                is Boolean -> {
                    opFlagA = (opFlagB + 115) % 128
                    payload.put(key, value)
                }
                is Number -> {
                    var counter = opFlagB
                    opFlagA = (counter + 107) % 128
                    if (value is Int) {
                        payload.put(key, value.toInt())
                    } else if (value is Long) {
                        payload.put(key, value.toLong())
                    } else if (value is Float) {
                        counter += 111
                        opFlagA = counter % 128
                        payload.put(key, value)
                    } else if (value is Double) {
                        counter += 125
                        opFlagA = counter % 128
                        if (counter % 2 != 0) {
                            payload.put(key, value.toDouble())
                            // Throws ArithmeticException; the counter parity keeps this branch unused.
                            val failure = 30 / 0
                        } else {
                            payload.put(key, value.toDouble())
                        }
                    }
                    opFlagB = (opFlagA + 23) % 128
                }
                is String -> payload.put(key, value)
                is PayloadBuilder -> payload.put(key, value.payload)
                is Array<*> -> {
                    val array = JSONArray()
                    for (item in value) {
                        if (item is String || item is Long || item is Int || item is Boolean) {
                            array.put(item)
                        } else if (item is PayloadBuilder) {
                            val counter = opFlagA + 67
                            opFlagB = counter % 128
                            if (counter % 2 == 0) {
                                array.put(item.payload)
                                throw NullPointerException()
                            }
                            array.put(item.payload)
                        } else {
                            runCatching { array.put(item) }
                        }
                        opFlagB = (opFlagA + 33) % 128
                    }

                    payload.put(key, array)
                }
                is JSONObject -> payload.put(key, value)
                is JSONArray -> payload.put(key, value)
                else -> payload.put(key, null)
            }
        }
    }

    fun build(): String {
        opFlagB = (opFlagA + 119) % 128
        val json = payload.toString()
        opFlagB = (opFlagA + 13) % 128
        return json
    }

    companion object {
        @JvmField
        var encodedBytesB: ByteArray? = null

        @JvmField
        var encodedBytesA: ByteArray? = null

        init {
            initEncodedBytesA()
            initEncodedBytesB()
        }

        @JvmField
        var opFlagA: Int = 0

        @JvmField
        var opFlagB: Int = 1

        @JvmField
        val keyCharA: Char = '\uec5c'

        @JvmField
        val keyCharB: Char = '\u153a'

        @JvmField
        val keyCharC: Char = '\uec6d'

        @JvmField
        val keyCharD: Char = '\ucd00'

        // 0xa858893faa0c0262 read as a signed long.
        private const val acumulator_1: Long = -0x57a776c055f3fd9eL

        // Returns an array of [hash IntArray, lines, value IntArray, flag IntArray].
        @JvmStatic
        fun buildFlags(value: Int, seed: Int): Array<Any?> {
            val adjusted: Int = run detect@{
                val methodNames: Array<String?> = try {
                    val trimmed = -TextUtils.getTrimmedLength("")
                    val names = arrayOfNulls<String>(2)
                    val firstName = arrayOfNulls<Any>(1)
                    decryptInto("", (trimmed xor 0x13) + ((trimmed and 0x13) shl 1), firstName)
                    names[0] = firstName[0] as String?
                    val gid = -(-android.os.Process.getGidForName(""))
                    val secondName = arrayOfNulls<Any>(1)
                    decryptInto("", ((gid or 0x13) shl 1) - (gid xor 0x13), secondName)
                    names[1] = secondName[0] as String?
                    names
                } catch (e: Exception) {
                    return@detect value xor 2
                }
                var index = 0
                while (index < 2) {
                    val current = opFlagA
                    opFlagB = ((current xor 0x1d) + ((current and 0x1d) shl 1)) % 128
                    try {
                        val methodName = methodNames[index]
                        val barSize = -(ViewConfiguration.getScrollBarSize() shr 8)
                        val className = arrayOfNulls<Any>(1)
                        decryptInto("", (barSize and 0x10) + (barSize or 0x10), className)
                        val owner = Class.forName(className[0] as String?)
                        if (!(owner.getMethod(methodName).invoke(owner) as Boolean)) {
                            index = ((index and 1) shl 1) + (index xor 1)
                            continue
                        }
                    } catch (e: Exception) {
                        return@detect value xor 2
                    }
                    val counter = opFlagB
                    opFlagA = ((counter xor 0x37) + ((counter and 0x37) shl 1)) % 128
                    return@detect (value and 1).inv() and (value or 1)
                }
                value
            }

            val cpuClock: Long = try {
                var clockMethod: Any? = ReflectCache.lookup(622256167)
                if (clockMethod == null) {
                    val id = Drawable.resolveOpacity(0, 0).toChar()
                    val offset = 2736 - KeyEvent.normalizeMetaState(0)
                    val threadMillis = SystemClock.currentThreadTimeMillis()
                    val span = (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1) + 26
                    val table = encodedBytesB
                    val first = table!![4]
                    var index = (first - 1).toByte() + 4
                    val scaled = first * 4
                    var current = first * 4 + 101
                    val bytes = ByteArray(2 - scaled)
                    val last = 1 - scaled
                    var position: Int
                    if (table == null) {
                        position = 0
                        current = current + last - 52
                    } else {
                        position = 0
                    }
                    while (true) {
                        index++
                        bytes[position] = current.toByte()
                        if (position == last) {
                            clockMethod = ReflectCache.resolve(
                                id, offset, span, -1100418436, false,
                                String(bytes, Charsets.ISO_8859_1), arrayOf<Class<*>>()
                            )
                            break
                        }
                        val next = table[index]
                        position++
                        current = current + next - 52
                    }
                }
                (clockMethod as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val base = 1686030005L
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val weightA = 503L
            val weightB = -502L
            val merged = base or cpuClock
            val allOnes = -1L
            val baseFlipped = base xor allOnes
            val cpuLong = cpuTime.toLong()
            val mixA = baseFlipped or (cpuLong xor allOnes)
            val mixB = (cpuLong or merged) xor allOnes
            val mixed = 502 * (mixB or ((mixA or cpuClock) xor allOnes)) +
                    (weightB * ((((baseFlipped or (cpuClock xor allOnes)) xor allOnes) or (mixA xor allOnes)) or mixB) +
                            (weightB * merged + (weightA * cpuClock + weightA * base))) +
                    110789218
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val high = (mixed shr 32).toInt() and ((totalMemory or 0xaeefff77.toInt()) * 668 +
                    ((0x24df311 or (0xaca39d66.toInt() or totalMemory).inv()) * 1336 +
                            (((0x24df311 or totalMemory).inv() or 0xaca39d66.toInt()) * -668 - 909341258)))
            val low = mixed.toInt() and ((0x3cd9d35f or value).inv() * 566 +
                    (((0x1cd8935a or value).inv() or 0x20014005) * -566 + 1830368611))
            val combined = ((low and high) or (high xor low)) xor 1
            val combinedNegated = -combined
            val sign = ((combined and combinedNegated) or (combined xor combinedNegated)) shr 31
            val toggled = (value and 0xa).inv() and (value or 0xa) and sign.inv()
            val kept = sign and value
            val inverted = value.inv()
            val diff = (adjusted.inv() and value) or (adjusted and inverted)
            val diffNegated = -diff
            val diffSign = ((diff and diffNegated) or (diff xor diffNegated)) shr 31
            val chosenFlag = ((kept and toggled) or (toggled xor kept)) and diffSign.inv()
            val fallbackFlag = adjusted and diffSign
            val flagValue = (chosenFlag xor fallbackFlag) or (fallbackFlag and chosenFlag)

            val line: String? = run first@{
                try {
                    val timeout = ViewConfiguration.getKeyRepeatTimeout() shr 16
                    val timeoutScaled = timeout * -575
                    val lengthBase = (timeoutScaled xor 0xffffa628.toInt()) + ((timeoutScaled and 0x59d7.inv()) shl 1)
                    val timeoutInverted = timeout.inv()
                    val timeoutMask = (timeoutInverted or 0xffffffd7.toInt()).inv()
                    val valueWeight =
                        (((0xffffffd7.toInt() xor value) or (0x28.inv() and value)).inv() or timeoutMask) * 576
                    val lengthSum = ((lengthBase or valueWeight) shl 1) - (lengthBase xor valueWeight)
                    val timeoutBits = ((timeoutInverted and 0x28) or (timeoutInverted xor 0x28)).inv()
                    val invertedMask = (0xffffffd7.toInt() xor inverted) or (0x28.inv() and inverted)
                    val mixedBits = ((timeout and invertedMask) or (invertedMask xor timeout)).inv()
                    val bitsWeight = -(-(((mixedBits and timeoutBits) or (timeoutBits xor mixedBits)) * 576))
                    val lengthTotal = (lengthSum xor bitsWeight) + ((bitsWeight and lengthSum) shl 1)
                    val maskWeight = -(-(timeoutMask * 576))
                    val pathOut = arrayOfNulls<Any>(1)
                    decryptInto("", (lengthTotal and maskWeight) + (maskWeight or lengthTotal), pathOut)
                    val file = File(pathOut[0] as String?)
                    if (!file.canRead()) {
                        val current = opFlagA
                        opFlagB = (((current or 7) shl 1) - (current xor 7)) % 128
                        return@first null
                    }
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    var read: String? = null
                    val matches = try {
                        read = bufferedReader.readLine()
                        val offset = TextUtils.getOffsetBefore("", 0)
                        val expected = arrayOfNulls<Any>(1)
                        decryptInto("", (offset and 3) + (offset or 3), expected)
                        read!! == expected[0] as String?
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    if (!matches) {
                        reader.close()
                        bufferedReader.close()
                        val counter = opFlagB
                        opFlagA = ((counter xor 0x53) + ((counter and 0x53) shl 1)) % 128
                        return@first read
                    }
                    reader.close()
                    bufferedReader.close()
                } catch (e: Exception) {
                    // A failed read counts as no line.
                }
                val counter = opFlagB
                opFlagA = ((counter xor 0x21) + ((counter and 0x21) shl 1)) % 128
                null
            }

            val secondMatches: Boolean = run second@{
                try {
                    val length = 31 - (-(-TextUtils.indexOf("", '0', 0))).inv()
                    val pathOut = arrayOfNulls<Any>(1)
                    decryptInto("", length, pathOut)
                    val file = File(pathOut[0] as String?)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        return@second try {
                            val read = bufferedReader.readLine()
                            val offset = -TextUtils.lastIndexOf("", '0', 0, 0)
                            val expected = arrayOfNulls<Any>(1)
                            decryptInto("", offset, expected)
                            read!! == expected[0] as String?
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    }
                } catch (e: Exception) {
                    return@second false
                }
                val current = opFlagA
                opFlagB = ((current and 0x65) + (current or 0x65)) % 128
                false
            }

            val picked: Array<Any?> = run pick@{
                if (secondMatches) {
                    val thirdMatches: Boolean = run third@{
                        try {
                            val pressed = -(ViewConfiguration.getPressedStateDuration() shr 16)
                            val tick = FlowTimer.currentTick()
                            val pressedScaled = pressed * 491 - 17604
                            val pressedInverted = pressed.inv()
                            val pressedMasked =
                                (pressedInverted xor 0xffffffdb.toInt()) or (pressedInverted and 0x24.inv())
                            val tickInverted = tick.inv()
                            val tickWeight =
                                ((pressedMasked and tickInverted) or (pressedMasked xor tickInverted)) * -490
                            val partialSum = (pressedScaled and tickWeight) + (pressedScaled or tickWeight)
                            val pressedBits = ((pressed and 0x24.inv()) or (0xffffffdb.toInt() xor pressed)).inv()
                            val tickBits = ((tick and 0x24.inv()) or (0xffffffdb.toInt() xor tick)).inv()
                            val bitsWeight = ((pressedBits and tickBits) or (pressedBits xor tickBits)) * 490
                            val pathOut = arrayOfNulls<Any>(1)
                            decryptInto(
                                "",
                                pressedInverted * 490 + ((partialSum xor bitsWeight) + ((bitsWeight and partialSum) shl 1)),
                                pathOut
                            )
                            val file = File(pathOut[0] as String?)
                            if ((if (!file.canRead()) 64 else 92) == 64) {
                                val current = opFlagA
                                opFlagB = ((current and 0x53) + (current or 0x53)) % 128
                                return@third false
                            }
                            val reader: Reader = FileReader(file)
                            val bufferedReader = BufferedReader(reader)
                            val matches = try {
                                val read = bufferedReader.readLine()
                                val fade = -(ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val fadeTick = FlowTimer.currentTick()
                                val fadeScaled = fade * -1335 - 667
                                val fadeMask = (fade or fadeTick).inv()
                                val fadeWeight = ((fadeMask and 1.inv()) or (0xfffffffe.toInt() xor fadeMask)) * -668
                                val tickMask = (0xfffffffe.toInt() or fadeTick).inv()
                                val fadeSum = ((tickMask and fade) or (fade xor tickMask)) * 1336 +
                                        (((fadeScaled or fadeWeight) shl 1) - (fadeScaled xor fadeWeight))
                                val fadeTail =
                                    -(-(((fade and fadeTick) or (fade xor fadeTick) or 0xfffffffe.toInt()) * 668))
                                val expected = arrayOfNulls<Any>(1)
                                decryptInto("", (fadeSum and fadeTail) + (fadeTail or fadeSum), expected)
                                read!! == expected[0] as String?
                            } finally {
                                reader.close()
                                bufferedReader.close()
                            }
                            val current = opFlagA
                            opFlagB = ((current and 0x23) + (current or 0x23)) % 128
                            matches
                        } catch (e: Exception) {
                            false
                        }
                    }
                    if ((if (thirdMatches) 37 else 95) == 37) {
                        val counter = opFlagB
                        val next = ((counter and 0xf) + (counter or 0xf)) % 128
                        opFlagA = next
                        if (line != null) {
                            val chosen = arrayOfNulls<Any>(2)
                            val flags = IntArray(1)
                            chosen[0] = flags
                            val lines = arrayOf(line)
                            flags[0] = (value and 0x14.inv()) or (inverted and 0x14)
                            chosen[1] = lines
                            opFlagB = (((next or 0x4b) shl 1) - (next xor 0x4b)) % 128
                            return@pick chosen
                        }
                    }
                }
                val chosen = arrayOfNulls<Any>(2)
                val flags = IntArray(1)
                chosen[0] = flags
                val lines = arrayOf<String>()
                flags[0] = value
                chosen[1] = lines
                chosen
            }

            val pickedFlag = (picked[0] as IntArray)[0]
            val flagDiff = (value and flagValue).inv() and (value or flagValue)
            val flagDiffNegated = -flagDiff
            val flagSign = ((flagDiff and flagDiffNegated) or (flagDiff xor flagDiffNegated)) shr 31
            val fromPicked = flagSign.inv() and pickedFlag
            val fromFlag = flagSign and flagValue
            val finalFlag = (fromFlag and fromPicked) or (fromPicked xor fromFlag)
            val pickedLines = picked[1] as Array<String>
            val slots = arrayOfNulls<Any>(2)
            val pickedDiff = (pickedFlag or value) and (value and pickedFlag).inv()
            val slot = ((pickedDiff or -pickedDiff) shr 31) and 1
            val slotNegated = -slot
            slots[slot] = null
            slots[(((slotNegated and slot) or (slot xor slotNegated)) shr 31).inv() and 1] = pickedLines
            val lines = slots[0] as Array<String>?
            val result = arrayOfNulls<Any>(4)
            val hash = IntArray(1)
            result[0] = hash
            val valueHolder = IntArray(1)
            result[2] = valueHolder
            val flagHolder = IntArray(1)
            result[3] = flagHolder
            val outDiff = (value and finalFlag).inv() and (value or finalFlag)
            val outDiffNegated = -outDiff
            val bit = (((outDiff and outDiffNegated) or (outDiff xor outDiffNegated)) shr 31) and 0x10
            valueHolder[0] = value
            flagHolder[0] = finalFlag
            result[1] = lines
            val mixedBase = BitMixer.mix(
                (0xffbafd5b.toInt() or value).inv(),
                -1504,
                ((0xff2adc12.toInt() or value).inv() or 0x902149) * 1504 + 373886886,
                174289088
            )
            val bitScaled = bit * 217
            val baseScaled = -(-(mixedBase * -215))
            val sumA = (bitScaled and baseScaled) + (bitScaled or baseScaled)
            val bitMask = (bit or value).inv() * 216
            val mixedInverted = mixedBase.inv()
            val bitOrBase = (mixedInverted and bit) or (bit xor mixedInverted)
            val sumB = ((bitOrBase and inverted) or (bitOrBase xor inverted)) * -216 +
                    (((sumA or bitMask) shl 1) - (bitMask xor sumA))
            val bitNotInverted = ((bit and inverted) or (inverted xor bit)).inv()
            val baseWeight = ((mixedBase and bitNotInverted) or (mixedBase xor bitNotInverted)) * 216
            val core = (sumB xor baseWeight) + ((baseWeight and sumB) shl 1)
            val coreScaled = core * 284
            val seedScaled = seed * -282
            val sumC = (coreScaled and seedScaled) + (coreScaled or seedScaled)
            val coreInverted = core.inv()
            val seedMask = ((coreInverted xor seed) or (coreInverted and seed)).inv()
            val valueMask = ((coreInverted xor value) or (coreInverted and value)).inv()
            val maskWeight = -(-(((seedMask and valueMask) or (seedMask xor valueMask)) * -283))
            val sumD = (sumC xor maskWeight) + ((maskWeight and sumC) shl 1)
            val seedInverted = seed.inv()
            val seedWeight = (seedInverted or core).inv() * 283
            val combinedMask = coreInverted or seedInverted
            val mixedResult = ((combinedMask and value) or (combinedMask xor value)).inv() * 283 +
                    ((sumD and seedWeight) + (seedWeight or sumD))
            val shifted13 = mixedResult shl 13
            val xor13 = (mixedResult or shifted13) and (mixedResult and shifted13).inv()
            val xor17 = xor13 xor (xor13 ushr 17)
            val shifted5 = xor17 shl 5
            hash[0] = (xor17 or shifted5) and (xor17 and shifted5).inv()
            return result
        }

        // Builds a string from encodedBytesA, one char per byte.
        @JvmStatic
        fun decodeString(start: Byte, span: Short, base: Short): String {
            var index = start + 4
            val scaled = span * 4
            var value = 107 - base * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            val table = encodedBytesA
            if (table == null) {
                value = index + value
                position = -1
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = table!![index] + value
            }
        }

        @JvmStatic
        fun initEncodedBytesB() {
            encodedBytesB = ByteArray(0)
        }

        @JvmStatic
        fun initEncodedBytesA() {
            encodedBytesA = ByteArray(0)
        }

        // Decrypts data two chars at a time and stores the first length chars in output[0].
        @JvmStatic
        fun decryptInto(
            data: String, length: Int, output: Array<Any?>
        ) {
            val encrypted = data.toCharArray()
            val cursor = IndexHolder()
            val decrypted = CharArray(encrypted.size)
            cursor.index = 0
            val block = CharArray(2)
            val intType = Int::class.javaPrimitiveType!!
            try {
                while (cursor.index < encrypted.size) {
                    var position = cursor.index
                    block[0] = encrypted[position]
                    position++
                    block[1] = encrypted[position]
                    var sum = 58224
                    var round = 0
                    // Sixteen rounds; each half step is combined by a method resolved at runtime.
                    while (round < 16) {
                        val right = block[1]
                        val left = block[0]
                        val leftMix = (left.code + sum) xor
                                ((left.code shl 4) + (keyCharC.code.toLong() xor acumulator_1).toInt().toChar().code)
                        val leftShift = left.code ushr 5
                        val leftArgs = arrayOf<Any?>(right.code, leftMix, leftShift, keyCharD.code)
                        var combine: Any? = ReflectCache.lookup(-78718646)
                        if (combine == null) {
                            val id = (18806 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                            val offset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2273
                            val span = ExpandableListView.getPackedPositionChild(0L) + 36
                            val zero: Byte = 0
                            combine = ReflectCache.resolve(
                                id, offset, span, 1613810449, false,
                                decodeString((zero - 1).toByte(), zero.toShort(), zero.toShort()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        val newRight = (combine as Method).invoke(null, *leftArgs) as Char
                        block[1] = newRight
                        val leftNow = block[0]
                        val rightMix = (newRight.code + sum) xor
                                ((newRight.code shl 4) + (keyCharA.code.toLong() xor acumulator_1).toInt().toChar().code)
                        val rightShift = newRight.code ushr 5
                        val rightArgs = arrayOf<Any?>(leftNow.code, rightMix, rightShift, keyCharB.code)
                        var combineAgain: Any? = ReflectCache.lookup(-78718646)
                        if (combineAgain == null) {
                            val id = (-16758410 - Color.rgb(0, 0, 0)).toChar()
                            val offset = 2273 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val span = (ViewConfiguration.getPressedStateDuration() shr 16) + 35
                            val zero: Byte = 0
                            combineAgain = ReflectCache.resolve(
                                id, offset, span, 1613810449, false,
                                decodeString((zero - 1).toByte(), zero.toShort(), zero.toShort()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        block[0] = (combineAgain as Method).invoke(null, *rightArgs) as Char
                        sum -= 40503
                        round++
                    }
                    val at = cursor.index
                    decrypted[at] = block[0]
                    decrypted[at + 1] = block[1]
                    val advanceArgs = arrayOf<Any?>(cursor, cursor)
                    var advance: Any? = ReflectCache.lookup(1729161028)
                    if (advance == null) {
                        advance = ReflectCache.resolve(
                            (33232 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            32 - TextUtils.getOffsetAfter("", 0),
                            TextUtils.indexOf("", "") + 29,
                            -59837153, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                }
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            output[0] = String(decrypted, 0, length)
        }
    }
}
