/*
 * Koin factory that creates the BaseService Retrofit proxy from the Retrofit registered under the
 * "MY_BEELINE" qualifier, ignoring any passed parameters.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.BaseService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.create

internal object BaseServiceFactory : (Scope, ParametersHolder) -> BaseService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BaseService {
        // Koin resolution throws if no Retrofit is bound to this qualifier.
        return scope.get<Retrofit>(named("MY_BEELINE")).create<BaseService>()
    }
}
