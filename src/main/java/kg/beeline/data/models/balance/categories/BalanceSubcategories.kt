/*
 * Holds the same fields as BalanceCategories but nests BalanceSubcategories2 children and is not
 * Parcelable.
 */
package kg.beeline.data.models.balance.categories

data class BalanceSubcategories(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var servicesCount: Int? = null,
    var subcategories: List<BalanceSubcategories2> = listOf(),
    var code: String? = null
)
