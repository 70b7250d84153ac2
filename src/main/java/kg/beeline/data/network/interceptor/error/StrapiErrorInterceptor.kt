/*
 * Builds a ServerException from the name and message of the error object in a failed response
 * body.
 */
package kg.beeline.data.network.interceptor.error

import com.google.gson.Gson

import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.core.network.model.StrapiErrorResponse

import okhttp3.Response

class StrapiErrorInterceptor : BaseErrorInterceptor() {

    private val gson = Gson()

    override fun getException(response: Response): Throwable {
        return try {
            val bodyOfResponse = response.peekBody(Long.MAX_VALUE).string()
            val errorResponse = gson.fromJson(bodyOfResponse, StrapiErrorResponse::class.java)
            ServerException(
                code = response.code,
                errorBody = ServerExceptionBody(
                    code = errorResponse.error.name,
                    message = errorResponse.error.message
                )
            )
        } catch (e: Throwable) {
            // If parsing fails or the body has no error object, the exception is returned and
            // BaseErrorInterceptor maps it: a JsonSyntaxException becomes the JSON parse message,
            // other errors usually unexpected_error.
            e
        }
    }
}
