/*
 * Holds one titled property; only value may be null.
 */
package kg.beeline.data.models.dashboard

class Property(
    val id: Long,
    val title: String,
    val value: String?
)
