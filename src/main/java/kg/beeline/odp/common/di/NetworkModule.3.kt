package kg.beeline.odp.common.di

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kg.beeline.data.api.BaseService
import kg.beeline.data.api.BeelineBirthdayService
import kg.beeline.data.api.ConfiguratorService
import kg.beeline.data.api.DigitalTariffService
import kg.beeline.data.api.HappyDayService
import kg.beeline.data.api.NewBonusService
import kg.beeline.data.api.ProductService
import kg.beeline.data.api.PromotionsApi
import kg.beeline.data.api.YandexPlusService
import kg.beeline.data.api.YandexReminderService
import kg.beeline.data.network.interceptor.BalanceInterceptor
import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.odp.common.retrofit.adapter.FlowCallAdapterFactory
import kg.beeline.odp.common.retrofit.adapter.LiveDataCallAdapterFactory
import kg.beeline.odp.common.retrofit.adapter.SuspendCallAdapterFactory
import kg.beeline.odp.common.retrofit.moshi.BonusMoshiAdapter
import kg.beeline.odp.common.retrofit.moshi.NullPrimitiveAdapter
import kg.beeline.odp.common.retrofit.nullOnEmptyConverterFactory

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

private const val AUTHORIZATION = "AUTHORIZATION"
private const val BALANCE = "BALANCE"
private const val BEELINE_URL = "BEELINE_URL"
private const val BILIM_SERVICE = "coin:bilim"
private const val HEADER_ENRICHMENT_SERVICE = "HEADER_ENRICHMENT_SERVICE"
private const val LIVETEX = "LIVETEX"
private const val MS_MY_BEELINE = "MS_MY_BEELINE"
private const val MY_BEELINE_NO_AUTH = "MY_BEELINE_NO_AUTH"
/**
 * The value is "MY_BEELINE", which every service factory passes to named() as a literal string.
 * Changing one without the others makes Koin fail to resolve the Retrofit.
 */
private const val MY_BEELINE_WITH_AUTH = "MY_BEELINE"
private const val NUMBER_SEARCH_SERVICE = "coin:numberSearchService"
private const val PERSONIFICATION_ORDER_SIM = "personification_order_sim"
private const val REGISTRATION_SECRET_AUTHORIZATION = "REGISTRATION_SECRET_AUTHORIZATION"
private const val STRAPI_SERVICE = "STRAPI_SERVICE"
private const val TOKEN_REFRESH = "TOKEN_REFRESH"

val myBeelineNetworkModule =
    module {
        single { provideSharedPrefs(get()) }
        single { provideAuthInterceptor(get()) }
        single { provideBalanceInterceptor(get(), get()) }

        // A single Retrofit backs every service below, so its OkHttp client and interceptors are
        // built once and shared.
        single<Retrofit>(qualifier = named(MY_BEELINE_WITH_AUTH)) {
            MyBeelineRetrofitFactory(this, it)
        }

        // These are factories, not singles, so each injection gets a new Retrofit proxy. That
        // stays cheap because the Retrofit it wraps is shared.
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

val registrationSecretAuthorization =
    module {
    }

val networkModule = module {
}

/**
 * Any other code reading this file must use the same "prefs" name to see the same values.
 */
fun provideSharedPrefs(context: Context) =
    context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

fun provideAuthInterceptor(prefs: SharedPreferences) = AuthorizationInterceptor(prefs)
fun provideBalanceInterceptor(
    prefs: SharedPreferences,
    contentResolver: ContentResolver
) = BalanceInterceptor(prefs, contentResolver)


/**
 * Moshi consults adapters in the order they are added, so the two custom adapters win over
 * reflection. KotlinJsonAdapterFactory must stay last.
 */
internal fun createMoshi(): Moshi = Moshi.Builder().add(NullPrimitiveAdapter())
    .add(BonusMoshiAdapter())
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * Retrofit tries converter factories in order and uses the first that accepts a type, so scalars
 * come first to keep String bodies out of JSON parsing. Call adapters are also tried in order. The
 * builder has no base URL, so callers must set one before build().
 */
internal fun createRetrofitBuilder(
    moshi: Moshi
): Retrofit.Builder =
    Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addConverterFactory(nullOnEmptyConverterFactory)
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addCallAdapterFactory(FlowCallAdapterFactory())
        .addCallAdapterFactory(SuspendCallAdapterFactory())
