/*
 * Defines the suspend contract both photo-recognition repositories implement: annotating an image
 * and scanning a face, each returning a parsed response.
 */
package kg.beeline.data.repo.photo_recognition

import kg.beeline.data.models.registration.ScanFaceResponse
import kg.beeline.data.models.registration.ScanImageResponse

interface BasePhotoRecognitionRepo {

    suspend fun annotateImage(content: String) : ScanImageResponse
    suspend fun scanFace(base64: String): ScanFaceResponse


}
