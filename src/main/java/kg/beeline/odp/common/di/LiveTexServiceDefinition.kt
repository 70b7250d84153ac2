/*
 * Creates the LiveTexService proxy from the Retrofit qualified "LIVETEX", not the "MY_BEELINE"
 * instance behind the Etnomedia, Kids, Lottery and special-offers services.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.LiveTexService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LiveTexServiceDefinition : (Scope, ParametersHolder) -> LiveTexService {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        scope.get<Retrofit>(qualifier = named("LIVETEX")).create(LiveTexService::class.java)
}
