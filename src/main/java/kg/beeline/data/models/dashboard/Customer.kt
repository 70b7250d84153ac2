/*
 * A customer's id, name and type; every field is nullable and defaults to null.
 */
package kg.beeline.data.models.dashboard

data class Customer(
    val id: Long? = null,
    val name: String? = null,
    val type: String? = null
)
