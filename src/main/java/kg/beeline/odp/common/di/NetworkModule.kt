package kg.beeline.odp.common.di

import com.squareup.moshi.Moshi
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
import kg.beeline.data.api.TokenService
import kg.beeline.data.api.TundukService
import kg.beeline.data.api.UkmushService
import kg.beeline.data.api.VictorinaService
import kg.beeline.data.api.YandexPlusService
import kg.beeline.data.api.YandexReminderService
import kg.beeline.data.api.YandexService
import kg.beeline.data.api.photo_recognition.PhotoRecognitionService
import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.odp.utils.BonusTime
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

val myBeelineNetworkModule = module {
    factoryOf(::BonusTime)
    // A factory, so every caller gets its own Moshi instance.
    factory { Moshi.Builder().build() }
    // A factory, because Retrofit.Builder is mutable and a shared builder would carry one caller's
    // settings into another's.
    factory { Retrofit.Builder() }
    // DI interceptors
    singleOf(::BillingErrorInterceptor)

    // A single that takes parameters uses only the first caller's Moshi. Later parameters are
    // ignored because the instance is cached.
    single(named("TOKEN_REFRESH")) { params ->
        Retrofit.Builder()
            .baseUrl(URLs.OAUTH)
            .client(get<OkHttpClient>(named("TOKEN_REFRESH")))
            .addConverterFactory(MoshiConverterFactory.create(params.get()))
            .build()
    }

    // This get passes no parameters, so the params.get() in the TOKEN_REFRESH Retrofit throws
    // unless that Retrofit was already created with a Moshi argument.
    single {
        get<Retrofit>(named("TOKEN_REFRESH")).create<TokenService>()
    }
    // Like the other parameterised singles, only the parameters of the first resolution take
    // effect.
    single<Authenticator> { params -> Authenticator(params.get(), get()) }

    // Only the parameters given on the first resolution are used.
    single(named("MS_MY_BEELINE")
    ) { params ->
        msMyBeelineRetrofit(this, params)
    }

    // This and the next definition share the MY_BEELINE qualifier. Koin tells them apart by type
    // plus qualifier, so they can only coexist while their return types differ.
    single(named("MY_BEELINE")) { params ->
        myBeelineOkHttpClientBuilder(this, params)
    }

    single(named("MY_BEELINE")) { params ->
        myBeelineRetrofit(this, params)
    }
    // My Beeline Api
    factory<BaseService> {
        // Each injection builds a new service, and the caller's parameters are forwarded unchanged
        // to the provider.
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
        // This service uses newApiRetrofit rather than apiRetrofit, so it is built on a different
        // Retrofit from its neighbours.
        ApiRetrofitProvider.newApiRetrofit(this, it)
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
    single(named("LIVETEX")) { params ->
        liveTexRetrofit(this, params)
    }

    factory<LiveTexService> {
        ApiRetrofitProvider.liveTexRetrofit(this, it)
    }


}
