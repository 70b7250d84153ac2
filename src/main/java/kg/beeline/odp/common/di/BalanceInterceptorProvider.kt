/*
 * Supplies a BalanceInterceptor to Koin by passing the prefs and ContentResolver, both resolved
 * from the scope, to the same-package provideBalanceInterceptor function.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.network.interceptor.BalanceInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceInterceptorDefinition: Function2<Scope, ParametersHolder, BalanceInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceInterceptor {
        return provideBalanceInterceptor(
            prefs = scope.get(),
            contentResolver = scope.get()
        )
    }
}
