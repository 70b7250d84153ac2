/*
 * Holds a list of TextAnnotations, each wrapping its own description entries.
 */
package kg.beeline.data.models.registration

class ScanImageResponse(
    val responses: List<TextAnnotations>,
)
