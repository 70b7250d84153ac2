/*
 * Proceeds with each request and turns every failure into a thrown exception. A non-successful
 * response is converted by the subclass's getException, while transport or parsing errors become
 * ServerException values that hold a string resource. Both paths meet in one catch block, so
 * whatever getException returns is classified there as well.
 */
package kg.beeline.data.network.interceptor.error

import com.google.gson.JsonSyntaxException

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kg.beeline.core.R
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody

import okhttp3.Interceptor
import okhttp3.Response

abstract class BaseErrorInterceptor : Interceptor {

    private val TIMEOUT = "upstream request timeout"

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())
            if (!response.isSuccessful) {
                // The thrown value lands in the catch below; use closes the response once
                // getException has read what it needs.
                throw response.use { getException(it) }
            }
            return response
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // A ServerException or SocketException passes through unchanged; a socket timeout or
            // an unknown host becomes code 0 with server_timeout or unexpected_error.
            throw when (throwable) {
                is SocketException -> { throwable }
                is ServerException -> { throwable }
                is SocketTimeoutException -> { getServerExceptionInstance(R.string.server_timeout) }
                is JsonSyntaxException -> { ServerException(0, ServerExceptionBody(code = "0", message = "JSON parse exception ${throwable.message}")) }
                is UnknownHostException -> { getServerExceptionInstance(R.string.unexpected_error) }
                else -> {
                    val msg = throwable.message ?: throwable.localizedMessage ?: ""
                    // Any other error whose message contains the timeout text is reported as
                    // server_timeout, and everything else as unexpected_error.
                    if (!msg.contains(TIMEOUT)) {
                        if (throwable is Exception) getServerExceptionInstance(R.string.unexpected_error)
                        else getServerExceptionInstance(R.string.unexpected_error)
                    } else {
                        getServerExceptionInstance(R.string.server_timeout)
                    }
                }

            }
        }
    }

    private fun getServerExceptionInstance(errorMessageStringRes: Int): ServerException {
        return ServerException(
            code = 0,
            errorBody = ServerExceptionBody(code = "0", messageRes = errorMessageStringRes)
        )
    }

    abstract fun getException(response: Response): Throwable
}
