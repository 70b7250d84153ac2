/*
 * Reads and writes two tooltip-seen flags in SharePrefs, and wraps remote calls in suspend
 * functions that switch to Dispatchers.IO. Stories, step content and categories come from
 * StrapiService, using the stored language as the locale. Tariffs, state and bonus changes go to
 * BonusService, keyed by the current user's subscription_id and msisdn. A language must be saved
 * in SharePrefs before any locale-based fetch, and UserDataSourceImpl must be able to return a
 * user before any user-scoped call.
 */
package kg.beeline.data.repo.bonuskana

import kg.beeline.data.api.BonusService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.bonuskana.BonusCategory
import kg.beeline.data.models.bonuskana.BonuskanaFirstStepContent
import kg.beeline.data.models.bonuskana.BonuskanaSecondStepContent
import kg.beeline.data.models.bonuskana.BonuskanaState
import kg.beeline.data.models.bonuskana.BonuskanaStories
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every value is read from the injected services and preferences on
 * each call.
 */
class BonuskanaRepo(
    private val strapiService: StrapiService,
    private val sharePrefs: SharePrefs,
    private val bonusService: BonusService,
    private val userDataSourceImpl: UserDataSourceImpl,
) {
    /**
     * The setters only ever store true, and no method here resets either flag, so once a tooltip
     * is marked as seen it stays seen.
     */
    fun isTariffTooltipShowed(): Boolean = sharePrefs.isBonuskanaTariffTooltipShowed
    fun setTooltipTariffAsSeen() { sharePrefs.isBonuskanaTariffTooltipShowed = true }

    fun isBonusTooltipShowed(): Boolean = sharePrefs.isBonuskanaBonusTooltipShowed
    fun setTooltipBonusAsSeen() { sharePrefs.isBonuskanaBonusTooltipShowed = true }

    suspend fun fetchStories(): List<BonuskanaStories> = withContext(Dispatchers.IO) {
        // A null lang throws NullPointerException here, inside the IO context, and it propagates
        // to the caller of the suspend function.
        val locale = sharePrefs.lang!!
        strapiService.fetchBonuskanaStories(locale)
    }

    suspend fun fetchFirstStepContent(): List<BonuskanaFirstStepContent> = withContext(Dispatchers.IO) {
        val locale = sharePrefs.lang!!
        strapiService.fetchFirstStepContent(locale)
    }

    suspend fun fetchSecondStepContent(): List<BonuskanaSecondStepContent> = withContext(Dispatchers.IO) {
        val locale = sharePrefs.lang!!
        strapiService.fetchSecondStepContent(locale)
    }

    suspend fun fetchCategories(useLocalJson: Boolean = false): List<BonusCategory> = withContext(Dispatchers.IO) {
        val locale = sharePrefs.lang!!
        strapiService.fetchBonuskanaCategories(locale)

    }

    suspend fun fetchWeekCategories(): List<BonusCategory> = withContext(Dispatchers.IO) {
        val locale = sharePrefs.lang!!
        strapiService.fetchBonuskanaWeekCategories(locale)
    }

    suspend fun fetchTariffs(): List<Tariff> = withContext(Dispatchers.IO) {
        // The user is fetched again on each call, so the identifiers sent belong to whichever user
        // UserDataSourceImpl returns at that moment.
        val user = userDataSourceImpl.fetchUser()
        val id = user.subscription_id
        val msisdn = user.msisdn
        val locale = sharePrefs.lang!!
        bonusService.fetchTariffs(id, msisdn, locale)
    }

    suspend fun fetchState(): BonuskanaState = withContext(Dispatchers.IO) {
        val user = userDataSourceImpl.fetchUser()
        val id = user.subscription_id
        val msisdn = user.msisdn
        bonusService.state(id, msisdn)
    }

    suspend fun changeBonuses(selectedBonuses: ArrayList<Bonus>): Unit = withContext(Dispatchers.IO) {
        val user = userDataSourceImpl.fetchUser()
        val id = user.subscription_id
        val msisdn = user.msisdn
        // Only service codes are sent, in selection order; for example, bonuses with codes A and B
        // become the list [A, B].
        val list = selectedBonuses.map { it.service_code }
        bonusService.changeBonuses(id, msisdn, list)
    }

    suspend fun clearDelayedBonuses(): Unit = withContext(Dispatchers.IO) {
        val user = userDataSourceImpl.fetchUser()
        val id = user.subscription_id
        val msisdn = user.msisdn
        // Sends no bonus list; the request carries only the user's identifiers.
        bonusService.clearDelayedBonuses(id, msisdn)
    }
}
