/*
 * Enumerates five kinds of document side or image, from FRONT to PHOTO.
 */
package kg.beeline.data.models.personification

enum class DocSide {
    FRONT,
    BACK,
    FACE,
    DOC,
    PHOTO;
}
