/*
 * Builds the special-offers Retrofit from an OkHttp builder and an AuthorizationInterceptor, each
 * made from the scope's SharedPreferences. The interceptor is constructed directly, so it is not a
 * Koin-provided AuthorizationInterceptor.
 */
package kg.beeline.odp.common.di

import android.content.SharedPreferences
import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.data.network.provideOkHttpBuilder
import kg.beeline.data.network.provideSpecialOffersRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SpecialOffersRetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        provideSpecialOffersRetrofit(
            provideOkHttpBuilder(
                scope.get<SharedPreferences>()
            ),
            AuthorizationInterceptor(
                scope.get<SharedPreferences>()
            )
        )
}
