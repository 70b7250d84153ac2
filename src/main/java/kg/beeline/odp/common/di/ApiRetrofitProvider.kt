package kg.beeline.odp.common.di

import kg.beeline.data.common.ApiKeys
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Base URL of the registration API (REGISTRATION_SECRET_AUTHORIZATION). */
val BASE_URL: String get() = ApiKeys.registrationUrl()

object URLs {
    /** Base URL of the token refresh (TOKEN_REFRESH). */
    val OAUTH: String get() = ApiKeys.oauthUrl()
}

/** The Retrofits and the OkHttp builder of myBeelineNetworkModule. */
internal val msMyBeelineRetrofit: (Scope, ParametersHolder) -> Retrofit = SpecialOffersRetrofitDefinition
internal val myBeelineOkHttpClientBuilder: (Scope, ParametersHolder) -> OkHttpClient.Builder =
    OkHttpWithAuthenticatorBuilderDefinition
internal val myBeelineRetrofit: (Scope, ParametersHolder) -> Retrofit = MyBeelineRetrofitFactory
internal val liveTexRetrofit: (Scope, ParametersHolder) -> Retrofit = RxRetrofitDefinition

/**
 * Creates a service of the type the definition asks for on one of the named Retrofits.
 */
object ApiRetrofitProvider {
    inline fun <reified T> apiRetrofit(scope: Scope, parameters: ParametersHolder): T =
        scope.get<Retrofit>(named("MY_BEELINE")).create(T::class.java)

    inline fun <reified T> newApiRetrofit(scope: Scope, parameters: ParametersHolder): T =
        scope.get<Retrofit>(named("MS_MY_BEELINE")).create(T::class.java)

    inline fun <reified T> liveTexRetrofit(scope: Scope, parameters: ParametersHolder): T =
        scope.get<Retrofit>(named("LIVETEX")).create(T::class.java)
}
