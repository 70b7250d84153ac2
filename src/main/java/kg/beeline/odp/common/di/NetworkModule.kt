/*
 * Wires the app's networking into Koin: OkHttp clients, Retrofit instances and Retrofit service
 * proxies, each keyed by type plus a string qualifier. Token refresh runs on its own chain: the
 * TOKEN_REFRESH client feeds the TOKEN_REFRESH Retrofit, that yields TokenService, and the shared
 * Authenticator is registered next to them. Ten service interfaces are bound twice, once
 * unqualified through ApiRetrofitProvider and once under MY_BEELINE_WITH_AUTH through per-service
 * factories, and the caller's qualifier picks between them. A separate module serves the
 * registration flow with long timeouts and Gson, and the helpers at the end set the Moshi and
 * Retrofit converter order shared by other builders.
 */
package kg.beeline.odp.common.di

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kg.beeline.data.api.AdventCalendarService
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.BeelineBirthdayService
import kg.beeline.data.api.BonusService
import kg.beeline.data.api.BusinessBonusService
import kg.beeline.data.api.CardBoomService
import kg.beeline.data.api.ConfiguratorService
import kg.beeline.data.api.ContentService
import kg.beeline.data.api.DetailsService
import kg.beeline.data.api.DigitalTariffService
import kg.beeline.data.api.EsimService
import kg.beeline.data.api.EtnomediaService
import kg.beeline.data.api.FreedomPayService
import kg.beeline.data.api.HappyDayService
import kg.beeline.data.api.KidsService
import kg.beeline.data.api.LiveTexService
import kg.beeline.data.api.LotteryService
import kg.beeline.data.api.NewBonusService
import kg.beeline.data.api.OrozoService
import kg.beeline.data.api.ProductService
import kg.beeline.data.api.PromotionsApi
import kg.beeline.data.api.QuestService
import kg.beeline.data.api.RegistrationService
import kg.beeline.data.api.SpecialOffersService
import kg.beeline.data.api.TemporaryTokenAuthorizationService
import kg.beeline.data.api.TemporaryTokenRegistrationService
import kg.beeline.data.api.TokenService
import kg.beeline.data.api.TundukService
import kg.beeline.data.api.UkmushService
import kg.beeline.data.api.VictorinaService
import kg.beeline.data.api.YandexPlusService
import kg.beeline.data.api.YandexReminderService
import kg.beeline.data.api.YandexService
import kg.beeline.data.api.photo_recognition.PhotoRecognitionService
import kg.beeline.data.api.photo_recognition.TemporaryTokenPhotoRecognitionService
import kg.beeline.data.network.interceptor.BalanceInterceptor
import kg.beeline.data.network.provideOkHttpBuilder
import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.odp.common.retrofit.adapter.FlowCallAdapterFactory
import kg.beeline.odp.common.retrofit.adapter.LiveDataCallAdapterFactory
import kg.beeline.odp.common.retrofit.adapter.SuspendCallAdapterFactory
import kg.beeline.odp.common.retrofit.moshi.BonusMoshiAdapter
import kg.beeline.odp.common.retrofit.moshi.NullPrimitiveAdapter
import kg.beeline.odp.common.retrofit.nullOnEmptyConverterFactory
import kg.beeline.odp.utils.BonusTime
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create

/**
 * Qualifier names for the definitions below; Koin matches on the string value, not on the
 * constant's name.
 */
private const val AUTHORIZATION = "AUTHORIZATION"
private const val BALANCE = "BALANCE"
private const val BEELINE_URL = "BEELINE_URL"
private const val BILIM_SERVICE = "coin:bilim"
private const val HEADER_ENRICHMENT_SERVICE = "HEADER_ENRICHMENT_SERVICE"
private const val LIVETEX = "LIVETEX"
private const val MS_MY_BEELINE = "MS_MY_BEELINE"
private const val MY_BEELINE_NO_AUTH = "MY_BEELINE_NO_AUTH"
/**
 * The value is "MY_BEELINE", so named(MY_BEELINE_WITH_AUTH) and named("MY_BEELINE") select the
 * same definitions.
 */
