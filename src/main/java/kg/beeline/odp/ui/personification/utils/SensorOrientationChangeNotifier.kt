/*
 * Maps raw sensor degrees to a quarter-turn rotation and notifies listeners only when that
 * rotation changes. The first addListener turns the sensor on, and a remove that empties the list
 * turns it off.
 */
package kg.beeline.odp.ui.personification.utils

import android.content.Context
import android.view.OrientationEventListener

/**
 * Tells its listeners the device rotation (0, 90, 180 or 270) when it changes; the sensor runs
 * only while someone listens.
 */
class SensorOrientationChangeNotifier(context: Context) {

    interface Listener {
        fun onOrientationChange(orientation: Int)
    }

    private val listeners = mutableListOf<Listener>()
    /**
     * Starts at 0, so a first upright reading notifies no one. It is kept while the sensor is off.
     */
    private var orientation = 0

    private val eventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == ORIENTATION_UNKNOWN) return
            // Rounds to the nearest quarter turn: 44 gives 89/90=0, so 0; 45 gives 90; 350 gives
            // 395/90=4, which wraps to 0.
            val rounded = (degrees + 45) / 90 % 4 * 90
            if (rounded != orientation) {
                orientation = rounded
                listeners.forEach { it.onOrientationChange(rounded) }
            }
        }
    }

    fun addListener(listener: Listener) {
        if (listeners.isEmpty()) eventListener.enable()
        if (listener !in listeners) listeners.add(listener)
    }

    fun remove(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) eventListener.disable()
    }
}
