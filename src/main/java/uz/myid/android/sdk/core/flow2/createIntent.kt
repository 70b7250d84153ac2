package uz.myid.android.sdk.core.flow2

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import coroutines.BaseContinuation
import guard.strings.runtime.cache.withFaceConfig
import guard.strings.runtime.getDebugEnabled
import guard.strings.runtime.getPreviewConfig
import metrics.CallCounter
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

/**
 * Each resume stores the incoming result and marks the flags before re-entering createIntent.R
 * with this same object, so that call reads the new input through it; state is neither read nor
 * written anywhere in this class.
 */
class createIntentContinuation(
    @JvmField
    @Suppress("unused", "UNUSED_PARAMETER")
    val _createIntentArg: createIntent,
    completion: BaseContinuation?
) : BaseContinuation(completion) {

    /**
     * Holds the value from the most recent invokeSuspend call; it is overwritten on every resume
     * and is null until the first one.
     */
    @JvmField
    @Suppress("unused")
    var input: Any? = null

    @JvmField
    @Suppress("unused")
    var state: Int = 0

    /**
     * Only invokeSuspend writes this field here, and it only ever ORs in Int.MIN_VALUE
     * (0x80000000), leaving the lower 31 bits as they were.
     */
    @JvmField
    @Suppress("unused")
    var flags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        input = result
        // Because the sign bit is ORed in, repeated resumes keep it set and never clear any other
        // bit; for example flags 0x5 becomes 0x80000005.
        flags = flags or Int.MIN_VALUE
        // The argument captured at construction and this continuation go back together, so the
        // re-entered call receives both its original input and the resume data just stored.
        return createIntent.`R`(_createIntentArg, this)
    }

    /**
     * The fields below are plain static mutable state with no synchronization, and the decoders
     * update phase and counter on almost every call, so concurrent calls interleave those updates.
     */
    companion object createIntentCompanion {

        /**
         * Source characters for decodeString's first mapping pass; the init block assigns it an
         * empty array.
         */
        @JvmField
        val keyChars: CharArray

        /**
         * Four 16-bit constants used by decipherString: keyA and keyC are XORed with a 64-bit
         * constant and cut to a char before use, while keyB and keyD go unchanged into the
         * reflective round method.
         */
        const val keyA: Char = '\u9f3a'
        const val keyB: Char = '\uc0f0'
        const val keyC: Char = '\u6c0e'
        const val keyD: Char = '\u4ca7'

        /**
         * Every assignment takes a value modulo 128, so it stays within 0..127 as long as counter
         * is not negative.
         */
        @JvmField
        var phase: Int = 0

        /**
         * Read by buildMemberName and at index 1 by every lookup that builds a method name;
         * initTables replaces it with an empty array.
         */
        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * Set to 19 by initTables; decodeString uses seed ushr 1, which is 9, as the starting byte
         * of one member name.
         */
        @JvmField
        var seed: Int = 0

        /**
         * Starts at 1 and is reassigned modulo 128 by the decoders; its parity on entry to each
         * decoder picks the path taken.
         */
        @JvmField
        var counter: Int = 0

        /**
         * initTables runs last and overwrites the seed assigned here, so after initialization seed
         * is 19 rather than 0.
         */
        init {
            phase = 0
            counter = 1
            seed = 0
            keyChars = CharArray(0)
            // Called after keyChars is set because keyChars is a val that must be assigned in this
            // block, while keyBytes and seed can be replaced again later.
            initTables()
        }

        @JvmStatic
        fun initTables() {
            // Resetting the table and seed together keeps buildMemberName and decodeString's name
            // start working from the same state.
            keyBytes = ByteArray(0)
            seed = 19
        }

        /**
         * Compares the entries reached through [context] with two expected values and derives
         * a check value from [value] and [salt]; any failure falls back to a second derivation.
         */
        @JvmStatic
        fun IDFlowClient(context: Context?, value: Int, salt: Int): Array<Any?> {
            // Any Throwable raised inside this block, including failed casts and causes unwrapped
            // from reflective calls, is swallowed by the outer catch and leads to the fallback
            // result.
            try {
                if (context != null) {
                    // Decoded strings come back through slot 0 of a one-element array, which is
                    // why every lookup allocates such an array first.
                    val firstNameOut = arrayOfNulls<Any>(1)
                    decodeString("", false, intArrayOf(), firstNameOut)
                    val firstName = firstNameOut[0] as String
                    val firstExpected: Any? = try {
                        val args = arrayOf<Any?>(firstName)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString("", false, intArrayOf(), classOut)
                        // Builds the first expected object by calling the resolved class's
                        // constructor that takes a single String; the later comparison uses equals
                        // through !=.
                        Class.forName(classOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(*args)
                    } catch (e: Throwable) {
                        // Rethrowing the cause strips the wrapper added by reflective invocation,
                        // so the outer catch receives the exception thrown by the called code
                        // itself.
                        throw e.cause ?: e
                    }
                    val secondNameOut = arrayOfNulls<Any>(1)
                    decodeString("", false, intArrayOf(), secondNameOut)
                    val secondName = secondNameOut[0] as String
                    val secondExpected: Any? = try {
                        val args = arrayOf<Any?>(secondName)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString("", false, intArrayOf(), classOut)
                        Class.forName(classOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(*args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Assigned inside the next block; if that block throws, control leaves for the
                    // outer catch, so inverted is always set wherever it is read later.
                    val inverted: Int
                    val service: Any? = try {
                        // The double negation leaves the value unchanged, so this is the top byte
                        // of the maximum drawing cache size; (x xor 0x17) + ((x and 0x17) shl 1)
                        // equals x + 23, giving a length of 23 when that byte is 0.
                        val cacheShift = -(-(ViewConfiguration.getMaximumDrawingCacheSize() shr 24))
                        val classOut = arrayOfNulls<Any>(1)
                        decipherString("", (cacheShift xor 0x17) + ((cacheShift and 0x17) shl 1), classOut)
                        val type = Class.forName(classOut[0] as String)
                        val capsMode = TextUtils.getCapsMode("", 0, 0)
                        val capsScaled = capsMode * -55
                        // capsNor, capsScaled and capsMaskTerm combine the caps mode with value,
                        // so the length passed for the method name depends on both.
                        val capsNor = (capsMode or value).inv()
                        val capsTerm = (capsScaled and 0x3a6.inv()) + (capsScaled or 0xfffffc59.toInt()) -
                                (((capsNor xor 0x11) or (capsNor and 0x11)) * 56).inv() - 1
                        val capsMaskTerm = (capsMode or 0x11).inv() * -56
                        // inverted is the bitwise complement of value, reused later to build the
                        // flagged copy and the thread-based mix.
                        inverted = value.inv()
                        val methodOut = arrayOfNulls<Any>(1)
                        decipherString("",
                                (capsMode or ((inverted xor 0x11) or (inverted and 0x11)).inv()) * 56 +
                                        (((capsTerm or capsMaskTerm) shl 1) - (capsTerm xor capsMaskTerm)), methodOut)
                        // The resolved method takes no arguments and is invoked with context as
                        // receiver; its result becomes the receiver of the two-argument call
                        // further down.
                        type.getMethod(methodOut[0] as String).invoke(context)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val argument: Any? = try {
                        // Converting 0 quarter-seconds yields 0.0, so degreesSign is 0 and the
                        // length is ((0 or 0x17) shl 1) - (0 xor 0x17) = 46 - 23 = 23.
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val degreesSign = -(if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val classOut = arrayOfNulls<Any>(1)
                        decipherString("", ((degreesSign or 0x17) shl 1) - (degreesSign xor 0x17), classOut)
                        val type = Class.forName(classOut[0] as String)
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeString("", true, intArrayOf(), methodOut)
                        // A second no-argument method on context supplies the String argument for
                        // the next lookup.
                        type.getMethod(methodOut[0] as String).invoke(context)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val info: Any? = try {
                        // The slots are filled out of order, but the spread passes them by index,
                        // so the call receives argument first and then the int 64.
                        val args = arrayOfNulls<Any>(2)
                        args[1] = 64
                        args[0] = argument
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString("", true, intArrayOf(), classOut)
                        val type = Class.forName(classOut[0] as String)
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeString("", false, intArrayOf(), methodOut)
                        // The method is looked up with parameter types String and int and invoked
                        // on service; its result holds the field read just below.
                        type.getMethod(methodOut[0] as String, String::class.java, Int::class.java).invoke(service, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeString("", false, intArrayOf(), holderOut)
                    val holderType = Class.forName(holderOut[0] as String)
                    val fieldOut = arrayOfNulls<Any>(1)
                    decodeString("", true, intArrayOf(), fieldOut)
                    // Casting with as Array<*> throws if the field is null or not an array, which
                    // ends in the fallback rather than an empty loop.
                    val entries = holderType.getField(fieldOut[0] as String).get(info) as Array<*>
                    val count = entries.size
                    var index = 0
                    // index advances only in the mismatch branch; a matching entry returns at
                    // once, so the loop ends either with a result or after every entry has failed
                    // both comparisons.
                    while (index < count) {
                        val entry = entries[index]
                        val factoryNameOut = arrayOfNulls<Any>(1)
                        decodeString("", false, intArrayOf(), factoryNameOut)
                        val factoryName = factoryNameOut[0] as String
                        // The factory comes from a static method that takes one String, invoked
                        // with a null receiver, and is rebuilt for each entry before parsing that
                        // entry's bytes.
                        val factory: Any? = try {
                            val args = arrayOf<Any?>(factoryName)
                            val classOut = arrayOfNulls<Any>(1)
                            decodeString("", false, intArrayOf(), classOut)
                            val type = Class.forName(classOut[0] as String)
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeString("", false, intArrayOf(), methodOut)
                            type.getMethod(methodOut[0] as String, String::class.java).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val encoded: ByteArray = try {
                            val maxVolume = AudioTrack.getMaxVolume()
                            // The sign of the maximum volume becomes one input of the length
                            // computed for the next class name.
                            val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                            // CallCounter caches free memory: fresh memory is read and stored only
                            // when the count before this call is a multiple of 8521445, and the
                            // stored value is reused otherwise.
                            val calls = CallCounter.count
                            val callPhase = calls % 8521445
                            CallCounter.count = calls + 1
                            val freeMemory: Int
                            if (callPhase != 0) {
                                freeMemory = CallCounter.freeMemory
                            } else {
                                // freeMemory returns a Long, and toInt keeps only its low 32 bits.
                                freeMemory = Runtime.getRuntime().freeMemory().toInt()
                                CallCounter.freeMemory = freeMemory
                            }
                            val notSign = volumeSign.inv()
                            val signMask = ((notSign xor 0xffffffe4.toInt()) or (notSign and 0x1b.inv())).inv()
                            val signTerm = volumeSign * -755 - 20385 - (-(-(signMask * 1512))).inv() - 1
                            val signOrMask = volumeSign or 0x1b
                            val memoryNor = ((signOrMask xor freeMemory) or (signOrMask and freeMemory)).inv()
                            val memoryTerm = ((signMask xor memoryNor) or (memoryNor and signMask)) * -756
                            val notMemory = freeMemory.inv()
                            // Combines the volume sign and the free-memory figure into the length
                            // passed to decipherString, so that length depends on values read at
                            // run time.
                            val nameLength = ((signOrMask and notMemory) or (signOrMask xor notMemory)) * 756 +
                                    (((signTerm or memoryTerm) shl 1) - (memoryTerm xor signTerm))
                            val classOut = arrayOfNulls<Any>(1)
                            decipherString("", nameLength, classOut)
                            val type = Class.forName(classOut[0] as String)
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeString("", true, intArrayOf(), methodOut)
                            // The method's result must be a ByteArray; any other type makes the
                            // cast throw and leads to the fallback.
                            type.getMethod(methodOut[0] as String).invoke(entry) as ByteArray
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Wrapping the bytes lets them reach the factory method, which is looked
                        // up with an InputStream parameter.
                        val stream = ByteArrayInputStream(encoded)
                        val parsed: Any? = try {
                            val args = arrayOf<Any?>(stream)
                            val classOut = arrayOfNulls<Any>(1)
                            decodeString("", false, intArrayOf(), classOut)
                            val type = Class.forName(classOut[0] as String)
                            val indexOf = TextUtils.indexOf("", "", 0)
                            val methodOut = arrayOfNulls<Any>(1)
                            // ((i or 0x13) shl 1) - (i xor 0x13) equals i + 19, so the decoded
                            // length is the indexOf result plus 19.
                            decipherString("", ((indexOf or 0x13) shl 1) - (indexOf xor 0x13), methodOut)
                            type.getMethod(methodOut[0] as String, InputStream::class.java).invoke(factory, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val firstActual: Any? = try {
                            val classOut = arrayOfNulls<Any>(1)
                            decodeString("", false, intArrayOf(), classOut)
                            val type = Class.forName(classOut[0] as String)
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeString("", false, intArrayOf(), methodOut)
                            // A no-argument method on the parsed object yields the value compared
                            // with the first expected object.
                            type.getMethod(methodOut[0] as String).invoke(parsed)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // An entry is accepted when either pair matches: the second value is
                        // fetched and compared only when the first differs.
                        if (firstExpected != firstActual) {
                            val secondActual: Any? = try {
                                val classOut = arrayOfNulls<Any>(1)
                                decodeString("", false, intArrayOf(), classOut)
                                val type = Class.forName(classOut[0] as String)
                                val methodOut = arrayOfNulls<Any>(1)
                                decodeString("", false, intArrayOf(), methodOut)
                                type.getMethod(methodOut[0] as String).invoke(parsed)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            if (secondExpected != secondActual) {
                                // ((i or 1) shl 1) - (i xor 1) equals i + 1, so a mismatching
                                // entry moves the loop to the next index.
                                index = ((index or 1) shl 1) - (index xor 1)
                                continue
                            }
                        }
                        // Keeps every bit of value except bit 0, which is taken from inverted, so
                        // this is value with its lowest bit flipped; for example 6 becomes 7.
                        val flagged = (value and 1.inv()) or (inverted and 1)
                        // Result layout: slot 0 holds a one-element IntArray for the derived
                        // number, slot 1 is null, slot 2 holds value and slot 3 holds flagged, so
                        // slots 2 and 3 differ here but are equal in the fallback.
                        val result = arrayOfNulls<Any>(4)
                        result[0] = IntArray(1)
                        val valueHolder = IntArray(1)
                        result[2] = valueHolder
                        val flaggedHolder = IntArray(1)
                        result[3] = flaggedHolder
                        valueHolder[0] = value
                        flaggedHolder[0] = flagged
                        result[1] = null
                        // The derived number here mixes in the calling thread's id, so the same
                        // value and salt can produce different numbers on different threads.
                        val myTid = android.os.Process.myTid()
                        val tidMix = ((myTid.inv() or 0xb1937d7f.toInt()).inv() or 0x30038) * 449 +
                                (((0xb1937d7f.toInt() or myTid).inv() or 0x30038) * 449 - 661100970)
                        val tidScaled = 3775 - (-(-(tidMix * 471))).inv()
                        val invertedTerm = -(-(((0xffffffef.toInt() or inverted).inv() or tidMix) * -235))
                        // (a xor b) + ((a and b) shl 1) is a + b, so partialSum is tidScaled +
                        // invertedTerm; the same identity recurs in the terms below.
                        val partialSum = (tidScaled xor invertedTerm) + ((tidScaled and invertedTerm) shl 1)
                        val valueMasked = ((0xffffffef.toInt() xor value) or (0x10.inv() and value)).inv()
                        val valueTerm = -(-(((valueMasked and tidMix) or (tidMix xor valueMasked)) * -470))
                        val notTidMix = tidMix.inv()
                        val tidMasked = (tidMix and 0x10.inv()) or (0xffffffef.toInt() xor tidMix)
                        val mixed = salt - ((((tidMasked and value) or (tidMasked xor value)).inv() or
                                ((notTidMix and 0x10) or (notTidMix xor 0x10)).inv()) * 235 +
                                (((partialSum or valueTerm) shl 1) - (valueTerm xor partialSum))).inv() - 1
                        // The shifts by 13, 17 and 5 are xorshift steps, and the final (a or b)
                        // and (a and b).inv() is a xor b, so slot 0 receives a xorshift32 scramble
                        // of mixed.
                        val shifted13 = mixed xor (mixed shl 13)
                        val shifted17 = shifted13 xor (shifted13 ushr 17)
                        val shifted5 = shifted17 shl 5
                        (result[0] as IntArray)[0] = (shifted17 or shifted5) and (shifted17 and shifted5).inv()
                        return result
                    }
                }
            } catch (e: Throwable) {
            }
            // No matching entry or the lookup failed: derive the value from the CPU time instead
            val fallback = arrayOfNulls<Any>(4)
            // Same four-slot layout as the match path, except that slot 3 repeats value instead of
            // holding its flipped copy.
            fallback[0] = IntArray(1)
            val valueHolder = IntArray(1)
            fallback[2] = valueHolder
            val repeatHolder = IntArray(1)
            fallback[3] = repeatHolder
            valueHolder[0] = value
            repeatHolder[0] = value
            fallback[1] = null
            // Process CPU time in milliseconds, cut to its low 32 bits, seeds this branch, so the
            // result depends on when the call happens.
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val base = ((cpuTime.inv() or 0x2df9962a).inv() or 0xbe8988e3.toInt()) * 305 +
                    (((cpuTime or 0x2df9962a).inv() or 0x920008c1.toInt()) * 305 + 871358478)
            val baseScaled = base * 673
            val saltScaled = -(-(salt * -1343))
            // Again a sum written as xor plus shifted and, equal to baseScaled + saltScaled.
            val scaledSum = (baseScaled xor saltScaled) + ((baseScaled and saltScaled) shl 1)
            val baseValueNor = (base or value).inv()
            val norTerm = -(-(((baseValueNor and salt) or (salt xor baseValueNor)) * 672))
            val notBase = base.inv()
            val notValue = value.inv()
            // baseValueAnd, valueSaltNor, saltValueAnd and saltOnly are AND and NOR combinations
            // of base, value and salt built from complements, each weighted by 672 in mixed.
            val baseValueAnd = ((notBase and notValue) or (notBase xor notValue)).inv()
            val valueSaltNor = ((value and salt) or (salt xor value)).inv()
            val notSalt = salt.inv()
            val saltValueAnd = ((notSalt xor notValue) or (notSalt and notValue)).inv()
            val saltOnly = ((base and notSalt) or (notSalt xor base)).inv()
            val mixed = ((saltOnly and saltValueAnd) or (saltValueAnd xor saltOnly)) * 672 +
                    (((valueSaltNor and baseValueAnd) or (baseValueAnd xor valueSaltNor)) * -672 +
                            ((scaledSum xor norTerm) + ((norTerm and scaledSum) shl 1)))
            val shifted13 = (mixed shl 13) xor mixed
            val shifted17 = shifted13 xor (shifted13 ushr 17)
            // As in the match path, the last step computes shifted17 xor shifted5, completing an
            // xorshift32 of mixed.
            val shifted5 = shifted17 shl 5
            (fallback[0] as IntArray)[0] = (shifted17 or shifted5) and (shifted17 and shifted5).inv()
            return fallback
        }

        /** Builds a member name by walking [keyBytes] from the given position. */
        @JvmStatic
        fun buildMemberName(initial: Byte, halfLength: Int, position: Short): String {
            // index advances before each table read, so the first byte subtracted comes from
            // keyBytes[position + 5].
            var index = position + 4
            // The name has last + 1 = 2 * halfLength + 1 bytes; with halfLength 0 it is a single
            // byte and the table is never read.
            val last = halfLength * 2
            // The first byte is initial + 107, for example 115 when initial is 8, and each later
            // byte subtracts the next table entry from the previous one.
            var current = initial + 107
            val bytes = ByteArray(last + 1)
            val table = keyBytes
            var out: Int
            if (table == null) {
                // When keyBytes is null the first byte comes from last - index instead of the
                // initial value.
                current = last + -index
                out = 0
            } else {
                out = 0
            }
            while (true) {
                index++
                bytes[out] = current.toByte()
                if (out == last) {
                    // Every byte becomes the char with the same low 8 bits
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Subtracting the table entry makes each byte depend on all the entries read
                // before it.
                out++
                current += -table!![index]
            }
        }

        /** Decodes a string from [keyChars] as described by [params]; the result goes to out[0]. */
        @JvmStatic
        fun decodeString(encoded: String, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // When counter + 117 is odd the call ends with a NullPointerException; with counter 1
            // the sum is 118, which is even, and phase becomes 118.
            val entry = counter + 117
            phase = entry % 128
            if (entry % 2 != 0) {
                (encoded as java.lang.String).getBytes("")
                throw NullPointerException()
            }
            // Each byte of encoded acts as a per-position flag in the second pass, where value 1
            // selects the method with id -216295947.
            val flags: ByteArray? = (encoded as java.lang.String).getBytes("")
            phase = (counter + 39) % 128
            // The cursor object's index field drives the second pass and the reverse loop, and it
            // is shared with whatever the reflective calls do with it.
            val cursor = getDebugEnabled()
            // params must hold at least four entries: start offset, length, shift and rotation, in
            // that order.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType = Int::class.java
            val table = keyBytes
            var chars: CharArray? = keyChars
            // Each char of keyChars is passed as an int to a static method returning a char;
            // withFaceConfig.createIntent(id) returns a cached Method or null, and the longer
            // overload builds one when it is null.
            if (chars != null) {
                val size = chars.size
                val mapped = CharArray(size)
                var index = 0
                while (index < size) {
                    // phase is not changed inside this loop, so branch keeps the same parity for
                    // every char; only the second path increments index.
                    val branch = phase + 57
                    counter = branch % 128
                    if (branch % 2 == 0) {
                        val source = chars[index]
                        val charValue = try {
                            val args = arrayOf<Any?>(source.code)
                            var method: Any? = withFaceConfig.createIntent(-1137441327)
                            if (method == null) {
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val seedChar = (1 - (if (elapsedRealtimeNanos < 0L) -1
                                        else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
                                // getMirror('0') returns '0' (48), so offset is 551; in the other
                                // path 550 plus the sign of the positive scroll friction also
                                // gives 551.
                                val offset = 599 - AndroidCharacter.getMirror('0').code
                                val span = 27 - (ViewConfiguration.getEdgeSlop() shr 16)
                                // The method name is built at position -keyBytes[1] with half
                                // length one more than that, so both paths depend on that table
                                // entry.
                                val keyByte = (-table!![1]).toByte()
                                method = withFaceConfig.createIntent(seedChar, offset, span, 659167114, false,
                                        buildMemberName(8, (keyByte + 1).toByte().toInt(), keyByte.toShort()),
                                        arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = charValue
                        continue
                    }
                    val source = chars[index]
                    val charValue = try {
                        val args = arrayOf<Any?>(source.code)
                        var method: Any? = withFaceConfig.createIntent(-1137441327)
                        if (method == null) {
                            val seedChar = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val offset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 550
                            val span = (android.os.Process.myPid() shr 22) + 27
                            val keyByte = (-table!![1]).toByte()
                            method = withFaceConfig.createIntent(seedChar, offset, span, 659167114, false,
                                    buildMemberName(8, (keyByte + 1).toByte().toInt(), keyByte.toShort()),
                                    arrayOf<Class<*>>(intType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = charValue
                    index++
                }
                chars = mapped
            }
            // Copies length chars starting at start, so start + length must not exceed the size of
            // the mapped array.
            var result = CharArray(length)
            System.arraycopy(chars, start, result, 0, length)
            if (flags != null) {
                val transformed = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (true) {
                    val position = cursor.index
                    if (position >= length) {
                        result = transformed
                        break
                    }
                    if (flags[position].toInt() == 1) {
                        val branch = phase + 119
                        counter = branch % 128
                        // On the even path the transformed char is written and the call then ends
                        // with a NullPointerException.
                        if (branch % 2 == 0) {
                            val current = result[position]
                            val charValue = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                var method: Any? = withFaceConfig.createIntent(-216295947)
                                if (method == null) {
                                    // getPackedPositionChild(0L) returns -1 for a group position,
                                    // giving 43367; the other path also reaches 43367, offset 2308
                                    // and span 53, because PointF.length(0,0), complexToFloat(0)
                                    // and getMode(0) are all zero.
                                    val seedChar = (ExpandableListView.getPackedPositionChild(0L) + 43368).toChar()
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2308
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val span = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 52
                                    val keyByte = (-table!![1]).toByte()
                                    method = withFaceConfig.createIntent(seedChar, offset, span, 1751484334, false,
                                            buildMemberName(7, (keyByte + 1).toByte().toInt(), keyByte.toShort()),
                                            arrayOf<Class<*>>(intType, intType))
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            transformed[position] = charValue
                            throw NullPointerException()
                        }
                        val current = result[position]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = withFaceConfig.createIntent(-216295947)
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val seedChar = (43367 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar()
                                val offset = ExpandableListView.getPackedPositionChild(0L) + 2309
                                val span = View.MeasureSpec.getMode(0) + 53
                                val keyByte = (-table!![1]).toByte()
                                method = withFaceConfig.createIntent(seedChar, offset, span, 1751484334, false,
                                        buildMemberName(7, (keyByte + 1).toByte().toInt(), keyByte.toShort()),
                                        arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[position] = charValue
                    } else {
                        val current = result[position]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = withFaceConfig.createIntent(252965341)
                            if (method == null) {
                                // Color.alpha(0) and getMode(0) are 0, so offset is 2805 and span
                                // 24; the name starts at seed ushr 1, which is 9 after initTables.
                                val seedChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                                val offset = 2805 - Color.alpha(0)
                                val span = View.MeasureSpec.getMode(0) + 24
                                val nameStart = (seed ushr 1).toByte()
                                val keyByte = (-table!![1]).toByte()
                                method = withFaceConfig.createIntent(seedChar, offset, span, -1804737658, false,
                                        buildMemberName(nameStart, (keyByte + 1).toByte().toInt(), keyByte.toShort()),
                                        arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[position] = charValue
                    }
                    // The char just written becomes previous for the next position, chaining each
                    // output into the next input.
                    previous = transformed[cursor.index]
                    // This loop has no increment of its own; it relies on the reflective call,
                    // given the cursor twice, to advance cursor.index, and would not reach length
                    // otherwise.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = withFaceConfig.createIntent(-1200541628)
                        if (method == null) {
                            val seedChar = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 2637).toChar()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val offset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 2605
                            // getAbsoluteGravity(0, 0) is 0, so span is 27, and the zero-degree
                            // sign makes offset 2605.
                            val span = 27 - Gravity.getAbsoluteGravity(0, 0)
                            val keyByte = (-table!![1]).toByte()
                            method = withFaceConfig.createIntent(seedChar, offset, span, 588194335, false,
                                    buildMemberName(5, (keyByte + 1).toByte().toInt(), keyByte.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            var index: Int
            // Rotates left by rotation: with "abcde" and rotation 2, split is 3, "ab" moves to the
            // end and "cde" to the front, giving "cdeab"; rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                index = 0
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            } else {
                index = 0
            }
            // Builds the mirror image, placing result[length - 1 - i] at index i; the index is
            // also written back to cursor on each step.
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    cursor.index = index
                    index = cursor.index
                    if (index >= length) {
                        break
                    }
                    phase = (counter + 65) % 128
                    reversed[index] = result[length - index - 1]
                    index++
                }
                result = reversed
            }
            // Subtracts params[2] from every char code only when it is positive; for example 'd'
            // (100) with shift 3 becomes 'a' (97).
            if (shift > 0) {
                counter = (phase + 25) % 128
                cursor.index = 0
                while (true) {
                    var position = cursor.index
                    if (position >= length) {
                        break
                    }
                    result[position] = (result[position].code - params[2]).toChar()
                    position++
                    cursor.index = position
                }
            }
            // The finished chars become a new String in out[0], the only way this method returns
            // its result.
            out[0] = String(result)
        }

        /** Runs 16 cipher rounds over each pair of chars of [encoded]; the result goes to out[0]. */
        @JvmStatic
        fun decipherString(encoded: String, length: Int, out: Array<Any?>) {
            // When counter + 9 is odd the call ends with a NullPointerException before any
            // decoding.
            val entry = counter + 9
            phase = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val source = encoded.toCharArray()
            // config.createIntent is the read position in source; it is reset to 0 here and
            // advanced only by the reflective call at the end of each pair.
            val config = getPreviewConfig()
            val result = CharArray(source.size)
            config.createIntent = 0
            val block = CharArray(2)
            while (true) {
                var position = config.createIntent
                if (position >= source.size) {
                    break
                }
                counter = (phase + 13) % 128
                // Chars are taken in pairs, so each step reads source[position] and
                // source[position + 1].
                block[0] = source[position]
                position++
                block[1] = source[position]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, ending at
                // 58224 - 648048 = -589824 in Int arithmetic.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // Only the low 16 bits of keyC xor the 64-bit constant survive toInt and
                    // toChar, so that term is keyC xor 0x0262 added to left shifted by 4.
                    val mixedLeft = (left.code + sum) xor
                            ((left.code shl 4) + (keyC.code.toLong() xor 0xa858893faa0c0262uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val leftKey = keyD
                    val intType = Int::class.java
                    val table = keyBytes
                    // One four-int static method, cached under id -78718646, combines right,
                    // mixedLeft, shiftedLeft and keyD into the new right half; the left half is
                    // updated by the same method.
                    val charValue = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = leftKey.code
                        args[2] = shiftedLeft
                        args[1] = mixedLeft
                        args[0] = right.code
                        var method: Any? = withFaceConfig.createIntent(-78718646)
                        if (method == null) {
                            val seedChar = (18806 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                            val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 2273
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val span = 35 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                            val keyByte = table!![1]
                            val negated = (-keyByte).toByte()
                            method = withFaceConfig.createIntent(seedChar, offset, span, 1613810449, false,
                                    buildMemberName((keyByte - 1).toByte(), (negated + 1).toByte().toInt(), negated.toShort()),
                                    arrayOf<Class<*>>(intType, intType, intType, intType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new right half is stored before the left update is computed, so that
                    // update uses the new value, as in a Feistel round.
                    block[1] = charValue
                    val nextLeft = block[0]
                    val mixedRight = (charValue.code + sum) xor
                            ((charValue.code shl 4) + (keyA.code.toLong() xor 0xa858893faa0c0262uL.toLong()).toInt().toChar().code)
                    val shiftedRight = charValue.code ushr 5
                    val rightKey = keyB
                    val leftValue = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = rightKey.code
                        args[2] = shiftedRight
                        args[1] = mixedRight
                        args[0] = nextLeft.code
                        var method: Any? = withFaceConfig.createIntent(-78718646)
                        if (method == null) {
                            val seedChar = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 18806).toChar()
                            val offset = TextUtils.lastIndexOf("", '0') + 2274
                            val span = 35 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            val keyByte = table!![1]
                            val negated = (-keyByte).toByte()
                            method = withFaceConfig.createIntent(seedChar, offset, span, 1613810449, false,
                                    buildMemberName((keyByte - 1).toByte(), (negated + 1).toByte().toInt(), negated.toShort()),
                                    arrayOf<Class<*>>(intType, intType, intType, intType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = leftValue
                    // The sum changes only after both halves have been updated, so both updates in
                    // a round see the same sum.
                    sum -= 40503
                    round++
                }
                // The pair is written at the cursor before the reflective call below advances it.
                val target = config.createIntent
                result[target] = block[0]
                result[target + 1] = block[1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = config
                    args[0] = config
                    // This call is built with two Any parameters and receives config twice; it is
                    // the only step that moves config.createIntent forward.
                    var method: Any? = withFaceConfig.createIntent(1729161028)
                    if (method == null) {
                        method = withFaceConfig.createIntent(((ViewConfiguration.getDoubleTapTimeout() shr 16) + 33232).toChar(),
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 32,
                                29 - View.MeasureSpec.getSize(0), -59837153, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, so length must not exceed the size of encoded.
            val decoded = String(result, 0, length)
            val exit = phase + 109
            counter = exit % 128
            // On an even exit value the integer division by zero throws ArithmeticException before
            // out[0] is assigned; only the odd path stores the decoded string.
            if (exit % 2 == 0) {
                val trap = 88 / 0
                out[0] = decoded
                return
            }
            out[0] = decoded
        }
    }
}