private const val MY_BEELINE_WITH_AUTH = "MY_BEELINE"
private const val NUMBER_SEARCH_SERVICE = "coin:numberSearchService"
private const val PERSONIFICATION_ORDER_SIM = "personification_order_sim"
private const val REGISTRATION_SECRET_AUTHORIZATION = "REGISTRATION_SECRET_AUTHORIZATION"
private const val STRAPI_SERVICE = "STRAPI_SERVICE"
private const val TOKEN_REFRESH = "TOKEN_REFRESH"

val myBeelineNetworkModule = module {
    factoryOf(::BonusTime)
    factory { MoshiDefinition(this, it) }
    // A factory, so each get() returns a new builder, and settings made on one caller's builder
    // never reach another's.
    factory { Retrofit.Builder() }
    // DI interceptors
    singleOf(::BillingErrorInterceptor)

    // The refresh client has no authenticator of its own, so a refused refresh is not retried.
    single(named(TOKEN_REFRESH)) { provideOkHttpBuilder(get()).build() }
    // Koin keys definitions by type and qualifier, so this Retrofit shares the TOKEN_REFRESH name
    // with the OkHttpClient above without clashing. The Moshi passed to the converter is whatever
    // Moshi the container resolves.
    single(named(TOKEN_REFRESH)) {
        Retrofit.Builder()
            .baseUrl(URLs.OAUTH)
            .client(get<OkHttpClient>(named(TOKEN_REFRESH)))
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
    }

    // Built on the TOKEN_REFRESH Retrofit, so token calls use that client rather than the
    // MY_BEELINE one; as a single, the proxy is created once and reused.
    single {
        get<Retrofit>(named(TOKEN_REFRESH)).create<TokenService>()
    }
    // Bound as the Authenticator type, so one instance is shared by every definition that resolves
    // an Authenticator.
    single<Authenticator> { TokenRefreshAuthenticatorDefinition(this, it) }

    // Koin uses the parameters of a single only on its first resolution; later calls with other
    // parameters still get the first instance.
    single(named(MS_MY_BEELINE)
    ) { params ->
        msMyBeelineRetrofit(this, params)
    }

    single(named(MY_BEELINE_WITH_AUTH)) { params ->
        myBeelineOkHttpClientBuilder(this, params)
    }

    // Shares the MY_BEELINE_WITH_AUTH name with the definition above, which works only while the
    // two return different types.
    single(named(MY_BEELINE_WITH_AUTH)) { params ->
        myBeelineRetrofit(this, params)
    }
    // My Beeline Api
    factory<BaseService> {
        // The service type comes from factory<T>, and the caller's parameters are passed through
        // as it; each get() returns a new proxy.
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<ConfiguratorService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<DigitalTariffService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<YandexPlusService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<PromotionsApi> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<YandexReminderService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<HappyDayService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<BeelineBirthdayService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<ProductService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<NewBonusService> {
        // On MY_BEELINE, as the MY_BEELINE_WITH_AUTH definition below: the bonus screen reads the
        // billing errors (not enough bonuses, too quick) that only its error interceptor makes.
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<YandexService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<UkmushService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<AdventCalendarService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<ContentService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }
    factory<RegistrationService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<QuestService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<DetailsService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<VictorinaService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<PhotoRecognitionService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<TundukService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<BonusService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<BusinessBonusService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<CardBoomService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<FreedomPayService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<OrozoService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<KidsService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<SpecialOffersService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<EtnomediaService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    factory<LotteryService> {
        ApiRetrofitProvider.apiRetrofit(this, it)
    }

    //LiveTex
    single(named(LIVETEX)) { params ->
        liveTexRetrofit(this, params)
    }

    // LiveTexService goes through its own provider call instead of apiRetrofit, separate from the
    // My Beeline services above.
    factory<LiveTexService> {
        ApiRetrofitProvider.liveTexRetrofit(this, it)
    }

    // A single, so the authorization and balance interceptors below read and write the same
    // preferences instance.
    single { provideSharedPrefs(get()) }
    single { provideAuthInterceptor(get()) }
    // The two get() calls are resolved by parameter type: first SharedPreferences, then
    // ContentResolver.
    single { provideBalanceInterceptor(get(), get()) }

    // Callers must ask with named(MY_BEELINE_WITH_AUTH) to get this variant; a plain
    // get<BaseService>() still returns the unqualified factory. Only ten services, from here to
    // NewBonusService, have such a qualified variant.
    factory<BaseService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        BaseServiceFactory(this, it)
    }
    factory<ConfiguratorService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        ConfiguratorServiceFactory(this, it)
    }
    factory<DigitalTariffService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        DigitalTariffServiceFactory(this, it)
    }

    factory<YandexPlusService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        YandexPlusServiceFactory(this, it)
    }

    factory<PromotionsApi>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        PromotionsApiFactory(this, it)
    }

    factory<YandexReminderService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        YandexReminderServiceFactory(this, it)
    }

    factory<HappyDayService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        HappyDayServiceFactory(this, it)
    }

    factory<BeelineBirthdayService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        BeelineBirthdayServiceFactory(this, it)
    }

    factory<ProductService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        ProductServiceFactory(this, it)
    }

    factory<NewBonusService>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
        NewBonusServiceFactory(this, it)
    }

}


