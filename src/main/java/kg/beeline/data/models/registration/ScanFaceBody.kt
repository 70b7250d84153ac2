/*
 * Wraps a list of content strings; as a plain class it compares by identity.
 */
package kg.beeline.data.models.registration

class ScanFaceBody(val content:List<String>)
