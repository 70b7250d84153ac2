package kg.beeline.odp.common.di

import kg.beeline.data.network.provideOkHttpBuilder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegistrationOkHttpBuilderProvider : Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient.Builder {
        // Same call as OkHttpClientBuilderDefinition, so a change to one is not reflected in the other.
        return provideOkHttpBuilder(prefs = scope.get())
    }
}
