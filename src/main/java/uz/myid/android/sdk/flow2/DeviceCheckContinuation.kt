package uz.myid.android.sdk.flow2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.idflow.support.CipherCursor
import app.idflow.support.reflect.MemberCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import uz.myid.android.sdk.crypto2.CaptureSessionTracker
import uz.myid.android.sdk.crypto2.FaceDetectorHelper

// Encoded name tables and the seeds their decoders start from.
var cipherTableA: ByteArray? = ByteArray(0)
var cipherSeedA = 39
var cipherTableB: ByteArray? = ByteArray(0)
var cipherSeedB = 1

// Counters advanced by the control-flow checks.
var decryptTickA = 0
var decryptTickB = 1
var flowTickA = 0
var flowTickB = 1

const val keySeed = -176820934

suspend fun deviceCheck(image: Bitmap): Any? {
    val entry = flowTickB + 29
    flowTickA = entry % 128
    if (entry % 2 != 0) {
        throw NullPointerException()
    }
    val result = FaceDetectorHelper.detectFacesAsync(image)
    val exit = flowTickB + 113
    flowTickA = exit % 128
    if (exit % 2 != 0) {
        throw NullPointerException()
    }
    return result
}

// Sign of a value as -1, 0 or 1; NaN counts as -1.
private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

