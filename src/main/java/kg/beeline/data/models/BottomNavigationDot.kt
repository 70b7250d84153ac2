/*
 * Marks a navigation item by id with a dot flag and an optional colour.
 */
package kg.beeline.data.models

data class BottomNavigationDot(
    val isDot: Boolean,
    val id: Int,
    val color: Int? = null
)
