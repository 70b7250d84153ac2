/*
 * Builds a ServerException from a failed response with the same body shape as billing: its code,
 * type and first error message.
 */
package kg.beeline.data.network.interceptor.error

import com.google.gson.Gson

import kg.beeline.core.network.model.BillingServiceErrorResponse
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody

import okhttp3.Response

class CommonErrorInterceptor : BaseErrorInterceptor() {
    private val gson = Gson()

    override fun getException(response: Response): Throwable {
        return try {
            val bodyOfResponse = response.peekBody(Long.MAX_VALUE).string()
            val errorResponse = gson.fromJson(bodyOfResponse, BillingServiceErrorResponse::class.java)
            ServerException(
                code = response.code,
                errorBody = ServerExceptionBody(
                    code = errorResponse.code,
                    message = errorResponse.errors?.firstOrNull()?.message,
                    exceptionType = errorResponse.type
                )
            )
        } catch (e: Throwable) {
            // A body that fails to parse, or an empty body that Gson reads as null, makes the
            // field access throw; that exception is returned and then classified by
            // BaseErrorInterceptor.
            e
        }
    }
}
