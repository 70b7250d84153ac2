/*
 * Routes a tap on a header control-panel item, given its URL and position, to the tariff screen,
 * the B2B offer dialog or an external view intent, then logs which item was tapped.
 */
package kg.beeline.odp.ui.home.fragment

import android.content.Intent
import android.net.Uri

import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.odp.ui.tariff.details.TariffActivity

internal class ControlPanelClickHandler(
    private val dashboard: Dashboard,
    private val homeFragment: HomeFragment,
): (String, Int) -> Unit {
    override fun invoke(url: String, index: Int) {
        // Checks run in order, so a URL containing both substrings opens the tariff screen
        // whenever a subscription exists.
        if (dashboard.currentSubscription != null && url.contains("mytariff")) {
            TariffActivity.startMyTariff(homeFragment.requireContext())
        } else if (url.contains("awardsandbonuses") && homeFragment.vm.isB2b()) {
            homeFragment.showDialogOfferAvailableB2B()
        } else {
            homeFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // Runs after every branch and shifts the index to one-based, so index 0 logs
        // clicked_header_1.
        homeFragment.analytics.logEvent("clicked_header_${index + 1}")
    }

}
