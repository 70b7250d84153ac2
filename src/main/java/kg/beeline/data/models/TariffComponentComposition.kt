/*
 * Groups tariff components under one tariff-level connected flag, while each component keeps its
 * own service flag.
 */
package kg.beeline.data.models

class TariffComponentComposition(
    val isTariffConnected: Boolean,
    val components: List<TariffComponent>
)
