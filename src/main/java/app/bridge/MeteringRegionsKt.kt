/*
 * Turns normalized metering points into camera2 MeteringRectangles in sensor coordinates inside
 * the crop region. Each point is corrected by the supplied z.i_2 helper, remapped when its aspect
 * ratio differs from the crop's, then expanded by its size and clamped to the crop.
 */
package app.bridge

import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational

fun buildMeteringRectangles(meteringPoints: List<L.o0_2>, maxPoints: Int, cropSensorRegion: Rect, defaultAspectRatio: Rational, correctionMode: Int, meteringRegionCorrection: z.i_2): List<MeteringRectangle> {
    if (meteringPoints.isEmpty() || maxPoints == 0) {
        return emptyList()
    }
    val parsedMeteringRectangles = ArrayList<MeteringRectangle>()
    val cropAspectRatio = Rational(cropSensorRegion.width(), cropSensorRegion.height())
    for (meteringPoint in meteringPoints) {
        // The limit counts only accepted rectangles, so skipped points do not use up slots.
        if (parsedMeteringRectangles.size >= maxPoints) {
            break
        }

        // Points with either coordinate outside 0..1 are dropped without error.
        if (meteringPoint.a >= 0.0f && meteringPoint.a <= 1.0f) {
            if (meteringPoint.b >= 0.0f && meteringPoint.b <= 1.0f) {
                var aspectRatio = meteringPoint.d
                if (aspectRatio == null) {
                    aspectRatio = defaultAspectRatio
                }
                val size = meteringPoint.c
                val corrected = meteringRegionCorrection.g(meteringPoint, correctionMode)
                val point: PointF
                // Shift the point into the crop region when the aspect ratios differ
                if (!aspectRatio.equals(cropAspectRatio)) {
                    // Example: a 16:9 point ratio over a 4:3 crop gives a scale of 1.333, so y
                    // maps from 0..1 onto 0.125..0.875 and y = 0.5 stays at 0.5; the else branch
                    // applies the same mapping to x.
                    if (aspectRatio.compareTo(cropAspectRatio) > 0) {
                        val shifted = PointF(corrected.x, corrected.y)
                        val scale = (aspectRatio.toDouble() / cropAspectRatio.toDouble()).toFloat()
                        shifted.y = 1.0f / scale * (((scale - 1.0) / 2).toFloat() + shifted.y)
                        point = shifted
                    } else {
                        val shifted = PointF(corrected.x, corrected.y)
                        val scale = (cropAspectRatio.toDouble() / aspectRatio.toDouble()).toFloat()
                        shifted.x = 1.0f / scale * (((scale - 1.0) / 2).toFloat() + shifted.x)
                        point = shifted
                    }
                } else {
                    point = PointF(corrected.x, corrected.y)
                }
                // Example: with a 4000 x 3000 crop at origin, a centre of 0.5 and size 0.1, the
                // centre is (2000, 1500) and the rectangle spans 1800..2200 by 1350..1650.
                val centerX = (point.x * cropSensorRegion.width() + cropSensorRegion.left.toFloat()).toInt()
                val centerY = (point.y * cropSensorRegion.height() + cropSensorRegion.top.toFloat()).toInt()
                val regionWidth = (cropSensorRegion.width() * size).toInt()
                val regionHeight = (size * cropSensorRegion.height()).toInt()
                val rect = Rect(centerX - (regionWidth / 2), centerY - (regionHeight / 2), centerX + (regionWidth / 2), centerY + (regionHeight / 2))
                // Clamping can shrink rectangles that lie near the crop edges instead of shifting
                // them.
                rect.left = coerceInInt(rect.left, cropSensorRegion.left, cropSensorRegion.right)
                rect.right = coerceInInt(rect.right, cropSensorRegion.left, cropSensorRegion.right)
                rect.top = coerceInInt(rect.top, cropSensorRegion.top, cropSensorRegion.bottom)
                rect.bottom = coerceInInt(rect.bottom, cropSensorRegion.top, cropSensorRegion.bottom)
                // 1000 is the maximum camera2 metering weight, so every region gets the same full
                // weight.
                parsedMeteringRectangles.add(MeteringRectangle(rect, 1000))
            }
        }
    }
    return parsedMeteringRectangles
}
