/*
 * Declares the read endpoints of a Strapi content store, plus one feedback POST. Each suspend
 * method maps to one collection path and returns the decoded list of models, so callers must run
 * it inside a coroutine. Most calls filter by a language parameter, named language, lang, Lang or
 * lang_in depending on the collection. Sorting and filtering follow Strapi query conventions such
 * as _sort, field_in and field_gte. These are either fixed in the path or passed as defaulted
 * parameters. A non-2xx response surfaces as an exception thrown by the suspend call, not as a
 * return value.
 */
package kg.beeline.data.api

import kg.beeline.data.models.AdventTerms
import kg.beeline.data.models.Feedback
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.data.models.HomeActionComponent
import kg.beeline.data.models.QazCodeVersion
import kg.beeline.data.models.YandexService
import kg.beeline.data.models.auth.OfferPrivacyPolicies
import kg.beeline.data.models.balance.BottomSheetContent
import kg.beeline.data.models.beeline_birthday.BeelineBirthdayGiftInfo
import kg.beeline.data.models.bonus.BonusDescription
import kg.beeline.data.models.bonus.BonusDiscountDTO
import kg.beeline.data.models.bonuskana.BonusCategory
import kg.beeline.data.models.bonuskana.BonuskanaFirstStepContent
import kg.beeline.data.models.bonuskana.BonuskanaSecondStepContent
import kg.beeline.data.models.bonuskana.BonuskanaStories
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.card_boom.CardBoomContent
import kg.beeline.data.models.card_boom.CardBoomParticipationContent
import kg.beeline.data.models.card_boom.CardBoomSheetContent
import kg.beeline.data.models.card_boom.CardBoomStageContent
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.dashboard.ServiceTab
import kg.beeline.data.models.faq.Faq
import kg.beeline.data.models.happyday.ExchangeToGbMinutesModel
import kg.beeline.data.models.happyday.HappyDayConnectDescriptionModel
import kg.beeline.data.models.happyday.HappyDayExchangeInfoModel
import kg.beeline.data.models.happyday.HappyDayInfoModel
import kg.beeline.data.models.happyday.HappyDaySuggestionsModel
import kg.beeline.data.models.home.BodyItemConfig
import kg.beeline.data.models.lottery.LotteryCard
import kg.beeline.data.models.lottery.LotteryContent
import kg.beeline.data.models.personification.RecorverSimInfoModel
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.models.personification.UserAgreement
import kg.beeline.data.models.special_offers.OfferCvmModel
import kg.beeline.data.models.special_offers.SpecialOffers
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TariffTab
import kg.beeline.data.models.technical_work.TechnicalWork
import kg.beeline.data.models.victorina.VictorinaContent
import kg.beeline.data.models.victorina.VictorinaDialogContent
import kg.beeline.data.models.victorina.VictorinaRatingContent
import kg.beeline.data.models.victorina.VictorinaStage

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StrapiService {

    @GET("yandex-contents")
    suspend fun fetchYandexServices(@Query("language") lang: String): List<YandexService>

    @GET("tariff-tabs")
    suspend fun getTariffTabs(): List<TariffTab>

    /**
     * Looks a tariff up by slug. The return type is Any, so the decoded shape is whatever the
     * converter produces, and callers must inspect or cast it themselves.
     */
    @GET("tariffs")
    suspend fun getTariffByPath(
        @Query("slug") path: String,
        @Query("language") lang: String,
    ): Any

    /**
     * The defaults request only active tabs, with the highest display_order first. Passing a sort
     * such as display_order:ASC reverses the order without affecting callers that rely on the
     * default.
     */
    @GET("service-tabs")
    suspend fun fetchServiceTabs(
        @Query("_sort") sort: String = "display_order:DESC",
        @Query("isActive") isActive: Boolean = true,
    ): List<ServiceTab>

    @GET("services")
    suspend fun fetchServices(
        @Query("serviceCode_in") serviceCode: List<String>,
        @Query("language") language: String,
    ): List<ServiceDetailed>

    /**
     * Hits the same collection with a single equality match. The result is still a list, which is
     * empty when no service has that code.
     */
    @GET("services")
    suspend fun fetchService(
        @Query("serviceCode") serviceCode: String,
        @Query("language") language: String,
    ): List<ServiceDetailed>

    /**
     * Unlike fetchServices, this repeats the plain serviceCode key, for example
     * serviceCode=A&serviceCode=B. How repeated equality keys combine is decided by the server,
     * not here.
     */
    @GET("services")
    suspend fun fetchServicesByServiceCodes(
        @Query("serviceCode") serviceCodes: List<String>,
        @Query("language") language: String,
    ): List<ServiceDetailed>

    /**
     * The annotation string, isRecomended, is what reaches the server. The Kotlin parameter name
     * has no effect on the request.
     */
    @GET("services")
    suspend fun fetchRecommendedServices(
        @Query("language") language: String,
        @Query("isRecomended") isRecommended: Boolean = true,
    ): List<ServiceDetailed>

    /**
     * offer_id is sent as the decimal text of a Long, while fetchOfferDetails takes its offerId as
     * a String.
     */
    @GET("banners")
    suspend fun fetchBanner(
        @Query("language") language: String,
        @Query("offer_id") offer_id: Long,
    ): List<OfferDetailed>

    @GET("offers")
    suspend fun fetchOfferDetails(
        @Query("language") lang: String,
        @Query("offerId") offerId: String,
    ): List<OfferDetailed>

    @GET("tariffs")
    suspend fun getTariffByServiceCode(
        @Query("serviceCode") serviceCode: String,
        @Query("language") lang: String,
    ): List<Tariff>

    @GET("tariffs")
    suspend fun getTariffsByServiceCodes(
        @Query("serviceCode") serviceCode: List<String>,
        @Query("language") lang: String,
    ): List<Tariff>

    @GET("komponenty-glavnaya-straniczas")
    suspend fun fetchHomeComponents(
        @Query("language") language: String,
        @Query("type") type: String,
    ): List<HomeActionComponent>

    @GET("advent-terms")
    suspend fun fetchAdventTerms(
        @Query("language") language: String,
        @Query("type") type: String,
    ): List<AdventTerms>

    @GET("beeline-bonuses")
    suspend fun bonusDescriptions(
        @Query("language") language: String,
    ): List<BonusDescription>

    /**
     * Fixed filters live in the path, and Retrofit appends the language parameter after them. For
     * example, the request becomes
     * beeline-bonus-discounts?isEnable=true&_sort=order:ASC&language=ru.
     */
    @GET("beeline-bonus-discounts?isEnable=true&_sort=order:ASC")
    suspend fun discounts(
        @Query("language") language: String,
    ): List<BonusDiscountDTO>

    @GET("tehnicheskie-raboties")
    suspend fun fetchTechnicalWork(
        @Query("language") language: String,
    ): List<TechnicalWork>

    @GET("bonuskana-kategoriis")
    suspend fun fetchBonuskanaCategories(
        @Query("language") language: String,
    ): List<BonusCategory>

    @GET("/bonuskana-kategorii-nedelnyes")
    suspend fun fetchBonuskanaWeekCategories(
        @Query("language") language: String,
    ): List<BonusCategory>

    @GET("bonuskana-storisies")
    suspend fun fetchBonuskanaStories(
        @Query("language") language: String,
    ): List<BonuskanaStories>

    @GET("tarif-bonus-vybor-tarifas")
    suspend fun fetchFirstStepContent(
        @Query("language") language: String,
    ): List<BonuskanaFirstStepContent>

    @GET("bonuskana-kontents")
    suspend fun fetchSecondStepContent(
        @Query("language") language: String,
    ): List<BonuskanaSecondStepContent>

    /**
     * The sort order is fixed in the path, so only the language varies between requests.
     */
    @GET("faq-apis?_sort=order:ASC")
    suspend fun fetchFaq(@Query("language") lang: String): List<Faq>

    /**
     * Returns Unit, so any response body is discarded. Success shows only as the call returning
     * without throwing.
     */
    @POST("feedbacks")
    suspend fun sendFeedback(@Body body: Feedback)

    /**
     * idOffer is repeated once per element, so listOf(3, 7) sends idOffer=3&idOffer=7.
     */
    @GET("offer-cvms")
    suspend fun fetchOfferCvms(
        @Query("idOffer") offerId: List<Int>,
        @Query("language") language: String,
    ): List<OfferCvmModel>

    @GET("offer-types")
    suspend fun fetchOfferTypes(@Query("lang") language: String): List<SpecialOffers>

    @GET("kartochki-glavnaya-straniczas")
    suspend fun fetchCardBoomContent(
        @Query("language") language: String,
    ): List<CardBoomContent>

    @GET("kartochnyj-bums")
    suspend fun fetchCardBoomParticipationContent(
        @Query("language") language: String,
    ): List<CardBoomParticipationContent>

    @GET("igrovye-kartochkis")
    suspend fun fetchCardBoomSheetContent(
        @Query("language") language: String,
    ): List<CardBoomSheetContent>

    @GET("etapy-maj-24-s")
    suspend fun fetchCardBoomStagesContent(
        @Query("language") language: String,
    ): List<CardBoomStageContent>

    @GET("biznes-bonusies")
    suspend fun fetchBusinessBonusContent(
        @Query("language") language: String,
    ): List<BusinessBonusContent>

    /**
     * isActive is nullable. Passing null makes Retrofit omit the parameter, so inactive blocks
     * come back too, while the default true keeps only active ones. The default sort puts the
     * highest display_priority first.
     */
    @GET("body-blocks")
    suspend fun getBody(
        @Query("language") language: String,
        @Query("_sort") sort: String = "display_priority:DESC",
        @Query("isActive") isActive: Boolean? = true,
    ): List<BodyItemConfig>

    /**
     * Follows the same rules as getBody, including null isActive dropping the filter, but reads
     * header blocks.
     */
    @GET("header-blocks")
    suspend fun getHeaders(
        @Query("language") language: String,
        @Query("_sort") sort: String = "display_priority:DESC",
        @Query("isActive") isActive: Boolean? = true,
    ): List<HeaderItemConfig>

    /**
     * Reads the same collection as fetchCardBoomStagesContent, but without a language filter, and
     * decodes it as VictorinaStage instead.
     */
    @GET("etapy-maj-24-s")
    suspend fun fetchVictorinaStages(): List<VictorinaStage>

    @GET("maj-24-dialog-uchastiya-na-glavnojs")
    suspend fun fetchVictorinaDialogContent(
        @Query("language") language: String,
    ): List<VictorinaDialogContent>

    @GET("akcziya-maj-24-kontents")
    suspend fun fetchVictorinaContent(
        @Query("language") language: String,
    ): List<VictorinaContent>

    @GET("akcziya-maj-24-prizies")
    suspend fun fetchVictorinaRatingContent(
        @Query("language") language: String,
    ): List<VictorinaRatingContent>

    @GET("happyday-infos")
    suspend fun happyDayInfo(
        @Query("lang") lang: String,
    ): List<HappyDayInfoModel>

    @GET("gift-rules")
    suspend fun getBirthdayGiftRules(
        @Query("Lang") lang: String,
    ): List<BeelineBirthdayGiftInfo>

    @GET("lottery-cards")
    suspend fun fetchLotteryCardContent(
        @Query("lang") language: String,
    ): List<LotteryCard>

    @GET("lottery-contents")
    suspend fun fetchLotteryContent(
        @Query("lang") language: String,
    ): List<LotteryContent>

    @GET("predlozheniya-dlya-vas-bonusies")
    suspend fun getHappyDaySuggestions(
        @Query("language") lang: String,
    ): List<HappyDaySuggestionsModel>

    /**
     * Narrows the exchange info by code as well as language. The list may still hold several
     * entries or none.
     */
    @GET("informacziya-obmena-na-gbs")
    suspend fun getHappyDayInfo(
        @Query("language") lang: String,
        @Query("code") code: String,
    ): List<HappyDayExchangeInfoModel>

    @GET("bloki-obmena-na-internet-i-gb-dlya-schastlivyj-dens")
    suspend fun getExchangeBlocks(@Query("language") lang: String): List<ExchangeToGbMinutesModel>

    @GET("dialogovoe-opisanie-obmena-na-gb-i-zvonkis")
    suspend fun getConnectDescriptionInfo(
        @Query("language") lang : String,
        @Query("serviceCode") serviceCode: String,
    ): List<HappyDayConnectDescriptionModel>

    /**
     * Both filters use Strapi's _in suffix but take a single String, so each sends exactly one
     * value.
     */
    @GET("recover-sims")
    suspend fun fetchRecoverSim(
        @Query("lang_in") language: String,
        @Query("title_in") title: String,
    ): List<RecorverSimInfoModel>

    @GET("balance-payment-bs")
    suspend fun fetchPaymentBSContent(@Query("lang") language: String): List<BottomSheetContent>

    @GET("offer-and-privacy-policies")
    suspend fun fetchOfferPrivacyPolicies(
        @Query("lang") language: String,
    ): List<OfferPrivacyPolicies>

    @GET("qaz-code-version-blocks")
    suspend fun fetchQazCodeVersion(): List<QazCodeVersion>

    /**
     * The path fixes the filters to isOrderSim=true and pers_order of 1 or more, sorted by
     * pers_order ascending. A null language leaves the language parameter out entirely.
     */
    @GET("tariffs?_sort=pers_order:ASC&pers_order_gte=1&isOrderSim=true")
    suspend fun personificationTariffs(@Query("language") language: String?): List<TariffDTO>

    /**
     * A null language omits lang here, and likewise in the two personification calls below.
     */
    @GET("personification-agreements")
    suspend fun personificationAgreement(@Query("lang") language: String?): List<UserAgreement>

    @GET("personification-standart-agreements")
    suspend fun personificationStandartAgreement(@Query("lang") language: String?): List<UserAgreement>

    @GET("personification-offers")
    suspend fun personificationOffer(@Query("lang") language: String?): List<UserAgreement>

}
