/*
 * Holds one Moshi-mapped text annotation whose description is split into VisionLine objects, one
 * per text line.
 */
package kg.beeline.odp.ui.personification.utils.vision

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageAnnotation(
        @Json(name = "description")
        val description: String
) {
    fun getLines() = this.description.lines().map { VisionLine(it) }
}
