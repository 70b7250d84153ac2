/*
 * Data for one selectable city entry: id, name and a selected flag.
 */
package kg.beeline.odp.ui.orozo.model

data class OrozoCityModel(
    val id: Int,
    val city: String,
    val isSelected: Boolean
)
