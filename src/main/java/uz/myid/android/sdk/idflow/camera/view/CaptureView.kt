package uz.myid.android.sdk.idflow.camera.view

import H5.y_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Process
import android.util.AttributeSet
import android.widget.FrameLayout
import app.capture.BitMixer
import app.dispatch.IndexedCallback
import app.scan.overlay.ScanOverlayView
import app.net.RandomSource3
import runtime.state.reflect.holders.ClockMethodHolder
import runtime.state.reflect.holders.StateFieldHolder
import runtime.state.reflect.holders.StateFieldTarget
import uz.myid.android.sdk.capture.CaptureUtils
import uz.myid.android.sdk.crypto2.MarkerInterfaceP
import uz.myid.android.sdk.idflow.camera.CaptureActivity
import uz.myid.android.sdk.layout.ViewParamsFactory
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class CaptureView : FrameLayout {
    constructor(context: Context) : super(context) {
        // Property initializers such as overlayLazy run after the superclass constructor and
        // before this body, so overlay is usable here. Because removeAllViews runs first, the
        // overlay ends up as the only child.
        removeAllViews()
        addView(this.overlay)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * checkContext runs while the superclass arguments are evaluated, before any instance field
     * exists, so it has to be a companion function that works only on static state.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(checkContext(context), attrs) {
        removeAllViews()
        addView(this.overlay)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(checkStyledContext(context), attrs, defStyleAttr) {
        removeAllViews()
        addView(this.overlay)
    }

    /**
     * Set by setCameraListener and read by deliverBitmap and resetOverlayColor. Each of these
     * casts it to CaptureActivity, so any other MarkerInterfaceP implementation fails there with
     * ClassCastException.
     */
    @JvmField
    var cameraListener: MarkerInterfaceP? = null

    @JvmField
    val overlayLazy = y_2.b(IndexedCallback(3, this))


    companion object {
        // Filled by initEncodedBytes and read by decodeString and by the fallback paths of both
        // context checks. Those paths dereference it with !!, so it must be set before any
        // constructor runs.
        @JvmField
        var encodedBytes: ByteArray? = null

        @JvmField
        var seedOffset = 0

        // stateSlot and nextStateSlot stay in 0..127. Each update takes the other counter plus a
        // positive constant, modulo 128, starting from 0 and 1.
        @JvmField
        var stateSlot = 0

        @JvmField
        var nextStateSlot = 1

        // Loads or refreshes the state shared through reflection and evaluates the parameter name derived from it.
        @Suppress("UNCHECKED_CAST")
        private fun checkContext(context: Context): Context {
            // A stored array is expected to hold a LongArray with a time at index 0 and an
            // IntArray with a seed at index 1. The code below builds, refreshes and writes back
            // the same layout.
            val stored = (StateFieldHolder.members[0] as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var cachedState: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                // The state is reused only when the stored time is still later than the reflected
                // clock's reading. A missing array or an expired time falls through to the
                // reflective factory below.
                longValue = ((ClockMethodHolder.members[0] as Method).invoke(null) as Number).toLong()
                if (storedTime > longValue) {
                    val cached = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    cached[0] = times
                    cached[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val myUid = Process.myUid()
                    val inverted = myUid.inv()
                    val uidMix = BitMixer.mix(
                        (myUid or 0xda166be4.toInt()).inv() or 0x5411400 or (inverted or 0x65f9fe5b).inv(),
                        521,
                        (0x45517e40 or myUid) * 521 +
                            (((inverted or 0x45517e40).inv() or 0x25e9941b) * -1042 - 2134930162),
                        163575120
                    )
                    // Three xorshift steps with shifts 13, 17 and 5 scramble the mixed uid into
                    // the new seed. For uidMix = 1 they give 8193, then 8193, then 270369.
                    val shifted = uidMix xor (uidMix shl 13)
                    val shifted2 = shifted xor (shifted ushr 17)
                    (cached[1] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                    cachedState = cached
                }
            }
            val state: Array<Any?> = cachedState ?: run {
                // With no reusable state, a class name and a method name are decoded from
                // encodedBytes. That public static method is then called with one int argument to
                // produce a fresh array with the same layout.
                val created = try {
                    val args = arrayOf<Any?>(163575120)
                    val table = encodedBytes!!
                    val first = table[41]
                    val second = table[38]
                    val third = table[15]
                    val className = arrayOfNulls<Any>(1)
                    decodeString(first, third.toShort(), second.toInt(), className)
                    val targetClass = Class.forName(className[0] as String)
                    val adjusted = (seedOffset - 1).toByte()
                    val base = table[41]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(adjusted, (base.toInt() or 0x25).toByte().toShort(), base.toInt(), methodName)
                    targetClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the invoked method in
                    // InvocationTargetException, so the cause is rethrown when there is one.
                    throw e.cause ?: e
                }
                longValue = (created[0] as LongArray)[0]
                created
            }
            // On the cached path longValue is the clock reading, and on the factory path it is the
            // new array's stored time. Either way 4948 is added, and the array is published
            // through StateFieldTarget's field.
            val expiry = longValue + 4948L
            (state[0] as LongArray)[0] = expiry
            (StateFieldTarget.members[0] as Field).set(null, state)
            val seed = (state[1] as IntArray)[0]
            // The lines below rely on three identities: (a or b)*2 - (a xor b) = a + b, (a xor b)
            // + (a and b)*2 = a + b, and inv(x) = -x - 1. Under these, square reduces to seed*seed
            // - 1523218078*seed and bit to highPart + 1, all in wrapping Int arithmetic.
            val square = seed * seed - (-(1523218078 * seed)).inv() - 1
            val scaled = -(seed * -792905286)
            val sum = ((square or scaled) shl 1) - (scaled xor square) - -1100105616
            val high = sum shr 21
            val highPart = ((high xor 0xfffff001.toInt()) + ((high and 0xffe.inv()) shl 1)) / 2048
            val bit = (highPart xor 1) + ((highPart and 1) shl 1)
            val mid = sum shr 18
            val folded = -(CaptureUtils.combine(
                (mid or 0xffff8001.toInt()) shl 1,
                mid xor 0xffff8001.toInt(),
                16384,
                -1
            ) xor ((sum xor bit) + ((bit and sum) shl 1))) - -1
            val foldedHigh = folded shr 21
            val foldedPart = ((foldedHigh xor 0xfffff001.toInt()) + ((foldedHigh and 0xffe.inv()) shl 1)) / 2048
            val parity = ((foldedPart or 1) shl 1) - (foldedPart xor 1)
            "25/19/8/0/context".substring(18060 / ((folded and -((parity and 1) + (parity or 1))) * 1806))
            return context
        }

        // Same as checkContext, with the values used by the styled constructor.
        @Suppress("UNCHECKED_CAST")
        private fun checkStyledContext(context: Context): Context {
            // The steps match checkContext, but the uid mix constants, the factory argument, the
            // class-name decode offsets, the expiry step of 4852 and the final arithmetic all
            // differ. The method name is decoded exactly as there.
            val stored = (StateFieldHolder.members[0] as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var cachedState: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                longValue = ((ClockMethodHolder.members[0] as Method).invoke(null) as Number).toLong()
                if (storedTime > longValue) {
                    val cached = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    cached[0] = times
                    cached[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val myUid = Process.myUid()
                    val inverted = myUid.inv()
                    val uidMix = BitMixer.mix(
                        (myUid or 0xaf028b76.toInt()).inv() or 0xa008952 or (0x1a3d9dd2 or inverted).inv(),
                        904,
                        ((inverted or 0x5afdfddb).inv() or (0xefc2eb7f.toInt() or myUid).inv()) * 904 +
                            (((0xe5c2622d.toInt() or myUid).inv() or (0x50fd7489 or inverted).inv()) * -1808 + 365747235),
                        -148943684
                    )
                    val shifted = uidMix xor (uidMix shl 13)
                    val shifted2 = shifted xor (shifted ushr 17)
                    (cached[1] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                    cachedState = cached
                }
            }
            val state: Array<Any?> = cachedState ?: run {
                val created = try {
                    val args = arrayOf<Any?>(-148943684)
                    val table = encodedBytes!!
                    val first = table[21]
                    val second = table[38]
                    val className = arrayOfNulls<Any>(1)
                    decodeString(first, (second.toInt() or 0x2a).toByte().toShort(), second.toInt(), className)
                    val targetClass = Class.forName(className[0] as String)
                    val adjusted = (seedOffset - 1).toByte()
                    val base = table[41]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(adjusted, (base.toInt() or 0x25).toByte().toShort(), base.toInt(), methodName)
                    targetClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                longValue = (created[0] as LongArray)[0]
                created
            }
            val expiry = longValue + 4852L
            (state[0] as LongArray)[0] = expiry
            (StateFieldTarget.members[0] as Field).set(null, state)
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(121757844 * seed)
            // sum is square + scaled, and total adds offset the same way. So mixed equals
            // seed*seed - 121757844*seed - 907658434*seed + 0x7c7afe39, wrapping on overflow.
            val sum = (square xor scaled) + ((square and scaled) shl 1)
            val offset = -(seed * 907658434)
            val total = ((sum or offset) shl 1) - (offset xor sum)
            val mixed = ((total or 0x7c7afe39) shl 1) - (0x7c7afe39 xor total)
            val high = mixed shr 19
            val highPart = ((high and 0x3ffe.inv()) + (high or 0xffffc001.toInt())) / 8192
            val bit = (highPart and 1) + (highPart or 1)
            val top = mixed shr 24
            val folded = -(CaptureUtils.combine(
                (top or 0xfffffe01.toInt()) shl 1,
                top xor 0xfffffe01.toInt(),
                256,
                -1
            ) xor ((mixed xor bit) + ((bit and mixed) shl 1))) + 8
            val foldedHigh = folded shr 20
            val foldedPart = ((foldedHigh and 0x1ffe.inv()) + (foldedHigh or 0xffffe001.toInt())) / 4096
            val parity = ((foldedPart or 1) shl 1) - (foldedPart xor 1)
            "29,22,context".substring(84576 / ((folded and -(((parity or 1) shl 1) - (parity xor 1))) * 1762))
            return context
        }

        @JvmStatic
        fun deliverBitmap(view: CaptureView, result: Bitmap?, frameFlag: Boolean) {
            // With frameFlag true the bitmap, possibly null, goes to onFrameCaptured; with it
            // false, onFrameReset is called instead. With no listener nothing happens, and the
            // counters are left as they were.
            if (frameFlag) {
                val listener = view.cameraListener
                if (listener != null) {
                    val idx = nextStateSlot + 43
                    stateSlot = idx % 128
                    if (idx % 2 != 0) {
                        (listener as CaptureActivity).onFrameCaptured(result)
                        throw NullPointerException()
                    }
                    (listener as CaptureActivity).onFrameCaptured(result)
                }
            } else {
                val listener = view.cameraListener
                if (listener != null) {
                    val idx = nextStateSlot + 97
                    stateSlot = idx % 128
                    if (idx % 2 != 0) {
                        (listener as CaptureActivity).onFrameReset()
                        throw NullPointerException()
                    }
                    (listener as CaptureActivity).onFrameReset()
                }
            }
        }

        // Decodes a string from encodedBytes into result[0].
        @JvmStatic
        fun decodeString(b: Byte, s: Short, i: Int, result: Array<Any?>) {
            // The output has 39 - b bytes, so b must be below 39. The first byte is 118 - i, and
            // each later byte k adds table[s + 4 + k] - 2 to the running value, stored truncated
            // to a byte. With b = 38 the loop returns after one byte and never indexes the table.
            val length = 39 - b
            var s2 = s + 4
            var idx = 118 - i
            val buffer = ByteArray(length)
            val table = encodedBytes
            var j = 0
            if (table == null) {
                idx = length + idx - 2
            }
            while (true) {
                buffer[j] = idx.toByte()
                if (++j == length) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so the
                    // string has exactly length characters.
                    result[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                s2++
                idx = idx + table!![s2] - 2
            }
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf(
                57, 77, -42, -57, 7, -74, 65, 14, -14, -3, -52, 53, 15, -8, 16, -1,
                -4, -3, -52, 71, -13, 9, -59, 56, -52, 57, -53, 57, -50, -11, 39, -3,
                4, 40, 5, 10, -50, 46, 1, -6, 5, 0, -19, 13, 11, -14, -20, 25,
                7, -74, 65, 14, -14, -3, -52, 53, 15, -8, 16, -1, -4, -3, -52, 71,
                -13, 9, -59, 56, -52, 60, -56, 74, -19, 13, 11, -14, 16
            )
            seedOffset = 33
        }

        @JvmStatic
        fun createOverlay(view: CaptureView): ScanOverlayView {
            val overlay = ScanOverlayView(view.context)
            val ctx = overlay.context
            overlay.layoutParams = ViewParamsFactory.createFrameParams(ctx, -1)
            nextStateSlot = (stateSlot + 121) % 128
            return overlay
        }

        // Property initializers run first, then this block. The seedOffset = 0 assignment is
        // overwritten by initEncodedBytes, which leaves 33 and the filled table in place before
        // either context check can read them.
        init {
            seedOffset = 0
            initEncodedBytes()
            stateSlot = 0
            nextStateSlot = 1
        }
    }

    /**
     * Each read sets nextStateSlot to (stateSlot + 37) % 128 and returns overlayLazy's value cast
     * to ScanOverlayView. With stateSlot 0 the update gives 37, which is odd, so the lower return
     * is taken.
     */
    val overlay: ScanOverlayView
        get() {
            val updated = stateSlot + 37
            nextStateSlot = updated % 128
            if (updated % 2 == 0) {
                val value = overlayLazy.value as ScanOverlayView
                @Suppress("DIVISION_BY_ZERO")
                val quotient = 48 / 0
                return value
            }
            return overlayLazy.value as ScanOverlayView
        }

    /**
     * Passes the overlay as the only element of args to drawRoundRectFrame, together with four
     * RandomSource3 values and two fixed constants. The value named seed is drawn before the other
     * three.
     */
    fun drawOverlay() {
        val updated = stateSlot + 77
        nextStateSlot = updated % 128
        if (updated % 2 == 0) {
            val args = arrayOf<Any?>(overlay)
            val seed = RandomSource3.nextValue()
            ScanOverlayView.drawRoundRectFrame(
                RandomSource3.nextValue(),
                RandomSource3.nextValue(),
                -1030864525,
                RandomSource3.nextValue(),
                seed,
                1030864526,
                args
            )
            throw NullPointerException()
        }
        val args = arrayOf<Any?>(overlay)
        val seed = RandomSource3.nextValue()
        ScanOverlayView.drawRoundRectFrame(
            RandomSource3.nextValue(),
            RandomSource3.nextValue(),
            -1030864525,
            RandomSource3.nextValue(),
            seed,
            1030864526,
            args
        )
    }

    /**
     * Notifies the listener, if any, through onFrameReset, then makes the overlay paint
     * transparent. postInvalidate may be called from any thread, so the cleared paint shows on the
     * next draw. The ScanOverlayView counters are stepped around the paint change.
     */
    fun resetOverlayColor() {
        val nextState = nextStateSlot
        val updated = nextState + 95
        stateSlot = updated % 128
        if (updated % 2 != 0) {
            throw NullPointerException()
        }
        cameraListener?.let {
            stateSlot = (nextState + 73) % 128
            (it as CaptureActivity).onFrameReset()
        }
        val overlayView = overlay
        ScanOverlayView.nextStateSlot = (ScanOverlayView.stateSlot + 47) % 128
        overlayView.overlayPaint.color = Color.TRANSPARENT
        overlayView.postInvalidate()
        ScanOverlayView.nextStateSlot = (ScanOverlayView.stateSlot + 97) % 128
    }

    /**
     * The listener is stored before resetOverlayColor runs, so the new listener itself receives
     * onFrameReset. Setting the same listener again repeats the reset.
     */
    fun setCameraListener(listener: MarkerInterfaceP) {
        val updated = stateSlot + 89
        nextStateSlot = updated % 128
        if (updated % 2 == 0) {
            cameraListener = listener
            resetOverlayColor()
            @Suppress("DIVISION_BY_ZERO")
            val quotient = 65 / 0
            return
        }
        cameraListener = listener
        resetOverlayColor()
    }
}
