/*
 * Wraps a TariffOther entity together with a flag saying whether that service is connected.
 */
package kg.beeline.data.models

import kg.beeline.data.models.tariff.TariffOther

class TariffComponent(
    val isServiceConnected: Boolean,
    val entity: TariffOther
)
