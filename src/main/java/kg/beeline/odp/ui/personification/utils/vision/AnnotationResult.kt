/*
 * A Moshi model in which the JSON textAnnotations array maps to annotations.
 */
package kg.beeline.odp.ui.personification.utils.vision

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnotationResult(
    @Json(name = "textAnnotations")
    val annotations: List<ImageAnnotation>
)