@Suppress("UNCHECKED_CAST")
fun probeDevice(context: Context?, seed: Int, mode: Int, flags: Int): Array<Any?> {
    val contextFlags: Int
    if (context != null) {
        val entryTick = flowTickB
        flowTickA = (((entryTick or 0x27) shl 1) - (entryTick xor 0x27)) % 128
        val info: Any? = try {
            val classRotation = run {
                val size = View.resolveSizeAndState(0, 0, 0)
                val noise = CaptureSessionTracker.nextCachedResult()
                val scaled = size * 370
                val shifted = ((scaled or 0x2e4) shl 1) - (scaled xor 0x2e4)
                val sizeOrTwo = size or 2
                val notNoise = noise.inv()
                val weighted = -(-(((sizeOrTwo xor notNoise) or (sizeOrTwo and notNoise)) * -369))
                val partial = ((shifted or weighted) shl 1) - (weighted xor shifted)
                val notSize = size.inv()
                val bothNot = ((notNoise and notSize) or (notSize xor notNoise)).inv()
                val extra = -(-(((bothNot and 2) or (bothNot xor 2)) * -369))
                val total = ((partial or extra) shl 1) - (partial xor extra)
                val mixed = ((0xfffffffd.toInt() xor size) or (2.inv() and size)).inv() or
                    ((size xor noise) or (size and noise)).inv()
                val either = (notNoise and notSize) or (notSize xor notNoise)
                val limited = ((either and 2) or (either xor 2)).inv()
                val penalty = -(-(((mixed and limited) or (mixed xor limited)) * 369))
                (total xor penalty) + ((penalty and total) shl 1)
            }
            val classLength = run {
                val sign = -signOf(SystemClock.elapsedRealtimeNanos())
                (sign and 0x18) + (sign or 0x18)
            }
            val classOffset = run {
                val velocity = ViewConfiguration.getMinimumFlingVelocity() shr 16
                (velocity xor 0x70) + ((velocity and 0x70) shl 1)
            }
            val classOut = arrayOfNulls<Any>(1)
            decryptChars(classRotation, classLength, classOffset, "", true, classOut)
            val holder = Class.forName(classOut[0] as String)
            val methodRotation = run {
                val index = -TextUtils.indexOf("", '0', 0)
                val noise = CaptureSessionTracker.nextCachedResult()
                val masked = (index.inv() or noise).inv()
                val weighted = ((0xffffffef.toInt() xor masked) or (masked and 0x10.inv())) * -318 +
                    (index * 319 - 5072)
                val outer = ((0xffffffef.toInt() xor noise) or (0x10.inv() and noise)).inv()
                val notNoise = noise.inv()
                val joined = notNoise or index
                val inner = ((joined xor 0x10) or (joined and 0x10)).inv()
                val scaled = -(-(((outer xor inner) or (inner and outer)) * 318))
                val cleared = (0xffffffef.toInt() or notNoise or index).inv()
                val widened = (index xor 0x10) or (index and 0x10)
                val narrowed = ((widened and noise) or (widened xor noise)).inv()
                ((cleared and narrowed) or (cleared xor narrowed)) * 318 +
                    (((weighted or scaled) shl 1) - (weighted xor scaled))
            }
            val methodLength = run {
                val after = TextUtils.getOffsetAfter("", 0)
                val notAfter = after.inv()
                val lowA = ((notAfter and 0x12) or (notAfter xor 0x12)).inv()
                val lowB = ((seed xor 0x12) or (seed and 0x12)).inv()
                val spread = (after xor 0x12) or (after and 0x12)
                val partial = ((lowA and lowB) or (lowA xor lowB)) * -140 + (after * 71 - 1242) -
                    (-(-(((spread and seed) or (spread xor seed)).inv() * 70))).inv() - 1
                val highA = ((notAfter and 0x12) or (notAfter xor 0x12)).inv()
                val highB = ((0x12.inv() and after) or (0xffffffed.toInt() xor after)).inv()
                val merged = (highA and highB) or (highA xor highB)
                val crossed = ((after and seed) or (after xor seed)).inv()
                val weighted = -(-(((crossed and merged) or (merged xor crossed)) * 70))
                (partial and weighted) + (weighted or partial)
            }
            val methodOffset = run {
                val gravity = Gravity.getAbsoluteGravity(0, 0)
                val noise = CaptureSessionTracker.nextCachedResult()
                val base = gravity * 569 - -64866
                val notGravity = gravity.inv()
                val lowMask = (notGravity or 0xffffff8d.toInt()).inv()
                val notNoise = noise.inv()
                val bothNot = ((notGravity xor notNoise) or (notGravity and notNoise)).inv()
                val joined = (lowMask xor bothNot) or (lowMask and bothNot)
                val noiseMask = ((0xffffff8d.toInt() xor notNoise) or (0x72.inv() and notNoise)).inv()
                val weighted = -(-(((joined xor noiseMask) or (joined and noiseMask)) * -1136))
                val crossed = ((notGravity xor noise) or (notGravity and noise)).inv()
                val cleared = (0xffffff8d.toInt() or noise).inv()
                val spread = (notNoise xor gravity) or (notNoise and gravity)
                val partial = (base xor weighted) + ((weighted and base) shl 1) -
                    (((crossed xor cleared) or (crossed and cleared) or
                        ((spread xor 0x72) or (spread and 0x72)).inv()) * -568).inv() - 1
                val mixed = ((notNoise xor gravity) or (gravity and notNoise)).inv()
                val limited = ((notNoise and 0x72) or (notNoise xor 0x72)).inv()
                val merged = (mixed and limited) or (mixed xor limited)
                val flipped = (notGravity xor 0xffffff8d.toInt()) or (notGravity and 0x72.inv())
                val outer = ((flipped and noise) or (flipped xor noise)).inv()
                val scaled = ((merged and outer) or (merged xor outer)) * 568
                ((partial or scaled) shl 1) - (scaled xor partial)
            }
            val methodOut = arrayOfNulls<Any>(1)
            decryptChars(methodRotation, methodLength, methodOffset, "", true, methodOut)
            holder.getMethod(methodOut[0] as String).invoke(context)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val fieldRotation = run {
            val sign = -signOf(AudioTrack.getMinVolume())
            ((sign or 2) shl 1) - (sign xor 2)
        }
        val fieldLength = run {
            val delay = ViewConfiguration.getKeyRepeatDelay() shr 16
            val scaled = delay * 450
            val base = (scaled and 0x3b7f.inv()) + (scaled or 0xffffc480.toInt())
            val notDelay = delay.inv()
            val spread = (notDelay and 0x22) or (notDelay xor 0x22)
            val notSpread = spread.inv()
            val masked = (0x22.inv() and delay) or (0xffffffdd.toInt() xor delay)
            val weighted = -(-((((masked and seed) or (masked xor seed)).inv() or notSpread) * 449))
            val partial = (base xor weighted) + ((base and weighted) shl 1)
            val penalty = spread.inv() * -1347
            val total = (partial xor penalty) + ((penalty and partial) shl 1)
            val seedMask = 0xffffffdd.toInt() or seed.inv()
            val cleared = ((delay and seedMask) or (seedMask xor delay)).inv()
            val extra = ((cleared and notSpread) or (notSpread xor cleared)) * 449
            (total xor extra) + ((extra and total) shl 1)
        }
        val fieldOffset = run {
            val timeout = -(ViewConfiguration.getLongPressTimeout() shr 16)
            (timeout and 0x6e) + (timeout or 0x6e)
        }
        val infoClassOut = arrayOfNulls<Any>(1)
        decryptChars(fieldRotation, fieldLength, fieldOffset, "", true, infoClassOut)
        val infoClass = Class.forName(infoClassOut[0] as String)
        val nameRotation = signOf(ViewConfiguration.getScrollFriction())
        val nameLength = 4 - (-Gravity.getAbsoluteGravity(0, 0)).inv()
        val nameOffset = run {
            val index = -TextUtils.indexOf("", "", 0, 0)
            ((index or 0x74) shl 1) - (index xor 0x74)
        }
        val nameOut = arrayOfNulls<Any>(1)
        decryptChars(nameRotation, nameLength, nameOffset, "", true, nameOut)
        val bit = infoClass.getField(nameOut[0] as String).getInt(info) and 2
        val negated = -bit
        val spread = ((bit and negated) or (bit xor negated)) shr 31
        val kept = spread.inv() and seed
        val toggled = spread and ((seed and 1).inv() and (seed or 1))
        flowTickA = (flowTickB + 39) % 128
        contextFlags = (toggled and kept) or (kept xor toggled)
    } else {
        contextFlags = seed
    }

    val features = try {
        var listMethod = MemberCache.lookup(-161566601)
        if (listMethod == null) {
            val id = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val start = signOf(ViewConfiguration.getScrollFriction()) + 1911
            val size = signOf(ViewConfiguration.getGlobalActionKeyTimeout()) + 24
            val low = (cipherSeedA and 1).toByte()
            val lowered = (low - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(low, lowered.toShort(), lowered, nameOut)
            listMethod = MemberCache.resolve(id, start, size, 1830855212, false, nameOut[0] as String,
                arrayOf<Class<*>>())
        }
        (listMethod as Method).invoke(null) as Set<Any?>
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    var featureField = MemberCache.lookup(-646088356)
    if (featureField == null) {
        val id = KeyEvent.getDeadChar(0, 0).toChar()
        val start = 1912 - View.getDefaultSize(0, 0)
        val size = signOf(AudioTrack.getMinVolume()) + 25
        val low = (cipherSeedA and 1).toByte()
        val lowered = (low - 1).toByte()
        val nameOut = arrayOfNulls<Any>(1)
        decodeInto(low, lowered.toShort(), lowered, nameOut)
        featureField = MemberCache.resolve(id, start, size, 1107520263, false, nameOut[0] as String, null)
    }

    // Set when either feature field is present.
    var matched = true
    if (!features.contains((featureField as Field).get(null))) {
        val tick = flowTickA
        val next = (tick and 0x7b) + (tick or 0x7b)
        flowTickB = next % 128
        if (next % 2 == 0) {
            var probeField = MemberCache.lookup(-1478507184)
            if (probeField == null) {
                val id = (1 - signOf(SystemClock.elapsedRealtime())).toChar()
                val start = 1912 - Color.argb(0, 0, 0, 0)
                val size = 73 - AndroidCharacter.getMirror('0').code
                val low: Byte = 0
                val raised = (low + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeInto(low, raised.toShort(), raised, nameOut)
                probeField = MemberCache.resolve(id, start, size, 1017239307, false, nameOut[0] as String, null)
            }
            features.contains((probeField as Field).get(null))
            throw NullPointerException()
        }
        var secondField = MemberCache.lookup(-1478507184)
        if (secondField == null) {
            val id = KeyEvent.keyCodeFromString("").toChar()
            val start = 1912 - TextUtils.indexOf("", "", 0, 0)
            val size = 25 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val low: Byte = 0
            val raised = (low + 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(low, raised.toShort(), raised, nameOut)
            secondField = MemberCache.resolve(id, start, size, 1017239307, false, nameOut[0] as String, null)
        }
        if (!features.contains((secondField as Field).get(null))) {
            matched = false
        }
    }

    val resolved: Int = if (matched && Build.VERSION.SDK_INT == 30) {
        seed
    } else {
        val probe: Int = try {
            if (Build.VERSION.SDK_INT <= 33) {
                val expectedOut = arrayOfNulls<Any>(1)
                run {
                    val rotation = -TextUtils.indexOf("", '0', 0)
                    val slop = ViewConfiguration.getWindowTouchSlop() shr 8
                    val size = -View.getDefaultSize(0, 0)
                    decryptChars(rotation, ((slop or 1) shl 1) - (slop xor 1),
                        (size xor 0x3c) + ((size and 0x3c) shl 1), "", false, expectedOut)
                }
                val expected = expectedOut[0] as String
                val keyRotation = 6 - TextUtils.indexOf("", "", 0, 0)
                val keyLength = run {
                    val sign = -signOf(Process.getElapsedCpuTime())
                    val scaled = sign * -337
                    val base = ((scaled or 0x128a) shl 1) - (scaled xor 0x128a)
                    val notSign = sign.inv()
                    val notSeed = seed.inv()
                    val both = ((notSign and notSeed) or (notSign xor notSeed)).inv()
                    val masked = ((0xe.inv() and sign) or (0xfffffff1.toInt() xor sign)).inv()
                    val weighted = ((both and masked) or (both xor masked) or (sign or seed).inv()) * -338
                    val partial = (base xor weighted) + ((weighted and base) shl 1)
                    val spread = -(-(((notSign xor 0xe) or (notSign and 0xe)).inv() * 338))
                    val crossed = ((notSign and notSeed) or (notSign xor notSeed)).inv()
                    val widened = sign or 0xe
                    val cleared = ((widened and seed) or (widened xor seed)).inv()
                    (partial xor spread) + ((spread and partial) shl 1) -
                        (-(-(((cleared and crossed) or (crossed xor cleared)) * 338))).inv() - 1
                }
                val keyOffset = run {
                    val barSize = -(ViewConfiguration.getScrollBarSize() shr 8)
                    val noise = CaptureSessionTracker.nextCachedResult()
                    val base = barSize * 569 + 62590
                    val notBar = barSize.inv()
                    val masked = (notBar and 0x6e.inv()) or (notBar xor 0xffffff91.toInt())
                    val notMasked = masked.inv()
                    val notNoise = noise.inv()
                    val both = (notBar or notNoise).inv()
                    val joined = (notMasked xor both) or (notMasked and both)
                    val noiseMask = ((0xffffff91.toInt() xor notNoise) or (0x6e.inv() and notNoise)).inv()
                    val weighted = ((joined xor noiseMask) or (noiseMask and joined)) * -1136
                    val partial = ((base or weighted) shl 1) - (base xor weighted)
                    val crossed = ((notBar xor noise) or (notBar and noise)).inv() or
                        (0xffffff91.toInt() or noise).inv()
                    val cleared = (notNoise or barSize or 0x6e).inv()
                    val penalty = ((crossed and cleared) or (crossed xor cleared)) * -568
                    val mixed = ((barSize and notNoise) or (notNoise xor barSize)).inv()
                    val limited = ((notNoise and 0x6e) or (notNoise xor 0x6e)).inv()
                    val merged = (mixed and limited) or (mixed xor limited)
                    val outer = ((noise and masked) or (masked xor noise)).inv()
                    ((merged and outer) or (merged xor outer)) * 568 +
                        ((partial xor penalty) + ((partial and penalty) shl 1))
                }
                val keyOut = arrayOfNulls<Any>(1)
                decryptChars(keyRotation, keyLength, keyOffset, "", false, keyOut)
                val key = keyOut[0] as String
                val actual = try {
                    var getter = MemberCache.lookup(-1158376439)
                    if (getter == null) {
                        val id = (7772 - View.MeasureSpec.getSize(0)).toChar()
                        val start = 2361 - Gravity.getAbsoluteGravity(0, 0)
                        val size = (ViewConfiguration.getTouchSlop() shr 8) + 42
                        val low: Byte = 0
                        val raised = (low + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeInto(low, raised.toShort(), raised, nameOut)
                        getter = MemberCache.resolve(id, start, size, 562726482, false, nameOut[0] as String,
                            arrayOf<Class<*>>(String::class.java))
                    }
                    (getter as Method).invoke(null, key)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (expected != actual) {
                    0
                } else {
                    val tick = flowTickB
                    flowTickA = (((tick or 3) shl 1) - (tick xor 3)) % 128
                    1
                }
            } else {
                flowTickA = (flowTickB + 13) % 128
                val rotation = run {
                    val index = TextUtils.indexOf("", "")
                    (index and 0xe) + (index or 0xe)
                }
                val notSeed = seed.inv()
                val length = run {
                    val index = -TextUtils.lastIndexOf("", '0', 0, 0)
                    val scaled = index * 569
                    val base = (scaled and 0x3c03) + (scaled or 0x3c03)
                    val notIndex = index.inv()
                    val lowMask = ((notIndex xor 0xffffffe4.toInt()) or (notIndex and 0x1b.inv())).inv()
                    val both = ((notIndex xor notSeed) or (notIndex and notSeed)).inv()
                    val weighted = ((lowMask and both) or (lowMask xor both) or
                        ((0xffffffe4.toInt() xor notSeed) or (0x1b.inv() and notSeed)).inv()) * -1136
                    val partial = ((base or weighted) shl 1) - (base xor weighted)
                    val crossed = ((notIndex and seed) or (notIndex xor seed)).inv()
                    val cleared = (0xffffffe4.toInt() or seed).inv()
                    val merged = (crossed and cleared) or (crossed xor cleared)
                    val spread = notSeed or index
                    val limited = ((spread and 0x1b) or (spread xor 0x1b)).inv()
                    val penalty = ((merged and limited) or (merged xor limited)) * -568
                    val outer = ((notSeed xor index) or (notSeed and index)).inv()
                    val seedMask = ((notSeed xor 0x1b) or (notSeed and 0x1b)).inv()
                    val joined = (outer and seedMask) or (outer xor seedMask)
                    val flipped = (notIndex and 0x1b.inv()) or (notIndex xor 0xffffffe4.toInt())
                    val inner = ((flipped and seed) or (flipped xor seed)).inv()
                    ((inner and joined) or (joined xor inner)) * 568 +
                        (((partial or penalty) shl 1) - (penalty xor partial))
                }
                val offset = run {
                    val sign = signOf(SystemClock.elapsedRealtime())
                    val spread = (notSeed xor sign) or (notSeed and sign)
                    val seedMask = ((0x68.inv() and notSeed) or (0xffffff97.toInt() xor notSeed)).inv()
                    val signMask = ((0x68.inv() and sign) or (0xffffff97.toInt() xor sign)).inv()
                    val merged = (seedMask and signMask) or (seedMask xor signMask)
                    val cleared = (notSeed or sign).inv()
                    val partial = ((spread and 0x68) or (spread xor 0x68)).inv() * 52 + (sign * -51 + 5512) -
                        (-(-(((merged and cleared) or (merged xor cleared)) * -52))).inv() - 1
                    val notSign = sign.inv()
                    val both = (notSign or notSeed).inv()
                    val limited = ((notSign and 0x68) or (notSign xor 0x68)).inv()
                    val extra = ((limited and both) or (both xor limited)) * 52
                    (partial xor extra) + ((extra and partial) shl 1)
                }
                val valueOut = arrayOfNulls<Any>(1)
                decryptChars(rotation, length, offset, "", true, valueOut)
                val name = valueOut[0] as String
                val stored: Long = try {
                    var reader = MemberCache.lookup(-1353204054)
                    if (reader == null) {
                        val id = (39377 - TextUtils.getOffsetBefore("", 0)).toChar()
                        val start = View.MeasureSpec.getSize(0) + 614
                        val size = View.getDefaultSize(0, 0) + 37
                        val low: Byte = 0
                        val raised = (low + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeInto(low, raised.toShort(), raised, nameOut)
                        reader = MemberCache.resolve(id, start, size, 875146481, false, nameOut[0] as String,
                            arrayOf<Class<*>>(String::class.java))
                    }
                    (reader as Method).invoke(null, name) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val constant = 1938853980L
                val allBits = -1L
                val notStored = stored xor allBits
                val notCombined = (seed.toLong() or stored) xor allBits
                val mixed = 196 * (notCombined or (((constant xor allBits) or notStored) xor allBits)) +
                    (392 * (stored or constant) + (-196 * (((notStored or constant) xor allBits) or notCombined) +
                        (-195 * stored + -391 * constant))) + 140748436
                val high = (mixed shr 32).toInt() and ((0x9350df43.toInt() or seed).inv() * 113 +
                    (((notSeed or 0xfbfbffef.toInt()).inv() or ((0x1704cb11 or seed).inv() or 0x80501442.toInt())) * -113 +
                        (((0x9350df43.toInt() or notSeed).inv() or 0xe8fb34ee.toInt()) * 226 - 2055567968)))
                val low = mixed.toInt()
                val maxMemory = Runtime.getRuntime().maxMemory()
                val memory = maxMemory.toInt()
                val notMemory = memory.inv()
                val limited = low and (((memory or 0xdc554972.toInt()).inv() or 0x84004140.toInt() or
                    (0x23aab68d or notMemory).inv()) * 988 +
                    (((0x86aaf3c8.toInt() or notMemory).inv() or 0x21000405) * -1976 +
                        ((memory or 0x84004140.toInt()) * 988 - 643530047)))
                val combined = (high and limited) or (high xor limited)
                val tick = flowTickB
                flowTickA = ((tick and 1) + (tick or 1)) % 128
                combined
            }
        } catch (e: Exception) {
            0
        }
        val negated = -probe
        val spread = ((probe and negated) or (probe xor negated)) shr 31
        val kept = spread.inv() and seed
        val toggled = spread and ((seed and 0xa).inv() and (seed or 0xa))
        val modeBit = mode and 0x20
        val modeNegated = -modeBit
        val modeSpread = ((modeBit and modeNegated) or (modeBit xor modeNegated)) shr 31
        val cleared = ((toggled and kept) or (kept xor toggled)) and modeSpread.inv()
        val masked = modeSpread and seed
        (cleared and masked) or (cleared xor masked)
    }

    val notSeed = seed.inv()
    val changed = (contextFlags.inv() and seed) or (contextFlags and notSeed)
    val changedNegated = -changed
    val changedSpread = ((changed and changedNegated) or (changed xor changedNegated)) shr 31
    val state = (resolved and changedSpread.inv()) or (contextFlags and changedSpread)
    val result = arrayOfNulls<Any>(4)
    result[0] = IntArray(1)
    val seedHolder = IntArray(1)
    result[2] = seedHolder
    val stateHolder = IntArray(1)
    result[3] = stateHolder
    val diff = (notSeed and state) or (state.inv() and seed)
    val diffNegated = -diff
    val diffBit = (((diff and diffNegated) or (diff xor diffNegated)) shr 31) and 0x10
    seedHolder[0] = seed
    stateHolder[0] = state
    result[1] = null
    val uptime = SystemClock.uptimeMillis().toInt()
    val notUptime = uptime.inv()
    val cleared = (0x4bc7dd79 or notUptime).inv()
    val hashBase = (0x20282284 or cleared) * 516 +
        (((uptime or 0xfc7ff2b6.toInt()).inv() or (notUptime or 0xdfd7dd7b.toInt()).inv()) * 516 +
            (((0xb4382286.toInt() or uptime).inv() or (0x23a82fcd or notUptime).inv() or cleared) * -516 + 1330256886))
    val withBit = ((hashBase or diffBit) shl 1) - (hashBase xor diffBit)
    val left = ((notSeed and withBit) or (notSeed xor withBit)).inv()
    val right = ((withBit xor flags) or (withBit and flags)).inv()
    val weighted = ((left and right) or (left xor right)) * 529 + (flags * 530 + (withBit * 530 + 1058))
    val notFlags = flags.inv()
    val crossed = ((withBit and seed) or (withBit xor seed)).inv()
    val extra = ((crossed and notFlags) or (notFlags xor crossed)) * 529
    val hash = (weighted and extra) + (extra or weighted)
    val shiftedUp = hash shl 13
    val mixedUp = (shiftedUp and hash.inv()) or (shiftedUp.inv() and hash)
    val shiftedDown = mixedUp ushr 17
    val mixedDown = (mixedUp or shiftedDown) and (mixedUp and shiftedDown).inv()
    val shiftedLeft = mixedDown shl 5
    (result[0] as IntArray)[0] = (mixedDown.inv() and shiftedLeft) or (shiftedLeft.inv() and mixedDown)
    val tick = flowTickA
    val next = (tick and 0x4b) + (tick or 0x4b)
    flowTickB = next % 128
    if (next % 2 == 0) {
        throw NullPointerException()
    }
    return result
}

fun decodeString(posSeed: Byte, valueSeed: Byte, lengthSeed: Byte): String {
    val span = lengthSeed * 3
    var value = valueSeed * 3 + 68
    var pos = posSeed * 4 + 4
    val bytes = ByteArray(1 - span)
    val end = 0 - span
    val table = cipherTableB
    var index = 0
    if (table == null) {
        var next = pos
        next++
        value = -pos + value
        pos = next
    }
    while (true) {
        bytes[index] = value.toByte()
        val following = index + 1
        if (index == end) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        val delta = table!![pos]
        pos++
        value = -delta + value
        index = following
    }
}

fun decryptChars(key: Int, length: Int, offset: Int, enc: String, reverse: Boolean, out: Array<Any?>) {
    val source = enc.toCharArray()
    val cursor = CipherCursor()
    var chars = CharArray(length)
    cursor.index = 0
    while (true) {
        val index = cursor.index
        val seed = cipherSeedB
        if (index >= length) {
            // Rotate the decoded characters left by key positions.
            if (key > 0) {
                cursor.shift = key
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val head = cursor.shift
                System.arraycopy(copy, 0, chars, length - head, head)
                val tail = cursor.shift
                System.arraycopy(copy, tail, chars, 0, length - tail)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                decryptTickB = (decryptTickA + 73) % 128
                while (true) {
                    val position = cursor.index
                    if (position >= length) {
                        chars = reversed
                        break
                    }
                    decryptTickB = (decryptTickA + 55) % 128
                    reversed[position] = chars[length - position - 1]
                    try {
                        var advance = MemberCache.lookup(-1986253243)
                        if (advance == null) {
                            val id = ExpandableListView.getPackedPositionType(0L).toChar()
                            val start = 1658 - View.combineMeasuredStates(0, 0)
                            val size = 29 - Process.getGidForName("")
                            val seedByte = seed.toByte()
                            advance = MemberCache.resolve(id, start, size, 316816414, false,
                                decodeString((seed - 1).toByte(), seedByte, (seedByte - 1).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advance as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            out[0] = String(chars)
            return
        }
        decryptTickA = (decryptTickB + 49) % 128
        cursor.current = source[index].code
        val shifted = (offset + cursor.current).toChar()
        chars[index] = shifted
        val mixKey = keySeed
        val mapped = try {
            var transform = MemberCache.lookup(1296890143)
            if (transform == null) {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val id = signOf(fraction).toChar()
                val start = 1493 - Color.green(0)
                val size = 34 - Color.argb(0, 0, 0, 0)
                val seedByte = (seed - 1).toByte()
                val name = decodeString(seedByte, seedByte, seedByte)
                transform = MemberCache.resolve(id, start, size, -701306044, false, name,
                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
            }
            (transform as Method).invoke(null, shifted.code, mixKey) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        chars[index] = mapped
        try {
            var advance = MemberCache.lookup(-1986253243)
            if (advance == null) {
                val id = Color.green(0).toChar()
                val start = KeyEvent.keyCodeFromString("") + 1658
                val size = ExpandableListView.getPackedPositionType(0L) + 30
                val seedByte = seed.toByte()
                advance = MemberCache.resolve(id, start, size, 316816414, false,
                    decodeString((seed - 1).toByte(), seedByte, (seedByte - 1).toByte()),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advance as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
}

fun decodeInto(posSeed: Byte, valueSeed: Short, lengthSeed: Byte, out: Array<Any?>) {
    val span = lengthSeed * 10
    var pos = 14 - posSeed * 11
    var value = valueSeed * 2 + 99
    val bytes = ByteArray(12 - span)
    val end = 11 - span
    val table = cipherTableA
    var index = 0
    if (table == null) {
        value = end + -pos - 7
    }
    while (true) {
        pos++
        bytes[index] = value.toByte()
        val next = index + 1
        if (index == end) {
            out[0] = String(bytes, Charsets.ISO_8859_1)
            return
        }
        value = value + -table!![pos] - 7
        index = next
    }
}

fun initCipherTableA() {
    cipherTableA = ByteArray(0)
    cipherSeedA = 39
}

fun initCipherTableB() {
    cipherTableB = ByteArray(0)
    cipherSeedB = 1
}
