/*
 * Koin factory that turns the Retrofit qualified "MY_BEELINE" into a HappyDayService
 * implementation, leaving the call parameters unused.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.HappyDayService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object HappyDayServiceFactory : (Scope, ParametersHolder) -> HappyDayService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HappyDayService {
        // Throws through Koin if that named Retrofit is missing.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<HappyDayService>()
    }
}
