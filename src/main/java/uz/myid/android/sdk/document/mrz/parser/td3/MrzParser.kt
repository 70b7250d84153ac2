/*
 * Turns the two lines of a TD3 machine-readable zone into a FlowConfig by slicing fixed character
 * ranges into a DocumentDataBuilder, passing some values through DocumentDataBuilder.dispatch, and
 * finishing with buildRequest. After the client and issuer fields, parse compares a stored static
 * value with one fetched by reflection. It then either copies a cached state array or rebuilds the
 * state through a reflected call and writes new state, mask and seed values back. Reflected
 * classes, methods and fields are looked up in ReflectionCache by numeric id; on a miss they are
 * resolved by names that the companion's decoders rebuild from its key arrays, so the init block
 * must fill those arrays first. The companion's turn and phase counters change as its methods run,
 * and resolveMethods scans a loaded class for a matching method, keeps it in a static field and
 * appends one method description to the caller's list.
 */
package uz.myid.android.sdk.document.mrz.parser.td3

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import constants.KeyedInts
import conversion.ParserConverter
import guard.core.runtime.CipherState
import guard.core.runtime.Counter
import guard.core.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import app.capture.BitMixer
import textutil.StringUtils
import uz.myid.android.sdk.envprobe.FlowConfig
import uz.myid.android.sdk.reflect.DocumentType
import uz.myid.android.sdk.document.mrz.model.Gender
import uz.myid.android.sdk.document.mrz.model.IDFlowClient
import uz.myid.android.sdk.document.mrz.parser.builder.DocumentDataBuilder
import uz.myid.android.sdk.security.integrity.opaque.OpaqueInts

/**
 * Implements ParserConverter with no instance fields, so each parse call starts from a new
 * DocumentDataBuilder and shares state only through the companion Keys.
 */
class MrzParser() : ParserConverter {

