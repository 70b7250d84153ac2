/*
 * Runs ML Kit face detection on a photo, loaded either from a Uri or given as a bitmap, and
 * reports the outcome through a callback as an ApiResponse holding the detected faces. Each call
 * creates its own detector client and hands it an InputImage. The completion listener closes that
 * client once detection finishes, whether it succeeded or failed. The two entry points accept
 * different face counts: the Uri path accepts two or three faces, and the bitmap path accepts one
 * to three. Other counts and detector failures produce an ApiErrorResponse.
 */
package kg.beeline.odp.ui.personification.utils.vision

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.common.InputImage

import kg.beeline.data.models.network.ApiErrorResponse
import kg.beeline.data.models.network.ApiResponse
import kg.beeline.data.models.network.ApiSuccessResponse
import kg.beeline.odp.R
import kg.beeline.odp.ui.personification.utils.ImageUtils

import timber.log.Timber

class FaceRecognition(
        private val imageUtils: ImageUtils,
        val context: Context
) {
    fun analyzeFromUri(uri: Uri?, result: (ApiResponse<List<Face>>) -> Unit) {
        Timber.d("faceRecognition 0")

        // A null Uri returns without ever calling result, so a caller waiting on the callback gets
        // nothing. The same holds when the bitmap cannot be loaded below.
        if (uri == null)
            return

        val bitmap = imageUtils.bitmapFromUri(uri)
        if (bitmap != null) {

            // Rotation is fixed at 0, so the bitmap is analysed as loaded, without any rotation.
            val image: InputImage?
            image = InputImage.fromBitmap(bitmap, 0)

            val detector = FaceDetection.getClient()

            detector
                    .process(image)
                    .addOnSuccessListener { faces ->
                        Timber.d("faceRecognition face size ${faces.size}")
                        // For example, one face or four faces yield the face_doesnt_recognize
                        // error, while two or three faces are passed on as success.
                        when(faces.size) {
                            0,1 -> {
                                result(ApiErrorResponse(context.getString(R.string.face_doesnt_recognize)))
                            }
                            2,3 -> {
                                result(ApiSuccessResponse(faces))
                            }
                            else -> {
                                result(ApiErrorResponse(context.getString(R.string.face_doesnt_recognize)))
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        e.message?.let {
                            // Reached only when the exception has a message; a failure without
                            // one falls back to the generic error message below.
                            result(ApiErrorResponse(it, throwable = e))

                        } ?: result(ApiErrorResponse(context.getString(R.string.face_doesnt_recognize), throwable = e))
                    }
                    .addOnCompleteListener { detector.close() }
        }
    }
    fun analyze(bitmap: Bitmap?, rotationInDegrees: Int?, result: (ApiResponse<List<Face>>) -> Unit) {
        if (bitmap != null) {
            // The bitmap is scaled with a limit of 1024 before detection, and the given rotation
            // applies to that scaled copy.
            val scaledBitmap = imageUtils.scaleBitmapDown(bitmap, 1024)

            val image: InputImage?
            image = if (rotationInDegrees != null)
                InputImage.fromBitmap(scaledBitmap, rotationInDegrees)
            else InputImage.fromBitmap(scaledBitmap, 0)

            val detector = FaceDetection.getClient()

            detector
                    .process(image!!)
                    .addOnSuccessListener { faces ->
                        if (faces.size == 0) {
                            Timber.d("faceRecognition 2")
                            result(ApiErrorResponse(errorMessage = "Невозможно распознать данные"))
                        } else {
                            if (faces.size <4){
                                result(ApiSuccessResponse(faces))
                            }else{
                                result(ApiErrorResponse(errorMessage = "Невозможно распознать данные"))
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        e.message?.let {
                            result(ApiErrorResponse(it, throwable = e))

                        } ?: result(ApiErrorResponse("Невозможно распознать данные", throwable = e))
                    }
                    .addOnCompleteListener { detector.close() }
        }
    }
}
