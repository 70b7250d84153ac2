/*
 * A named selectable entry; the optional cities list nests child entries and defaults to null, not
 * empty.
 */
package kg.beeline.data.models

data class OrozoCity(val name: String, val isSelected: Boolean, val cities: List<OrozoCity>? = null)
