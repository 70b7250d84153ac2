/*
 * Turns numeric camera error codes into CameraState objects, and tests whether a state code is 1,
 * 2, 4 or 6.
 */
package app.util

import app.camera.CameraState
import app.cameraimpl.CameraErrorNames

object CameraUtils {
    // Maps a camera error code to the code of the resulting state error
    @JvmStatic
    fun toCameraState(i: Int): CameraState = CameraState(
        when (i) {
            // Several inputs share a result: 0, 5, 7, 8, 11, 12 and 13 all give 6. Any code
            // outside 0 to 13 throws.
            0 -> 6

            1 -> 2

            2 -> 1

            3 -> 5

            4 -> 3

            5 -> 6

            6 -> 2

            7, 8 -> 6

            9 -> 4

            10 -> 7

            11, 12, 13 -> 6

            else ->
                throw java.lang.IllegalArgumentException(
                    "Unexpected CameraError: " + CameraErrorNames.nameOf(i),
                )
        },
    )

    @JvmStatic
    fun isReadyState(i: Int): Boolean =
        i == 6 || i == 1 || i == 2 || i == 4
}
