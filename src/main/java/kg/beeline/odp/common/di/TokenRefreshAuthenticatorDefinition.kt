/*
 * Builds the okhttp3 Authenticator as a TokenRefreshAuthenticator from the scope's
 * UserDataSourceImpl and TokenService. The cast makes the inferred return type Authenticator
 * instead of the concrete class.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.TokenService
import kg.beeline.data.common.TokenRefreshAuthenticator
import kg.beeline.data.repo.UserDataSourceImpl
import okhttp3.Authenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenRefreshAuthenticatorDefinition : (Scope, ParametersHolder) -> Authenticator {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        TokenRefreshAuthenticator(
            scope.get<UserDataSourceImpl>(),
            scope.get<TokenService>()
        ) as Authenticator
}
