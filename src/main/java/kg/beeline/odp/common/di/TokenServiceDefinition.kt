/*
 * Creates TokenService from the Retrofit qualified "TOKEN_REFRESH", kept apart from "MY_BEELINE";
 * TokenRefreshAuthenticatorDefinition resolves this service.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.TokenService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TokenServiceDefinition : (Scope, ParametersHolder) -> TokenService {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        scope.get<Retrofit>(qualifier = named("TOKEN_REFRESH")).create(TokenService::class.java)
}
