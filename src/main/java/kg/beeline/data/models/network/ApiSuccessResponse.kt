package kg.beeline.data.models.network

/**
 * The success case of ApiResponse, carrying the response body of type T.
 */
data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
