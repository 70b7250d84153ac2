/*
 * Supplies a Retrofit.Builder from createRetrofitBuilder, configured with the Moshi instance
 * resolved from the scope.
 */
package kg.beeline.odp.common.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitBuilderDefinition : (Scope, ParametersHolder) -> Retrofit.Builder {
    override fun invoke(scope: Scope, params: ParametersHolder) = createRetrofitBuilder(scope.get<Moshi>())
}
