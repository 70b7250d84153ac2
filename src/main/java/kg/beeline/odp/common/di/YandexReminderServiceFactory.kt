/*
 * Koin factory that produces YandexReminderService from the Retrofit qualified "MY_BEELINE",
 * letting Retrofit implement the interface at runtime.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.YandexReminderService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object YandexReminderServiceFactory : (Scope, ParametersHolder) -> YandexReminderService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): YandexReminderService {
        // The parameters holder is unused; everything comes from the scope.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<YandexReminderService>()
    }
}
