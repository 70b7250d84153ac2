/*
 * Receives the Tariff whose item container was tapped in TariffVH.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import kg.beeline.data.models.tariff.Tariff

interface TariffClickListener {
    fun onTariffClick(tariff: Tariff)
}
