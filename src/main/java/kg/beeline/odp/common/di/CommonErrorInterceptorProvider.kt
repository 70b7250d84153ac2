/*
 * Binds the BaseErrorInterceptor type to a CommonErrorInterceptor, so consumers requesting the
 * base type, such as the Bilim Retrofit, receive this implementation.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.network.interceptor.error.BaseErrorInterceptor
import kg.beeline.data.network.interceptor.error.CommonErrorInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseErrorInterceptorDefinition : Function2<Scope, ParametersHolder, BaseErrorInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseErrorInterceptor {
        return CommonErrorInterceptor()
    }
}
