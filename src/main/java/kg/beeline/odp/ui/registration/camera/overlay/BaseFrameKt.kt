/*
 * Converts dp to pixels with the system display density, so 16 at density 3 gives 48f.
 */
@file:JvmName("BaseFrameKt")

package kg.beeline.odp.ui.registration.camera.overlay

import android.content.res.Resources

fun getDp(dp: Int): Float {
    return (dp * Resources.getSystem().displayMetrics.density)
}
