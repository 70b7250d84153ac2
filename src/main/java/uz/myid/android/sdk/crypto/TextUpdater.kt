/*
 * A Runnable that writes a fixed string into one of CaptureActivity's text views. Index 0 targets
 * the TextView held by titleViewLazy, and any other index targets the view returned by
 * statusView(). Along the way it steps CaptureActivity.nextSlot and recentSlot modulo 128.
 */
package uz.myid.android.sdk.crypto

import android.widget.TextView

class TextUpdater(
    @JvmField val activity: CaptureActivity,
    @JvmField val text: String,
    @JvmField val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                CaptureActivity.nextSlot = (CaptureActivity.recentSlot + 5) % 128
                val newSlot = activity.titleViewLazy
                val updated = CaptureActivity.nextSlot + 43
                CaptureActivity.recentSlot = updated % 128
                if (updated % 2 != 0) {
                    newSlot.value as TextView
                    throw NullPointerException()
                }
                // Reads value from titleViewLazy and casts it, which fails with ClassCastException
                // if the value is anything other than a TextView.
                val view = newSlot.value as TextView
                val r0 = CaptureActivity.nextSlot + 67
                CaptureActivity.recentSlot = r0 % 128
                if (r0 % 2 != 0) {
                    throw NullPointerException()
                }
                // Android only allows a TextView's text to be changed on the main thread, so this
                // runnable has to run there.
                view.text = text
                val last = CaptureActivity.nextSlot + 19
                CaptureActivity.recentSlot = last % 128
                if (last % 2 != 0) {
                    throw NullPointerException()
                }
            }

            else -> {
                val remapped = CaptureActivity.nextSlot + 105
                CaptureActivity.recentSlot = remapped % 128
                if (remapped % 2 == 0) {
                    activity.statusView().text = text
                } else {
                    activity.statusView().text = text
                    throw NullPointerException()
                }
            }
        }
    }
}
