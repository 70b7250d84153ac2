/*
 * Supplies the unqualified OkHttpClient.Builder via provideOkHttpBuilder; the Authorization and
 * Bilim Retrofit definitions request a builder without a qualifier.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.network.provideOkHttpBuilder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientBuilderDefinition : Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient.Builder {
        return provideOkHttpBuilder(scope.get())
    }
}
