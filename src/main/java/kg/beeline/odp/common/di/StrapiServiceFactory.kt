/*
 * Koin definition that creates the StrapiService proxy from the Retrofit qualified STRAPI_SERVICE;
 * parameters are unused, and a missing binding under that name fails at resolution.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.StrapiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object StrapiServiceDefinition : Function2<Scope, ParametersHolder, StrapiService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StrapiService {
        return scope.get<Retrofit>(qualifier = named("STRAPI_SERVICE"))
            .create(StrapiService::class.java)
    }
}
