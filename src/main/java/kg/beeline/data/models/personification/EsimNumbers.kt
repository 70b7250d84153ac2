/*
 * One page of number strings, with paging flags and totals, all nullable.
 */
package kg.beeline.data.models.personification

data class EsimNumbers(
        var content: List<String>? = null,
        var last: Boolean? = null,
        var totalElements: Int? = null,
        var totalPages: Int? = null
)
