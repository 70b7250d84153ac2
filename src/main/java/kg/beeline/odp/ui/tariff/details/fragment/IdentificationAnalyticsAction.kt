/*
 * An action that only logs the identification analytics event and does not navigate.
 */
package kg.beeline.odp.ui.tariff.details.fragment

internal class IdentificationAnalyticsAction(private val fragment: TariffDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.analytics.logEvent("identification_mamlekettik")
    }
}
