/*
 * Creates the temporary-token photo recognition service from the Retrofit bound under
 * "REGISTRATION_SECRET_AUTHORIZATION", sharing that client with the eSIM and registration
 * services.
 */
package kg.beeline.odp.common.di

import kg.beeline.data.api.photo_recognition.TemporaryTokenPhotoRecognitionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TemporaryTokenPhotoRecognitionServiceFactory :
    Function2<Scope, ParametersHolder, TemporaryTokenPhotoRecognitionService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TemporaryTokenPhotoRecognitionService {
        // Each invoke creates a new proxy, while the Retrofit behind it comes from the scope.
        return scope.get<Retrofit>(named("REGISTRATION_SECRET_AUTHORIZATION"))
            .create(TemporaryTokenPhotoRecognitionService::class.java)
    }
}
