/*
 * Holds a required service code and an optional id that defaults to null.
 */
package kg.beeline.data.models.bonus

data class ConnectedServiceModel(
    val id: String? = null,
    val code: String
)
