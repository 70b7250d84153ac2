package kg.beeline.odp.common.di

import kg.beeline.data.api.CityRegionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CityRegionServiceDefinition : Function2<Scope, ParametersHolder, CityRegionService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CityRegionService {
        // Resolved through the BEELINE_URL qualifier, shared with BeelineAnalyticsServiceDefinition;
        // both break if that name changes.
        return scope.get<Retrofit>(qualifier = named("BEELINE_URL"))
            .create(CityRegionService::class.java)
    }
}
