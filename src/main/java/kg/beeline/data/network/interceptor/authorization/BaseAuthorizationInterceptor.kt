/*
 * Adds an Authorization Bearer header and a JSON Content-Type to every request; subclasses only
 * choose where the token comes from.
 */
package kg.beeline.data.network.interceptor.authorization

import okhttp3.Interceptor
import okhttp3.Response

abstract class BaseAuthorizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.headers.newBuilder()
        // An empty stored token still produces this header, with nothing after Bearer.
        builder.add("Authorization", "Bearer ${provideToken()}")
        builder.add("Content-Type", "application/json")
        return chain.proceed(request.newBuilder().headers(builder.build()).build())
    }

    abstract fun provideToken(): String
}
