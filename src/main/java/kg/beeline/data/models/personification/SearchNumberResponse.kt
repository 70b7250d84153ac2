/*
 * Carries a number-search reply: an optional result list and optional string-keyed error map.
 */
package kg.beeline.data.models.personification

data class SearchNumberResponse(
    val response: List<Number>?,
    val errors: Map<String, String>?

)
