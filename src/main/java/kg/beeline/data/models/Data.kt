/*
 * A record with nullable fields, where response defaults to a new Response() rather than null.
 */
package kg.beeline.data.models

data class Data(
    var id: Int? = null,
    var recTime: String? = null,
    var isDeleted: Boolean? = null,
    var sourceId: Int? = null,
    var pin: String? = null,
    var response: Response? = Response()
)
