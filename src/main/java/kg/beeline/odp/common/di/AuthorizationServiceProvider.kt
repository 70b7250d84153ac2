/*
 * Creates the AuthorizationService Retrofit proxy from the Retrofit bound under the
 * "AUTHORIZATION" qualifier; Koin resolution fails if no Retrofit is registered under that name.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.AuthorizationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthorizationServiceDefinition :
    Function2<Scope, ParametersHolder, AuthorizationService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationService {
        return scope.get<Retrofit>(named("AUTHORIZATION")).create(AuthorizationService::class.java)
    }
}
