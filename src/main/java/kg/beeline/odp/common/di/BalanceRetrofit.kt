/*
 * Koin definition for the balance Retrofit, built by provideBalanceRetrofit with the balance base
 * URL and a new BalanceErrorInterceptor on each invocation.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import kg.beeline.data.network.interceptor.error.BalanceErrorInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BalanceRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Both scope.get() calls resolve unqualified bindings by parameter type.
        return kg.beeline.data.network.provideBalanceRetrofit(
            scope.get(),
            ApiKeys.baseBalanceUrl(),
            BalanceErrorInterceptor(),
            scope.get()
        )
    }
}
