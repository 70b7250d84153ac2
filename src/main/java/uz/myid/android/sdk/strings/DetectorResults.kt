/*
 * Holds the outcome of one detector run: results and errors maps keyed by detector, plus count,
 * width and timeoutMillis. It lets callers look up the result for one detector. Its companion
 * keeps a cached process id that is refreshed from Process.myPid() only periodically.
 */
package uz.myid.android.sdk.strings

import android.os.Process
import com.google.mlkit.vision.interfaces.Detector
import java.util.HashMap

class DetectorResults(
    @JvmField val results: HashMap<Any, Any>,
    @JvmField val count: Int,
    @JvmField val width: Int,
    @JvmField val timeoutMillis: Long,
    @JvmField val errors: HashMap<Any, Any>,
) {
    /**
     * Throws IllegalArgumentException for a detector found in neither map. A detector found only
     * in errors passes the check but returns null, because the value is read from results alone.
     */
    fun getResult(detector: Detector<*>): Any? {
        seqNext = (counter + 47) % 128
        val step = counter + 43
        seqNext = step % 128
        if (step % 2 == 0) {
            results.containsKey(detector)
            throw NullPointerException()
        }
        val found: Int
        if (!results.containsKey(detector) && !errors.containsKey(detector)) {
            found = 0
        } else {
            counter = (seqNext + 113) % 128
            found = 1
        }
        if (found == 0) {
            throw IllegalArgumentException("The detector does not exist")
        }
        // Because cancellations are also stored in results, the value returned here can be a
        // CancellationException rather than a detector output.
        val result = results[detector]
        counter = (seqNext + 25) % 128
        return result
    }

    fun width(): Int {
        seqNext = (counter + 123) % 128
        val step = seqNext + 47
        counter = step % 128
        val value = width
        if (step % 2 != 0) {
            val trap = 16 / 0
        }
        return value
    }

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var seqNext: Int = 1

        @JvmField
        var pidCounter: Int = 0

        @JvmField
        var processId: Int = 0

        // Refreshes the cached process id once every 8344085 calls.
        @JvmStatic
        fun processId(): Int {
            val current = pidCounter
            // The first call sees pidCounter 0 and remainder 0, so it always reads myPid. Calls 2
            // through 8344085 return the cached value, and call 8344086 reads myPid again.
            val remainder = current % 8344085
            pidCounter = current + 1
            if (remainder != 0) {
                return processId
            }
            processId = Process.myPid()
            return processId
        }
    }
}
