/*
 * Pairs a Request with a Responses, each defaulting to a new instance.
 */
package kg.beeline.data.models

data class Response(
    var request: Request? = Request(),
    var response: Responses? = Responses()
)
