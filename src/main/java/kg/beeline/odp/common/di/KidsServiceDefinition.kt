/*
 * Creates the KidsService proxy from the Retrofit qualified "MY_BEELINE", so it uses the same base
 * URL and HTTP client as the other MY_BEELINE services.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.KidsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object KidsServiceDefinition : (Scope, ParametersHolder) -> KidsService {
    override fun invoke(scope: Scope, params: ParametersHolder): KidsService {
        return scope.get<Retrofit>(qualifier = named("MY_BEELINE"))
            .create(KidsService::class.java)
    }
}
