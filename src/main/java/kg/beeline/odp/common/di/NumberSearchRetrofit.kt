/*
 * Koin definition for the number search Retrofit: provideRetrofit with ApiKeys.numberSearch() as
 * base URL and two dependencies resolved by type; parameters are ignored.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NumberSearchRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return kg.beeline.data.network.provideRetrofit(
            scope.get(),
            ApiKeys.numberSearch(),
            scope.get()
        )
    }
}
