/*
 * Pairs a DetailsType with a text id and a mutable checked flag.
 */
package kg.beeline.data.models.details

data class DetailFilterModel(
    val type: DetailsType,
    val textId: Int,
    var isChecked: Boolean = false
)
