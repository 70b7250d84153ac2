/*
 * Supplies the Bearer token for BaseAuthorizationInterceptor from the BILIM_TOKEN preference, or
 * an empty string when unset.
 */
package kg.beeline.data.network.interceptor.authorization

import android.content.SharedPreferences

class BilimAuthorizationInterceptor(
    private val sharedPreferences: SharedPreferences
) : BaseAuthorizationInterceptor() {

    override fun provideToken(): String {
        return sharedPreferences.getString("BILIM_TOKEN", "")!!
    }
}
