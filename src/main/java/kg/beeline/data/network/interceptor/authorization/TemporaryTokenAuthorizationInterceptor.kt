/*
 * Supplies the Bearer token for BaseAuthorizationInterceptor from the TEMPORARY_TOKEN preference,
 * read again for each request and empty when unset.
 */
package kg.beeline.data.network.interceptor.authorization

import android.content.SharedPreferences

class TemporaryTokenAuthorizationInterceptor(
    private val sharedPreferences: SharedPreferences
) : BaseAuthorizationInterceptor() {

    override fun provideToken(): String {
        return sharedPreferences.getString("TEMPORARY_TOKEN", "")!!
    }
}
