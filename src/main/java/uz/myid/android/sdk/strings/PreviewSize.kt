/*
 * Holds a fixed 480 by 640 Size, kept as the single shared instance PreviewSize.size.
 */
package uz.myid.android.sdk.strings

import android.util.Size

object PreviewSize {
    @JvmField
    val size = Size(480, 640)
}
