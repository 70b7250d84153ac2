/*
 * Koin definition that turns the Retrofit qualified HEADER_ENRICHMENT_SERVICE into a
 * HeaderEnrichmentService proxy; a missing binding under that exact name fails at resolution, and
 * parameters are ignored.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.HeaderEnrichmentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object HeaderEnrichmentServiceDefinition : Function2<Scope, ParametersHolder, HeaderEnrichmentService> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HeaderEnrichmentService {
        return scope.get<Retrofit>(qualifier = named("HEADER_ENRICHMENT_SERVICE"))
            .create(HeaderEnrichmentService::class.java)
    }
}
