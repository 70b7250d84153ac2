/*
 * Wraps a non-null list of response items, each holding optional face annotations.
 */
package kg.beeline.data.models.registration

data class ScanFaceResponse(val responses:List<ResponseItem>)
