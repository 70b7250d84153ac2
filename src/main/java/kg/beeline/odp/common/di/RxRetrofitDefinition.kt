/*
 * Assembles a Retrofit through provideRxRetrofit from the unqualified OkHttpClient.Builder in the
 * scope, the base URL from ApiKeys.serviceUrl() and the billing-error and authorization
 * interceptors. Each dependency is resolved from Koin when the definition runs.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.data.network.provideRxRetrofit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RxRetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        provideRxRetrofit(
            scope.get<OkHttpClient.Builder>(),
            ApiKeys.serviceUrl(),
            scope.get<BillingErrorInterceptor>(),
            scope.get<AuthorizationInterceptor>()
        )
}
