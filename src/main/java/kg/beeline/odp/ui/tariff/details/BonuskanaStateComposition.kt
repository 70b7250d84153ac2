/*
 * Holds a tariff together with the state a details screen gathers for it: bonus state and
 * categories, TV, Yandex and three subscription statuses. Every part except the tariff is mutable
 * and starts as null, so each can be filled in separately after construction.
 */
package kg.beeline.odp.ui.tariff.details

import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.data.models.TvStatus
import kg.beeline.data.models.bonuskana.BonusCategory
import kg.beeline.data.models.bonuskana.BonuskanaState
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.tariff.Tariff

class BonuskanaStateComposition(
    val tariff: Tariff,
    var bonuskanaState: BonuskanaState? = null,
    var categories: List<BonusCategory>? = null,
    var ukmushState: TvStatus? = null,
    var yandexState: YandexState? = null,
    var darygerState: SubscriptionStatus? = null,
    var kidsState: SubscriptionStatus? = null,
    var etnomediaState: SubscriptionStatus? = null,
)
