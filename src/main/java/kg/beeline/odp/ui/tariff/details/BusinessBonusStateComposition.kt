/*
 * Bundles a tariff with its business bonus state, bonus content list and Yandex state. All parts
 * except the tariff are mutable and null until set. The change sheet reads the quota, the content
 * and the current bonuses from it.
 */
package kg.beeline.odp.ui.tariff.details

import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusState
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.tariff.Tariff

class BusinessBonusStateComposition(
    val tariff: Tariff,
    var businessBonusState: BusinessBonusState? = null,
    var bonusContent: List<BusinessBonusContent>? = null,
    var yandexState: YandexState? = null,
)
