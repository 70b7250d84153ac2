/*
 * An ApiResponse case carrying a required error message, an error code defaulting to zero and an
 * optional throwable.
 */
package kg.beeline.data.models.network

data class ApiErrorResponse<T>(
    val errorMessage: String,
    val errorCode: Int = 0,
    val throwable: Throwable? = null
) : ApiResponse<T>()
