/*
 * Declares the same two recognition calls as PhotoRecognitionService, with identical paths, bodies
 * and responses, under a separate interface type.
 */
package kg.beeline.data.api.photo_recognition

import kg.beeline.data.models.registration.ScanFaceBody
import kg.beeline.data.models.registration.ScanFaceResponse
import kg.beeline.data.models.registration.ScanImageBody
import kg.beeline.data.models.registration.ScanImageResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Because the declarations are duplicated, a change to either endpoint must be made in both
 * interfaces.
 */
interface TemporaryTokenPhotoRecognitionService {

    @POST("configurator/api/v1/recognition/{subscriptionId}/{msisdn}/image")
    suspend fun analyzeImage(
        @Body body: ScanImageBody,
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): ScanImageResponse

    /**
     * Same as analyzeImage, but posts to face.
     */
    @POST("configurator/api/v1/recognition/{subscriptionId}/{msisdn}/face")
    suspend fun scanFace(
        @Body body: ScanFaceBody,
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): ScanFaceResponse
}
