package kg.beeline.data.models.network

/**
 * The outcome of a call: success with a body, empty, or an error.
 */
sealed class ApiResponse<T>
