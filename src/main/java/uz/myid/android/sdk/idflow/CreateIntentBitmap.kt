/*
 * Builds a suspend block that decodes the given i0_2 image with j7_2.a, then rotates the bitmap by
 * the value that its i0().f() reports.
 */
package uz.myid.android.sdk.idflow

import F5.j7_2
import L.i0_2
import P9.C_2
import android.graphics.Bitmap
import uz.myid.android.sdk.strings.values

fun createIntentBitmap(jpegBytes: i0_2): suspend C_2.() -> Bitmap = {
    val bitmap = j7_2.a(jpegBytes)
    values.rotateBitmap(bitmap, jpegBytes.i0().f())
}
