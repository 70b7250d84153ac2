/*
 * Its one nullable field defaults to null, so EmptyObject() holds nothing.
 */
package kg.beeline.data.models.balance.pay2

data class EmptyObject(
    val emptyField: String? = null
)
