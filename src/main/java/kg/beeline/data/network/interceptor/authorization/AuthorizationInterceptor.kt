/*
 * Supplies the Bearer token for BaseAuthorizationInterceptor from the token preference, read again
 * on each request.
 */
package kg.beeline.data.network.interceptor.authorization

import android.content.SharedPreferences

class AuthorizationInterceptor(
    private val sharedPreferences: SharedPreferences
) : BaseAuthorizationInterceptor() {

    override fun provideToken(): String {
        return sharedPreferences.getString("token", "")!!
    }
}
