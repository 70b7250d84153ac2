package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import kg.beeline.data.enums.TvEnum

/**
 * Clicks on the connected powers' own actions: the TV power's activate and watch buttons and the
 * Yandex power's states.
 */
interface ConnectedPowersListener {
    fun onUkmushActivateClick(tvEnum: TvEnum)
    fun onUkmushWatchFreeClick()
    fun onYandexAccountNotAssignedClick()
    fun onYandexManageAccountClick()
    fun onYandexNotEnabledClick()
}
