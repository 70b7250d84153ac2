/*
 * Koin factory that obtains the "MY_BEELINE" Retrofit from the scope and returns a
 * Retrofit-generated ProductService backed by it.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.ProductService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object ProductServiceFactory : (Scope, ParametersHolder) -> ProductService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProductService {
        // Koin throws when no Retrofit carries this qualifier.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<ProductService>()
    }
}
