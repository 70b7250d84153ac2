/*
 * Builds the Bilim Retrofit as a Koin definition, pointing it at ApiKeys.mobileApiUrl() and
 * combining the scope's OkHttpClient.Builder with an error interceptor and an authorization
 * interceptor.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import kg.beeline.data.network.interceptor.authorization.BilimAuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BaseErrorInterceptor
import kg.beeline.data.network.provideBilimRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BilimRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return provideBilimRetrofit(
            okHttpBuilder = scope.get(),
            url = ApiKeys.mobileApiUrl(),
            errorInterceptor = scope.get<BaseErrorInterceptor>(),
            authorizationInterceptor = BilimAuthorizationInterceptor(scope.get())
        )
    }
}
