/*
 * Koin factory producing ConfiguratorService through the Retrofit qualified "MY_BEELINE", so its
 * calls share that Retrofit's base URL, converters and client.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.ConfiguratorService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object ConfiguratorServiceFactory : (Scope, ParametersHolder) -> ConfiguratorService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfiguratorService {
        // Resolution fails if no Retrofit is bound under this name.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<ConfiguratorService>()
    }
}
