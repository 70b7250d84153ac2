/*
 * Click listener for a video banner that opens its component's link in a browser, using the
 * fragment's context.
 */
package kg.beeline.odp.ui.service.fragment

import android.view.View
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.toast
import kg.beeline.data.models.dashboard.ServiceComponent

class VideoBannerLinkClick(
    private val component: ServiceComponent,
    private val fragment: ServiceDetailsFragment
) : (View) -> Unit {

    override operator fun invoke(p1: View) {
        // A null or empty link shows a toast instead, and the !! below depends on this check.
        if (component.link.isNullOrEmpty()) {
            fragment.toast("Не удалось открыть ссылку")
        } else {
            fragment.requireContext().openUrlInBrowser(component.link!!)
        }
    }
}
