/*
 * Callbacks for a tariff card: its select button versus the card itself.
 */
package kg.beeline.odp.ui.registration.esim.adapter

import kg.beeline.data.models.tariff.Tariff

interface EsimTariffClickListener {
    fun onSelectButtonClick(tariff: Tariff)
    fun onItemClick(tariff: Tariff)
}
