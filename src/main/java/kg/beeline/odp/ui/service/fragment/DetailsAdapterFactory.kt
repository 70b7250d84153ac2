/*
 * Singleton factory that returns a new DetailsRV adapter on every call.
 */
package kg.beeline.odp.ui.service.fragment

import kg.beeline.odp.ui.tariff.details.adapter.DetailsRV

object DetailsAdapterFactory : () -> DetailsRV {
    override fun invoke() = DetailsRV()
}
