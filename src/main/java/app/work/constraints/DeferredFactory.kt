/*
 * Produces a value on demand, with the work chosen by kind and the payload cast to whatever that
 * kind expects. The branches are independent. Some build objects such as a state array, Matrix,
 * Canvas, MediaFormat, database helper or BigInteger. Others run side effects, such as setting a
 * flag, evicting a cache entry or releasing a resource. A payload of the wrong type for its kind
 * fails with ClassCastException.
 */
package app.work.constraints

import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import app.coroutine.Releasable
import app.database.DatabaseOpenHelper
import app.database.DatabaseSpec
import app.graphics.BitmapHolder
import app.ids.PackedId
import app.io.SharedFileCache
import app.net.Connection
import app.shared.CodecSetup
import app.supply.ValueSupplier
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.U0
import io.sentry.android.replay.r_2
import io.sentry.android.replay.screenshot.c_2
import io.sentry.android.replay.video.a_2
import java.io.File
import java.math.BigInteger
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class DeferredFactory(private val kind: Int, private val payload: Any?) : () -> Any? {
    /**
     * The function-only constructor selects kind 7, which invokes the function and turns an
     * unverified SSL peer into an empty list.
     */
    constructor(function: () -> Any?) : this(7, function)

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 yields an all-null array with one ConstraintsState slot per payload element;
            // SuspendingBlockRunner passes this as the array factory to combineInternal.
            0 -> arrayOfNulls<ConstraintsState>((payload as Array<*>).size)
            1 -> (payload as ValueSupplier<Any?>).supply()
            2 -> (payload as r_2).x0.set(true)
            3 -> {
                val recorder = payload as c_2
                Matrix().apply { preScale(recorder.d.scaleFactorX, recorder.d.scaleFactorY) }
            }
            4 -> Canvas((payload as BitmapHolder).lazyBitmap.value)
            5 -> {
                val configPayload = payload as CodecSetup
                val config = configPayload.config as a_2
                val options = configPayload.options as SentryOptions
                // Starts from config.e and narrows it only when the encoder reports a bit-rate
                // range that excludes it.
                var bitRate = config.e
                // Any failure while querying codec capabilities is logged and swallowed, so the
                // unclamped bit rate is kept and the format is still built.
                try {
                    val mediaCodecInfo = (configPayload.codec as MediaCodec).codecInfo
                    val encoderCapabilities = mediaCodecInfo.getCapabilitiesForType("video/avc")
                    val videoCapabilities = encoderCapabilities.getVideoCapabilities()
                    if (videoCapabilities != null) {
                        val bitrateRange = videoCapabilities.bitrateRange
                        if (!bitrateRange.contains(bitRate)) {
                            options.logger.g(
                                SentryLevel.DEBUG,
                                "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one"
                            )
                            // With a supported range of 64000 to 10000000, a request of 20000000
                            // becomes 10000000.
                            bitRate = bitrateRange.clamp(bitRate)
                        }
                    }
                } catch (e: Throwable) {
                    options.logger.f(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
                }
                MediaFormat.createVideoFormat("video/avc", config.b, config.c).apply {
                    setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                    setInteger("bitrate", bitRate)
                    setFloat("frame-rate", config.d.toFloat())
                    setInteger("i-frame-interval", 6)
                }
            }
            6 -> payload as List<*>
            7 -> try {
                (payload as () -> List<*>).invoke()
            } catch (_: SSLPeerUnverifiedException) {
                // An unverified SSL peer maps to an empty list instead of propagating the
                // exception.
                emptyList<List<*>>()
            }
            8 -> {
                val file = payload as File
                // Eviction happens while holding SharedFileCache.lock, keyed by the file's
                // absolute path.
                synchronized(SharedFileCache.lock) {
                    SharedFileCache.cache.remove(file.absolutePath)
                }
                Unit
            }
            9 -> (payload as Releasable).release()
            10 -> {
                val spec = payload as DatabaseSpec
                val path = spec.name
                var databaseOpenHelper: DatabaseOpenHelper
                // A null name, or useNoBackupDir false, passes the name through unchanged;
                // otherwise the name becomes an absolute path under the context's no-backup files
                // directory.
                if (path == null || !spec.useNoBackupDir) {
                    databaseOpenHelper = DatabaseOpenHelper(
                        spec.context,
                        spec.name,
                        U0(9),
                        spec.dispatcher,
                        spec.verbose
                    )
                } else {
                    val databaseFile = File(spec.context.noBackupFilesDir, path)
                    val databaseNoBackupHelper = DatabaseOpenHelper(
                        spec.context,
                        databaseFile.absolutePath,
                        U0(9),
                        spec.dispatcher,
                        spec.verbose
                    )
                    databaseOpenHelper = databaseNoBackupHelper
                }
                // Write-ahead logging follows spec.enableWal on both paths before the helper is
                // returned.
                databaseOpenHelper.setWriteAheadLoggingEnabled(spec.enableWal)
                databaseOpenHelper
            }
            // Throws if the connection has no handshake; every peer certificate is cast to
            // X509Certificate.
            11 -> (payload as Connection).handshake!!.peerCertificates().map { it as X509Certificate }
            12-> {
                val file = (payload as () -> File).invoke()
                // A name with no dot yields an empty extension and fails the check;
                // "data.preferences_pb" passes and its absolute file is returned.
                check(file.name.substringAfterLast('.', "") == "preferences_pb") {
                    "File extension for file: " + "$file does not match required extension for Preferences" + " file: " + "preferences_pb"
                }
                file.absoluteFile
            }
            else -> {
                // Joins high, mid and low, shifting by 32 bits each step; high 1, mid 2, low 3
                // gives 2^64 + 2·2^32 + 3.
                var value = BigInteger.valueOf((payload as PackedId).high)
                value = value.shiftLeft(32).or(BigInteger.valueOf(payload.mid))
                value.shiftLeft(32).or(BigInteger.valueOf(payload.low))
            }
        }
    }
}
