/*
 * Wraps an action in a click listener that drops repeated clicks on the same view within
 * debounceMillis. Click times are tracked per view.
 */
package uz.myid.android.sdk.click

import B.k
import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

class DebouncedClickListener(
    @JvmField val action: Function0<Unit> = k(27),
    @JvmField val debounceMillis: Long = 500L
) : View.OnClickListener {

    @JvmField
    val lastClickTimes = WeakHashMap<View, Long>()

    override fun onClick(view: View) {
        val lastClickTime = lastClickTimes[view]
        val currentTime = SystemClock.uptimeMillis()
        // The time is stored even for ignored clicks, so steady tapping stays ignored. For
        // example, clicks at 0, 400 and 800 ms run the action only at 0.
        lastClickTimes[view] = currentTime

        // Clicks on the same view within debounceMillis of the previous one are ignored
        if (lastClickTime == null || currentTime - lastClickTime > debounceMillis) {
            action?.invoke()
        }
    }
}
