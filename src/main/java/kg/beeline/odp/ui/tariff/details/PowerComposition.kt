/*
 * Bundles a tariff with its power, TV and Yandex states. The tariff is fixed, while each state is
 * mutable and defaults to null.
 */
package kg.beeline.odp.ui.tariff.details

import kg.beeline.data.models.TvStatus
import kg.beeline.data.models.digital_tariff.PowerState
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.tariff.Tariff

class PowerComposition(
    val tariff: Tariff,
    var powersState: PowerState? = null,
    var ukmushState: TvStatus? = null,
    var yandexState: YandexState? = null,
)
