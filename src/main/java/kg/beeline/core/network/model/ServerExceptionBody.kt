/*
 * ServerException.getErrorMessage prefers message, then messageRes, then a generic network error
 * string.
 */
package kg.beeline.core.network.model

class ServerExceptionBody(
    val code: String? = null,
    val message: String? = null,
    val exceptionType: String? = null,
    var messageRes: Int? = null
)