/**
 * Holds the registration-flow network stack, separate from myBeelineNetworkModule; it must be
 * loaded for the services below to resolve.
 */
val registrationSecretAuthorization = module {
    single(named(REGISTRATION_SECRET_AUTHORIZATION)) {
        // The single holds an OkHttpClient.Builder, not a client; the five-minute connect, write
        // and read timeouts apply to every call made through the client built from it.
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
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Reads the debuggable flag of the installed app's manifest at runtime, so a debug
                // build logs request and response headers and other builds log nothing. Bodies are
                // never logged, because the level is at most HEADERS.
                val debuggable = (get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                level = if (debuggable) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
            })
    }

    // Calls build() on the shared builder when this single is first resolved, so changes made to
    // that builder later do not reach this client. It converts with Gson, so the Moshi adapters
    // from createMoshi play no part here.
    single(named(REGISTRATION_SECRET_AUTHORIZATION)) {
        Retrofit
            .Builder()
            .client(get<OkHttpClient.Builder>(named(REGISTRATION_SECRET_AUTHORIZATION)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BASE_URL)
            .build()
    }

    // Each resolution creates a new proxy over the one shared registration Retrofit.
    factory {
        get<Retrofit>(named(REGISTRATION_SECRET_AUTHORIZATION)).create(TemporaryTokenPhotoRecognitionService::class.java)
    }

    factory {
        get<Retrofit>(named(REGISTRATION_SECRET_AUTHORIZATION)).create(EsimService::class.java)
    }

    factory {
        get<Retrofit>(named(REGISTRATION_SECRET_AUTHORIZATION)).create(TemporaryTokenRegistrationService::class.java)
    }

    // Authorization goes through the unauthenticated client, not the registration one
    factory {
        get<Retrofit>(named(MY_BEELINE_NO_AUTH)).create(TemporaryTokenAuthorizationService::class.java)
    }
}

/**
 * The module's contents come from NetworkModuleBindings, passed as its declaration lambda.
 */
val networkModule = module(moduleDeclaration = NetworkModuleBindings)

/**
 * Opens the private preferences file named "prefs"; this single file backs both interceptors.
 */
fun provideSharedPrefs(context: Context) =
    context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

fun provideAuthInterceptor(prefs: SharedPreferences) = AuthorizationInterceptor(prefs)
fun provideBalanceInterceptor(
    prefs: SharedPreferences,
    contentResolver: ContentResolver
) = BalanceInterceptor(prefs, contentResolver)


/**
 * Moshi tries adapters in the order they were added, so NullPrimitiveAdapter and BonusMoshiAdapter
 * take precedence, and the reflective KotlinJsonAdapterFactory must stay last as the fallback for
 * Kotlin classes.
 */
internal fun createMoshi(): Moshi = Moshi.Builder().add(NullPrimitiveAdapter())
    .add(BonusMoshiAdapter())
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * Retrofit asks converter factories in order and uses the first that accepts a type. Scalars comes
 * first for strings and primitives, and Moshi comes last because it accepts any type. The call
 * adapters are tried in the same way, LiveData, then Flow, then suspend, before Retrofit's
 * built-in ones. No base URL or client is set here, so a caller must add a base URL before
 * build(), or build() throws.
 */
internal fun createRetrofitBuilder(
    moshi: Moshi
): Retrofit.Builder =
    Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(nullOnEmptyConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addCallAdapterFactory(FlowCallAdapterFactory())
        .addCallAdapterFactory(SuspendCallAdapterFactory())
