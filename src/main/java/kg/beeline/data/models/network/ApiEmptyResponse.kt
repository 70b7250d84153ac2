/*
 * An ApiResponse case for any type T that carries no fields at all.
 */
package kg.beeline.data.models.network

class ApiEmptyResponse<T> : ApiResponse<T>()
