/*
 * Hands out a value chosen by an integer id each time it is invoked, acting as a no-argument
 * factory. The id is fixed at construction, and invoke switches on it. Some branches build new
 * objects such as providers, codecs, paints or profile tables. Others return constants or
 * comparisons on Build fields, and one reads a system property. ProviderFactory keeps no state
 * besides id, although several branches also write static fields on other classes.
 */
package app.dispatch

import android.graphics.Paint
import android.os.Build
import app.builders.ProfileBlock
import app.callbacks.IndexedCallback
import app.fixes.FixRegistry
import app.media.CodecProfiles
import app.media.ProfileScope
import app.media.ProfileTable
import app.model.ItemCodec
import app.net.OverlayKey
import app.providers.IndexedProvider
import app.scan.overlay.ScanOverlayView
import app.serial.CollectionCodec
import app.serial.Descriptors
import app.serial.FieldDescriptor
import io.sentry.flutter.SentryFlutterPlugin
import java.util.BitSet
import java.util.concurrent.ExecutorService
import kotlin.random.Random
import uz.myid.android.sdk.decode.TaskExecutor
import uz.myid.android.sdk.decode.Verifier
import uz.myid.android.sdk.flow.probe.EnvProbe
import uz.myid.android.sdk.idflow.client.FlowTimer
import uz.myid.android.sdk.ui.scan.ScanController
import uz.myid.android.sdk.dialog.supplier.CircleOverlayLayout
import uz.myid.android.sdk.ui.util.keys.ExecutorKey

/**
 * id selects the branch in invoke. Implementing Function0 lets an instance be passed wherever a ()
 * -> Any? supplier is expected.
 */
class ProviderFactory(val id: Int) : Function0<Any?> {

    constructor(id: Int, extra: Any?) : this(id)

