/*
 * Koin definition for the Retrofit on ApiKeys.strapiUrl().
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import kg.beeline.data.network.interceptor.error.StrapiErrorInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object StrapiRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Unlike the other provideRetrofit definitions, the third argument is a new
        // StrapiErrorInterceptor, not a scope lookup, so each invocation gets its own.
        return kg.beeline.data.network.provideRetrofit(
            scope.get(),
            ApiKeys.strapiUrl(),
            StrapiErrorInterceptor()
        )
    }
}
