/*
 * Holds one response entry, whose list of face annotations may be null.
 */
package kg.beeline.data.models.registration

data class ResponseItem(val faceAnnotations: List<FaceAnnotations>?)
