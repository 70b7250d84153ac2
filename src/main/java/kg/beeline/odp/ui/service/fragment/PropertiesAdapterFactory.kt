/*
 * Singleton factory that returns a new ServicePropertiesRV adapter on every call.
 */
package kg.beeline.odp.ui.service.fragment

import kg.beeline.odp.ui.service.details.adapter.ServicePropertiesRV

object PropertiesAdapterFactory : () -> ServicePropertiesRV {
    override fun invoke() = ServicePropertiesRV()
}
