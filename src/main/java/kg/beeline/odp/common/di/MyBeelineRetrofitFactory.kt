/*
 * Koin factory that assembles a Retrofit through provideMyBeelineRetrofit, taking the
 * OkHttpClient.Builder qualified "MY_BEELINE", the scope's BillingErrorInterceptor, and an
 * authorization interceptor built over SharedPreferences.
 */
package kg.beeline.odp.common.di

import android.content.SharedPreferences

import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.data.network.provideMyBeelineRetrofit

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object MyBeelineRetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        val okHttpClientBuilder = scope.get<OkHttpClient.Builder>(named("MY_BEELINE"))
        return provideMyBeelineRetrofit(
            okHttpClientBuilder,
            scope.get<BillingErrorInterceptor>(),
            AuthorizationInterceptor(scope.get<SharedPreferences>())
        )
    }
}
