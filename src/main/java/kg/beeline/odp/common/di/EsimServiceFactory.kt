/*
 * Creates the EsimService proxy from the Retrofit named "REGISTRATION_SECRET_AUTHORIZATION", the
 * same qualifier the temporary-token registration and photo recognition services use.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.EsimService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object EsimServiceFactory : Function2<Scope, ParametersHolder, EsimService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EsimService {
        return scope.get<Retrofit>(named("REGISTRATION_SECRET_AUTHORIZATION"))
            .create(EsimService::class.java)
    }
}
