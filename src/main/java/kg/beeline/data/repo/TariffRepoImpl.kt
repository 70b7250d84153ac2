/*
 * Repository that turns each tariff, family-group, digital-tariff, Yandex, TV, kids and media
 * request into one call on an injected service, tagged with the current user's subscription_id and
 * msisdn from userDataSource.fetchUser(). Most methods switch to Dispatchers.IO, fetch the user,
 * call a single service and return its result either as is or trimmed to one field or element.
 * Local state comes from the dashboard DAO, which holds the cached current tariff, and from
 * preferences, which hold the "initial_lang" language and the B2B and M2M flags. No method depends
 * on another having run first, and service exceptions reach the caller uncaught.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.DigitalTariffService
import kg.beeline.data.api.EtnomediaService
import kg.beeline.data.api.KidsService
import kg.beeline.data.api.PromotionsApi
import kg.beeline.data.api.StrapiService
import kg.beeline.data.api.UkmushService
import kg.beeline.data.api.YandexPlusService
import kg.beeline.data.api.YandexService
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.TariffCVMConnectBody
import kg.beeline.data.models.TvStatus
import kg.beeline.data.models.YandexPromotion
import kg.beeline.data.models.digital_tariff.PowerState
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.digital_tariff.YandexToken
import kg.beeline.data.models.more.PersonificationStatusResponse
import kg.beeline.data.models.tariff.ConnectModel
import kg.beeline.data.models.tariff.ConnectPackage
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.data.models.tariff.FamilyMemberRemains
import kg.beeline.data.models.tariff.FamilyTariffBody
import kg.beeline.data.models.tariff.GroupInfo
import kg.beeline.data.models.LastRequestStatus
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TaskResponse
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Every dependency is injected through the constructor, and the class keeps no mutable state of
 * its own, so one instance can serve concurrent callers.
 */