    /**
     * The variant argument is accepted and dropped, so both constructors yield the same parser.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * Expects list[0] and list[1] to be the two zone lines; a list with fewer than two elements
     * throws IndexOutOfBoundsException. Each line must reach index 43, because rangeLast and
     * rangeEleventh end there and substring(IntRange) includes both ends. The result comes only
     * from buildRequest at the end, so an exception anywhere before it returns nothing partial.
     */
    override fun parse(list: List<String>): FlowConfig {
        // issuerArgs and typeArgs are argument arrays for DocumentDataBuilder.dispatch, which
        // takes its inputs as an Any? array; slot 0 of each holds the builder being filled.
        val issuerArgs = arrayOfNulls<Any>(2)
        val firstLine = list[0]
        val secondLine = list[1]
        val typeArgs = arrayOfNulls<Any>(2)
        val builder = DocumentDataBuilder()
        typeArgs[0] = builder
        typeArgs[1] = DocumentType.TD3
        issuerArgs[0] = builder
        // typeKey is drawn before the call, while the other OpaqueInts.dispatchKey() arguments are
        // drawn inline in argument order; the same pattern repeats at each dispatch below.
        val typeKey = OpaqueInts.dispatchKey()
        DocumentDataBuilder.dispatch(
            OpaqueInts.dispatchKey(), -765915228, typeKey, 765915231,
            OpaqueInts.dispatchKey(), OpaqueInts.dispatchKey(), typeArgs
        )
        // substring(0..1) returns the two characters at indexes 0 and 1, which
        // IDFlowClient.fromCode turns into the client id.
        builder.clientId = IDFlowClient.fromCode(firstLine.substring(rangeFirst))
        // Indexes 2 through 4 of the first line, three characters, fill the second slot of
        // issuerArgs for the next dispatch.
        issuerArgs[1] = firstLine.substring(rangeSecond)
        val issuerKey = OpaqueInts.dispatchKey()
        DocumentDataBuilder.dispatch(
            OpaqueInts.dispatchKey(), -729576252, issuerKey, 729576252,
            OpaqueInts.dispatchKey(), OpaqueInts.dispatchKey(), issuerArgs
        )

        // Integrity state: reflective members are cached by id and resolved from encoded names on a miss.
        var seedField = ReflectionCache.cached(-626693520)
        // keyBytesC supplies the seed bytes for every decodeFieldName call in this method, in both
        // branches below.
        val fieldKey = keyBytesC
        // On a cache miss for id 1104902187 the field name is rebuilt and resolved; on a hit none
        // of the platform queries below run. AudioTrack.getMaxVolume() is positive, so nameId is
        // 551, and TextUtils.lastIndexOf on an empty string returns -1, making nameLength 27.
        if (seedField == null) {
            val nameChar = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val maxVolume = AudioTrack.getMaxVolume()
            val nameId = 552 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val nameLength = 26 - TextUtils.lastIndexOf("", '0')
            val keyByte = fieldKey!![4]
            val nameOut = arrayOfNulls<Any>(1)
            // Passing the same byte as index, value and length seed lets one key byte decide where
            // reading starts, the first character and the name length, which is 12 minus ten times
            // that byte.
            decodeFieldName(keyByte, keyByte.toShort(), keyByte.toInt(), nameOut)
            seedField = ReflectionCache.resolve(
                nameChar, nameId, nameLength, 1104902187, false, nameOut[0] as String, null
            )
        }
        // The field is static, so getLong(null) reads the long that the rebuild branch below
        // stores as the seed.
        val storedSeed = (seedField as Field).getLong(null)
        val sourceClassOut = arrayOfNulls<Any>(1)
        decryptKeyC("", true, intArrayOf(), sourceClassOut)
        // decryptKeyC writes its result into slot 0 of the one-element out array; the class named
        // there is loaded and one of its methods supplies currentValue.
        val sourceClass = Class.forName(sourceClassOut[0] as String)
        val sourceMethodOut = arrayOfNulls<Any>(1)
        decryptKeyC("", false, intArrayOf(), sourceMethodOut)
        // getDeclaredMethod looks only at methods declared by that class itself, not inherited
        // ones; invoke(null) needs a static method, and the result must unbox as Long.
        val currentValue = sourceClass.getDeclaredMethod(sourceMethodOut[0] as String).invoke(null) as Long
        // The mask field, id 175065364, is resolved the same way; PointF.length(0, 0) is 0, so
        // nameChar is the zero character, and the name seeds come from key bytes 12, 4 and 8, with
        // 12 and 8 negated.
        var maskField = ReflectionCache.cached(175065364)
        if (maskField == null) {
            val length = PointF.length(0.0f, 0.0f)
            val nameChar = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
            val nameId = (ViewConfiguration.getJumpTapTimeout() shr 16) + 551
            val uptime = SystemClock.elapsedRealtime()
            val nameLength = 28 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
            val indexByte = (-fieldKey!![12]).toByte()
            val lengthByte = fieldKey[4]
            val valueByte = (-fieldKey[8]).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(indexByte, valueByte.toShort(), lengthByte.toInt(), nameOut)
            maskField = ReflectionCache.resolve(
                nameChar, nameId, nameLength, -1861133489, false, nameOut[0] as String, null
            )
        }
        // state ends up as a four-slot array: slot 0 an array of entries, slots 1 and 3
        // one-element int arrays compared after this branch, and slot 2 a one-element int array.
        val state: Array<Any?>?
        if (storedSeed == (currentValue - (((maskField as Field).getLong(null) shl 52) ushr 52)) shr 12) {
            // Reuse path: the cached array is read from the static state field, id 1697078024, the
            // same id the rebuild branch writes to.
            var stateField = ReflectionCache.cached(1697078024)
            if (stateField == null) {
                val nameChar = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val nameId = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 551
                val nameLength = 27 - Color.alpha(0)
                val indexByte = (-fieldKey!![11]).toByte()
                val lengthByte = (-fieldKey[12]).toByte()
                val valueByte = (-fieldKey[13]).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(indexByte, valueByte.toShort(), lengthByte.toInt(), nameOut)
                stateField = ReflectionCache.resolve(
                    nameChar, nameId, nameLength, -27702957, false, nameOut[0] as String, null
                )
            }
            // The cached value is cast unchecked to Array<Any?>; a field holding anything else
            // throws ClassCastException here.
            val cachedState = (stateField as Field).get(null) as Array<Any?>
            // fresh gets new int arrays for slots 1 to 3, so the returned state shares no int
            // holder with the cached one; only the entries array in slot 0 is shared by reference.
            val fresh = arrayOfNulls<Any>(4)
            val expected = IntArray(1)
            fresh[1] = expected
            fresh[2] = IntArray(1)
            val actual = IntArray(1)
            fresh[3] = actual
            // Slots 3 and 1 of the cached state are copied by value into the new holders; when
            // they differ, the check after this branch walks the entries.
            val actualValue = (cachedState[3] as IntArray)[0]
            val expectedValue = (cachedState[1] as IntArray)[0]
            val entries = cachedState[0] as Array<String?>?
            actual[0] = actualValue
            expected[0] = expectedValue
            fresh[0] = entries
            // Slot 2 is derived from this parser's identity hash, so separate parser instances
            // usually get different values; 1363011620 is the same constant the rebuild branch
            // passes as the last argument of its reflected call.
            val identity = System.identityHashCode(this)
            val identityInverse = identity.inv()
            // The first and third arguments to BitMixer.mix are built from identity and its
            // complement with fixed masks; the call's result then goes through three shift-and-XOR
            // steps.
            val mixed = BitMixer.mix(
                identity or 0xc8754385.toInt(), 397,
                ((identityInverse or 0xf25f5935.toInt()).inv()
                        or ((0xc5d5e54f.toInt() or identityInverse).inv() or 0x8200280)) * -397 - 397172956,
                1363011620
            )
            // Left 13, right 17, left 5 is the xorshift32 step: an input of 1 becomes 0x2001 after
            // the first step, stays 0x2001 after the second because 0x2001 ushr 17 is 0, and ends
            // as 0x2001 xor 0x40020 = 0x42021.
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            (fresh[2] as IntArray)[0] = folded xor (folded shl 5)
            state = fresh
        } else {
            // Rebuild path: taken when the stored seed no longer matches the value derived from
            // currentValue and the mask.
            val contextClassOut = arrayOfNulls<Any>(1)
            decryptKeyC("", true, intArrayOf(), contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decryptKeyC("", false, intArrayOf(), contextMethodOut)
            // The context comes from a static no-argument method chosen by name; a null result
            // stays null and is passed on as the first argument of the reflected call below.
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                // A ContextWrapper forwards getApplicationContext to its base context, so calling
                // it with a null base would throw NullPointerException; such a wrapper becomes
                // null instead. Any other non-null Context is narrowed to its application context
                // before it is handed on.
                if (context is ContextWrapper) {
                    // checkPhase and checkTurn are companion counters kept in 0..127 by the % 128;
                    // they are set here and read by the entry walk after this branch.
                    checkPhase = (checkTurn + 107) % 128
                    if (context.baseContext == null) {
                        context = null
                    } else {
                        context = context.applicationContext
                    }
                } else {
                    context = context.applicationContext
                }
            }
            val codeClassOut = arrayOfNulls<Any>(1)
            decryptKeyC("", false, intArrayOf(), codeClassOut)
            val codeClass = Class.forName(codeClassOut[0] as String)
            val codeMethodOut = arrayOfNulls<Any>(1)
            decryptKeyC("", true, intArrayOf(), codeMethodOut)
            // A static method taking one Object is called with this parser, and its Int result
            // becomes the second argument of the state call below.
            val objectCode = codeClass.getMethod(codeMethodOut[0] as String, Any::class.java)
                .invoke(null, this) as Int
            checkTurn = (checkPhase + 37) % 128
            // The new state comes from a static method with parameters (Context, int, int, int),
            // called with the context, objectCode, 0 and 1363011620; the class and method names
            // are both rebuilt from keyBytesB byte 29, the method name from that byte minus one.
            val computed = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = 1363011620
                args[2] = 0
                args[1] = objectCode
                args[0] = context
                val nameKey = keyBytesB
                val classByte = nameKey!![29]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeReflectName(classByte, classByte.toShort(), classByte.toInt(), classNameOut)
                val targetClass = Class.forName(classNameOut[0] as String)
                val methodByte = (nameKey[29] - 1).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeReflectName(methodByte, methodByte.toShort(), methodByte.toInt(), methodNameOut)
                val methodName = methodNameOut[0] as String
                val intType = Int::class.java
                val parameterTypes = arrayOf<Class<*>>(Context::class.java, intType, intType, intType)
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            var stateField = ReflectionCache.cached(1697078024)
            // This lookup repeats the reuse branch's lookup for id 1697078024 with other
            // platform-derived arguments but the same key bytes 11, 12 and 13, each negated, so
            // both branches rebuild the same name.
            if (stateField == null) {
                val nameChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val nameId = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 550
                val nameLength = ExpandableListView.getPackedPositionChild(0L) + 28
                val indexByte = (-fieldKey!![11]).toByte()
                val lengthByte = (-fieldKey[12]).toByte()
                val valueByte = (-fieldKey[13]).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(indexByte, valueByte.toShort(), lengthByte.toInt(), nameOut)
                stateField = ReflectionCache.resolve(
                    nameChar, nameId, nameLength, -27702957, false, nameOut[0] as String, null
                )
            }
            (stateField as Field).set(null, computed)
            // Storing computed lets the reuse branch of later calls copy it. refreshed comes from
            // a static no-argument method, and any Exception on the way, including a failed name
            // lookup, becomes a RuntimeException with no message or cause.
            val refreshed = try {
                val refreshClassOut = arrayOfNulls<Any>(1)
                decryptKeyC("", true, intArrayOf(), refreshClassOut)
                val refreshClass = Class.forName(refreshClassOut[0] as String)
                val refreshMethodOut = arrayOfNulls<Any>(1)
                decryptKeyC("", false, intArrayOf(), refreshMethodOut)
                refreshClass.getDeclaredMethod(refreshMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The mask field receives the whole refreshed value; only its low 12 bits matter to
            // the reuse test.
            var storedMaskField = ReflectionCache.cached(175065364)
            if (storedMaskField == null) {
                val nameChar = TextUtils.getTrimmedLength("").toChar()
                val nameId = Drawable.resolveOpacity(0, 0) + 551
                val complex = TypedValue.complexToFloat(0)
                val nameLength = 27 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                val indexByte = (-fieldKey!![12]).toByte()
                val lengthByte = fieldKey[4]
                val valueByte = (-fieldKey[8]).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(indexByte, valueByte.toShort(), lengthByte.toInt(), nameOut)
                storedMaskField = ReflectionCache.resolve(
                    nameChar, nameId, nameLength, -1861133489, false, nameOut[0] as String, null
                )
            }
            (storedMaskField as Field).set(null, refreshed)
            // The seed is refreshed shifted right by 12. Paired with the mask, this keeps the
            // reuse test true while currentValue lies from refreshed to refreshed + 4095: for
            // refreshed 0x5ABC the seed is 5, and values 0x5ABC to 0x6ABB still match. The state
            // is written before mask and seed, so if the refresh throws, the new state is stored
            // while the old mask and seed remain.
            val shiftedSeed = refreshed shr 12
            var storedSeedField = ReflectionCache.cached(-626693520)
            if (storedSeedField == null) {
                val nameChar = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                val nameId = Gravity.getAbsoluteGravity(0, 0) + 551
                val maxVolume = AudioTrack.getMaxVolume()
                val nameLength = 28 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val keyByte = fieldKey!![4]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(keyByte, keyByte.toShort(), keyByte.toInt(), nameOut)
                storedSeedField = ReflectionCache.resolve(
                    nameChar, nameId, nameLength, 1104902187, false, nameOut[0] as String, null
                )
            }
            (storedSeedField as Field).set(null, shiftedSeed)
            // Unlike the reuse path, the computed array itself becomes state, so parse and the
            // static field share it.
            state = computed
        }
        // Slot 1 holds the expected count and slot 3 the actual one; the entries are walked only
        // when they differ, and a null entries array skips the walk.
        val expectedCount = (state!![1] as IntArray)[0]
        if ((state[3] as IntArray)[0] != expectedCount) {
            val collected = ArrayList<String?>()
            val entries = state[0] as Array<String?>?
            if (entries != null) {
                // checkPhase is set once before the loop and not changed inside it, so turn and
                // the stride stay the same on every pass. With checkTurn 0, checkPhase is 83 and
                // turn is 100, which is even, so each entry is collected; an odd turn collects
                // indexes 0, 33, 66 and so on.
                checkPhase = (checkTurn + 83) % 128
                var index = 0
                while (index < entries.size) {
                    val turn = checkPhase + 17
                    // checkTurn takes turn % 128 on each pass, leaving it in 0..127 for the next
                    // counter update.
                    checkTurn = turn % 128
                    if (turn % 2 != 0) {
                        collected.add(entries[index])
                        index += 33
                        continue
                    }
                    collected.add(entries[index])
                    index++
                }
            }
        }

        // Second-line fields are read by fixed inclusive ranges: 0..8 gives nine characters for
        // passportNumber, 28..41 fourteen for birthdayHolder, 13..18 and 21..26 six each, and
        // 10..12 three.
        builder.passportNumber = secondLine.substring(rangeThird)
        // Single-character ranges at 9, 19, 27 and 43 are handed to StringUtils.checkDigit
        // together with the whole line instead of being sliced here.
        builder.passportHolder = StringUtils.checkDigit(secondLine, rangeFourth)
        builder.birthdayHolder = secondLine.substring(rangeFifth)
        builder.expiryDate = secondLine.substring(rangeSixth)
        builder.gender = StringUtils.checkDigit(secondLine, rangeSeventh)
        // Index 20 sits between the 19..19 and 21..26 slices and is read as a single character for
        // Gender.fromChar.
        builder.sex = Gender.fromChar(secondLine[20])
        builder.pinfl = secondLine.substring(rangeEighth)
        builder.nationality = StringUtils.checkDigit(secondLine, rangeNinth)
        builder.authorizationData = secondLine.substring(rangeTenth)
        // Each pair gives a line index and a range of that line; all three point at list[1], so
        // the composite is 10 + 7 + 22 = 39 characters from indexes 0..9, 13..19 and 21..42,
        // joined without separators.
        builder.compositeCheckData = pairRanges.joinToString("") { (lineIndex, range) ->
            list[lineIndex].substring(range)
        }
        // The checkDigit result for index 43 is computed before dispatch and travels beside the
        // builder in checkArgs.
        val checkArgs = arrayOf<Any?>(builder, StringUtils.checkDigit(secondLine, rangeEleventh))
        val checkKey = OpaqueInts.dispatchKey()
        DocumentDataBuilder.dispatch(
            OpaqueInts.dispatchKey(), 1214958892, checkKey, -1214958890,
            OpaqueInts.dispatchKey(), OpaqueInts.dispatchKey(), checkArgs
        )
        // StringUtils.splitNames receives the first line and range 5..43, 39 characters; the first
        // element of the returned pair becomes the surname and the second the given names.
        val names = StringUtils.splitNames(firstLine, rangeLast)
        builder.surname = names.first
        builder.givenNames = names.second
        // Every element of list is joined with newlines, not only the first two, so extra elements
        // reach the builder only through this dispatch.
        val linesArgs = arrayOf<Any?>(builder, list.joinToString("\n"))
        val linesKey = OpaqueInts.dispatchKey()
        DocumentDataBuilder.dispatch(
            OpaqueInts.dispatchKey(), 1957618542, linesKey, -1957618541,
            OpaqueInts.dispatchKey(), OpaqueInts.dispatchKey(), linesArgs
        )
        // buildRequest runs after every field assignment and dispatch above, so the returned
        // FlowConfig reflects all of them.
        return builder.buildRequest()
    }

    /**
     * Keys holds the key arrays read by the name decoders, a turn and phase counter pair for each
     * group of methods, the seed for decryptName, and the character ranges that parse slices with;
     * the init block fills them when Keys is first accessed.
     */
    companion object Keys {

        /**
         * The character table that decryptKeyC maps char by char and then slices by offset and
         * length.
         */
        var charKeys: CharArray? = null

        /**
         * Read by decodeFieldName, and by parse when choosing its decoder seeds.
         */
        var keyBytesC: ByteArray? = null

        /**
         * Read by decodeReflectName; parse takes its seeds from index 29.
         */
        var keyBytesB: ByteArray? = null

        /**
         * Read by decodeMethodName; decryptKeyC also passes its size as a value seed.
         */
        var keyBytesA: ByteArray? = null

        /**
         * cipherTurn and cipherPhase are updated by decryptKeyC; the parity of cipherTurn + 71
         * picks its rotation variant.
         */
        var cipherTurn = 0

        var cipherPhase = 0

        /**
         * checkTurn and checkPhase are updated by parse; the parity of checkPhase + 17 sets the
         * stride of the entry walk.
         */
        var checkTurn = 0

        var checkPhase = 0

        /**
         * Feeds decodeKeyA; resolveMethods reads byte 4 for both name seeds.
         */
        var keyD: ByteArray? = null

        /**
         * Feeds decodeKeyB; resolveMethods reads bytes 4, 7, 11 and 12 for seeds.
         */
        var keyE: ByteArray? = null

        /**
         * Read only by the inline name builder inside decryptName.
         */
        var keyH: ByteArray? = null

        /**
         * nameTurn and namePhase are updated by decryptName on each loop pass.
         */
        var nameTurn = 0

        var namePhase = 0

        /**
         * scanTurn and scanPhase are updated by resolveMethods; the parity of scanTurn + 0x6b
         * picks the expected parameter count, and that of scanTurn + 101 picks the store branch.
         */
        var scanTurn = 0

        var scanPhase = 0

        /**
         * XOR-ed with a fixed constant to seed CipherState.expand, and passed unchanged as the
         * third argument of each decode call in decryptName.
         */
        val cipherSeed: Long

        /**
         * Each key array is assigned before anything reads it, and each turn/phase pair starts at
         * 0 and 1. Any access to Keys runs this block first, so every decoder call sees the arrays
         * set.
         */
        init {
            initKeyBytesA()
            cipherTurn = 0
            cipherPhase = 1
            initKeyBytesB()
            initKeyBytesC()
            checkTurn = 0
            checkPhase = 1
            initCharKeys()
            initKeyH()
            nameTurn = 0
            namePhase = 1
            initKeyE()
            initKeyD()
            scanTurn = 0
            scanPhase = 1
            cipherSeed = -2832778761041750963L
        }

        // Character ranges of the two TD3 MRZ lines.
        val rangeFirst = 0..1

        /**
         * The three-character issuer slice of the first line.
         */
        val rangeSecond = 2..4

        val rangeThird = 0..8

        /**
         * A one-character range that parse passes to StringUtils.checkDigit instead of slicing.
         */
        val rangeFourth = 9..9

        /**
         * Fourteen characters, 28 through 41, read into birthdayHolder.
         */
        val rangeFifth = 28..41

        val rangeSixth = 13..18

        val rangeSeventh = 19..19

        val rangeEighth = 21..26

        val rangeNinth = 27..27

        /**
         * Three characters between rangeFourth and rangeSixth, read into authorizationData.
         */
        val rangeTenth = 10..12

        /**
         * 43 is the highest index any range here reaches, so each line needs at least 44
         * characters.
         */
        val rangeEleventh = 43..43

        /**
         * Pairs of a line index and a range, consumed by the composite join in parse.
         */
        val pairRanges = listOf(1 to 0..9, 1 to 13..19, 1 to 21..42)

        /**
         * The first-line slice after the issuer, 39 characters, given to StringUtils.splitNames.
         */
        val rangeLast = 5..43

        // Rebuilds a member name from the lookup table.
        fun decodeMethodName(lengthSeed: Byte, valueSeed: Int, indexSeed: Short): String {
            // The output is lengthSeed * 2 + 1 bytes, read as ISO-8859-1 so each byte maps to one
            // char. The first byte is valueSeed + 112, and each later byte subtracts
            // keyBytesA[index] from the previous value. Because index is incremented before the
            // first read, reading starts at indexSeed + 5. Every caller in this file passes
            // lengthSeed 0, so the result is one character and the key array is never indexed.
            var index = indexSeed + 4
            var value = valueSeed + 112
            val last = lengthSeed * 2
            val bytes = ByteArray(last + 1)
            val key = keyBytesA
            var pos = 0
            // With keyBytesA null the start value is lowered by last, which is zero when
            // lengthSeed is 0.
            if (key == null) {
                value += -last
            }
            while (true) {
                bytes[pos] = value.toByte()
                index++
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                pos++
                value += -key!![index]
            }
        }

        fun decodeFieldName(indexSeed: Byte, valueSeed: Short, lengthSeed: Int, out: Array<Any?>) {
            // Builds a name of 12 - lengthSeed * 10 bytes, so lengthSeed 1 gives 2 bytes and 0
            // gives 12. The first byte is valueSeed * 2 + 73; each later byte is the previous one
            // minus keyBytesC[index] minus 5, with index starting at indexSeed * 11 + 4 and
            // advancing once per byte.
            val length = 12 - lengthSeed * 10
            var index = indexSeed * 11 + 4
            var value = valueSeed * 2 + 73
            val bytes = ByteArray(length)
            val key = keyBytesC
            // The labelled run block lets a one-byte name leave early while still reaching the
            // out[0] assignment after it.
            run block@{
                var step: Int
                var pos: Int
                // With a null key the first step uses length itself and writing starts at position
                // 0 instead of 1.
                if (key == null) {
                    step = length
                    pos = 0
                } else {
                    bytes[0] = value.toByte()
                    pos = 1
                    if (pos == length) {
                        return@block
                    }
                    step = key[index].toInt()
                }
                while (true) {
                    value = value + -step - 5
                    index++
                    bytes[pos++] = value.toByte()
                    if (pos == length) {
                        break
                    }
                    step = key!![index].toInt()
                }
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Produces a string from charKeys. The whole table is mapped through a reflected static
         * (int) -> char method, then length chars from offset are copied, decoded pair by pair
         * when flag bytes are present, rotated, reversed and shifted, and written to out[0].
         * params carries offset, length, shift and rotation in slots 0 to 3, and source supplies
         * one flag byte per position.
         */
        fun decryptKeyC(source: String, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            val bytes = (source as java.lang.String).getBytes("")
            // counter is the shared index of the decode, reverse and shift loops; in the decode
            // loop it is advanced only by a reflected call.
            val counter = Counter()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var keys = charKeys
            val intType = Int::class.java
            // Mapping covers the whole table before slicing, so its cost grows with charKeys.size
            // rather than with length; the mapping method is resolved once under id -1137441327
            // and then served from the cache.
            if (keys != null) {
                val size = keys.size
                val mapped = CharArray(size)
                for (pos in 0 until size) {
                    val original = keys[pos]
                    val converted = try {
                        val args = arrayOf<Any?>(original.code)
                        var method = ReflectionCache.cached(-1137441327)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val nameChar = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                            val nameId = 551 - (KeyEvent.getMaxKeyCode() shr 16)
                            val nameLength = TextUtils.getOffsetBefore("", 0) + 27
                            val minusOne: Byte = -1
                            val zero = (minusOne + 1).toByte()
                            method = ReflectionCache.resolve(
                                nameChar, nameId, nameLength, 659167114, false,
                                decodeMethodName(zero, (zero + 3).toByte().toInt(), minusOne.toShort()),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[pos] = converted
                }
                keys = mapped
            }
            var chars = CharArray(length)
            // System.arraycopy throws IndexOutOfBoundsException when offset + length passes the
            // end of keys.
            System.arraycopy(keys, offset, chars, 0, length)
            // Each position uses one of two reflected (int, int) -> char methods, chosen by
            // whether its flag byte equals 1; both receive the current char and the previous
            // decoded char, so each output depends on the one before it, starting from the zero
            // char.
            if (bytes != null) {
                cipherTurn = (cipherPhase + 21) % 128
                val decoded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (true) {
                    // counter.index is read afresh on each pass, and inside this loop only the
                    // reflected call at its end can change it, so that call must advance it for
                    // the loop to finish.
                    val position = counter.index
                    if (position >= length) {
                        chars = decoded
                        break
                    }
                    cipherTurn = (cipherPhase + 63) % 128
                    if (bytes[position].toInt() == 1) {
                        val current = chars[position]
                        val converted = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = ReflectionCache.cached(-216295947)
                            if (method == null) {
                                val nameChar = (43367 - KeyEvent.getDeadChar(0, 0)).toChar()
                                val nameId = 2308 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                val nameLength = 53 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                val minusOne: Byte = -1
                                val zero = (minusOne + 1).toByte()
                                method = ReflectionCache.resolve(
                                    nameChar, nameId, nameLength, 1751484334, false,
                                    decodeMethodName(zero, (zero + 2).toByte().toInt(), minusOne.toShort()),
                                    arrayOf<Class<*>>(intType, intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = converted
                    } else {
                        val current = chars[position]
                        val converted = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = ReflectionCache.cached(252965341)
                            if (method == null) {
                                val nameChar = KeyEvent.normalizeMetaState(0).toChar()
                                val nameId = 2805 - ExpandableListView.getPackedPositionType(0L)
                                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val nameLength = (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 23
                                val minusOne: Byte = -1
                                method = ReflectionCache.resolve(
                                    nameChar, nameId, nameLength, -1804737658, false,
                                    decodeMethodName(
                                        (minusOne + 1).toByte(), keyBytesA!!.size.toByte().toInt(), minusOne.toShort()
                                    ),
                                    arrayOf<Class<*>>(intType, intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = converted
                    }
                    // previous is read before the counter moves, so it holds the char just decoded
                    // at this position.
                    previous = decoded[counter.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = counter
                        args[0] = counter
                        var method = ReflectionCache.cached(-1200541628)
                        if (method == null) {
                            val nameChar = (Color.blue(0) + 2637).toChar()
                            val nameId = 2605 - TextUtils.indexOf("", "", 0)
                            val nameLength = (Process.myPid() shr 22) + 27
                            val minusOne: Byte = -1
                            val zero = (minusOne + 1).toByte()
                            method = ReflectionCache.resolve(
                                nameChar, nameId, nameLength, 588194335, false,
                                decodeMethodName(zero, zero.toInt(), minusOne.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }
            // Rotation runs only for a positive count; the parity of cipherTurn + 71 picks the
            // variant, and cipherPhase receives that sum modulo 128.
            if (rotation > 0) {
                val turn = cipherTurn + 71
                cipherPhase = turn % 128
                if (turn % 2 == 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 1, copy, 1, length)
                    System.arraycopy(copy, 1, chars, length - rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 0, length shr rotation)
                } else {
                    // Plain left rotation: for ABCDE with rotation 2, tail is 3, copy[0..1] lands
                    // at 3..4 and copy[2..4] at 0..2, giving CDEAB.
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val tail = length - rotation
                    System.arraycopy(copy, 0, chars, tail, rotation)
                    System.arraycopy(copy, rotation, chars, 0, tail)
                }
            }
            // Reversal maps position i to length - 1 - i, so ABC becomes CBA; it runs after
            // rotation, and the two steps do not commute.
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (true) {
                    var position = counter.index
                    if (position >= length) {
                        break
                    }
                    cipherPhase = (cipherTurn + 99) % 128
                    reversed[position] = chars[length - position - 1]
                    position++
                    counter.index = position
                }
                chars = reversed
            }
            // Each char code is lowered by params[2], the same value read into shift; a result
            // below zero wraps to a high code when converted back to Char.
            if (shift > 0) {
                counter.index = 0
                while (true) {
                    var position = counter.index
                    if (position >= length) {
                        break
                    }
                    cipherTurn = (cipherPhase + 33) % 128
                    chars[position] = (chars[position].code - params[2]).toChar()
                    position++
                    counter.index = position
                }
            }
            out[0] = String(chars)
        }

        fun decodeReflectName(valueSeed: Byte, indexSeed: Short, lengthSeed: Int, out: Array<Any?>) {
            // Builds lengthSeed * 37 + 7 bytes: the first is 118 - valueSeed and each later one is
            // the previous plus keyBytesB[index] plus 1. index starts at 46 - indexSeed * 43 and
            // is incremented before each read, so the first key byte read is at 47 - indexSeed *
            // 43. parse passes one byte as all three seeds, so that byte fixes the start value,
            // the table position and the length.
            var value = 118 - valueSeed
            val scaled = lengthSeed * 37
            var index = 46 - indexSeed * 43
            val bytes = ByteArray(scaled + 7)
            val last = scaled + 6
            val key = keyBytesB
            var pos = 0
            // With keyBytesB null the start value is raised by index + 1.
            if (key == null) {
                value = value + index + 1
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                pos++
                value = value + key!![index] + 1
            }
        }

        /**
         * Called once from the init block to set the table that decryptKeyC maps and slices.
         */
        fun initCharKeys() {
            charKeys = charArrayOf()
        }

        /**
         * Called from the init block after initKeyBytesB, so keyBytesC is assigned before parse
         * reads it.
         */
        fun initKeyBytesC() {
            keyBytesC = byteArrayOf()
        }

        fun initKeyBytesB() {
            keyBytesB = byteArrayOf()
        }

        fun initKeyBytesA() {
            keyBytesA = byteArrayOf()
        }

        fun decodeKeyA(lengthSeed: Int, valueSeed: Int, indexSeed: Short, out: Array<Any?>) {
            // Builds lengthSeed * 8 + 11 bytes from keyD: the first is 106 - valueSeed * 3, and
            // each later byte is the previous plus keyD[index] minus 10. index starts at 21 -
            // indexSeed * 18 and is incremented before reading, so the first byte read is at 22 -
            // indexSeed * 18; lengthSeed 0 yields an 11-byte name.
            var index = 21 - indexSeed * 18
            val scaled = lengthSeed * 8
            var value = 106 - valueSeed * 3
            val bytes = ByteArray(scaled + 11)
            val last = scaled + 10
            val key = keyD
            var pos = 0
            if (key == null) {
                value = value + index - 10
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                index++
                value = value + key!![index] - 10
            }
        }

        fun decodeKeyB(valueSeed: Int, lengthSeed: Byte, indexSeed: Int, out: Array<Any?>) {
            // Builds 12 - lengthSeed * 10 bytes from keyE: the first is 109 - valueSeed * 4, and
            // each later byte adds keyE[index] minus 5 to the previous one, with index starting at
            // 16 - indexSeed and read before it advances. It follows the same pattern as
            // decodeFieldName but adds the key byte where decodeFieldName subtracts it.
            var index = 16 - indexSeed
            val length = 12 - lengthSeed * 10
            var value = 109 - valueSeed * 4
            val bytes = ByteArray(length)
            val key = keyE
            run block@{
                var step: Int
                var pos: Int
                if (key == null) {
                    step = index
                    pos = 0
                } else {
                    bytes[0] = value.toByte()
                    pos = 1
                    if (pos == length) {
                        return@block
                    }
                    step = key[index].toInt()
                }
                while (true) {
                    index++
                    value = value + step - 5
                    bytes[pos++] = value.toByte()
                    if (pos == length) {
                        break
                    }
                    step = key!![index].toInt()
                }
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        fun decryptName(value: String, count: Int, out: Array<Any?>) {
            // Expands value into a char array seeded from cipherSeed, then decodes every char from
            // position 4 onward; the first four chars form a header that is never rewritten and is
            // dropped from the result. namePhase is written twice from the same nameTurn, so only
            // nameTurn + 15 modulo 128 survives.
            namePhase = (nameTurn + 111) % 128
            val source = value.toCharArray()
            namePhase = (nameTurn + 15) % 128
            val state = CipherState()
            val seed = cipherSeed
            val chars = CipherState.expand(0x74db0800c19b6d97L xor seed, source, count)
            state.index = 4
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    break
                }
                nameTurn = (namePhase + 51) % 128
                // Each char is XOR-ed with header char position % 4, so position 6 pairs with
                // header char 2; the offset, the position less 4 and so 2 in that case, goes with
                // cipherSeed to a reflected (long, long, long) -> char method.
                val offset = position - 4
                state.offset = offset
                val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                val offsetValue = offset.toLong()
                val decoded = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = seed
                    args[1] = offsetValue
                    args[0] = mixed
                    var method = ReflectionCache.cached(1675096588)
                    // The method name is built inline from keyH with seed 0, so last is 0 and one
                    // byte is written. With keyH non-null no key byte is read; with keyH null the
                    // code is first raised by the step before the byte is written.
                    if (method == null) {
                        val nameChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                        val nameId = 2632 - (Process.myTid() shr 22)
                        val nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 26
                        val zero: Byte = 0
                        val seedByte = zero
                        val last = seedByte * 2
                        val key = keyH
                        var index = 4 - seedByte * 3
                        var code = 67 - zero * 2
                        val bytes = ByteArray(last + 1)
                        var pos = -1
                        var step = 0
                        var pending: Boolean
                        if (key == null) {
                            step = index
                            pending = true
                        } else {
                            pending = false
                        }
                        while (true) {
                            if (pending) {
                                index++
                                code += step
                                pending = false
                                continue
                            }
                            pos++
                            bytes[pos] = code.toByte()
                            if (pos == last) {
                                val name = String(bytes, Charsets.ISO_8859_1)
                                val longType = Long::class.java
                                val parameterTypes = arrayOf<Class<*>>(longType, longType, longType)
                                method = ReflectionCache.resolve(
                                    nameChar, nameId, nameLength, -123084713, false, name, parameterTypes
                                )
                                break
                            }
                            step = key!![index].toInt()
                            pending = true
                        }
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                chars[position] = decoded
                // A second reflected call receives state in both argument slots; the while loop
                // ends only when state.index reaches chars.size, and nothing else in this method
                // changes that index.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionCache.cached(-1343565227)
                    if (method == null) {
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = ReflectionCache.resolve(
                            ((if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) - 1).toChar(),
                            (Process.myPid() shr 22) + 3009,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 26, 882163726, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                namePhase = (nameTurn + 115) % 128
            }
            // Only the decoded part, from position 4 to the end, becomes the string in out[0].
            out[0] = String(chars, 4, chars.size - 4)
        }

        fun initKeyD() {
            keyD = byteArrayOf()
        }

        fun initKeyE() {
            keyE = byteArrayOf()
        }

        fun initKeyH() {
            keyH = byteArrayOf()
        }

        // Looks up a matching declared method once, then appends the selected method's description.
        fun resolveMethods(classPairs: MutableList<String?>): Int {
            // initial is the 0L first argument passed with the selected method to the reflected
            // (long, Method) call.
            val initial = 0L
            val classKey = keyD
            // Byte 4 of keyD, here b, seeds both names: the class name from (b, b - 1, b) and the
            // method name from (b - 1, b, b - 1).
            val keyByte = classKey!![4]
            val methods = arrayOfNulls<Method>(1)
            val classOut = arrayOfNulls<Any>(1)
            decodeKeyA(keyByte.toInt(), (keyByte - 1).toByte().toInt(), keyByte.toShort(), classOut)
            val targetClass = Class.forName(classOut[0] as String)
            val nameByte = classKey[4]
            val previousByte = (nameByte - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeKeyA(previousByte.toInt(), nameByte.toInt(), previousByte.toShort(), nameOut)
            // getMethod finds only public methods, here one taking a single String; it becomes the
            // sole element of methods, which the selector call and methods[slot] read later.
            methods[0] = targetClass.getMethod(nameOut[0] as String, String::class.java)
            // Field id -1652962591 is shared by every lookup below, and each rebuilds its name
            // with the same decodeKeyB seeds from keyE bytes 7 and 4, so a miss at any point
            // resolves the same field.
            var holderField = ReflectionCache.cached(-1652962591)
            val key = keyE
            if (holderField == null) {
                val nameChar = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                val complex = TypedValue.complexToFloat(0)
                val nameId = 2214 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                val complexAgain = TypedValue.complexToFloat(0)
                val nameLength = (if (complexAgain > 0.0f) 1 else if (complexAgain == 0.0f) 0 else -1) + 33
                val valueByte = (key!![7] + 1).toByte()
                val lengthByte = key[4]
                val holderOut = arrayOfNulls<Any>(1)
                decodeKeyB(valueByte.toInt(), lengthByte, (valueByte + 3).toByte().toInt(), holderOut)
                holderField = ReflectionCache.resolve(
                    nameChar, nameId, nameLength, 101177530, false, holderOut[0] as String, null
                )
            }
            // The scan runs only while the holder field is null; once a method is stored, later
            // calls skip straight to reading it.
            if ((holderField as Field).get(null) == null) {
                val classChar = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                // declaredMethods includes private methods but not inherited ones; the class comes
                // from ReflectionCache.loadClass with numeric arguments only.
                val declaredMethods = (ReflectionCache.loadClass(
                    classChar,
                    2214 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    AndroidCharacter.getMirror('0').code - 15
                ) as Class<*>).declaredMethods
                val count = declaredMethods.size
                scanPhase = (scanTurn + 61) % 128
                var i = 0
                // i advances by (i xor 1) + ((i and 1) shl 1), which equals i + 1: for i = 5 that
                // is 4 + 2 = 6.
                while (i < count) {
                    val method = declaredMethods[i]
                    val matches = try {
                        // TextUtils.lastIndexOf returns -1, so negatedIndex is 1, and noiseTerm
                        // and zeroMask are 0 for any noise because x.inv() or x is -1 for every x.
                        // The sum then adds 420 from the first product, -840 from scaledIndex and
                        // 420 from the last term, so decryptName receives 0.
                        val negatedIndex = -TextUtils.lastIndexOf("", '0', 0)
                        val noise = OpaqueInts.noise()
                        val scaledIndex = negatedIndex * -419 - 421
                        val noiseTerm = (noise.inv() or noise).inv() * 420
                        val indexInverse = negatedIndex.inv()
                        val indexAgain = indexInverse.inv()
                        val noiseInverse = noise.inv()
                        val zeroMask = (noiseInverse or noiseInverse.inv()).inv()
                        val modifiersClassOut = arrayOfNulls<Any>(1)
                        decryptName(
                            "",
                            ((indexAgain and zeroMask) or (indexAgain xor zeroMask)) * 420
                                    + ((scaledIndex xor noiseTerm) + ((noiseTerm and scaledIndex) shl 1)
                                    - ((indexInverse.inv() or indexInverse) * -420).inv() - 1),
                            modifiersClassOut
                        )
                        val modifiersClass = Class.forName(modifiersClassOut[0] as String)
                        val modifiersCount = -2 - (-TextUtils.lastIndexOf("", '0')).inv()
                        val modifiersMethodOut = arrayOfNulls<Any>(1)
                        decryptName("", modifiersCount, modifiersMethodOut)
                        // The modifiers of each candidate come from a reflected no-argument getter
                        // invoked on it, and a static (int) -> boolean check on them decides
                        // whether the method qualifies.
                        val modifiers = arrayOf<Any?>(
                            modifiersClass.getMethod(modifiersMethodOut[0] as String).invoke(method) as Int
                        )
                        val checkCount = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
                        val checkClassOut = arrayOfNulls<Any>(1)
                        decryptName("", checkCount, checkClassOut)
                        val checkClass = Class.forName(checkClassOut[0] as String)
                        val green = Color.green(0)
                        val checkMethodOut = arrayOfNulls<Any>(1)
                        decryptName("", green, checkMethodOut)
                        checkClass.getMethod(checkMethodOut[0] as String, Int::class.java)
                            .invoke(null, *modifiers) as Boolean
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // For a qualifying method scanTurn becomes scanPhase + 15 modulo 128, since (x
                    // xor 0xf) + ((x and 0xf) shl 1) equals x + 0xf.
                    if (matches) {
                        val phase = scanPhase
                        scanTurn = ((phase xor 0xf) + ((phase and 0xf) shl 1)) % 128
                        val returnType = try {
                            // Thread priorities range from -20 to 19, so the sum lies in 0..39 and
                            // shifting right by 6 gives 0.
                            val priorityShift = (Process.getThreadPriority(0) + 20) shr 6
                            val returnClassOut = arrayOfNulls<Any>(1)
                            decryptName("", priorityShift, returnClassOut)
                            val returnClass = Class.forName(returnClassOut[0] as String)
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val nanosSign = if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1
                            val noise = OpaqueInts.noise()
                            val allBits = noise.inv() or noise
                            val signInverse = nanosSign.inv()
                            val signInverseAgain = nanosSign.inv()
                            val noiseInverse = noise.inv()
                            val signAgain = signInverseAgain.inv()
                            val zeroMask = (noiseInverse.inv() or noiseInverse).inv()
                            val signUnion = (signAgain and zeroMask) or (signAgain xor zeroMask)
                            val signZero = (signInverse or nanosSign).inv()
                            val returnMethodOut = arrayOfNulls<Any>(1)
                            // Only the sign of elapsedRealtimeNanos and OpaqueInts.noise feed this
                            // count, and several terms collapse to constants because x.inv() or x
                            // is -1.
                            decryptName(
                                "",
                                nanosSign * -380 - 382 - (((allBits xor signInverse) or (allBits and signInverse)) * -381).inv() - 1
                                        - (((signUnion and signZero) or (signUnion xor signZero)) * 381).inv() - 1
                                        - ((signInverseAgain.inv() or signInverseAgain).inv() * 381).inv() - 1,
                                returnMethodOut
                            )
                            returnClass.getMethod(returnMethodOut[0] as String).invoke(method)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val longType = Long::class.java
                        // Only methods returning primitive long continue; Long::class.java is the
                        // primitive class, compared by equality with the reflected return type.
                        if (longType == returnType) {
                            val turn = scanTurn
                            // mixedTurn equals scanTurn + 0x6b; its parity decides whether the
                            // parameter list must have 5 or 2 entries.
                            val mixedTurn = (turn xor 0x6b) + ((turn and 0x6b) shl 1)
                            scanPhase = mixedTurn % 128
                            val parity = mixedTurn % 2
                            val parameterTypes = try {
                                if (parity == 0) {
                                    val start = TextUtils.indexOf("", "", 0)
                                    val typesClassOut = arrayOfNulls<Any>(1)
                                    decryptName("", start, typesClassOut)
                                    val typesClass = Class.forName(typesClassOut[0] as String)
                                    // An Int shift uses only the low five bits of its count, so
                                    // shl 119 acts as shl 23.
                                    val shifted = ViewConfiguration.getMaximumFlingVelocity() shl 119
                                    val typesMethodOut = arrayOfNulls<Any>(1)
                                    decryptName("", shifted, typesMethodOut)
                                    typesClass.getMethod(typesMethodOut[0] as String).invoke(method) as Array<Any?>
                                } else {
                                    val start = TextUtils.indexOf("", "", 0)
                                    val typesClassOut = arrayOfNulls<Any>(1)
                                    decryptName("", start, typesClassOut)
                                    val typesClass = Class.forName(typesClassOut[0] as String)
                                    val shifted = ViewConfiguration.getMaximumFlingVelocity() shr 16
                                    val typesMethodOut = arrayOfNulls<Any>(1)
                                    decryptName("", shifted, typesMethodOut)
                                    typesClass.getMethod(typesMethodOut[0] as String).invoke(method) as Array<Any?>
                                }
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // A count mismatch moves to the next method with the same i + 1 step
                            // used at the end of the loop.
                            if (parity == 0) {
                                if (parameterTypes.size != 5) {
                                    i = (i xor 1) + ((i and 1) shl 1)
                                    continue
                                }
                            } else if (parameterTypes.size != 2) {
                                i = (i xor 1) + ((i and 1) shl 1)
                                continue
                            }
                            // The first parameter must be primitive long, and the second must
                            // equal the class whose name decryptName rebuilds here.
                            if (longType == parameterTypes[0]) {
                                val marker = -TextUtils.lastIndexOf("", '0', 0)
                                val secondTypeOut = arrayOfNulls<Any>(1)
                                decryptName("", marker.inv() + (marker shl 1), secondTypeOut)
                                if (Class.forName(secondTypeOut[0] as String) == parameterTypes[1]) {
                                    // Both branches store the candidate into the holder field,
                                    // read it back, and call a reflected static (long, Method)
                                    // method with 0L and the candidate; they differ only in the
                                    // values used to rebuild names on a cache miss.
                                    val branch = scanTurn + 101
                                    scanPhase = branch % 128
                                    val result: Any?
                                    if (branch % 2 == 0) {
                                        var storeField = ReflectionCache.cached(-1652962591)
                                        if (storeField == null) {
                                            val nameChar = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                                            val nameId = 2214 - KeyEvent.keyCodeFromString("")
                                            val nameLength = 33 - Color.red(0)
                                            val valueByte = (key!![7] + 1).toByte()
                                            val lengthByte = key[4]
                                            val storeOut = arrayOfNulls<Any>(1)
                                            decodeKeyB(valueByte.toInt(), lengthByte, (valueByte + 3).toByte().toInt(), storeOut)
                                            storeField = ReflectionCache.resolve(
                                                nameChar, nameId, nameLength, 101177530, false, storeOut[0] as String, null
                                            )
                                        }
                                        (storeField as Field).set(null, method)
                                        var readField = ReflectionCache.cached(-1652962591)
                                        if (readField == null) {
                                            val nameChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                            val nameId = 2214 - (ViewConfiguration.getScrollBarSize() shr 8)
                                            val nameLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 33
                                            val valueByte = (key!![7] + 1).toByte()
                                            val lengthByte = key[4]
                                            val readOut = arrayOfNulls<Any>(1)
                                            decodeKeyB(valueByte.toInt(), lengthByte, (valueByte + 3).toByte().toInt(), readOut)
                                            readField = ReflectionCache.resolve(
                                                nameChar, nameId, nameLength, 101177530, false, readOut[0] as String, null
                                            )
                                        }
                                        val stored = (readField as Field).get(null)
                                        result = try {
                                            val args = arrayOfNulls<Any>(2)
                                            args[1] = stored
                                            args[0] = initial
                                            var call = ReflectionCache.cached(-196990909)
                                            if (call == null) {
                                                val nameChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                                                val nameId = Color.argb(0, 0, 0, 0) + 2214
                                                val nameLength = TextUtils.lastIndexOf("", '0') + 34
                                                val valueByte = key!![4]
                                                val lengthByte = key[12]
                                                val callOut = arrayOfNulls<Any>(1)
                                                decodeKeyB(valueByte.toInt(), lengthByte, lengthByte.toInt(), callOut)
                                                call = ReflectionCache.resolve(
                                                    nameChar, nameId, nameLength, 1866218008, false, callOut[0] as String,
                                                    arrayOf<Class<*>>(longType, Method::class.java)
                                                )
                                            }
                                            (call as Method).invoke(null, *args)
                                        } catch (e: Throwable) {
                                            val cause = e.cause
                                            if (cause != null) {
                                                throw cause
                                            }
                                            throw e
                                        }
                                    } else {
                                        var storeField = ReflectionCache.cached(-1652962591)
                                        if (storeField == null) {
                                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                                            val nameChar = (-1 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)).toChar()
                                            val nameId = 2214 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                                            val nameLength = 33 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                            val valueByte = (key!![7] + 1).toByte()
                                            val lengthByte = key[4]
                                            val storeOut = arrayOfNulls<Any>(1)
                                            decodeKeyB(valueByte.toInt(), lengthByte, (valueByte + 3).toByte().toInt(), storeOut)
                                            storeField = ReflectionCache.resolve(
                                                nameChar, nameId, nameLength, 101177530, false, storeOut[0] as String, null
                                            )
                                        }
                                        (storeField as Field).set(null, method)
                                        var readField = ReflectionCache.cached(-1652962591)
                                        if (readField == null) {
                                            val nameChar = (-1 - MotionEvent.axisFromString("")).toChar()
                                            val nameId = Color.argb(0, 0, 0, 0) + 2214
                                            val threadTime = SystemClock.currentThreadTimeMillis()
                                            val nameLength = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 32
                                            val valueByte = (key!![7] + 1).toByte()
                                            val lengthByte = key[4]
                                            val readOut = arrayOfNulls<Any>(1)
                                            decodeKeyB(valueByte.toInt(), lengthByte, (valueByte + 3).toByte().toInt(), readOut)
                                            readField = ReflectionCache.resolve(
                                                nameChar, nameId, nameLength, 101177530, false, readOut[0] as String, null
                                            )
                                        }
                                        val stored = (readField as Field).get(null)
                                        result = try {
                                            val args = arrayOfNulls<Any>(2)
                                            args[1] = stored
                                            args[0] = initial
                                            var call = ReflectionCache.cached(-196990909)
                                            if (call == null) {
                                                val nameChar = KeyEvent.getDeadChar(0, 0).toChar()
                                                val nameId = 2214 - TextUtils.indexOf("", "", 0, 0)
                                                val nameLength = ImageFormat.getBitsPerPixel(0) + 34
                                                val valueByte = key!![4]
                                                val lengthByte = key[12]
                                                val callOut = arrayOfNulls<Any>(1)
                                                decodeKeyB(valueByte.toInt(), lengthByte, lengthByte.toInt(), callOut)
                                                call = ReflectionCache.resolve(
                                                    nameChar, nameId, nameLength, 1866218008, false, callOut[0] as String,
                                                    arrayOf<Class<*>>(longType, Method::class.java)
                                                )
                                            }
                                            (call as Method).invoke(null, *args)
                                        } catch (e: Throwable) {
                                            val cause = e.cause
                                            if (cause != null) {
                                                throw cause
                                            }
                                            throw e
                                        }
                                    }
                                    // The result must be a Long; a null or another type makes the
                                    // cast throw an exception without a cause, which is rethrown
                                    // as it is. Because the holder was written before the call,
                                    // the method stays stored even after a throw. Success ends the
                                    // scan with break.
                                    try {
                                        (result as Long).javaClass
                                        break
                                    } catch (e: Throwable) {
                                        val cause = e.cause
                                        if (cause != null) {
                                            throw cause
                                        }
                                        throw e
                                    }
                                }
                            }
                        }
                    }
                    i = (i xor 1) + ((i and 1) shl 1)
                }
            }
            // Whether stored by this scan or an earlier call, the selected method is read back
            // from the holder field, which stays null if no method matched.
            var selectedField = ReflectionCache.cached(-1652962591)
            if (selectedField == null) {
                val nameChar = Color.blue(0).toChar()
                val nameId = 2214 - Color.blue(0)
                val nameLength = ExpandableListView.getPackedPositionGroup(0L) + 33
                val valueByte = (key!![7] + 1).toByte()
                val lengthByte = key[4]
                val selectedOut = arrayOfNulls<Any>(1)
                decodeKeyB(valueByte.toInt(), lengthByte, (valueByte + 3).toByte().toInt(), selectedOut)
                selectedField = ReflectionCache.resolve(
                    nameChar, nameId, nameLength, 101177530, false, selectedOut[0] as String, null
                )
            }
            val selected = (selectedField as Field).get(null)
            // The holder's value goes to a reflected register method taking Object, then a
            // selector taking (int, Method[], List) is called with 0, methods and null; its Long
            // result is the selection mixed below.
            val selection = try {
                val registerArgs = arrayOf<Any?>(selected)
                var register = ReflectionCache.cached(-1935747784)
                if (register == null) {
                    val nameChar = (Process.myTid() shr 22).toChar()
                    val nameId = TextUtils.getCapsMode("", 0, 0) + 2214
                    val nameLength = TextUtils.getOffsetBefore("", 0) + 33
                    val valueByte = key!![11]
                    val indexByte = key[4]
                    val lengthByte = key[12]
                    val registerOut = arrayOfNulls<Any>(1)
                    decodeKeyB(valueByte.toInt(), lengthByte, indexByte.toInt(), registerOut)
                    register = ReflectionCache.resolve(
                        nameChar, nameId, nameLength, 400607075, false, registerOut[0] as String,
                        arrayOf<Class<*>>(Any::class.java)
                    )
                }
                (register as Method).invoke(null, *registerArgs)
                val selectArgs = arrayOfNulls<Any>(3)
                selectArgs[2] = null
                selectArgs[1] = methods
                selectArgs[0] = 0
                var selector = ReflectionCache.cached(1835086049)
                if (selector == null) {
                    val nameChar = (-1 - Process.getGidForName("")).toChar()
                    val nameId = TextUtils.getTrimmedLength("") + 1590
                    val nameLength = 34 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val valueByte = key!![11]
                    val indexByte = key[4]
                    val lengthByte = key[12]
                    val selectorOut = arrayOfNulls<Any>(1)
                    decodeKeyB(valueByte.toInt(), lengthByte, indexByte.toInt(), selectorOut)
                    selector = ReflectionCache.resolve(
                        nameChar, nameId, nameLength, -165731654, false, selectorOut[0] as String,
                        arrayOf<Class<*>>(Int::class.java, Array<Method>::class.java, List::class.java)
                    )
                }
                (selector as Method).invoke(null, *selectArgs) as Long
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val base: Long = 379032361
            // Truncating freeMemory to Int and widening it again keeps only its low 32 bits,
            // sign-extended.
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val weight: Long = 988
            val allOnes: Long = -1
            val notSelection = selection xor allOnes
            val free = freeMemory.toLong()
            val notFree = free xor allOnes
            // mixed combines selection, the low bits of free memory and fixed constants with
            // weights 988, 987 and 989, then adds a fixed offset.
            val mixed = weight * (((notFree or base or selection) xor allOnes)
                    or ((((base xor allOnes) or notSelection) xor allOnes) or ((free or notSelection) xor allOnes))) +
                    (-988 * (base or notSelection) +
                            ((((notSelection or notFree or base) xor allOnes) or ((base or selection or free) xor allOnes)) * weight
                                    + (-987 * selection + 989 * base))) + -1217685403
            val highKey = KeyedInts.forKey(1895974926)
            val highKeyInverse = highKey.inv()
            // high masks the upper 32 bits of mixed and low the lower 32, each with a mask
            // computed from a KeyedInts value.
            val high = (mixed shr 32).toInt() and
                    ((((highKey or 0xbeeb2977.toInt()).inv() or (highKeyInverse or 0x14957f22).inv()) * 979)
                            + ((0x14957f22 or highKey) * -979
                            + ((0xbeeb2977.toInt() or highKeyInverse).inv() * 979 + 716118680)))
            val lowKey = KeyedInts.forKey(1921307966)
            val lowKeyInverse = lowKey.inv()
            val low = mixed.toInt() and
                    (((lowKey or 0xedabbdef.toInt()).inv()
                            or ((0xb3ff4bdd.toInt() or lowKeyInverse).inv() or (0xfffffffe.toInt() or lowKey).inv())) * 920
                            + (((0xb3ff4bdc.toInt() or lowKeyInverse).inv() or 0x4c00b422) * 920
                            + (((0xb3ff4bdd.toInt() or lowKey).inv() or (0xedabbdef.toInt() or lowKeyInverse).inv()) * 920
                            - 2038855459)))
            // (a and b) or (a xor b) equals a or b, so combined is the bitwise OR of the two
            // halves; tag takes its top 8 bits and slot its low 24 bits, so 0x01000000 gives tag 1
            // and slot 0.
            val combined = (high and low) or (high xor low)
            val tag = combined ushr 24
            val slot = combined and 0xffffff
            val found: Int
            // A zero tag leaves found and factor at 0, which yields a null description and makes
            // the method return 0.
            if (tag != 0) {
                val turn = scanTurn
                // scanPhase becomes scanTurn + 0x17 modulo 128, since ((x or k) shl 1) - (x xor k)
                // equals x + k.
                scanPhase = (((turn or 0x17) shl 1) - (turn xor 0x17)) % 128
                found = 1
            } else {
                found = 0
            }
            val factor: Int
            if (found != 0) {
                scanTurn = (scanPhase + 53) % 128
                factor = 1
            } else {
                factor = 0
            }
            val description: String?
            if (found != 0) {
                val phase = scanPhase
                // (x and 0x3f) + (x or 0x3f) equals x + 0x3f, so nextTurn is scanPhase + 63 modulo
                // 128.
                val nextTurn = ((phase and 0x3f) + (phase or 0x3f)) % 128
                scanTurn = nextTurn
                // slot is never negative after the 24-bit mask, so slot < 1 means slot 0, the only
                // index methods has; Method.toString gives the method's full signature, and any
                // other slot gives null.
                if (slot < 1) {
                    scanPhase = ((nextTurn xor 0x2d) + ((nextTurn and 0x2d) shl 1)) % 128
                    val method = methods[slot]
                    description = method?.toString()
                } else {
                    description = null
                }
            } else {
                description = null
            }
            // The description, possibly null, is appended on every call, so the caller's list
            // grows by one entry each time.
            classPairs.add(description)
            // The return value depends only on tag, OpaqueInts.noise and factor; because ((a or b)
            // shl 1) - (a xor b) equals a + b, the result is (sum + tagNoiseTerm) * factor.
            val noise = OpaqueInts.noise()
            val scaledTag = tag * -495 - 2970
            val tagInverse = tag.inv()
            val tagMask = ((tagInverse and 6.inv()) or (0xfffffff9.toInt() xor tagInverse)).inv()
            val noiseMask = (0xfffffff9.toInt() xor noise) or (6.inv() and noise)
            val noiseMaskInverse = noiseMask.inv()
            val maskTerm = ((tagMask and noiseMaskInverse) or (tagMask xor noiseMaskInverse)) * 992
            val tagInverseAgain = tag.inv()
            val tagMaskAgain = ((tagInverseAgain and 6.inv()) or (0xfffffff9.toInt() xor tagInverseAgain)).inv()
            val noiseMaskInverseAgain = noiseMask.inv()
            val maskUnion = (tagMaskAgain and noiseMaskInverseAgain) or (tagMaskAgain xor noiseMaskInverseAgain)
            val noiseInverse = noise.inv()
            val noiseOrSix = (noiseInverse and 6) or (noiseInverse xor 6)
            val tagUnionInverse = ((noiseOrSix and tag) or (noiseOrSix xor tag)).inv()
            val sum = (scaledTag xor maskTerm) + ((scaledTag and maskTerm) shl 1) -
                    (((maskUnion and tagUnionInverse) or (maskUnion xor tagUnionInverse)) * -496).inv() - 1
            val tagNoiseTerm = ((noise and tag) or (tag xor noise)) * 496
            val finalPhase = scanPhase
            // scanTurn becomes scanPhase + 0x37 modulo 128 through the same identity for addition.
            scanTurn = (((finalPhase or 0x37) shl 1) - (finalPhase xor 0x37)) % 128
            return (((sum or tagNoiseTerm) shl 1) - (tagNoiseTerm xor sum)) * factor
        }
    }
}
