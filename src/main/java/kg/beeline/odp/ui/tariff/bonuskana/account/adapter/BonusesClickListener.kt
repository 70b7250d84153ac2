/*
 * Declares the callbacks a bonus list item can raise: info, activation and primary-link clicks for
 * each service, three account-state clicks, and variants carrying a link, a service string or a
 * TvEnum.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account.adapter

import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.bonuskana.Bonus

interface BonusesClickListener {
    fun onInfoClick(bonus: Bonus)
    fun onKidsActivateClick()
    fun onUkmushActivateClick(tvType: TvEnum)
    fun onUkmushWatchFreeClick()
    fun onKidsPrimaryClick(link: String)
    fun onYandexNotEnabledClick()
    fun onYandexAccountNotAssignedClick()
    fun onYandexManageAccountClick()
    fun onEtnomediaPrimaryClick(link: String)
    fun onEtnomediaActivateClick(service: String)
    fun onDarygerActivateClick()
}
