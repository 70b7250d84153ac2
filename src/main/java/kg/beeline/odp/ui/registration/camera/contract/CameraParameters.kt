/*
 * Inputs for one launch of the camera screen; being Serializable lets the whole value travel as a
 * single Intent extra.
 */
package kg.beeline.odp.ui.registration.camera.contract

import androidx.annotation.StringRes
import java.io.File
import java.io.Serializable

data class CameraParameters(
    @StringRes val titleRes: Int,
    val frameType: FrameType,
    val isFrontCamera: Boolean,
    val customPath: File? = null,
) : Serializable
