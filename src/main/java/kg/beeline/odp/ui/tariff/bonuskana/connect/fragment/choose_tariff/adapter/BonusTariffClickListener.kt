/*
 * Defines the callback that reports which tariff was tapped.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff.adapter

import kg.beeline.data.models.tariff.Tariff

interface BonusTariffClickListener {

    fun onTariffClick(tariff : Tariff)

}
