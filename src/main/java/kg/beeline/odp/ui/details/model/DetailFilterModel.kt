package kg.beeline.odp.ui.details.model

/**
 * One filter option; isChecked is a var, so toggling it in place changes this data class's
 * equality and hash.
 */
data class DetailFilterModel(
    val type: DetailsType,
    val textId: Int,
    var isChecked: Boolean = false
)