class TariffRepoImpl(
    private val baseService: BaseService,
    private val strapiService: StrapiService,
    private val digitalTariffService: DigitalTariffService,
    private val yandexPlusService: YandexPlusService,
    private val userDataSource: UserDataSourceImpl,
    private val sharedPreferences: SharedPreferences,
    private val dashboardDao: DashboardDao,
    private val promotionsApi: PromotionsApi,
    private val yandexService: YandexService,
    private val tvService: UkmushService,
    private val sharePrefs: SharePrefs,
    private val kidsService: KidsService,
    private val etnomediaService: EtnomediaService
)  {

    /**
     * Reads only the locally cached dashboard for the user's msisdn, with no network call, and
     * returns null when no row exists or its dashboard is null.
     */
    suspend fun fetchCurrentTariff(): Tariff? = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        val dashboard = dashboardDao.getDashboard(userInfo.msisdn)
        dashboard?.dashboard?.currentSubscription
    }

    /**
     * Offer and channel ids are wrapped in TariffCVMConnectBody, and the raw response body is
     * returned unparsed for the caller to read.
     */
    suspend fun activateTariffAndAcceptOffer(offerId: Long, channelId: Int): ResponseBody = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.activateTariffByCVMOffer(
            userInfo.subscription_id,
            userInfo.msisdn,
            TariffCVMConnectBody(offerId, channelId)
        )
    }

    suspend fun activateTariff(
        serviceCode: String,
        parentCode: String,
        additionalServices: List<String>? = null,
        hashId: String? = null
    ): TaskResponse? = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        // The main serviceCode always comes first, followed by the extras in their given order;
        // for example "A" with ["B","C"] gives [A, B, C], and a null list gives just [A].
        val packageList = mutableListOf<ConnectPackage>()
        packageList.add(ConnectPackage(serviceCode))
        packageList.addAll(additionalServices?.map { ConnectPackage(it) } ?: emptyList())

        // hashId is passed through even when null, and only the first TaskResponse is kept, so a
        // null or empty reply yields null.
        baseService.activateTariff(
            userInfo.subscription_id,
            userInfo.msisdn,
            ConnectModel(parentCode, packages = packageList),
            hashId
        )?.firstOrNull()
    }

    /**
     * Builds the same package list as activateTariff but returns the response's resultData, which
     * may be null.
     */
    suspend fun activateFamilyBonuses(
        serviceCode: String,
        parentCode: String,
        additionalServices: List<String>? = null
    ): Boolean? = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        val packageList = mutableListOf<ConnectPackage>()
        packageList.add(ConnectPackage(serviceCode))
        packageList.addAll(additionalServices?.map { ConnectPackage(it) } ?: emptyList())

        baseService.activateFamilyBonuses(
            userInfo.subscription_id,
            userInfo.msisdn,
            ConnectModel(parentCode, packages = packageList)
        ).resultData
    }

    suspend fun activateFamilyTariff(): FamilyTariffBody<Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.activateFamilyTariff(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn
        )
    }

    /**
     * Returns the raw member list together with a flag telling whether the current user is the
     * group's main member.
     */
    suspend fun fetchFamilyMembers(): Pair<FamilyTariffBody<List<FamilyMember>>, Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        val child = baseService.familyMemberList(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn
        )

        // true when the current user is the group's main member
        val currentIsFirst = child.resultData?.firstOrNull { it.type == "main" }?.msisdn == userInfo.msisdn

        // When resultData is null or has no member of type "main", the comparison is made against
        // null and is false for a non-null user msisdn.
        return@withContext Pair(child, currentIsFirst)
    }

    suspend fun addFamilyMembers(members: List<Map<String, String?>>): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        var result = Pair(false, "")

        // Sends one request per member, skipping silently any entry whose phone or name is missing
        // or empty.
        members.forEach { member ->
            if (!member["phone"].isNullOrEmpty() && !member["name"].isNullOrEmpty()) {
                baseService.addFamilyMember(
                    userId = userInfo.subscription_id,
                    msisdn = userInfo.msisdn,
                    secondMsisdn = member["phone"]!!,
                    name = member["name"]!!
                ).run {
                    // result is overwritten on every request, so only the last request sent
                    // decides the return value; for example, with three members where the second
                    // lacks a name, the third member's reply is returned, and with no valid
                    // members the result stays (false, "").
                    result = Pair(resultData ?: false, resultMessage ?: "")
                }
            }
        }

        return@withContext result
    }

    /**
     * A missing "phone" or "name" key is sent as an empty string rather than failing.
     */
    suspend fun renameFamilyMember(member: Map<String, String>): FamilyTariffBody<Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.renameFamilyMember(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn,
            secondMsisdn = member["phone"] ?: "",
            name = member["name"] ?: ""
        )
    }

    /**
     * The invited number goes out as secondMsisdn, while the current user's msisdn identifies the
     * group owner.
     */
    suspend fun proposeFamilyMember(phone: String): FamilyTariffBody<Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.proposeFamilyMember(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn,
            secondMsisdn = phone
        )
    }

    /**
     * Returns the whole response wrapper, so the caller must check resultData and resultMessage
     * itself.
     */
    suspend fun familyGroupInfo(): FamilyTariffBody<GroupInfo> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.familyGroupInfo(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn
        )
    }

    suspend fun deleteFamilyGroup(): FamilyTariffBody<Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.deleteFamilyGroup(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn
        )
    }

    /**
     * phone identifies the member to remove through secondMsisdn, the same field used by the other
     * member-level calls.
     */
    suspend fun deleteFamilyMember(phone: String): FamilyTariffBody<Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.deleteFamilyMember(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn,
            secondMsisdn = phone
        )
    }

    /**
     * Fetches another member's remaining balances, addressed by their phone as secondMsisdn.
     */
    suspend fun memberRemains(phone: String): FamilyTariffBody<FamilyMemberRemains> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.remainsFamilyMember(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn,
            secondMsisdn = phone
        )
    }

    suspend fun leaveFamilyGroup(): FamilyTariffBody<Boolean> = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.leaveFamilyGroup(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn
        )
    }

    /**
     * first() throws NoSuchElementException if the service returns an empty list, unlike
     * activateTariff, which returns null in that case.
     */
    suspend fun activateService(serviceCode: String): TaskResponse = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.addService(
            userId = userInfo.subscription_id,
            msisdn = userInfo.msisdn,
            serviceCode
        ).first()
    }


    suspend fun fetchTariffByServiceCode(serviceCode: String): Tariff = withContext(Dispatchers.IO) {
        // The language falls back to "ru" when the key is absent and is then forced non-null for
        // the request.
        val defaultLanguage = sharedPreferences.getString("initial_lang", "ru")
        val userInfo = userDataSource.fetchUser()
        baseService.getTariffByServiceCode(
            subscriptionId = userInfo.subscription_id,
            serviceCode = serviceCode,
            msisdn = userInfo.msisdn,
            lang = defaultLanguage!!
        )
    }

    suspend fun fetchLastRequestStatus(): LastRequestStatus = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        baseService.lastRequestStatus(
            msisdn = userInfo.msisdn,
            subscriptionId = userInfo.subscription_id
        )
    }

    /**
     * The service's reply string is returned unparsed.
     */
    suspend fun changeSuperpowers(superpowers: List<String>): String = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        digitalTariffService.changeSuperpowers(
            userInfo.subscription_id,
            userInfo.msisdn,
            superpowers
        )
    }

    /**
     * The service result is discarded, so failure shows up only as a thrown exception.
     */
    suspend fun assignYandex(token: String) {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            yandexPlusService.assign(
                userInfo.subscription_id,
                userInfo.msisdn,
                YandexToken(userToken = token)
            )
        }
    }

    suspend fun enableYandexSubscription() {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            yandexPlusService.enableSubscription(
                userInfo.subscription_id,
                userInfo.msisdn
            )
        }
    }

    suspend fun disableYandexSubscription() {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            yandexPlusService.disableSubscription(
                userInfo.subscription_id,
                userInfo.msisdn
            )
        }
    }

    /**
     * Unlike its neighbours, this method does not switch to Dispatchers.IO itself. It replaces
     * currentSubscription in the cached composition and writes the whole row back with insert.
     * When no row exists, nothing is written, and when the inner dashboard is null, the row is
     * reinserted unchanged.
     */
    suspend fun updateCurrentTariff(it: Tariff) {
        val userInfo = userDataSource.fetchUser()
        dashboardDao.getDashboard(userInfo.msisdn)?.apply {
            this.dashboard?.currentSubscription = it
        }?.let { composition -> dashboardDao.insert(composition) }
    }

    /**
     * The fully qualified model name is needed because the imported api interface is also named
     * YandexService.
     */
    suspend fun fetchYandexServices(): List<kg.beeline.data.models.YandexService> {
        return withContext(Dispatchers.IO) {
            val defaultLanguage = sharedPreferences.getString("initial_lang", "ru")
            strapiService.fetchYandexServices(defaultLanguage!!)
        }
    }

    /**
     * Asks the digital-tariff service to drop any pending superpower changes and ignores its
     * reply.
     */
    suspend fun cancelDelayedPowers() {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            digitalTariffService.cancelDelayedPowers(
                userInfo.subscription_id,
                userInfo.msisdn
            )
        }
    }

    /**
     * Returns the digital-tariff power state exactly as the service sends it.
     */
    suspend fun fetchPowerState(): PowerState = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        digitalTariffService.fetchState(
            userInfo.subscription_id,
            userInfo.msisdn
        )
    }

    suspend fun fetchYandexState(): YandexState = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        yandexService.fetchState(
            userInfo.subscription_id,
            userInfo.msisdn
        )
    }

    /**
     * tvService is the UkmushService, so this returns that service's TvStatus.
     */
    suspend fun fetchUkmushState(): TvStatus = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        tvService.fetchState(
            userInfo.subscription_id,
            userInfo.msisdn
        )
    }

    suspend fun activateUkmush(tvType: TvEnum) {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            // Maps the enum to a triple with exactly one true flag, passed positionally as first,
            // second and third; for example, IS_KYRGYZCHA_ACTIVATED gives (false, true, false).
            // Because the when is used as an expression, a new TvEnum value will not compile until
            // it gets a branch here.
            when (tvType) {
                TvEnum.IS_TV_ACTIVATED -> Triple(true, false, false)
                TvEnum.IS_KYRGYZCHA_ACTIVATED -> Triple(false, true, false)
                TvEnum.IS_PREMIER_ACTIVATED -> Triple(false, false, true)
            }.run {
                tvService.activate(
                    userInfo.subscription_id,
                    userInfo.msisdn,
                    first,
                    second,
                    third
                )
            }
        }
    }

    /**
     * Reads the promotion state from the promotions API, which is separate from the Yandex Plus
     * service used by fetchYandexState.
     */
    suspend fun fetchYandexPromotion(): YandexPromotion = withContext(Dispatchers.IO) {
        val userInfo = userDataSource.fetchUser()
        promotionsApi.fetchYandexPromotionState(
            userInfo.subscription_id,
            userInfo.msisdn
        )
    }

    /**
     * Wraps the token positionally in YandexToken and sends it to the promotions API, so it does
     * not go through the yandexPlusService path used by assignYandex.
     */
    suspend fun assignYandexPromotion(token: String) {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            promotionsApi.activateYandexPromotion(
                userInfo.subscription_id,
                userInfo.msisdn,
                YandexToken(token)
            )
        }
    }

    /**
     * Takes no options beyond the user's identifiers, and the reply is discarded.
     */
    suspend fun activateKids() {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            kidsService.activateKids(
                userInfo.subscription_id,
                userInfo.msisdn
            )
        }
    }

    /**
     * serviceCode picks which media package to activate, and the reply is discarded.
     */
    suspend fun activateEtnomedia(serviceCode: String) {
        withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            etnomediaService.activate(
                userInfo.subscription_id,
                userInfo.msisdn,
                serviceCode
            )
        }
    }

    /**
     * Returns the service's Boolean directly, with no local caching.
     */
    suspend fun fetchTundukStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            baseService.fetchTundukStatus(
                userInfo.subscription_id,
                userInfo.msisdn
            )
        }
    }

    /**
     * Unlike the other calls, this sends only the msisdn and the stored language, with no
     * subscription id.
     */
    suspend fun getPersonificationStatus(): PersonificationStatusResponse? {
        return withContext(Dispatchers.IO) {
            val userInfo = userDataSource.fetchUser()
            baseService.getPersonificationStatus(
                msisdn = userInfo.msisdn,
                language =  sharedPreferences.getString("initial_lang", "ru")!!
            )
        }
    }

    /**
     * Reads the flag synchronously from SharePrefs, so this can be called outside a coroutine.
     */
    fun fetchIsB2B(): Boolean {
            return sharePrefs.isB2B
        }

    fun fetchIsM2M(): Boolean {
            return sharePrefs.isM2M
        }

}
