/*
 * Builds the Retrofit for authorization calls as a Koin definition, joining the scope's
 * OkHttpClient.Builder with ApiKeys.serviceUrl().
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import kg.beeline.data.network.interceptor.error.AuthErrorInterceptor
import kg.beeline.data.network.provideRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthorizationRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // A new AuthErrorInterceptor is constructed on every invoke rather than resolved from the
        // scope.
        return provideRetrofit(
            okHttpBuilder = scope.get(),
            url = ApiKeys.serviceUrl(),
            errorInterceptor = AuthErrorInterceptor()
        )
    }
}
