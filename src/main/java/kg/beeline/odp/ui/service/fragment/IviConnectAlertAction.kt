/*
 * Runs when the user confirms connecting a service. When the API path is allowed, it asks the
 * fragment's view model to decide the connection. Otherwise it logs analytics and opens the phone
 * dialer with the service's USSD add command filled in.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.Intent
import android.os.Bundle
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.odp.includes.Helper

class IviConnectAlertAction(
    private val service: ServiceDetailed,
    private val fragment: ServiceDetailsFragment
) : () -> Unit {

    override operator fun invoke() {
        if (service.isApiAddAllowed) { //connect service via odp api call
            when {
                //проверяем, может ли пользователь бесплатно подключить ivi через APIADD
                fragment.vm.isIviTariff() -> {
                    // The fixed string argument is the only difference from the default branch
                    // below.
                    fragment.vm.decideServiceConnection("FREEIVI")
                }
                else -> {
                    fragment.vm.decideServiceConnection()
                }
            }
        } else { //connect service via user's ussd call
            // Analytics are logged only on the USSD branch, before the dialer opens, with the
            // request type marked as ussd.
            fragment.analytics.logEvent("confirm_add_service", Bundle().apply {
                putString("service_id", service.serviceCode)
                putString("service_name", service.title)
                putString("request_type", "ussd")
            })
            fragment.analytics.addProperty("add_service", 1)

            // ACTION_DIAL only opens the dialer with the number filled in, so the user still has
            // to place the call.
            Intent(Intent.ACTION_DIAL).apply {
                data = Helper.ussdToCallableUri(service.add_command)
                fragment.startActivity(this)
            }
        }
    }
}
