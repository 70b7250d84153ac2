/*
 * A factory that returns a new DetailsRV on every call.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.odp.ui.tariff.details.adapter.DetailsRV

internal object DetailsRvFactory : () -> DetailsRV {
    override fun invoke() = DetailsRV()
}
