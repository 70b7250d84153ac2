/*
 * Keeps the app's persisted settings in one Android SharedPreferences and exposes each entry as a
 * typed property. msisdn reads and writes its key directly, while every other property is
 * delegated to a prefs helper given a key and usually a default. Many keys join a fixed prefix
 * with the msisdn read during construction, so those flags are kept apart per subscriber. Property
 * initializers run top to bottom, so the key fields must stay declared above the delegates that
 * use them.
 */
package kg.beeline.data.utils

import android.content.SharedPreferences
import kg.beeline.data.models.personification.Number
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.odp.utils.sharedPreferences.BooleanPrefs
import kg.beeline.odp.utils.sharedPreferences.GsonPrefs
import kg.beeline.odp.utils.sharedPreferences.IntegerPrefs
import kg.beeline.odp.utils.sharedPreferences.PrefsImpl
import kg.beeline.odp.utils.sharedPreferences.StringPrefs

class SharePrefs(
    override val sharedPreferences: SharedPreferences
) : PrefsImpl {

    /**
     * A missing or null value reads as an empty string. Writes go through apply(), so the
     * in-memory value changes at once while the disk write happens later.
     */
    var msisdn: String
        get() = sharedPreferences.getString("msisdn", "") ?: ""
        set(value) = sharedPreferences.edit().putString("msisdn", value).apply()
    private val SELECTED_NUMBER = "selectedNumber"
    private val SELECTED_TARIFF = "selectedTariff"
    private val MINSUCCESS = "minsuccess"
    // Per-subscriber keys use the msisdn stored when this instance is created
    private val BONUSISFIRST = msisdn + "bonus_isfirst"
    private val QUEST_FEEDBACK = "quest2_mark_task4_" + msisdn
    private val IS_B2B = "is_b2b_" + msisdn
    private val IS_M2M = "is_m2m_" + msisdn
    private val B2B_TYPE = "b2b_type_" + msisdn
    private val PROMOTE_PAYMENT = "promote_payment_" + msisdn
    private val IS_BONUSKANA_TARIFF_TOOLTIP_SHOWED = "IS_BONUSKANA_TARIFF_TOOLTIP_SHOWED" + msisdn
    private val IS_BONUSKANA_BONUS_TOOLTIP_SHOWED = "IS_BONUSKANA_BONUS_TOOLTIP_SHOWED_" + msisdn
    private val IS_FREEDOM_TOOLTIP_SHOWED = "IS_FREEDOM_TOOLTIP_SHOWED_" + msisdn
    private val IS_BUSINESS_BONUS_TOOLTIP_SHOWED = "IS_BUSINESS_BONUS_TOOLTIP_SHOWED_" + msisdn
    private val NOTIFICATION_COUNT = "NOTIFICATION_COUNT_" + msisdn
    private val CASHBACK_COUNTER = "cashback_counter_" + msisdn
    private val IS_CARD_BOOM_TOOLTIP_SHOWN = "IS_CARD_BOOM_TOOLTIP_SHOWN_" + msisdn

    var nightMode: Int by IntegerPrefs("night_mode", 1)
    var token: String? by StringPrefs("token")
    var lang: String? by StringPrefs("initial_lang", "ru")
    var minSuccess: Int by IntegerPrefs(MINSUCCESS, -1)
    var selectedNumber: Number by GsonPrefs(SELECTED_NUMBER, Number::class.java)
    var selectedTariff: TariffDTO by GsonPrefs(SELECTED_TARIFF, TariffDTO::class.java)
    var bonusIsFirst: Boolean by BooleanPrefs(BONUSISFIRST, true)
    var perCount: Int by IntegerPrefs("percount", 1)
    var paymentCount: Int by IntegerPrefs("paymentcount", 1)
    var isFeedbackQuestSend by BooleanPrefs(QUEST_FEEDBACK, false)
    /**
     * Fixed keys such as this one and isFraudBlocked are shared by every subscriber on the device.
     */
    var isEsim by BooleanPrefs("is_esim", false)
    var isB2B by BooleanPrefs(IS_B2B, false)
    var isM2M by BooleanPrefs(IS_M2M, false)
    var promotePayment by BooleanPrefs(PROMOTE_PAYMENT, false)
    var b2bType by StringPrefs(B2B_TYPE)
    var notificationCount by IntegerPrefs(NOTIFICATION_COUNT, 0)
    var cashbackCounter by IntegerPrefs(CASHBACK_COUNTER, 3)
    var isCardBoomTooltipShown by BooleanPrefs(IS_CARD_BOOM_TOOLTIP_SHOWN, false)
    var isFraudBlocked by BooleanPrefs("isFraudBlocked", false)
    var isBonuskanaTariffTooltipShowed by BooleanPrefs(IS_BONUSKANA_TARIFF_TOOLTIP_SHOWED, false)
    var isBonuskanaBonusTooltipShowed by BooleanPrefs(IS_BONUSKANA_BONUS_TOOLTIP_SHOWED, false)
    var isBusinessBonusTooltipShowed by BooleanPrefs(IS_BUSINESS_BONUS_TOOLTIP_SHOWED, false)
    /**
     * Defaults to true, unlike the other tooltip flags, which default to false.
     */
    var isFreedomTooltipShowed by BooleanPrefs(IS_FREEDOM_TOOLTIP_SHOWED, true)

}
