package app.contacts.entity

/** The contact's photo: the thumbnail and, when read or given, the full-size image. */
class PhotoData(
    val thumbnail: ByteArray?,
    val fullSize: ByteArray? = null
) {
    /** Parts this photo already has are kept; the other photo only fills the missing ones. */
    fun merge(other: PhotoData): PhotoData = PhotoData(thumbnail ?: other.thumbnail, fullSize ?: other.fullSize)
}
