/*
 * Holds a nullable detection confidence that code outside this class can read but not assign.
 */
package kg.beeline.data.models.registration

class FaceAnnotations {
    var detectionConfidence: Float? = null
        private set
}
