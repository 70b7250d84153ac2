/*
 * Koin factory that resolves the "MY_BEELINE" Retrofit and hands back a generated
 * YandexPlusService implementation, never reading the supplied parameters.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.YandexPlusService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object YandexPlusServiceFactory : (Scope, ParametersHolder) -> YandexPlusService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): YandexPlusService {
        // Resolution fails in Koin if that named Retrofit is absent.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<YandexPlusService>()
    }
}
