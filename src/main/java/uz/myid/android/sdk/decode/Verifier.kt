/*
 * Requests an integrity verdict and reports it through a VerifyCallback. verify hashes a decoded
 * string, asks the AttestationClient held in listener for a verdict and forwards a successful
 * result. On failure it clears listener, stores the error text as token and calls itself, so the
 * second pass reports the stored code and token instead. The companion holds a table and counters
 * shared by every instance, each kept in 0..127 by taking it modulo 128. decodeString turns an
 * encoded literal into a String through two reflectively loaded static methods, and dispatch
 * either installs a client or turns an exception into a (code, message) pair.
 */
package uz.myid.android.sdk.decode

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import callback.VerifyCallback

import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2

import guard.runtime.strings.CipherState
import guard.runtime.strings.reflect.ReflectionCache

import integrity.ApiException
import integrity.AttestationClient
import integrity.VerdictRequest

import java.lang.reflect.Method

import lang.Unit

import app.core.Task
import app.core.TaskExecutors

import verdict.VerdictConstants
import verdict.VerdictOptOut

class Verifier() : Hasher {

    /**
     * Attestation client used by verify; while it is null, verify makes no request and reports
     * code and token directly.
     */
    @JvmField var listener: AttestationClient? = null
    /**
     * Status code handed to the callback when verify has no client.
     */
    @JvmField var code: Int? = null
    /**
     * Message handed to the callback together with code; a failed request fills it with the
     * exception's localized message.
     */
    @JvmField var token: String? = null

    constructor(marker: Int) : this()

