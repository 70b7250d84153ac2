/*
 * Response envelope holding a result list and a map of error messages.
 */
package kg.beeline.odp.common.retrofit.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RestResponse<T>(

    val response: List<T>?,

    val errors: Map<String, String>?,
)
