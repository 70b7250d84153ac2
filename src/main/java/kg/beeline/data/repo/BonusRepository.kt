/*
 * Serves bonus-program data for the current subscriber. Each account operation first awaits
 * userDataSource.fetchUser(), then passes that user's subscription_id and msisdn to the bonus
 * service to read balances, list connected services, connect the bonus service or exchange
 * bonuses. Descriptions and discounts come from the Strapi service in the language stored under
 * "initial_lang".
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.NewBonusService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.Balance
import kg.beeline.data.models.bonus.BonusDescription
import kg.beeline.data.models.bonus.BonusDiscountDTO
import kg.beeline.data.models.bonus.BonusExchangeModel
import kg.beeline.data.models.bonus.BonusExchangeSubModel
import kg.beeline.data.models.bonus.BonusMeta
import kg.beeline.data.models.bonus.ConnectedServiceModel
import kg.beeline.data.models.bonus.ServiceModelDTO

class BonusRepository(
    private val newBonusService: NewBonusService,
    private val userDataSource: UserDataSourceImpl,
    private val strapiService: StrapiService,
    private val prefs: SharedPreferences
) : BaseRepository() {
    suspend fun getBalance(): List<Balance> {
        val model = userDataSource.fetchUser()
        return newBonusService.getBalances(model.subscription_id, model.msisdn)
    }

    suspend fun checkService(): List<ConnectedServiceModel> {
        val model = userDataSource.fetchUser()
        return newBonusService.connectedServices(model.msisdn)
    }

    suspend fun connectService() {
        val model = userDataSource.fetchUser()
        // The service code "BEEBONUS" goes both in the request body and as a separate argument.
        val dto = ServiceModelDTO("BEEBONUS")
        newBonusService.createService(
            model.subscription_id,
            model.msisdn,
            "BEEBONUS",
            dto
        )
    }

    suspend fun exchangeBonus(clickedId: Int) {
        val user = userDataSource.fetchUser()
        // Maps numeric picks to exchange codes: for example, 2 becomes "BEEBONUS100DATA" and 5
        // becomes "BEEBONUS100". Any value outside 1 to 6 yields an empty id, which is still sent.
        val id = when (clickedId) {
            1 -> "BEEBONUS50DATA"
            2 -> "BEEBONUS100DATA"
            3 -> "BEEBONUS200DATA"
            4 -> "BEEBONUS50"
            5 -> "BEEBONUS100"
            6 -> "BEEBONUS200"
            else -> ""
        }
        val dto = BonusExchangeModel(BonusExchangeSubModel(id, BonusMeta()))
        newBonusService.exchangeBonus(user.subscription_id, user.msisdn, dto)
    }

    /**
     * Passes the given code through unchanged, with no numeric mapping, so callers must supply the
     * service's exact exchange code.
     */
    suspend fun exchangeBonus(clickedId: String) {
        val user = userDataSource.fetchUser()
        val dto = BonusExchangeModel(BonusExchangeSubModel(clickedId, BonusMeta()))
        newBonusService.exchangeBonus(user.subscription_id, user.msisdn, dto)
    }

    suspend fun getDesc(): List<BonusDescription> {
        // Falls back to "ru" when no language has been stored under this key.
        val lang = prefs.getString("initial_lang", "ru")
        return strapiService.bonusDescriptions(lang)
    }

    suspend fun discounts(): List<BonusDiscountDTO> {
        val lang = prefs.getString("initial_lang", "ru")
        return strapiService.discounts(lang)
    }
}
