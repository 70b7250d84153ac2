/*
 * ComponentActivateVH calls these on button and subtitle taps.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import kg.beeline.data.models.TariffComponent

interface ComponentsListener {
    fun onBlur(component: TariffComponent)
    fun enableService(component: TariffComponent)
}
