/*
 * Pairs one tariff tab with its tariffs; as a data class, equality compares both fields.
 */
package kg.beeline.data.models

import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TariffTab

data class TabWithTariffsComposition(
    val tab: TariffTab,
    val tariffs: List<Tariff>
)
