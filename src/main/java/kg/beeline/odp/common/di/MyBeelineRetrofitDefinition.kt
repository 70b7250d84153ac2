/*
 * Builds a Retrofit by passing provideMyBeelineRetrofit an OkHttp builder made from the scope's
 * SharedPreferences, which is the only dependency resolved from Koin here.
 */
package kg.beeline.odp.common.di

import android.content.SharedPreferences
import kg.beeline.data.network.provideMyBeelineRetrofit
import kg.beeline.data.network.provideOkHttpBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MyBeelineRetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        provideMyBeelineRetrofit(provideOkHttpBuilder(scope.get<SharedPreferences>()))
}
