/*
 * Koin definition that builds a BillingErrorInterceptor around the UserDataSourceImpl resolved
 * from the calling scope; any parameters passed in are ignored.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.data.repo.UserDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BillingErrorInterceptorDefinition : (Scope, ParametersHolder) -> BillingErrorInterceptor {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        BillingErrorInterceptor(
            scope.get<UserDataSourceImpl>()
        )
}
