/*
 * When no account is assigned, this launches the fragment's result contract with no input;
 * otherwise it enables the subscription through the view model.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kg.beeline.data.models.digital_tariff.YandexState

internal class YandexActivateAction(
    private val state: YandexState,
    private val fragment: TariffDetailsFragment
) : () -> Unit {
    override fun invoke() {
        if (!state.isYandexAccountAssigned) fragment.yandexResultContract.launch(null)
        else fragment.vm.enableYandexSubscription()

        // The event is logged in both branches, after the launch or the enable call.
        fragment.analytics.logEvent("superxmax_yandex_activate")
    }
}
