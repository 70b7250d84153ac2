/*
 * Turns a remaining time into a percentage of the duration held in an s_2 value. Each call also
 * advances the shared counters seq and seqNext. The parity of those counters decides which
 * threshold check and which formula this call uses.
 */
package uz.myid.android.sdk.e.liveness

import F9.s_2

object PercentCalculator {

    @JvmField
    var seqNext = 0

    @JvmField
    var seq = 1

    init {
        if (65 % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun percentOf(size: s_2, remainingTime: Long): Double {
        val step = seqNext + 85
        var state = step % 128
        seq = state
        val parity = step % 2
        val total = size.X
        // Whichever parity applies, an X of zero or less returns 0.0, so the division below never
        // runs with a zero divisor.
        if (if (parity == 0) total > 1L else total > 0L) {
            state += 17
            var nextState = state % 128
            seqNext = nextState
            val nextParity = state % 2
            val remaining = remainingTime.toDouble()
            val totalValue = size.X.toDouble()
            // With nextParity zero, remainingTime 30 and X 120 give 30 / 120 * 100 = 25.0.
            val percent = (if (nextParity != 0) remaining + totalValue else remaining / totalValue) * 100.0
            nextState += 45
            seq = nextState % 128
            return percent
        }
        return 0.0
    }
}
