/*
 * Holds the same category fields one level deeper, with BalanceSubcategories3 children, and is not
 * Parcelable.
 */
package kg.beeline.data.models.balance.categories

data class BalanceSubcategories2(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var servicesCount: Int? = null,
    var subcategories: List<BalanceSubcategories3> = listOf(),
    var code: String? = null
)
