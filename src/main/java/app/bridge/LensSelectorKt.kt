/*
 * Sorts cameras into coarse focal-length buckets by converting each camera's first focal length to
 * a 35 mm equivalent through the sensor's crop factor. The collecting function walks the
 * CameraManager list, optionally filters by lens facing, and gathers the distinct buckets.
 */
package app.bridge

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Log
import kotlin.math.sqrt

/**
 * Returns null when focal lengths or the sensor size are missing, or when the equivalent cannot be
 * computed.
 */
fun getFocalLengthCategory(characteristics: CameraCharacteristics): Int? {
    val focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
    val sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
    if (focalLengths == null || focalLengths.size == 0 || sensorSize == null) {
        return null
    }
    // Only the first listed focal length is considered, even on multi-focal lenses.
    val focalLength = focalLengths[0]
    val width = sensorSize.width
    val height = sensorSize.height
    var equivalentFocalLength = -1
    // Example: with a 6.17 x 4.55 mm sensor the diagonal is about 7.67, so the crop factor is
    // about 5.64; 4.38 mm then gives 24.7, truncated to 24, which lands in bucket 0.
    if (!(width <= 0.0f) && !(height <= 0.0f) && !(focalLength < 0.0f)) {
        // 43.27 mm is the diagonal of a 35 mm full-frame sensor
        val cropFactor = 43.27f / sqrt(height * height + width * width)
        equivalentFocalLength = (cropFactor * focalLength).toInt()
    }
    // The -1 sentinel remains when a sensor side is zero or negative or the focal length is
    // negative, and that case yields null.
    if (equivalentFocalLength >= 0) {
        // Buckets the 35 mm-equivalent focal length: below 20 -> 1, above 35 -> 2, otherwise 0
        return if (equivalentFocalLength < 20) 1 else (if (equivalentFocalLength > 35) 2 else 0)
    }
    return null
}

fun collectFocalCategories(cameraManager: CameraManager, lensFacing: Int?): LinkedHashSet<Int> {
    val categories = LinkedHashSet<Int>()
    // Only 0 (front) and 1 (back) filter by facing; null and any other value, such as external,
    // leave every camera included.
    var targetFacing: Int? = null
    if (lensFacing != null) {
        if (lensFacing == 0) {
            targetFacing = 0
        } else {
            if (lensFacing == 1) {
                targetFacing = 1
            }
        }
    }
    try {
        val cameraIdList = cameraManager.getCameraIdList()
        for (cameraId in cameraIdList) {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            if (targetFacing != null) {
                val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                // While filtering, a camera that reports no facing is skipped.
                if (facing == null || facing != targetFacing) {
                    continue
                }
            }
            val focalLengthCategory = getFocalLengthCategory(cameraCharacteristics)
            if (focalLengthCategory != null) {
                categories.add(focalLengthCategory)
            }
        }
        return categories
    } catch (exception: Exception) {
        Log.e("FenreNoLensSelector", "Failed to enumerate cameras", exception)
    }
    return categories
}
