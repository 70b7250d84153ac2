/*
 * Parses a failed billing response into a ServerException with the body's code, type and first
 * error message. When that parsing fails on a 403 response, the user is logged out before the
 * failure is returned.
 */
package kg.beeline.data.network.interceptor.error

import com.google.gson.Gson

import kg.beeline.core.network.model.BillingServiceErrorResponse
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.network.model.ServerExceptionBody
import kg.beeline.data.repo.UserDataSourceImpl

import kotlinx.coroutines.runBlocking

import okhttp3.Response

class BillingErrorInterceptor(
    private val userDataSourceImpl: UserDataSourceImpl
) : BaseErrorInterceptor() {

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
            if (response.code == 403){
                // runBlocking holds the OkHttp call thread until logout finishes; a 403 whose body
                // parses fine does not trigger logout.
                runBlocking {
                    userDataSourceImpl.logoutAndNavigateToAuthorization()
                }
            }
            e
        }
    }
}
