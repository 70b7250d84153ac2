/*
 * Converts an Orientation value into the string spelling of its constant name.
 */
package app.bridge

import display.Orientation

/**
 * Maps an [Orientation] to its constant name.
 */
object OrientationNames {
    /**
     * With no else branch, the when must cover every Orientation value.
     */
    fun orientationName(orientation: Orientation) = when(orientation) {
        Orientation.PORTRAIT_UP -> "PORTRAIT_UP"
        Orientation.PORTRAIT_DOWN -> "PORTRAIT_DOWN"
        Orientation.LANDSCAPE_LEFT -> "LANDSCAPE_LEFT"
        Orientation.LANDSCAPE_RIGHT -> "LANDSCAPE_RIGHT"
    }
}
