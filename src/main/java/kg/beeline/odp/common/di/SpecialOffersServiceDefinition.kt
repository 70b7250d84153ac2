/*
 * Creates the SpecialOffersService proxy from the "MY_BEELINE" Retrofit, not from the Retrofit
 * built by SpecialOffersRetrofitDefinition unless that is the one registered under this name.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.SpecialOffersService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SpecialOffersServiceDefinition : (Scope, ParametersHolder) -> SpecialOffersService {
    override fun invoke(scope: Scope, params: ParametersHolder): SpecialOffersService {
        return scope.get<Retrofit>(qualifier = named("MY_BEELINE"))
            .create(SpecialOffersService::class.java)
    }
}
