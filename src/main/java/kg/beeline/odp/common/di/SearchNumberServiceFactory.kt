/*
 * Creates the SearchNumberService proxy from the Retrofit bound under "coin:numberSearchService";
 * Koin throws at resolution if nothing is registered under that qualifier.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.SearchNumberService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SearchNumberServiceDefinition : Function2<Scope, ParametersHolder, SearchNumberService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchNumberService {
        return scope.get<Retrofit>(named("coin:numberSearchService")).create(SearchNumberService::class.java)
    }
}
