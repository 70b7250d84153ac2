/*
 * A number-search request with an action type; prefix and searchString may be null.
 */
package kg.beeline.data.models.personification

data class SearchNumberRequest(val actionType: String, val prefix: String?, val searchString: String?)
