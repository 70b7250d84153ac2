package kg.beeline.odp.common.di

import java.util.concurrent.TimeUnit
import kg.beeline.data.api.EsimService
import kg.beeline.data.api.TemporaryTokenAuthorizationService
import kg.beeline.data.api.TemporaryTokenRegistrationService
import kg.beeline.data.api.photo_recognition.TemporaryTokenPhotoRecognitionService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The builder and the Retrofit share one qualifier. Koin keys each definition by type plus
 * qualifier, so the two don't clash.
 */
val registrationSecretAuthorization = module {
    single(named("REGISTRATION_SECRET_AUTHORIZATION")) {
        // This registers the builder, not a built client. Callers must call build(), as the
        // Retrofit below does.
        OkHttpClient
            .Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .addInterceptor {
                it.proceed(
                    it
                        .request()
                        .newBuilder()
                        .build()
                )
            }
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS })
    }

    // As a single, this Retrofit builds the client once, so every service below shares its
    // connection pool and five-minute timeouts.
    single(named("REGISTRATION_SECRET_AUTHORIZATION")) {
        Retrofit
            .Builder()
            .client(get<OkHttpClient.Builder>(named("REGISTRATION_SECRET_AUTHORIZATION")).build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BASE_URL)
            .build()
    }

    // Each factory gives a fresh service proxy per injection, all backed by the same Retrofit.
    factory {
        get<Retrofit>(named("REGISTRATION_SECRET_AUTHORIZATION")).create(TemporaryTokenPhotoRecognitionService::class.java)
    }

    factory {
        get<Retrofit>(named("REGISTRATION_SECRET_AUTHORIZATION")).create(EsimService::class.java)
    }

    factory {
        get<Retrofit>(named("REGISTRATION_SECRET_AUTHORIZATION")).create(TemporaryTokenRegistrationService::class.java)
    }

    // Authorization goes through the unauthenticated client, not the registration one
    factory {
        get<Retrofit>(named("MY_BEELINE_NO_AUTH")).create(TemporaryTokenAuthorizationService::class.java)
    }
}
