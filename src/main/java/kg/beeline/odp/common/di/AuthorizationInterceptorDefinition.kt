/*
 * Koin definition that builds the AuthorizationInterceptor through provideAuthInterceptor; any
 * parameters passed at the call site are ignored.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorizationInterceptorDefinition : Function2<Scope, ParametersHolder, AuthorizationInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationInterceptor {
        // The single scope.get() infers its type from provideAuthInterceptor's parameter.
        return provideAuthInterceptor(
            scope.get()
        )
    }
}
