/*
 * Runnable for ActivityHelper whose kind picks the work. Kind 0 calls into the activity through
 * its dispatch table, with the activity as the only argument. Any other kind hides the primary
 * layout and shows the secondary one. The ActivityHelper counters written here are the same static
 * fields that FlowResultHandler updates.
 */
package uz.myid.android.sdk.idflow

import noise.NoiseSource
import app.util.ViewUtils

class FlowRunnable(
    @JvmField val owner: ActivityHelper,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val charTable = ActivityHelper.charTable
                val args = arrayOf<Any?>(owner)
                val first = NoiseSource.next()
                val second = NoiseSource.next()
                // The activity's handler is reached through its dispatch table.
                ActivityHelper.dispatch(NoiseSource.next(), second, -1338002989, NoiseSource.next(), 1338002992, first, args)
                return
            }

            else -> {
                val step = ActivityHelper.counterPrimary + 51
                ActivityHelper.counterSecondary = step % 128
                if (step % 2 != 0) {
                    // Both layouts are fetched from owner on each run, so the swap acts on
                    // whatever views the activity returns at that moment.
                    val layout = owner.primaryLayout()
                    ViewUtils.hide(layout)
                    val layout1 = owner.secondaryLayout()
                    ViewUtils.show(layout1)
                    return
                }
                val layout = owner.primaryLayout()
                ViewUtils.hide(layout)
                val layout1 = owner.secondaryLayout()
                ViewUtils.show(layout1)
                throw NullPointerException()
            }
        }
    }
}
