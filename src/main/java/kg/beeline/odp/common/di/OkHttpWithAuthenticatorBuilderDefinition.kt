/*
 * Produces an OkHttpClient.Builder through provideOkHttpWithAuthenticatorBuilder, resolving both
 * an Authenticator and SharedPreferences from the scope. Both must be registered, or resolution
 * fails when this builder is first requested.
 */
package kg.beeline.odp.common.di

import android.content.SharedPreferences
import kg.beeline.data.network.provideOkHttpWithAuthenticatorBuilder
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpWithAuthenticatorBuilderDefinition : (Scope, ParametersHolder) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        provideOkHttpWithAuthenticatorBuilder(
            scope.get<Authenticator>(),
            scope.get<SharedPreferences>()
        )
}
