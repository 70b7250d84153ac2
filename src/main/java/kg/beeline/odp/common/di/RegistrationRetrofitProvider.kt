/*
 * Builds the registration Retrofit, pairing the builder bound under
 * "REGISTRATION_SECRET_AUTHORIZATION" with a billing error interceptor and a temporary-token
 * authorization interceptor.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.network.interceptor.authorization.TemporaryTokenAuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.data.network.provideMyBeelineRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RegistrationRetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Unlike the Auth and Bilim definitions, no url argument is given, so the base URL is
        // settled inside provideMyBeelineRetrofit.
        return provideMyBeelineRetrofit(
            okHttpBuilder = scope.get(named("REGISTRATION_SECRET_AUTHORIZATION")),
            errorInterceptor = scope.get<BillingErrorInterceptor>(),
            authInterceptor = TemporaryTokenAuthorizationInterceptor(scope.get())
        )
    }
}
