/*
 * Pairs a display title with a value that may be null.
 */
package kg.beeline.data.models.personification

data class CheckDataModel(
    val title:String,
    val value:String?
)
