/*
 * Holds a fixed 480 by 640 Size, kept as one shared instance in CaptureSize.size.
 */
package uz.myid.android.sdk.strings

import android.util.Size

object CaptureSize {
    @JvmField
    val size = Size(480, 640)
}
