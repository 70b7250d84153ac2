/*
 * Builds a ServerException from a failed balance response, using the error and message fields of
 * the parsed body.
 */
package kg.beeline.data.network.interceptor.error

import com.google.gson.Gson
import com.google.gson.stream.JsonReader

import kg.beeline.core.network.model.BalanceErrorResponse
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody

import okhttp3.Response

class BalanceErrorInterceptor : BaseErrorInterceptor() {

    private val gson = Gson()

    override fun getException(response: Response): Throwable {
        // Unlike the peekBody subclasses, this consumes and closes the body and lets Gson errors
        // escape, so BaseErrorInterceptor turns a malformed body into its JSON parse exception.
        val errorResponse = response.body.use {
            JsonReader(it?.charStream()).run {
                gson.fromJson<BalanceErrorResponse>(this, BalanceErrorResponse::class.java)
            }
        }
        return ServerException(
            code = response.code,
            errorBody = ServerExceptionBody(
                code = errorResponse?.error,
                message = errorResponse?.message,
            )
        )
    }
}
