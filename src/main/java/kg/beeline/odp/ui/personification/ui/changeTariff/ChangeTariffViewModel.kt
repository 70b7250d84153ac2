package kg.beeline.odp.ui.personification.ui.changeTariff

import kg.beeline.odp.ui.registration.order_sim.select_tariff.SelectTariffVM

/**
 * The tariff list of the SIM order: the same view model as the newer order flow's.
 */
typealias ChangeTariffViewModel = SelectTariffVM
