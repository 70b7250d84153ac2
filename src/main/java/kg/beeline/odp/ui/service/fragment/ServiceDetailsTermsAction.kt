/*
 * Runs the confirm step for a service's terms. If the service allows adding through the API, the
 * view model decides the connection. Otherwise an analytics event and a property are recorded, and
 * a USSD dial is opened.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.odp.includes.Helper

class ServiceDetailsTermsAction(
    private val service: ServiceDetailed,
    private val fragment: ServiceDetailsFragment
) : () -> Unit {
    override fun invoke() {
        if (service.isApiAddAllowed) {
            fragment.vm.decideServiceConnection()
        } else {
            fragment.analytics.logEvent("confirm_add_service", bundleOf(
                Pair("service_id", service.serviceCode),
                Pair("service_name", service.title),
                Pair("request_type", "ussd"),
            ))
            fragment.analytics.addProperty("add_service", 1)
            // ACTION_DIAL opens the dialer with the number prefilled. If add_command is null, the
            // data is null and the dialer opens empty.
            fragment.startActivity(
                Intent(Intent.ACTION_DIAL).setData(
                    service.add_command?.let { Helper.ussdToCallableUri(it) }
                )
            )
        }
    }
}
