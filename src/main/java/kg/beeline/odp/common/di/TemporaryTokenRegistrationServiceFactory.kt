/*
 * Creates the temporary-token registration service from the Retrofit bound under
 * "REGISTRATION_SECRET_AUTHORIZATION", so its calls carry that Retrofit's base URL and
 * interceptors, whichever definition registers it.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.TemporaryTokenRegistrationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TemporaryTokenRegistrationServiceFactory : Function2<Scope, ParametersHolder, TemporaryTokenRegistrationService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TemporaryTokenRegistrationService {
        return scope.get<Retrofit>(named("REGISTRATION_SECRET_AUTHORIZATION"))
            .create(TemporaryTokenRegistrationService::class.java)
    }
}
