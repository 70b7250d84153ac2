/*
 * Reads printed text from an image through Google Cloud Vision, reached via the Firebase callable
 * function named annotateImage. A bitmap, or one loaded from a Uri, is scaled down, encoded by
 * ImageUtils and wrapped in a TEXT_DETECTION JSON request before being sent. The returned data is
 * mapped by a Moshi list adapter to AnnotationResult objects, of which only the first is kept.
 * Failures during the call or parsing become an ApiErrorResponse with code 500, while errors in
 * scaling or encoding are thrown to the caller. Timings of each stage are logged.
 */
package kg.beeline.odp.ui.personification.utils.vision

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

import kg.beeline.data.models.network.ApiErrorResponse
import kg.beeline.data.models.network.ApiResponse
import kg.beeline.data.models.network.ApiSuccessResponse
import kg.beeline.odp.ui.personification.utils.ImageUtils

import kotlinx.coroutines.tasks.await

import org.json.JSONArray
import org.json.JSONObject

class GoogleVisionClient(private val imageUtils: ImageUtils) {
    private var functions =  Firebase.functions
    private val adapter = createMoshiAdapter()

    suspend fun annotateImage(uri: Uri?): ApiResponse<AnnotationResult> {
        val t = System.currentTimeMillis()
        // Both null checks here throw NullPointerException straight to the caller, since they sit
        // outside the try block of the bitmap overload.
        val scaledBitmap = imageUtils.bitmapFromUri(uri!!)
        Log.d(
            "GoogleVisionClient",
            "annotateImage: fetchTime:${System.currentTimeMillis() - t}"
        )
        return annotateImage(scaledBitmap!!)
    }

    suspend fun annotateImage(bitmap: Bitmap): ApiResponse<AnnotationResult> {
        var t = System.currentTimeMillis()
        Log.d(
            "GoogleVisionClient",
            "annotateImage: bitmap:${bitmap.width} x ${bitmap.height}"
        )
        val scaledBitmap = imageUtils.scaleBitmapDown(bitmap, 1024)
        Log.d(
            "GoogleVisionClient",
            "annotateImage: scaledBitmap:${scaledBitmap.width} x ${scaledBitmap.height}"
        )

        val scaleTime = (System.currentTimeMillis() - t)
        t = System.currentTimeMillis()
        val imageEncoded = imageUtils.encodeBitmap(scaledBitmap)
        val encodeTime = (System.currentTimeMillis() - t)
        t = System.currentTimeMillis()
        val requestBody = createRequestBody(imageEncoded)
        val createTime = (System.currentTimeMillis() - t)

        // Only the network call and parsing are guarded. For example, an empty result list makes
        // first() throw, and that lands here as errorCode 500 with the exception's message, or
        // "Unknown error" if it has none.
        return try {
            t = System.currentTimeMillis()
            val visionResult = cloudVisionRequest(requestBody)
            val requestTime = (System.currentTimeMillis() - t)
            t = System.currentTimeMillis()
            val annotation = parseResponse(visionResult)
            Log.d(
                "GoogleVisionClient",
                "annotateImage: scaleTime:$scaleTime encodeTime:$encodeTime createTime:$createTime requestTime:$requestTime parseTime:${System.currentTimeMillis() - t}"
            )
            Log.d(
                "GoogleVisionClient",
                "annotateImage: $annotation"
            )
            ApiSuccessResponse(annotation)
        } catch (exception: Exception) {
            ApiErrorResponse(errorMessage = exception.message ?: "Unknown error", errorCode = 500, throwable =  exception)
        }

    }

    // Create json request to cloud vision
    private fun createRequestBody(imageEncoded: String): String {
        // Create json request to cloud vision
        val jsonRequest = JSONObject()
        // Add image to request
        val image = JSONObject()
        image.put("content", imageEncoded)
        // Base64 encoded image

        // Add features to the request
        val feature = JSONObject()
        feature.put("type", "TEXT_DETECTION")
        val features = JSONArray()
        features.put(feature)

        jsonRequest.put("image", image)
        jsonRequest.put("features", features)
        // For example, the body carries an image object with the encoded content and a features
        // array holding one TEXT_DETECTION entry. It is sent to the callable as a single string
        // rather than as a map.
        return jsonRequest.toString()
    }

    private suspend fun cloudVisionRequest(requestBody: String): Any =
            functions
                    .getHttpsCallable("annotateImage")
                    .call(requestBody)
                    .continueWith { task ->
                        task.result?.data!!
                    }
                    .await()

    private fun parseResponse(visionResult: Any): AnnotationResult {
        // A null from the adapter becomes a RuntimeException, and any entries after the first are
        // ignored.
        return adapter.fromJsonValue(visionResult)?.first() ?: throw RuntimeException("No text in vision result")
    }


    private fun createMoshiAdapter(): JsonAdapter<List<AnnotationResult>> {
        val moshi = Moshi.Builder().build()
        // fromJsonValue in parseResponse reads the callable's already decoded maps and lists
        // through this List adapter.
        val type: Type = Types.newParameterizedType(
                MutableList::class.java,
                AnnotationResult::class.java
        )
        val jsonAdapter: JsonAdapter<List<AnnotationResult>> = moshi.adapter(type)
        return jsonAdapter
    }
}
