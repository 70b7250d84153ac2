/*
 * An entry with an id and title; its value may be null, and showInList is a flag for list display.
 */
package kg.beeline.data.models.personification

data class Properties(
    val id: Int,
    val title: String,
    val value: String?,
    val showInList: Boolean
)
