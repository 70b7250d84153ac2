/*
 * Koin definition that creates the BeelineAnalyticsService proxy from the Retrofit qualified
 * BEELINE_URL; the qualifier string must match its registration exactly, or resolution fails.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.BeelineAnalyticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BeelineAnalyticsServiceDefinition : Function2<Scope, ParametersHolder, BeelineAnalyticsService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BeelineAnalyticsService {
        return scope.get<Retrofit>(qualifier = named("BEELINE_URL"))
            .create(BeelineAnalyticsService::class.java)
    }
}
