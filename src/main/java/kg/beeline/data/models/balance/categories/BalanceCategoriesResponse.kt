/*
 * Wraps a list of balance categories with status, error and message strings.
 */
package kg.beeline.data.models.balance.categories

data class BalanceCategoriesResponse(
    var status: String? = null,
    var error: String? = null,
    var data: List<BalanceCategories> = listOf(),
    var message: String? = null,
)
