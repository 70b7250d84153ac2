/*
 * Wraps a list of strings as a single request payload object.
 */
package kg.beeline.data.models.registration

class ScanImageBody(
    val content: List<String>,
)
