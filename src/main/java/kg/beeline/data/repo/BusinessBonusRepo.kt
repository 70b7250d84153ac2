/*
 * Serves business-bonus data to callers: localized bonus content comes from StrapiService, and
 * bonus state and changes go to BusinessBonusService for the current user. Tooltip and B2B flags
 * are read or set in SharePrefs. Each network call switches to Dispatchers.IO, so callers may
 * start it from the main thread.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.BusinessBonusService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusState
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BusinessBonusRepo(private val businessBonusService: BusinessBonusService,
                        private val userDataSourceImpl: UserDataSourceImpl,
                        private val sharePrefs: SharePrefs,
                        private val strapiService: StrapiService) {

    fun isBonusTooltipShowed(): Boolean = sharePrefs.isBusinessBonusTooltipShowed

    fun isB2b(): Boolean = sharePrefs.isB2B

    fun setTooltipBonusAsSeen() { sharePrefs.isBusinessBonusTooltipShowed = true }

    /**
     * The !! throws NullPointerException when no language is stored, so no request is sent in that
     * case.
     */
    suspend fun fetchBonusesContent(): List<BusinessBonusContent> = withContext(Dispatchers.IO) {
        strapiService.fetchBusinessBonusContent(sharePrefs.lang!!)
    }

    /**
     * Each server call first fetches the user, then passes that user's subscription_id and msisdn,
     * which come from the run receiver.
     */
    suspend fun fetchState(): BusinessBonusState = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run { businessBonusService.state(subscription_id, msisdn) }
    }

    suspend fun changeBonuses(selectedBonuses: List<String>): Unit = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run { businessBonusService.changeBonuses(subscription_id, msisdn, selectedBonuses) }
    }

    suspend fun clearDelayedBonuses(): Unit = withContext(Dispatchers.IO) {
        userDataSourceImpl.fetchUser().run { businessBonusService.clearDelayedBonuses(subscription_id, msisdn) }
    }

}
