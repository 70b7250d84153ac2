/*
 * Nested inside ScanImageResponse, grouping a list of TextAnnotationsDescription entries.
 */
package kg.beeline.data.models.registration

class TextAnnotations(
    val textAnnotations: List<TextAnnotationsDescription>,
)
