package kg.beeline.odp.ui.personification.utils.vision

/**
 * One line of the text the cloud annotation found in a document photo.
 */
data class VisionLine(val text: String) {

    /**
     * True when the line holds any of the items, e.g. a field label in one of its languages.
     */
    fun contains(vararg items: String, ignoreCase: Boolean = true): Boolean = contains(arrayOf(*items), ignoreCase)
}
