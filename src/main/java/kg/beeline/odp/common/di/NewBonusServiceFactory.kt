/*
 * Koin factory yielding NewBonusService by resolving the "MY_BEELINE" Retrofit from the scope and
 * generating the interface proxy.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.NewBonusService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object NewBonusServiceFactory : (Scope, ParametersHolder) -> NewBonusService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NewBonusService {
        // The parameters argument is ignored; only the scope matters.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<NewBonusService>()
    }
}
