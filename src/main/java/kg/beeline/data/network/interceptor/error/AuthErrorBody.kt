/*
 * Gson target for an auth error body with error and error_description fields.
 */
package kg.beeline.data.network.interceptor.error

class AuthErrorBody(
    val error: String? = null,
    val error_description: String? = null
)
