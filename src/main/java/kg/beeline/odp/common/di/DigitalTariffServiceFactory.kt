/*
 * Koin factory that looks up the "MY_BEELINE" Retrofit in the given scope and returns a generated
 * DigitalTariffService proxy from it.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.DigitalTariffService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object DigitalTariffServiceFactory : (Scope, ParametersHolder) -> DigitalTariffService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DigitalTariffService {
        // The supplied parameters are not used by this factory.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<DigitalTariffService>()
    }
}
