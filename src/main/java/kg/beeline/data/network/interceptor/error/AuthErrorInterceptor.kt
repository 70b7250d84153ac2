/*
 * Turns a failed auth response into a ServerException that carries its HTTP code and an error
 * message taken from the body.
 */
package kg.beeline.data.network.interceptor.error

import com.google.gson.Gson

import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody

import okhttp3.Response

class AuthErrorInterceptor() : BaseErrorInterceptor() {

    override fun getException(response: Response): Throwable {
        return try {
            val bodyOfResponse = response.peekBody(Long.MAX_VALUE).string()
            val errorResponse = try {
                // A body that is not JSON gives null here, so the raw text becomes the message:
                // body oops gives message oops, while {"error":"invalid_grant"} gives
                // invalid_grant.
                Gson().fromJson(bodyOfResponse, AuthErrorBody::class.java)
            } catch (e: Exception) {
                null
            }
            ServerException(
                code = response.code,
                errorBody = ServerExceptionBody(
                    code = null,
                    message = errorResponse?.error ?: bodyOfResponse,
                    exceptionType = null
                )
            )
        } catch (e: Throwable) {
            e
        }
    }
}
