/*
 * A factory that returns a new PropertiesRV on every call.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.odp.ui.tariff.details.adapter.PropertiesRV

internal object PropertiesRvFactory : () -> PropertiesRV {
    override fun invoke() = PropertiesRV()
}
