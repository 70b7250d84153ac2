/*
 * Creates the EtnomediaService proxy from the Retrofit registered under the "MY_BEELINE"
 * qualifier, so calls share that instance's base URL, client and converters.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.EtnomediaService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object EtnomediaServiceDefinition : (Scope, ParametersHolder) -> EtnomediaService {
    override fun invoke(scope: Scope, params: ParametersHolder): EtnomediaService {
        return scope.get<Retrofit>(qualifier = named("MY_BEELINE"))
            .create(EtnomediaService::class.java)
    }
}
