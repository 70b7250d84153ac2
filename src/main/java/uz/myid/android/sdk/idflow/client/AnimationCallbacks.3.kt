package uz.myid.android.sdk.idflow.client

import android.animation.Animator
import app.net.SlotProvider

// Forwards animation state changes to the client: true when an animation starts, false otherwise.
class AnimationCallbacks : Animator.AnimatorListener {
    /**
     * May be null; it goes into the dispatch array as it is.
     */
    @JvmField
    var client: IDFlowClient? = null

    override fun onAnimationCancel(animator: Animator) {

        val listener = client
        val step = phase + 9
        cursor = step % 128

        if (step % 2 != 0) {
            val first = SlotProvider.nextSlot()
            val second = SlotProvider.nextSlot()
            IDFlowClient.dispatch(
                SlotProvider.nextSlot(),
                -1701499987,
                SlotProvider.nextSlot(),
                first,
                1701499987,
                second,
                arrayOf(listener, false)
            )
        } else {
            val first = SlotProvider.nextSlot()
            val second = SlotProvider.nextSlot()
            IDFlowClient.dispatch(
                SlotProvider.nextSlot(),
                -1701499987,
                SlotProvider.nextSlot(),
                first,
                1701499987,
                second,
                arrayOf(listener, false)
            )
        }
        // Overwrites the cursor set above, so after a cancel it depends only on phase; for
        // example, phase 10 gives 39.
        cursor = (phase + 29) % 128
    }

    override fun onAnimationEnd(animator: Animator) {
        phase = (cursor + 7) % 128
        // first and second are drawn before the two inline nextSlot() calls, which Kotlin
        // evaluates left to right. Dispatch therefore gets the third and fourth draws in positions
        // one and three, and the first two draws in positions four and six. Reordering these lines
        // changes that mapping.
        val first = SlotProvider.nextSlot()
        val second = SlotProvider.nextSlot()
        IDFlowClient.dispatch(
            SlotProvider.nextSlot(),
            -1701499987,
            SlotProvider.nextSlot(),
            first,
            1701499987,
            second,
            arrayOf(client, false)
        )
        val step = cursor + 7
        phase = step % 128
        if (step % 2 != 0) {
            return
        }
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animator: Animator) {
        val listener = client
        val step = phase + 91
        cursor = step % 128

        if (step % 2 != 0) {
            val first = SlotProvider.nextSlot()
            val second = SlotProvider.nextSlot()
            IDFlowClient.dispatch(
                SlotProvider.nextSlot(),
                -1701499987,
                SlotProvider.nextSlot(),
                first,
                1701499987,
                second,
                arrayOf(listener, false)
            )
            return
        }
        val first = SlotProvider.nextSlot()
        val second = SlotProvider.nextSlot()
        IDFlowClient.dispatch(
            SlotProvider.nextSlot(),
            -1701499987,
            SlotProvider.nextSlot(),
            first,
            1701499987,
            second,
            arrayOf(listener, false)
        )
    }

    override fun onAnimationStart(animator: Animator) {
        cursor = (phase + 15) % 128
        val first = SlotProvider.nextSlot()
        val second = SlotProvider.nextSlot()
        // Only this callback sends true; the other three send false.
        IDFlowClient.dispatch(
            SlotProvider.nextSlot(),
            -1701499987,
            SlotProvider.nextSlot(),
            first,
            1701499987,
            second,
            arrayOf(client, true)
        )
        val step = cursor + 15
        phase = step % 128
        if (step % 2 != 0) {
            return
        }
        throw ArithmeticException("/ by zero")
    }

    companion object {
        @JvmField
        var byteTable: ByteArray? = null

        @JvmField
        var blockSize: Int = 0

        @JvmField
        var altByteTable: ByteArray? = null

        /**
         * Shared by every instance, so callbacks from different animators advance the same
         * counter. With non-negative sums, each % 128 keeps it within 0..127.
         */
        @JvmField
        var cursor: Int = 0

        @JvmField
        var phase: Int = 0

        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf(113, 33, -105, -35, -4, -33, 9, -30, -19, -27, 34)
            blockSize = 187
        }

        @JvmStatic
        fun initAltByteTable() {
            altByteTable = byteArrayOf(39, -97, 28, 114)
        }
    }
}