    override fun invoke(): Any? {
        return when (id) {
            0 -> SessionState()
            1 -> 33554432
            2 -> {
                ScanOverlayView.phase
                // A stroke paint 6 pixels wide with color 0, which is fully transparent.
                val paint = Paint()
                paint.color = 0
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 6.0f
                val next = ScanOverlayView.seed + 39
                ScanOverlayView.phase = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                paint
            }
            3 -> {
                ScanOverlayView.phase
                // firstKey is drawn before the three keys that are taken while the arguments are
                // evaluated left to right, yet it is passed in fifth position.
                val firstKey = OverlayKey.next()
                ScanOverlayView.dispatch(
                    OverlayKey.next(),
                    OverlayKey.next(),
                    2019521035,
                    OverlayKey.next(),
                    firstKey,
                    -2019521033,
                    arrayOf<Any?>(),
                )
            }
            4 -> true
            // Build.BRAND is compared exactly, so the check is case-sensitive.
            5 -> Build.BRAND == "robolectric"
            6 -> Build.BRAND == "google"
            7 -> {
                Build.BRAND == "google"
                // Returns true only when Build.PRODUCT is one of these four names.
                setOf("frankel", "blazer", "mustang", "rango").contains(Build.PRODUCT)
            }
            8 -> {
                // The property is read by reflection because SystemProperties is hidden API. If
                // the lookup throws, raw keeps its initial value, nothing parses, and the result
                // is an empty set.
                var raw = ""
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    raw = clazz.getMethod("get", String::class.java, String::class.java)
                        .invoke(clazz, "ro.build.backported_fixes.alias_bitset.long_list", "") as String
                } catch (e: Exception) {
                }
                // Parsing stops at the first entry that is not a number
                val words = buildList {
                    // For example, "5,x,1" keeps only [5], since the loop breaks at x.
                    for (token in raw.split(',')) {
                        try {
                            add(token.toLong())
                        } catch (e: NumberFormatException) {
                            break
                        }
                    }
                }
                // BitSet.valueOf reads each long as 64 bits, low bit first. So [5] sets bits 0 and
                // 2, and a second word would start at bit 64.
                val bitSet = BitSet.valueOf(words.toLongArray())
                val size = bitSet.size()
                // An empty word list gives size 0 and goes straight to the empty set.
                if (size != 0) {
                    buildSet(size) {
                        var bit = 0
                        // Bit 0 is tested directly, and then nextSetBit jumps between set bits,
                        // returning -1 past the last one to end the loop. The Int.MAX_VALUE check
                        // keeps bit + 1 from overflowing. With [5] the result is {0, 2}.
                        while (bit >= 0) {
                            if (bitSet.get(bit)) {
                                add(bit)
                            }
                            if (bit == Int.MAX_VALUE) {
                                break
                            }
                            bit = bitSet.nextSetBit(bit + 1)
                        }
                    }
                } else {
                    emptySet<Int>()
                }
            }
            9 -> FixRegistry()
            10 -> CollectionCodec(ItemCodec)
            11 -> IndexedProvider(0)
            12 -> {
                // The list is created empty, so this branch yields Descriptors.EMPTY.
                val descriptors = ArrayList<FieldDescriptor>(0)
                (if (descriptors.isNotEmpty()) descriptors else null)?.toTypedArray() ?: Descriptors.EMPTY
            }
            // nextInt(2147418112) gives 0 to 2147418111, so the result lies between 65536 and
            // Int.MAX_VALUE inclusive.
            13 -> Random.nextInt(2147418112) + 65536
            14 -> IndexedProvider(1)
            15 -> IndexedCallback(1)
            16 -> SentryFlutterPlugin.a()
            17 -> SentryFlutterPlugin.b()
            18 -> IndexedProvider(2)
            19 -> IndexedProvider(3)
            20 -> IndexedProvider(3)
            21 -> IndexedProvider(4)
            22 -> {
                // Each table is built from a map of level index to inner map. getOrPut creates the
                // inner map for level 0 or 1, a ProfileBlock receives it through a ProfileScope,
                // and ProfileTable then wraps the whole outer map.
                val firstLevels = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                ProfileBlock(8).invoke(ProfileScope(0, firstLevels.getOrPut(0) { LinkedHashMap() }))
                ProfileBlock(9).invoke(ProfileScope(1, firstLevels.getOrPut(1) { LinkedHashMap() }))
                val firstPair = L.C_2.d to ProfileTable(firstLevels)

                val secondLevels = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                ProfileBlock(7).invoke(ProfileScope(0, secondLevels.getOrPut(0) { LinkedHashMap() }))
                val secondPair = L.C_2.e to ProfileTable(secondLevels)

                val thirdLevels = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                ProfileBlock(10).invoke(ProfileScope(0, thirdLevels.getOrPut(0) { LinkedHashMap() }))
                ProfileBlock(11).invoke(ProfileScope(1, thirdLevels.getOrPut(1) { LinkedHashMap() }))
                val thirdPair = L.C_2.f to ProfileTable(thirdLevels)

                val fourthLevels = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                ProfileBlock(6).invoke(ProfileScope(0, fourthLevels.getOrPut(0) { LinkedHashMap() }))

                // Six entries: the four tables built above, in that order, followed by two
                // CodecProfiles.empty() values.
                mapOf(
                    firstPair,
                    secondPair,
                    thirdPair,
                    L.C_2.g to ProfileTable(fourthLevels),
                    L.C_2.i to CodecProfiles.empty(),
                    L.C_2.h to CodecProfiles.empty(),
                )
            }
            // MIME types for AAC in LATM, AMR narrowband in 3GPP, and AMR wideband.
            23 -> listOf("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb")
            24 -> listOf("audio/vorbis", CodecProfiles.AUDIO_MIME_TYPE)
            25 -> {
                // Besides returning a new Verifier(0), this sets TaskExecutor.phaseD to (phaseC +
                // 119) % 128; with phaseC at 20 that is 11.
                val verifier = Verifier(0)
                TaskExecutor.phaseD = (TaskExecutor.phaseC + 119) % 128
                verifier
            }
            26 -> {
                val next = EnvProbe.seed + 107
                var state = next % 128
                EnvProbe.phase = state
                if (next % 2 != 0) {
                    val failure = 11 / 0
                }
                state += 115
                EnvProbe.seed = state % 128
                if (state % 2 == 0) {
                    throw NullPointerException()
                }
                Unit
            }
            27 -> {
                val next = FlowTimer.seed + 25
                var state = next % 128
                FlowTimer.phase = state
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                state += 81
                FlowTimer.seed = state % 128
                Unit
            }
            28 -> {
                CircleOverlayLayout.phase
                // Paint(1) already sets the anti-alias flag and isAntiAlias repeats it. Color -1
                // with alpha 255 gives opaque white.
                val paint = Paint(1)
                paint.isAntiAlias = true
                paint.color = -1
                paint.alpha = 255
                val next = CircleOverlayLayout.seed + 41
                CircleOverlayLayout.phase = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                paint
            }
            else -> {
                // Keys are drawn in this order and handed over shuffled
                val firstKey = ExecutorKey.next()
                val secondKey = ExecutorKey.next()
                val thirdKey = ExecutorKey.next()
                // Any id above 28, or any negative id, lands here. If the dispatch result is not
                // an ExecutorService, the cast throws ClassCastException.
                ScanController.dispatch(
                    ExecutorKey.next(),
                    secondKey,
                    firstKey,
                    -2035358166,
                    2035358176,
                    thirdKey,
                    arrayOf<Any?>(),
                ) as ExecutorService
            }
        }
    }
}
