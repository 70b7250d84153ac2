/*
 * Holds one category entry with nullable fields; each instance gets its own empty, mutable list of
 * subcategory strings by default.
 */
package kg.beeline.data.models.balance.categories

data class BalanceSubcategories3(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var servicesCount: Int? = null,
    var subcategories:MutableList<String> = mutableListOf(),
    var code:String? = null,
)
