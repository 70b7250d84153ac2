/*
 * An action that logs the same identification analytics event as IdentificationAnalyticsAction and
 * then opens RegistrationActivity in REGISTRATION mode.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.ui.registration.RegistrationActivity

internal class IdentificationRegistrationAction(private val fragment: TariffDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.analytics.logEvent("identification_mamlekettik")

        // requireContext throws if the fragment is not attached when this runs.
        RegistrationActivity.start(
            fragment.requireContext(),
            RegistrationTypeEnum.REGISTRATION
        )
    }
}