    /**
     * Stores the code and moves the shared cycle counter forward from phase; code is the only
     * instance field it writes.
     */
    public fun setCode(code: Int?) {
        val sum = phase + 93
        cycle = sum % 128
        val parity = sum % 2
        this.code = code
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Stores the token and moves both counters: from phase 0, cycle becomes 33 and phase becomes
     * (33 + 31) % 128 = 64.
     */
    public fun setToken(token: String?) {
        val next = (phase + 33) % 128
        cycle = next
        this.token = token
        phase = (next + 31) % 128
    }

    /**
     * Reports through callback.onResult either (null, code, token) when no client is set, or
     * (result, null, null) after a successful verdict request.
     */
    fun verify(callback: VerifyCallback)
    {
        val current = listener
        var updateListener: Task? = null
        // No client: report the stored code and token with a null result and return without making
        // any request.
        if (current == null) {
            var counter = cycle
            val first = counter + 95
            phase = first % 128
            if (first % 2 != 0) {
                throw NullPointerException()
            }
            val currentCode = code
            val second = counter + 3
            phase = second % 128
            if (second % 2 != 0) {
                throw NullPointerException()
            }
            val third = counter + 109
            phase = third % 128
            if (third % 2 != 0) {
                throw NullPointerException()
            }
            val currentToken = token
            counter += 49
            phase = counter % 128
            callback.onResult(null, currentCode, currentToken)
            return
        }

        // seed is 1 minus the sign of the uptime. For example, an uptime of 5000 ms gives 1 - 1 =
        // 0, an uptime of 0 gives 1, and a negative one gives 2.
        val uptimeMillis = SystemClock.uptimeMillis()
        val seed = 1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decodeString("", seed, out)
        // decodeString writes its result into out[0], and the interned text becomes the input to
        // the hash.
        val input = (out[0] as String).intern()
        val hashStep = phase + 69
        cycle = hashStep % 128
        if (hashStep % 2 == 0) {
            super.sha256Hex(input)
            throw NullPointerException()
        }
        // The hash of the decoded text is the request hash sent with the verdict request.
        val requestHash = super.sha256Hex(input)
        var counter = phase
        val checkStep = counter + 59
        cycle = checkStep % 128
        if (checkStep % 2 == 0) {
            val quotient = 43 / 0
        }
        // If listener is null at this read, updateListener stays null and the apply block below is
        // skipped, so no callback fires.
        val client = listener
        if (client != null) {
            counter += 111
            cycle = counter % 128
            if (counter % 2 == 0) {
                val verdictConstant = VerdictConstants.DEFAULT
                val optOut = VerdictOptOut.DEFAULT
                if (optOut != null) {
                    client.request(VerdictRequest(requestHash, optOut))
                    throw NullPointerException()
                }
                throw NullPointerException("Null verdictOptOut")
            }
            val verdictConstant = VerdictConstants.DEFAULT
            // A null VerdictOptOut.DEFAULT stops the request with a NullPointerException carrying
            // the message "Null verdictOptOut".
            val optOut = VerdictOptOut.DEFAULT
                ?: throw NullPointerException("Null verdictOptOut")
            // The returned Task is kept so that success and failure listeners can be attached to
            // it below.
            updateListener = client.request(VerdictRequest(requestHash, optOut))
        }

        updateListener?.apply {
            // Success delivers the verdict result on TaskExecutors.DEFAULT, with code and token
            // passed as null.
            addOnSuccessListener(TaskExecutors.DEFAULT) { result ->
                callback.onResult(result, null, null)
            }
            // Failure clears listener first, so the recursive verify takes the no-client branch
            // and reports the stored code with the exception message as token, instead of
            // requesting again.
            addOnFailureListener { exception ->
                listener = null
                setToken(exception.localizedMessage)
                verify(callback)
            }
            cycle = (phase + 79) % 128
        }
    }

    /**
     * The counters and table are static, so every Verifier instance and decodeString read and
     * advance the same values.
     */
    companion object {
        @JvmField var table: ByteArray? = null
        @JvmField var round: Int = 0
        @JvmField var step: Int = 0
        @JvmField var phase: Int = 0
        @JvmField var cycle: Int = 0
        const val KEY: Long = 5488063905842733565L

        /**
         * When the companion loads, this fills table and sets the starting counters: round 0, step
         * 1, phase 0 and cycle 1.
         */
        init {
            initTable()
            round = 0
            step = 1
            phase = 0
            cycle = 1
        }

        /**
         * Decodes an encoded string literal and stores the result in out[0].
         */
        @JvmStatic
        fun decodeString(encoded: String, seed: Int, out: Array<Any?>) {
            // The first four chars of the prepared buffer act as a header. Decoding starts at
            // position 4, and each later char is xored with buffer[position % 4], so position 9
            // mixes with buffer[1].
            round = (step + 37) % 128
            val chars = encoded.toCharArray()
            step = (round + 65) % 128
            val state = CipherState()
            val key = KEY
            // CipherState.prepare receives the encoded chars, the seed and a key formed by xoring
            // a constant with KEY. The char array it returns is decoded in place.
            val buffer = CipherState.prepare(0x74db0800c19b6d97L xor key, chars, seed)
            state.position = 4
            while (true) {
                val position = state.position
                if (position >= buffer.size) {
                    break
                }
                step = (round + 119) % 128
                // index is the position relative to the header, so position 4 gives index 0. It is
                // stored in state and passed as the offset argument.
                val index = position - 4
                state.index = index
                val mixed = (buffer[position].code xor buffer[position % 4].code).toLong()
                val offset = index.toLong()
                val charValue = try {
                    // Arguments for the per-char method, all longs: the mixed char, the offset and
                    // the key. The method returns the decoded Char.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = offset
                    args[0] = mixed
                    // ReflectionCache.lookup is tried first; the method name is assembled and the
                    // method loaded only on a cache miss.
                    var method = ReflectionCache.lookup(1675096588)
                    if (method == null) {
                        val prefix = KeyEvent.getDeadChar(0, 0).toChar()
                        var slot = 2632 - View.MeasureSpec.getMode(0)
                        val minVolume = AudioTrack.getMinVolume()
                        val span = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 26
                        val zero = 0.toByte()
                        val zeroCopy = zero
                        var current = zero * 3 + 67
                        val last = zeroCopy * 3
                        var cursor = 3 - zeroCopy * 3
                        val source = table
                        val nameBytes = ByteArray(last + 1)
                        var filled = -1
                        var savedSlot = 0
                        var savedCursor = 0
                        var pending: Int
                        if (source == null) {
                            savedSlot = slot
                            savedCursor = cursor
                            pending = 1
                        } else {
                            pending = 0
                        }
                        // Builds the method name byte by byte from the table.
                        while (true) {
                            // A pending pass adds cursor into current and restores the saved
                            // cursor and slot before the next byte is written.
                            if (pending != 0) {
                                current += cursor
                                cursor = savedCursor
                                slot = savedSlot
                                pending = 0
                                continue
                            }
                            filled++
                            nameBytes[filled] = current.toByte()
                            cursor++
                            if (filled == last) {
                                val name = java.lang.String(nameBytes, 0).toString()
                                val types = arrayOfNulls<Class<*>>(3)
                                val longType = java.lang.Long.TYPE
                                types[0] = longType
                                types[1] = longType
                                types[2] = longType
                                method = ReflectionCache.load(prefix, slot, span, -123084713, false, name, types)
                                break
                            }
                            savedSlot = slot
                            // Otherwise the next value is read from the table at cursor. The old
                            // current is parked in cursor so that the pending pass adds it to the
                            // value just read.
                            val next = source!![cursor]
                            savedCursor = cursor
                            cursor = current
                            current = next.toInt()
                            pending = 1
                        }
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (error: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException, so its
                    // cause is rethrown to surface the original error; an error without a cause is
                    // rethrown as is.
                    throw error.cause ?: error
                }
                // The decoded char overwrites its own slot, so the buffer is turned into output in
                // place.
                buffer[position] = charValue
                // Nothing else in this loop changes state.position. This call, which receives the
                // state in both arguments, is therefore what must advance the position for the
                // loop to end.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionCache.lookup(-1343565227)
                    if (method == null) {
                        method = ReflectionCache.load(
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            3009 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            25 - TextUtils.indexOf("", '0', 0, 0), 882163726, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                step = (round + 7) % 128
            }
            // The four header chars are dropped, so a prepared buffer of 10 chars yields a 6-char
            // string.
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        /**
         * Either installs a client and runs a follow-up, or maps an exception
         * to a (code, message) pair; the arguments select which one runs.
         */
        @JvmStatic
        fun dispatch(mode: Int, shift: Int, left: Int, right: Int, mask: Int, offset: Int, args: Array<Any?>): Any {
            // These bitwise mixes of left, right and mask only feed the selector check below.
            val notMask = mask.inv()
            val mixA = (notMask or left).inv()
            val mixB = (notMask or right).inv() or mixA or (left or right).inv()
            val mixC = (left.inv() or mask).inv() or (mask or right).inv()
            val mixD = (right.inv() or notMask).inv() or mixA
            // If the check returns anything other than 1, args must hold a Verifier, a no-argument
            // function and an AttestationClient. Otherwise args[0] must be an Exception.
            val selector = a2_2.C(mode, -349070011, 1821889583 * shift + (mask + left + offset))
            if (a2_2.e(selector, 94371840,
                    mode * 1925323067 + (shift * 347275089 + (offset * 921699455 +
                    (mixD * 62 + (mixC * -62 + (mixB * 62 + (left * 921699517 + (mask * 921699331 + 387174459))))))), -174063616,
                    -1436549120 * selector + (1723858944 * mode + (473956352 * shift + (1472200704 * offset + (448227522 * mixD +
                    (-448227522 * mixC + (mixB * 448227522 + (1920428227 * left + (575745661 * mask + 325058560))))))))) != 1) {
                // The client is set as the verifier's listener before the function runs; this
                // branch returns Unit.INSTANCE.
                val verifier = args[0] as Verifier
                @Suppress("UNCHECKED_CAST")
                val function = args[1] as () -> Any?
                val client = args[2] as AttestationClient
                phase = (cycle + 3) % 128
                verifier.listener = client
                function.invoke()
                phase = (cycle + 27) % 128
                return Unit.INSTANCE
            }
            // Exception branch: an ApiException maps to its status code and a name, and any other
            // exception gives a null code with its localized message.
            val error: Throwable = args[0] as Exception
            var counter = cycle
            phase = (counter + 55) % 128
            if (error is ApiException)
            {
                counter += 81
                phase = counter % 128
                if (counter % 2 != 0) {
                    error.status.statusCode
                    throw NullPointerException()
                }
                val code: Int? = error.status.statusCode
                // Known status codes map to fixed names, for example -3 gives (-3,
                // "NETWORK_ERROR"). An unknown code keeps its number and uses the localized
                // message.
                val message = when (error.status.statusCode)
                {
                    -100 -> "INTERNAL_ERROR"
                    -2   -> "PLAY_STORE_NOT_FOUND"
                    -12  -> "GOOGLE_SERVER_UNAVAILABLE"
                    -5   -> "APP_NOT_INSTALLED"
                    -16  -> "CLOUD_PROJECT_NUMBER_IS_INVALID"
                    -7   -> "APP_UID_MISMATCH"
                    -9   -> "CANNOT_BIND_TO_SERVICE"
                    -1   -> "API_NOT_AVAILABLE"
                    -3   -> "NETWORK_ERROR"
                    -18  -> "CLIENT_TRANSIENT_ERROR"
                    -8   -> "TOO_MANY_REQUESTS"
                    -17  -> "REQUEST_HASH_TOO_LONG"
                    // Status 0 is still reported with code 0 rather than a null code.
                    0    -> "NO_ERROR"
                    -14  -> "PLAY_STORE_VERSION_OUTDATED"
                    -6   -> "PLAY_SERVICES_NOT_FOUND"
                    -15  -> "PLAY_SERVICES_VERSION_OUTDATED"
                    -19  -> "INTEGRITY_TOKEN_PROVIDER_INVALID"
                    else -> error.localizedMessage
                }
                // The result is a Kotlin Pair returned as Any, so the caller must cast it to
                // unpack the code and message.
                return code to message
            }
            return null to error.localizedMessage
        }

        /**
         * Replaces table with a new empty array; the companion init calls this before setting the
         * counters.
         */
        @JvmStatic
        fun initTable() {
            table = byteArrayOf()
        }
    }
}
