/*
 * Koin definition for the Retrofit built by provideRetrofit on ApiKeys.noAuthUrl(), with the other
 * two arguments resolved by type; parameters are ignored.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NoAuthRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return kg.beeline.data.network.provideRetrofit(
            scope.get(),
            ApiKeys.noAuthUrl(),
            scope.get()
        )
    }
}
