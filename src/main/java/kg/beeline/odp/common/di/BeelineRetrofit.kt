package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BeelineUrlRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Same argument shape as NoAuthRetrofitDefinition; only the base URL differs, taken from
        // ApiKeys.baseBeelineUrl().
        return kg.beeline.data.network.provideRetrofit(
            scope.get(),
            ApiKeys.baseBeelineUrl(),
            scope.get()
        )
    }
}
